/*
 * Runs a Swing window for stepping through simplex tables by hand. The user picks a cell in the
 * matrix view, and the toolbar actions change the shared Current matrix: primal or dual pivot,
 * lock a row or column, negate, edit, or ask for a suggested pivot. Before each change, a new
 * Matrix built from Current is pushed onto Previous and Next is cleared. Undo and Redo move tables
 * between the two stacks. After any change, SetCurrent gives Current to the six display panels,
 * repaints them and updates which buttons are enabled. The file handlers serialize Previous,
 * Current and Next in that order and read them back in the same order.
 */
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Stack;

public class Simple extends javax.swing.JFrame
{
    /**
     * Path of the last file opened or saved. A null filename makes Save ask for a target first.
     */
    private String filename, dir;
    /**
     * History stacks of Matrix objects: Previous holds tables to undo to, Next holds tables to
     * redo to. Both are created in the constructor after initComponents.
     */
    Stack Previous, Next;
    /**
     * The table every action reads and changes. It is null until a table is created, edited in or
     * opened.
     */
    Matrix Current;
    
    MatrixDisplay MD = new MatrixDisplay();
    /**
     * Two instances of one panel class: BS is set up for the right-hand side and ZS for the
     * objective row through setB in the constructor.
     */
    SensitivityDisplay BS = new SensitivityDisplay(), ZS = new SensitivityDisplay();
    PointDisplay PD = new PointDisplay();
    BoundsDisplay BD = new BoundsDisplay();
    SlackPointDisplay SPD = new SlackPointDisplay();
    
    FileDialog FD = new FileDialog(this, "Open File Dialog");
    FileDialog SD = new FileDialog(this, "Save File Dialog", FileDialog.SAVE);
    FileNewDialog FND = new FileNewDialog(new javax.swing.JFrame(), true);
    
    MouseListener ML = new MouseListener()
    {
        public void mouseExited(MouseEvent e)
        {
        }
        public void mouseEntered(MouseEvent e)
        {
        }
        public void mouseClicked(MouseEvent e)
        {
        }
        
        public void mouseReleased(MouseEvent e)
        {
        }
        // SetButtons re-reads the selected row and column from Current, so button states follow
        // whatever selection the press left behind.
        public void mousePressed(MouseEvent e)
        {
            SetButtons();
        }
    };
    /**
     * Derives every toolbar button's enabled state from Current and the two stacks, so the action
     * handlers can assume their preconditions hold.
     */
    private void SetButtons()
    {
        if(Current != null)
        {
            // Undo and Redo pop without checking, so these two lines are what keep them off an
            // empty stack.
            bUndo.setEnabled(!Previous.isEmpty());
            bRedo.setEnabled(!Next.isEmpty());
            boolean cellSelected;
            int row = Current.getSelectedRow(), col = Current.getSelectedCol();
            // A row or column of -1 means nothing is selected, and then neither pivot button can
            // be enabled.
            if(row == -1 || col == -1)
                cellSelected = false;
            else
            {
                // A cell in a locked row or column is never offered as a pivot.
                if(Current.getLockedRow()[row] || Current.getLockedCol()[col])
                    cellSelected = false;
                else
                    cellSelected = !Current.getData()[row][col].getNumerator().equals(java.math.BigInteger.ZERO);
            }
            
            // The primal pivot is only offered on primal tables, and the dual pivot only on dual
            // ones.
            bGJT.setEnabled(cellSelected && Current.isPrimal());
            bdGJT.setEnabled(cellSelected && !Current.isPrimal());
            // A column can only be locked when the table has more than one variable; rows need
            // more than one constraint.
            bLockCol.setEnabled(col != -1 && Current.getVariables() > 1);
            bLockRow.setEnabled(row != -1 && Current.getConstraints()> 1);
            bEdit.setEnabled(true);
            bNegate.setEnabled(true);
            bHint.setEnabled(true);
        }
        else
        {
            bEdit.setEnabled(false);
            bUndo.setEnabled(false);
            bRedo.setEnabled(false);
            bGJT.setEnabled(false);
            bdGJT.setEnabled(false);
            bLockCol.setEnabled(false);
            bLockRow.setEnabled(false);
            bNegate.setEnabled(false);
            bHint.setEnabled(false);
        }
    }
    /**
     * Repaints all six panels. Called after any change to Current or to the display format.
     */
    private void PaintPanels()
    {
        MD.repaint();
        BS.repaint();
        ZS.repaint();
        PD.repaint();
        BD.repaint();
        SPD.repaint();
    }
    /**
     * Passes the same Current reference to all six panels so they show one table. The status text
     * names the table kind.
     */
    private void SetLP()
    {
        MD.setLP(Current);
        BS.setLP(Current);
        ZS.setLP(Current);
        PD.setLP(Current);
        BD.setLP(Current);
        SPD.setLP(Current);
        if(Current != null)
            Display.setText(Current.isPrimal() ? "Primal simplex table" : "Dual simplex table");
    }
    /**
     * Full refresh after Current changes: hand the table to the panels, redraw them, then
     * recompute button states. The order lets the panels hold the new table before they repaint.
     */
    private void SetCurrent()
    {
        SetLP();
        PaintPanels();
        SetButtons();
    }
    
    /** Creates new form Simple */
    public Simple()
    {
        initComponents();
        // The stacks exist before any listener can push to them. SetButtons at the end does not
        // touch them while Current is null.
        Next = new Stack();
        Previous = new Stack();
        MD.addMouseListener(ML);
        bLockCol.addActionListener(LockCol);
        bLockRow.addActionListener(LockRow);
        bGJT.addActionListener(GJT);
        bdGJT.addActionListener(dGJT);
        bUndo.addActionListener(Undo);
        bRedo.addActionListener(Redo);
        bFileNew.addActionListener(New);
        // The toggle also has the empty bDecActionPerformed attached in initComponents; ToggleFrac
        // does the actual work.
        bDec.addActionListener(ToggleFrac);
        // The flag separates the right-hand-side view (true) from the objective-row view (false),
        // matching the "RHS Sensitivity" and "TF Sensitivity" tabs.
        BS.setB(true);
        ZS.setB(false);
        MD.setLP(Current);
        BS.setLP(Current);
        ZS.setLP(Current);
        PD.setLP(Current);
        SPD.setLP(Current);
        setSize(600, 400);
        jTabbedPane1.add("Simplex Table", MD);
        jTabbedPane1.add("Variables", PD);
        jTabbedPane1.add("Slack Variables", SPD);
        jTabbedPane1.add("RHS Sensitivity", BS);
        jTabbedPane1.add("TF Sensitivity", ZS);
        jTabbedPane1.add("Ranges", BD);
        // Current is still null here, so every action button starts disabled.
        SetButtons();
    }
    
    ActionListener New = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            // The dialog keeps its last table, so it starts empty and Cancel leaves Current as it is.
            FND.setLP(null);
            FND.show();
            if(FND.getLP() == null)
                return;
            Current = FND.getLP();
            setTitle("Untitled");
            // A new table starts with empty undo and redo history, because the old entries belong
            // to a different table.
            while(!Previous.isEmpty())
                Previous.pop();
            while(!Next.isEmpty())
                Next.pop();
            if(Current != null)
                SetCurrent();
        }
    };
    ActionListener ToggleFrac = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            boolean dec = !MD.isDecimal();
            MD.setDecimal(dec);
            BS.setDecimal(dec);
            ZS.setDecimal(dec);
            BD.setDecimal(dec);
            PD.setDecimal(dec);
            SPD.setDecimal(dec);
            PaintPanels();
        }
    };
    /**
     * Replaces the session with one saved by Save or SaveAs. The read order Previous, Current,
     * Next must match the write order exactly.
     */
    ActionListener Open = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            FD.show();
            filename = FD.getFile();
            if(filename != null)
            {
                dir = FD.getDirectory();
                // try-with-resources closes the file stream even when a read or cast fails.
                try(FileInputStream FIS = new FileInputStream(dir + filename))
                {
                    ObjectInputStream OIS = new ObjectInputStream(FIS);
                    // Nothing is replaced until all three are read.
                    Stack P = (Stack)OIS.readObject();
                    Matrix M = (Matrix)OIS.readObject();
                    Next = (Stack)OIS.readObject();
                    Previous = P;
                    Current = M;
                    SetCurrent();
                    setTitle(dir + filename);
                    repaint();
                }
                catch(Exception ex)
                {
                    // Clearing filename on failure makes a later Save ask for a target instead of
                    // writing back to the file that failed.
                    filename = null;
                    Display.setText("ERROR!");
                }
            }
        }
    };
    /**
     * Always asks for a target, then writes the whole session: both history stacks and the current
     * table, in the order Open expects.
     */
    ActionListener SaveAs = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            SD.show();
            filename = SD.getFile();
            if(filename != null)
            {
                dir = SD.getDirectory();
                FileOutputStream FOS;
                try
                {
                    FOS = new FileOutputStream(dir + filename);
                    ObjectOutputStream OOS = new ObjectOutputStream(FOS);
                    OOS.writeObject(Previous);
                    OOS.writeObject(Current);
                    OOS.writeObject(Next);
                    OOS.close();
                    setTitle(dir + filename);
                    repaint();
                }
                catch(IOException ex)
                {
                    Display.setText("ERROR!");
                }
            }
        }
    };
    ActionListener Save = new ActionListener()
    {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            // The first Save behaves like SaveAs. Later saves go straight to the remembered dir
            // and filename.
            if(filename == null)
            {
                SD.show();
                filename = SD.getFile();
                dir = SD.getDirectory();
                // Cancelling the dialog leaves nothing written.
                if(filename == null)
                    return;
            }
            FileOutputStream FOS;
            try
            {
                FOS = new FileOutputStream(dir + filename);
                ObjectOutputStream OOS = new ObjectOutputStream(FOS);
                OOS.writeObject(Previous);
                OOS.writeObject(Current);
                OOS.writeObject(Next);
                OOS.close();
                setTitle(dir + filename);
                repaint();
            }
            catch(IOException ex)
            {
                Display.setText("ERROR!");
            }
        }
    };
    /**
     * Locks the selected column as a variable. The bounds check skips both an unselected column
     * (-1) and an index beyond the variable count.
     */
    ActionListener LockCol = new ActionListener()
    {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            int k = Current.getSelectedCol();
            if(k >= 0 && k < Current.getVariables())
            {
                // The snapshot is pushed before the change so Undo restores the table as it was
                // before the lock.
                Previous.push(new Matrix(Current));
                Current.LockVariable(k);
                // Any change made after an undo starts a new branch, so the redo entries are
                // dropped.
                while(!Next.isEmpty())
                    Next.pop();
                SetCurrent();
            }
        }
    };
    ActionListener LockRow = new ActionListener()
    {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            // Same flow as LockCol but for rows, checked against the number of constraints.
            int k = Current.getSelectedRow();
            if(k >= 0 && k < Current.getConstraints())
            {
                Previous.push(new Matrix(Current));
                Current.LockConstraint(k);
                while(!Next.isEmpty())
                    Next.pop();
                SetCurrent();
            }
        }
    };
    /**
     * Primal pivot on the selected cell. It relies on SetButtons, which enables bGJT only for a
     * selected, unlocked, nonzero cell in a primal table.
     */
    ActionListener GJT = new ActionListener()
    {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            int k = Current.getSelectedRow();
            int l = Current.getSelectedCol();
            // A zero pivot is skipped, and no history is recorded in that case.
            if(!Current.getData()[k][l].equals(Rational.ZERO))
            {
                Previous.push(new Matrix(Current));
                Current.GJT(k, l);
                while(!Next.isEmpty())
                    Next.pop();
            }
            // Called even when no pivot was done, so the view and buttons stay current.
            SetCurrent();
        }
    };
    /**
     * Dual counterpart of GJT. It is enabled only for dual tables and follows the same
     * record-then-change order.
     */
    ActionListener dGJT = new ActionListener()
    {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            int k = Current.getSelectedRow();
            int l = Current.getSelectedCol();
            if(!Current.getData()[k][l].equals(Rational.ZERO))
            {
                Previous.push(new Matrix(Current));
                Current.dGJT(k, l);
                while(!Next.isEmpty())
                    Next.pop();
            }
            SetCurrent();
        }
    };
    /**
     * Saves a new Matrix built from Current onto Next, then makes the top of Previous current. It
     * relies on bUndo being enabled only while Previous is not empty.
     */
    ActionListener Undo = new ActionListener()
    {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            Next.push(new Matrix(Current));
            Current = (Matrix)Previous.pop();
            SetCurrent();
        }
    };
    /**
     * Mirror of Undo. It relies on bRedo being enabled only while Next is not empty.
     */
    ActionListener Redo = new ActionListener()
    {
        public void actionPerformed(java.awt.event.ActionEvent e)
        {
            Previous.push(new Matrix(Current));
            Current = (Matrix)Next.pop();
            SetCurrent();
        }
    };
    // Variables declaration - do not modify
    private javax.swing.JButton bNegate;
    private javax.swing.JButton bHint;
    private javax.swing.JButton bRedo;
    private javax.swing.JButton bUndo;
    private javax.swing.JButton bLockCol;
    private javax.swing.JButton bLockRow;
    private javax.swing.JToggleButton bDec;
    private javax.swing.JButton bEdit;
    private javax.swing.JButton bGJT;
    private javax.swing.JButton bdGJT;
    private javax.swing.JButton bFileNew;
    private javax.swing.JTextField Display;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jToolBar1 = new javax.swing.JToolBar();
        bFileNew = new javax.swing.JButton();
        bNegate = new javax.swing.JButton();
        bEdit = new javax.swing.JButton();
        bGJT = new javax.swing.JButton();
        bdGJT = new javax.swing.JButton();
        bLockRow = new javax.swing.JButton();
        bLockCol = new javax.swing.JButton();
        bUndo = new javax.swing.JButton();
        bRedo = new javax.swing.JButton();
        bDec = new javax.swing.JToggleButton();
        bHint = new javax.swing.JButton();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel1 = new javax.swing.JPanel();
        Display = new javax.swing.JTextField();
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                formMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt)
            {
                formMousePressed(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent evt)
            {
                exitForm(evt);
            }
        });

        jToolBar1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jToolBar1.setRollover(true);
        bFileNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/filenew.png")));
        jToolBar1.add(bFileNew);

        bNegate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/pmlistpattern.png")));
        bNegate.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                bNegateActionPerformed(evt);
            }
        });

        jToolBar1.add(bNegate);

        bEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/newtodo.png")));
        bEdit.setToolTipText("Edit");
        bEdit.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                bEditActionPerformed(evt);
            }
        });

        jToolBar1.add(bEdit);

        bGJT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/rotate_cw.png")));
        bGJT.setToolTipText("GJT");
        jToolBar1.add(bGJT);

        bdGJT.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/rotate_ccw.png")));
        bdGJT.setToolTipText("dGJT");
        jToolBar1.add(bdGJT);

        bLockRow.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/remrow.png")));
        bLockRow.setToolTipText("Lock / Unlock Row");
        jToolBar1.add(bLockRow);

        bLockCol.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/remcol.png")));
        bLockCol.setToolTipText("Lock / Unlock Column");
        jToolBar1.add(bLockCol);

        bUndo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/undo.png")));
        bUndo.setToolTipText("Undo");
        jToolBar1.add(bUndo);

        bRedo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/redo.png")));
        bRedo.setToolTipText("Redo");
        jToolBar1.add(bRedo);

        bDec.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/math_frac.png")));
        bDec.setSelected(true);
        bDec.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                bDecActionPerformed(evt);
            }
        });

        jToolBar1.add(bDec);

        bHint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/wizard.png")));
        bHint.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                bHintActionPerformed(evt);
            }
        });

        jToolBar1.add(bHint);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.NORTH);

        jTabbedPane1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jTabbedPane1.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new java.awt.BorderLayout());

        Display.setEditable(false);
        jPanel1.add(Display, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

        pack();
    }//GEN-END:initComponents

    private void bDecActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_bDecActionPerformed
    {
    }//GEN-LAST:event_bDecActionPerformed

    /**
     * Suggests a pivot by selecting a cell without changing the table. The user then presses GJT
     * or dGJT. Locked rows and columns are skipped throughout, and the first candidate wins ties.
     */
    private void bHintActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_bHintActionPerformed
    {
        // The selection is cleared first, so when no candidate is found the table shows no
        // selection and SetButtons disables the pivot buttons.
        Current.setSelectedCol(-1);
        Current.setSelectedRow(-1);
        Rational Min = Rational.ZERO;
        int i = 0;
        if(Current.isPrimal())
        {
            // Find negative row
            for(i = 0; i < Current.getConstraints() && (Current.getB()[i].isNonNegative() || Current.getLockedRow()[i]); i++);
            if(i < Current.getConstraints())
            {
                int index = -1;
                for(int j = 0; j < Current.getVariables(); j++)
                {
                    if(Current.getLockedCol()[j])
                        continue;
                    // Since Min starts at zero, this keeps the largest positive entry of row i.
                    // For example, entries 2, 5, 5 pick the first 5. Entries that are all zero or
                    // negative leave index at -1.
                    if(Current.getData()[i][j].sub(Min).isPositive())
                    {
                        index = j;
                        Min = Current.getData()[i][j];
                    }
                }
                if(index == -1)
                {
                    // no profitable candidate
                    SetCurrent();
                    return;
                }
                Current.setSelectedCol(index);
                Current.setSelectedRow(i);
                SetCurrent();
                return;
            } // end of finding negative row
            else
            {
                // find positive column
                int index = -1;
                int j;
                // Reached only when every unlocked right-hand side is non-negative. This finds the
                // first unlocked column with a positive objective entry.
                for(j = 0; j < Current.getVariables() && (Current.getZ()[j].isNonPositive() || Current.getLockedCol()[j]); j++);
                if(j == Current.getVariables())
                {
                    // No candidate at all
                    SetCurrent();
                    return;
                }
                for(i = 0; i < Current.getConstraints(); i++)
                {
                    if(Current.getLockedRow()[i])
                        continue;
                    // A zero right-hand side over a negative entry gives a zero ratio, the
                    // smallest possible, so it is selected at once.
                    if(Current.getB()[i].equals(Rational.ZERO) && Current.getData()[i][j].isNegative())
                    {
                        // Do this pivot
                        Current.setSelectedCol(j);
                        Current.setSelectedRow(i);
                        SetCurrent();
                        return;
                    }
                    // Ratio test: only negative ratios (positive B over a negative entry) count,
                    // and the smallest absolute value wins. For example, B = 6, 4 over entries -3,
                    // -1 give -2, -4, so row 0 is picked.
                    Rational Temp = Current.getB()[i].div(Current.getData()[i][j]);
                    // The first negative ratio seeds Min. After that, only strictly smaller
                    // absolute values replace it.
                    if(Temp.isNegative() && index == -1)
                    {
                        Min = Temp.Abs();
                        index = i;
                    }
                    else
                    {
                        if(Temp.isNegative() && Temp.Abs().sub(Min).isNegative())
                        {
                            Min = Temp.Abs();
                            index = i;
                        }
                    }
                }
                // Every ratio was non-negative, so no row bounds the column and nothing is
                // selected.
                if(index == -1)
                {
                    SetCurrent();
                    return;
                }
                else
                {
                    Current.setSelectedCol(j);
                    Current.setSelectedRow(index);
                    SetCurrent();
                    return;
                }
            }
        }
        else
        {
            // find negative column
            for(i = 0; i < Current.getVariables() && (Current.getZ()[i].isNonNegative() || Current.getLockedCol()[i]); i++);
            if(i < Current.getVariables())
            {
                // Have negative column candidate
                Min = Rational.ZERO;
                int index = -1;
                for(int j = 0; j < Current.getConstraints(); j++)
                {
                    if(Current.getLockedRow()[j])
                        continue;
                    // Keeps the largest positive entry in column i among unlocked rows, the same
                    // way as the primal row search.
                    if(Current.getData()[j][i].sub(Min).isPositive())
                    {
                        index = j;
                        Min = Current.getData()[j][i];
                    }
                }
                if(index == -1)
                {
                    // no profitable candidate
                    SetCurrent();
                    return;
                }
                Current.setSelectedCol(i);
                Current.setSelectedRow(index);
                SetCurrent();
                return;
            } // end of finding negative column
            else
            {
                // find positive row
                int index = -1; // column index
                int j;
                // Reached only when every unlocked objective entry is non-negative. This finds the
                // first unlocked row with a positive right-hand side.
                for(j = 0; j < Current.getConstraints() && (Current.getB()[j].isNonPositive() || Current.getLockedRow()[j]); j++);
                if(j == Current.getConstraints())
                {
                    // No candidate at all
                    SetCurrent();
                    return;
                }
                for(i = 0; i < Current.getVariables(); i++)
                {
                    if(Current.getLockedCol()[i])
                        continue;
                    // A zero objective entry over a negative cell gives a zero ratio and is taken
                    // at once.
                    if(Current.getZ()[i].equals(Rational.ZERO) && Current.getData()[j][i].isNegative())
                    {
                        // Do this pivot
                        Current.setSelectedCol(i);
                        Current.setSelectedRow(j);
                        SetCurrent();
                        return;
                    }
                    // Column-wise ratio test: the objective entry over the row entry. Among
                    // negative ratios, the smallest absolute value wins. For example, Z = 3, 8
                    // over -1, -2 give -3, -4, so column 0 is picked.
                    Rational Temp = Current.getZ()[i].div(Current.getData()[j][i]);
                    if(Temp.isNegative() && index == -1)
                    {
                        Min = Temp.Abs();
                        index = i;
                    }
                    else
                    {
                        if(Temp.isNegative() && Temp.Abs().sub(Min).isNegative())
                        {
                            Min = Temp.Abs();
                            index = i;
                        }
                    }
                }
                if(index == -1)
                {
                    SetCurrent();
                    return;
                }
                else
                {
                    Current.setSelectedCol(index);
                    Current.setSelectedRow(j);
                    SetCurrent();
                    return;
                }
            }
        }
    }//GEN-LAST:event_bHintActionPerformed

    /**
     * Records a snapshot and drops the redo history before negating, so Undo can bring back the
     * table as it was.
     */
    private void bNegateActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_bNegateActionPerformed
    {
        Previous.push(new Matrix(Current));
        while(!Next.isEmpty())
            Next.pop();
        Current.Negate();
        SetCurrent();
    }//GEN-LAST:event_bNegateActionPerformed

    private void bEditActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_bEditActionPerformed
    {
        // The dialog starts from the current table. A null result means the edit was cancelled and
        // nothing changes.
        CreateMatrixDialog CMD = new CreateMatrixDialog(new javax.swing.JFrame(), true, Current);
        CMD.show();
        if(CMD.getLP() != null)
        {
            // An edited table gets fresh history: older snapshots may not match its new shape.
            while(!Previous.isEmpty())
                Previous.pop();
            while(!Next.isEmpty())
                Next.pop();
            Current = CMD.getLP();
            SetCurrent();
        }
    }//GEN-LAST:event_bEditActionPerformed

    /**
     * Clicks and presses on the frame itself trigger a full refresh. SetButtons runs again after
     * SetCurrent, which already calls it.
     */
    final void formMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_formMouseClicked
    {
        SetCurrent();
        SetButtons();
        repaint();
    }//GEN-LAST:event_formMouseClicked

    final void formMousePressed(java.awt.event.MouseEvent evt)//GEN-FIRST:event_formMousePressed
    {
        SetCurrent();
        SetButtons();
        repaint();
    }//GEN-LAST:event_formMousePressed

    /** Exit the Application */
    final void exitForm(java.awt.event.WindowEvent evt)//GEN-FIRST:event_exitForm
    {
        // System.exit ends the JVM, so closing this window ends the whole program.
        dispose();
        System.exit(0);
    }//GEN-LAST:event_exitForm
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[])
    {
        new Simple().show();
    }
    
}
