/*
 * Runs a Swing window for working through simplex tables by hand: one Matrix is Current, and six
 * display panels in tabs each show a view of it. The pivot, lock and negate actions first push a
 * copy of Current onto Previous and empty Next, then change Current; New and Edit replace Current
 * and empty both stacks. Undo and redo move copies between the two stacks. After any change,
 * SetCurrent passes Current to every panel, repaints them and decides which buttons are enabled
 * from the table and its selected cell. Files hold Previous, Current and Next as three serialized
 * objects in that order, so the history is restored on reopening.
 */
import java.awt.FileDialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.util.Stack;

import javax.swing.JFrame;

public class Simplex extends JFrame {
    /**
     * Name and directory of the last opened or saved file; Save writes to dir + filename without
     * asking while filename is non-null.
     */
    private String filename;
    private String dir;

    /**
     * Undo history of Matrix copies, each taken just before a change, newest on top.
     */
    Stack Previous;
    /**
     * Redo history, filled only by Undo and emptied by every new change, because a fresh step
     * leaves the undone states with no path back.
     */
    Stack Next;

    /**
     * The table every panel shows and every action works on; null until a table is created or
     * opened, which keeps most buttons disabled.
     */
    Matrix Current;

    MatrixDisplay MD = new MatrixDisplay();
    /**
     * BS and ZS are the same display type; the flag given to setB in the constructor tells them
     * apart, and their tabs label them RHS and TF sensitivity.
     */
    SensitivityDisplay BS = new SensitivityDisplay();
    SensitivityDisplay ZS = new SensitivityDisplay();

    PointDisplay PD = new PointDisplay();
    SlackPointDisplay SPD = new SlackPointDisplay();

    BoundsDisplay BD = new BoundsDisplay();
    
    FileDialog FD = new FileDialog(this, "Open File Dialog");
    FileDialog SD = new FileDialog(this, "Save File Dialog", FileDialog.SAVE);
    FileNewDialog FND = new FileNewDialog(new JFrame(), true);

    /**
     * Listens on the table panel only; each press re-runs SetButtons so the enabled buttons follow
     * whatever cell Current has selected at that moment.
     */
    MouseListener ML = new MouseListener ()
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
        public void mousePressed(MouseEvent e)
        {
            SetButtons();
        }
    };

    /**
     * Enables buttons from Current's state; with no table only New and Open can be used.
     */
    private void SetButtons()
    {
        if (Current != null)
        {
            bFileOpen.setEnabled(true);
            bFileSave.setEnabled(true);
            bFileSaveAs.setEnabled(true);

            // Undo and Redo pop their stacks without checking, so these flags are what keep an
            // empty stack from being popped.
            bUndo.setEnabled(!Previous.isEmpty());
            bRedo.setEnabled(!Next.isEmpty());

            int row = Current.getSelectedRow();
            int col = Current.getSelectedCol();
            
            // A pivot needs a cell with both row and column selected, neither locked, and a
            // non-zero value. For example, a selected cell holding 0/3 has numerator zero and
            // disables both pivot buttons.
            boolean cellSelected = (row != -1 && col != -1)?
                !Current.getLockedRow()[row] &&
                !Current.getLockedCol()[col] &&
                !Current.getData()[row][col].getNumerator().equals(BigInteger.ZERO):
                false;
            
            // Only one pivot kind is offered at a time: GJT for a primal table, dGJT for a dual
            // one.
            bGJT.setEnabled(cellSelected && Current.isPrimal());
            bdGJT.setEnabled(cellSelected && !Current.isPrimal());

            // Locking is refused when only one variable or one constraint is left, so at least one
            // of each stays available.
            bLockCol.setEnabled(col != -1 && Current.getVariables() > 1);
            bLockRow.setEnabled(row != -1 && Current.getConstraints() > 1);

            bEdit.setEnabled(true);
            bNegate.setEnabled(true);
            bHint.setEnabled(true);
        }
        else
        {
            bFileOpen.setEnabled(true);
            bFileSave.setEnabled(false);
            bFileSaveAs.setEnabled(false);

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
     * Every panel gets the same Current reference, so all of them show the same table.
     */
    private void SetLP()
    {
        MD.setLP(Current);
        BS.setLP(Current);
        ZS.setLP(Current);
        PD.setLP(Current);
        BD.setLP(Current);
        SPD.setLP(Current);
        
        // With a null table the status text is left as it was.
        if (Current != null)
            Display.setText((Current.isPrimal())?
                "Primal simplex table":
                "Dual simplex table");
    }

    /**
     * Panels must receive the table before they repaint, and buttons are set last so they reflect
     * the table now shown.
     */
    private void SetCurrent()
    {
        SetLP();
        PaintPanels();
        SetButtons();
    }

    public Simplex()
    {
        // Creates the buttons and panels, so it must run before any listener is attached below.
        initComponents();

	// Created before SetButtons runs at the end, which reads them once a table exists.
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
        bFileOpen.addActionListener(Open);
        bFileSave.addActionListener(Save);
        bFileSaveAs.addActionListener(SaveAs);

        bDec.addActionListener (ToggleFrac);

	// One sensitivity panel is set for the B side, the other is not; the tab titles below show
	// which is which.
	BS.setB (true);
	ZS.setB (false);

	MD.setLP(Current);
	BS.setLP(Current);
	ZS.setLP(Current);
        PD.setLP(Current);
        SPD.setLP(Current);
	
        setSize(600,400);

        jTabbedPane1.add ("Simplex Table", MD);
	jTabbedPane1.add ("Variables", PD);
	jTabbedPane1.add ("Slack Variables", SPD);
        jTabbedPane1.add ("RHS Sensitivity", BS);
        jTabbedPane1.add ("TF Sensitivity", ZS);
	jTabbedPane1.add ("Ranges", BD);

        // Current is still null here, so this leaves only New and Open enabled.
        SetButtons();
    }

    ActionListener New = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
	    // The dialog keeps its last table, so it starts empty and Cancel leaves Current as it is.
	    FND.setLP(null);
	    FND.show();
            // A null result means the dialog was cancelled or gave no table.
            if (FND.getLP() == null) return;
	    Current = FND.getLP();

	    setTitle ("Untitled");
	    
	    // A new table starts with no undo or redo history, since the old states belong to a
	    // different problem.
	    while (!Previous.isEmpty())
		Previous.pop();

	    while (!Next.isEmpty())
		Next.pop();

            if (Current != null) SetCurrent();
        }
    };

    ActionListener ToggleFrac = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
	    // The table panel's setting is the reference; every panel gets its negation so all six
	    // switch together and stay in step.
	    boolean dec = !MD.isDecimal();
	    MD.setDecimal (dec);
	    BS.setDecimal (dec);
	    ZS.setDecimal (dec);
	    BD.setDecimal (dec);
	    PD.setDecimal (dec);
	    SPD.setDecimal(dec);
	    PaintPanels();
        }
    };
    
    ActionListener Open = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
	    FD.show();
	    // FileDialog blocks until closed and gives a null file name on Cancel.
	    filename = FD.getFile();   
	    if (filename != null) 
	    { 
	        dir = FD.getDirectory();
                // The try-with-resources closes the input file whether or not reading succeeds.
                try (FileInputStream FIS = new FileInputStream (dir + filename)) {
		    ObjectInputStream OIS = new ObjectInputStream (FIS);
		    // Nothing is replaced until all three are read.
		    Stack P = (Stack) OIS.readObject();
		    Matrix M = (Matrix) OIS.readObject();
		    // Objects are read in the order Save writes them: Previous, Current, Next.
		    Next = (Stack) OIS.readObject();
		    Previous = P;
		    Current = M;
		    SetCurrent();
		    setTitle(dir + filename);
		    repaint();
                }
                catch (Exception ex)
                {
		    // Clearing the name makes a later Save ask for a file instead of reusing the one that
		    // failed.
		    filename = null;
		    Display.setText("ERROR!");
                }
	    }
        }
    };

    ActionListener SaveAs = new ActionListener() 
    {
        public void actionPerformed(ActionEvent e)
        {
	    SD.show();
	    filename = SD.getFile();   
	    if (filename != null) 
	    { 
	        dir = SD.getDirectory();
                try {
	            FileOutputStream FOS = new FileOutputStream(dir + filename);
	            ObjectOutputStream OOS = new ObjectOutputStream(FOS);
	            // This order must match the order Open reads the objects back.
	            OOS.writeObject(Previous);
	            OOS.writeObject(Current);
	            OOS.writeObject(Next);
	            OOS.close();
		    setTitle(dir + filename);
		    repaint();
                }
                catch (IOException ex) 
                {
		    Display.setText("ERROR!");
                }
	    }
        }
    };   

    ActionListener Save = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
	    // With no known file Save acts like Save As; a cancelled dialog leaves filename null and
	    // writes nothing.
	    if (filename == null)
	    {
		SD.show();
		filename = SD.getFile();   
		dir = SD.getDirectory();
		if (filename == null) return;
	    }
            try {
	        FileOutputStream FOS = new FileOutputStream (dir + filename);
	        ObjectOutputStream OOS = new ObjectOutputStream (FOS);
	        OOS.writeObject(Previous);
	        OOS.writeObject(Current);
	        OOS.writeObject(Next);
	        OOS.close();
		setTitle(dir + filename);
		repaint();
            }
            catch (IOException ex) 
            {
		Display.setText("ERROR!");
            }
        }
    };       

    ActionListener LockCol = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            int col = Current.getSelectedCol();
            // The bounds check means a click with no column selected (index -1) does nothing.
            if (col >= 0 && col < Current.getVariables())
            {   
		// The copy is pushed before LockVariable changes Current, so Undo can restore the unlocked
		// state.
		Previous.push(new Matrix(Current));

                Current.LockVariable(col);
		
                // A new step invalidates any undone states, so redo is emptied.
                while (!Next.isEmpty())
		    Next.pop();

                SetCurrent();
            }
        }
    };

    ActionListener LockRow = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            // Same steps as LockCol, applied to a constraint row.
            int row = Current.getSelectedRow();
            if (row >= 0 && row < Current.getConstraints())
            {   
		Previous.push(new Matrix(Current));

                Current.LockConstraint(row);
		
                while (!Next.isEmpty())
		    Next.pop();

                SetCurrent();
            }
        }
    };

    ActionListener GJT = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            int row = Current.getSelectedRow();
            int col = Current.getSelectedCol();
            // A zero pivot skips the push and pivot, but SetCurrent still runs, so the display and
            // buttons are refreshed anyway.
            if (!Current.getData()[row][col].equals (Rational.ZERO))
            {   
		Previous.push(new Matrix(Current));

                Current.GJT(row, col);
		
                while (!Next.isEmpty())
		    Next.pop();
            }
            SetCurrent();
        }
    };

    ActionListener dGJT = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
            // Same steps as GJT, but for a dual pivot through dGJT.
            int row = Current.getSelectedRow();
            int col = Current.getSelectedCol(); 
            if (!Current.getData()[row][col].equals (Rational.ZERO))
            {   
		Previous.push (new Matrix(Current));

                Current.dGJT (row, col);
		
                while (!Next.isEmpty())
		    Next.pop();
            }
            SetCurrent();
        }
    };

    ActionListener Undo = new ActionListener() 
    {
        public void actionPerformed(ActionEvent e)
        {
	    // Current is copied onto Next before being replaced, so Redo can bring it back. Previous
	    // must be non-empty, which SetButtons enforces by enabling Undo only then.
	    Next.push(new Matrix(Current));
	    Current = (Matrix) Previous.pop();
            SetCurrent();
        }
    };

    ActionListener Redo = new ActionListener()
    {
        public void actionPerformed(ActionEvent e)
        {
	    // Mirror of Undo: Current goes to Previous and the top of Next becomes current.
	    Previous.push (new Matrix(Current));
	    Current = (Matrix) Next.pop();
            SetCurrent();
        }
    };

    /**
     * Builds the toolbar at the top, the tabbed panel area in the centre and a read-only status
     * field at the bottom. Icons are loaded from /Icons/ on the classpath.
     */
    private void initComponents()
    {

        jToolBar1 = new javax.swing.JToolBar();
        bFileNew = new javax.swing.JButton();
        bFileOpen = new javax.swing.JButton();
        bFileSave = new javax.swing.JButton();
        bFileSaveAs = new javax.swing.JButton();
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
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                formMouseClicked(evt);
            }
            public void mousePressed(java.awt.event.MouseEvent evt) {
                formMousePressed(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        });

        jToolBar1.setBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.RAISED));
        jToolBar1.setRollover(true);
        bFileNew.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/filenew.png")));
        jToolBar1.add(bFileNew);
        
        bFileOpen.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/fileopen.png")));
        bFileOpen.setToolTipText("Open");
        jToolBar1.add(bFileOpen);

        bFileSave.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/filesave.png")));
        bFileSave.setToolTipText("Save");
        jToolBar1.add(bFileSave);

        bFileSaveAs.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/filesaveas.png")));
        bFileSaveAs.setToolTipText("Save As");
        jToolBar1.add(bFileSaveAs);

        bNegate.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/pmlistpattern.png")));
        bNegate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bNegateActionPerformed(evt);
            }
        });

        jToolBar1.add(bNegate);

        bEdit.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/newtodo.png")));
        bEdit.setToolTipText("Edit");
        bEdit.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
        // The toggle starts selected; the decimal state itself is kept by the panels and flipped
        // by ToggleFrac.
        bDec.setSelected(true);
        bDec.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                bDecActionPerformed(evt);
            }
        });

        jToolBar1.add(bDec);

        bHint.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/wizard.png")));
        bHint.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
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
    }

    /**
     * Does nothing; the toggle's behaviour comes from ToggleFrac, registered in the constructor.
     */
    private void bDecActionPerformed(ActionEvent evt) {
    }
    
    // Selects a suggested pivot element for the next simplex step
    private void bHintActionPerformed(ActionEvent evt) {
        // The old selection is cleared first, so when no pivot qualifies the table is left with
        // nothing selected.
        Current.setSelectedCol(-1);
        Current.setSelectedRow(-1);
        Rational Min = Rational.ZERO;

        if (Current.isPrimal())
        {
            int row;
            // Primal case: finds the first unlocked row whose right-hand side is negative.
            for (row = 0; row < Current.getConstraints() && 
                (Current.getB()[row].isNonNegative() || Current.getLockedRow()[row]); row++);
            if (row < Current.getConstraints())
            {
                int col;
                int index = -1;
                // Chooses the unlocked column with the largest positive entry in that row; the
                // strict comparison keeps the earlier column on ties. Entries 2, 5, 5 select the
                // second column.
                for (col = 0; col < Current.getVariables(); col++)
                    if (!Current.getLockedCol()[col] &&
                        Current.getData()[row][col].sub(Min).isPositive())
                    {
                        index = col;
                        Min = Current.getData()[row][col];
                    }
                // No positive entry in that row means no pivot is suggested.
                if (index == -1)
                {
                    SetCurrent();
                    return;
                }
                Current.setSelectedCol(index);
                Current.setSelectedRow(row);
                SetCurrent();
            } 
            else
            {                
                int col;
                // All unlocked right-hand sides are non-negative here, so the search moves to the
                // first unlocked column with a positive Z value.
                for (col = 0; col < Current.getVariables() && 
                    (Current.getZ()[col].isNonPositive() || Current.getLockedCol()[col]); col++);
                if (col == Current.getVariables())
                {
                    SetCurrent();
                    return;
                }
                int index = -1;
                for (row = 0; row < Current.getConstraints(); row++)
                    if (!Current.getLockedRow()[row])
                    {
                        // A zero right-hand side with a negative entry is taken at once without
                        // comparing ratios.
                        if (Current.getB()[row].equals(Rational.ZERO) && 
                            Current.getData()[row][col].isNegative())
                        {
                            Current.setSelectedCol(col);
                            Current.setSelectedRow(row);
                            SetCurrent();
                            return;
                        }

                        // Only negative ratios count, and the one with the smallest absolute value
                        // wins; earlier rows win ties. With B of 4 and 6 and entries -2 and -1,
                        // the ratios are -2 and -6, so the first row is chosen.
                        Rational Temp = Current.getB()[row].div(Current.getData()[row][col]);
                        if (Temp.isNegative() && index == -1)
                        {
                            Min = Temp.Abs();
                            index = row;
                        }
                        else if (Temp.isNegative() && Temp.Abs().sub(Min).isNegative())
                        {
                            Min = Temp.Abs();
                            index = row;
                        }
                    }
                if (index == -1)
                {
                    SetCurrent();
                    return;
                }
                Current.setSelectedCol(col);
                Current.setSelectedRow(index);
                SetCurrent();
            }
        }
        else
        {
            int col;
            // Dual case: finds the first unlocked column whose Z value is negative.
            for (col = 0; col < Current.getVariables() &&
                (Current.getZ()[col].isNonNegative() || Current.getLockedCol()[col]); col++);
            if (col < Current.getVariables())
            {
                Min = Rational.ZERO;
                int row;
                int index = -1;
                // Chooses the unlocked row with the largest positive entry in that column, with
                // earlier rows winning ties.
                for (row = 0; row < Current.getConstraints(); row++)
                    if (!Current.getLockedRow()[row] &&
                        Current.getData()[row][col].sub(Min).isPositive())
                    {
                        index = row;
                        Min = Current.getData()[row][col];
                    }
                if (index == -1)
                {
                    SetCurrent();
                    return;
                }
                Current.setSelectedCol(col);
                Current.setSelectedRow(index);
                SetCurrent();
            } 
            else
            {
                int row;
                int index = -1;
                // All unlocked Z values are non-negative here, so the search moves to the first
                // unlocked row with a positive right-hand side.
                for (row = 0; row < Current.getConstraints() &&
                    (Current.getB()[row].isNonPositive() || Current.getLockedRow()[row]); row++);
                if (row == Current.getConstraints())
                {
                    SetCurrent();
                    return;
                }
                for (col = 0; col < Current.getVariables(); col++)
                    if (!Current.getLockedCol()[col])
                    {
                        // A zero Z value with a negative entry is taken at once, like the zero
                        // right-hand-side case in the primal search.
                        if (Current.getZ()[col].equals(Rational.ZERO) && 
                            Current.getData()[row][col].isNegative())
                        {
                            Current.setSelectedCol(col);
                            Current.setSelectedRow(row);
                            SetCurrent();
                            return;
                        }

                        // Same smallest-absolute negative ratio test as the primal case, applied
                        // across columns with Z over the row's entries.
                        Rational Temp = Current.getZ()[col].div(Current.getData()[row][col]);
                        if (Temp.isNegative() && index == -1)
                        {
                            Min = Temp.Abs();
                            index = col;
                        }
                        else if (Temp.isNegative() && Temp.Abs().sub(Min).isNegative())
                        {
                            Min = Temp.Abs();
                            index = col;
                        }
                    }
                if (index == -1)
                {
                    SetCurrent();
                    return;
                }
                Current.setSelectedCol(index);
                Current.setSelectedRow(row);
                SetCurrent();
            }
        }        
    }

    private void bNegateActionPerformed(ActionEvent evt) {
        // Recorded as an undoable step, like a pivot: a copy is pushed and redo is emptied before
        // Negate changes Current.
        Previous.push (new Matrix(Current));
        while (!Next.isEmpty()) Next.pop();
        Current.Negate();
        SetCurrent();
    }

    private void bEditActionPerformed(ActionEvent evt) {
        // The dialog starts from Current. A confirmed edit replaces the table and drops both
        // histories, because the old states may no longer match its shape.
        CreateMatrixDialog CMD = new CreateMatrixDialog (new JFrame(), true, Current);
        CMD.show();

        if (CMD.getLP() != null)
        {
            while (!Previous.isEmpty()) Previous.pop();
            while (!Next.isEmpty()) Next.pop();

            Current = CMD.getLP();
            SetCurrent();
        }
    }

    /**
     * Clicks and presses on the frame itself re-sync every panel and the buttons with Current.
     */
    final void formMouseClicked(MouseEvent evt)
    {
        SetCurrent();
        SetButtons();
        repaint();
    }

    final void formMousePressed(MouseEvent evt)
    {
        SetCurrent();
        SetButtons();
        repaint();
    }

    /**
     * Disposing the window alone would not end the program, so the VM is stopped too.
     */
    final void exitForm(WindowEvent evt)
    {
        dispose();
        System.exit(0);
    }
    
    /**
     * Builds the window, which starts with no table, and shows it.
     */
    public static void main(String[] args)
    {
        new Simplex().show();
    }

    private javax.swing.JTextField Display;
    private javax.swing.JButton bEdit;
    private javax.swing.JButton bFileNew;
    private javax.swing.JButton bFileOpen;
    private javax.swing.JButton bFileSave;
    private javax.swing.JButton bFileSaveAs;
    private javax.swing.JButton bGJT;
    private javax.swing.JButton bHint;
    private javax.swing.JButton bLockCol;
    private javax.swing.JButton bLockRow;
    private javax.swing.JButton bNegate;
    private javax.swing.JButton bRedo;
    private javax.swing.JButton bUndo;
    private javax.swing.JButton bdGJT;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JTabbedPane jTabbedPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JToggleButton bDec;  
}
