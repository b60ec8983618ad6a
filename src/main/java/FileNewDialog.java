/*
 * Collects the settings for a new simplex table: row and column counts from two scroll bars, each
 * 2 to 20, a choice between primal and dual, and a min and max that are editable only while the
 * Random numbers box is checked. On OK, with that box checked it builds a Matrix directly from
 * those numbers and calls CalculateBounds; otherwise it opens a modal CreateMatrixDialog of the
 * chosen size and takes the Matrix typed there. The dialog hides once a matrix exists, so the
 * caller reads getLP and isPrimal after show returns.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;

/**
 * <p>Description: NEW dialog.</p>
 */

public class FileNewDialog extends javax.swing.JDialog {

    /**
     * Assigned on each OK: a new matrix, or null when the hand-entry dialog was cancelled; this
     * dialog's own Cancel leaves it unchanged.
     */
    private Matrix LP;
    /**
     * Set from the radio buttons on each OK; false until then.
     */
    private boolean Primal;

    /**
     * The hand-entry dialog from the last OK taken without the checkbox; null until then.
     */
    CreateMatrixDialog CMD;

    /** Creates new form FileNewDialog */
    public FileNewDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        getContentPane().setSize(400, 180);
        initComponents();
        CMD=null;
        // Clearing the box makes the min and max fields read-only and greys their labels, since
        // the hand-entry path never reads them.
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean b=jCheckBox1.isSelected();
                jTextField1.setEditable(b);
                jTextField2.setEditable(b);
                jLabel3.setEnabled(b);
                jLabel4.setEnabled(b);
            }
        });
        // Groups the two radio buttons so only one can be selected, starting with primal, which
        // means one of the two branches at the start of the OK handler always applies.
        buttonGroup1=new ButtonGroup();
        buttonGroup1.add(jRadioButton1);
        buttonGroup1.add(jRadioButton2);
        buttonGroup1.setSelected(jRadioButton1.getModel(),true);
        setTitle("New");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup1 = new javax.swing.ButtonGroup();
        jPanel3 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        NVar = new javax.swing.JLabel();
        jScrollBar2 = new javax.swing.JScrollBar();
        jLabel2 = new javax.swing.JLabel();
        NCon = new javax.swing.JLabel();
        jScrollBar1 = new javax.swing.JScrollBar();
        jPanel2 = new javax.swing.JPanel();
        jCheckBox1 = new javax.swing.JCheckBox();
        jPanel4 = new javax.swing.JPanel();
        jRadioButton1 = new javax.swing.JRadioButton();
        jRadioButton2 = new javax.swing.JRadioButton();
        jPanel5 = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        jTextField2 = new javax.swing.JTextField();

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/button_ok.png")));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton1);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/Icons/button_cancel.png")));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jPanel3.add(jButton2);

        getContentPane().add(jPanel3, java.awt.BorderLayout.SOUTH);

        jPanel1.setLayout(new java.awt.GridLayout(2, 3));

        jLabel1.setText("# columns");
        jPanel1.add(jLabel1);

        NVar.setText("    2");
        jPanel1.add(NVar);

        // Minimum 2, maximum 21 and a visible amount of 1 give values 2 through 20, since a scroll
        // bar's value stops at maximum minus visible amount; the value starts at the minimum,
        // matching the label text of 2.
        jScrollBar2.setBlockIncrement(1);
        jScrollBar2.setMaximum(21);
        jScrollBar2.setMinimum(2);
        jScrollBar2.setOrientation(javax.swing.JScrollBar.HORIZONTAL);
        jScrollBar2.setVisibleAmount(1);
        jScrollBar2.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(java.awt.event.AdjustmentEvent evt) {
                jScrollBar2AdjustmentValueChanged(evt);
            }
        });
        jScrollBar2.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
                jScrollBar2MouseWheelMoved(evt);
            }
        });

        jPanel1.add(jScrollBar2);

        jLabel2.setText("# rows");
        jPanel1.add(jLabel2);

        NCon.setText("    2");
        jPanel1.add(NCon);

        // Same range for the row count, 2 through 20.
        jScrollBar1.setBlockIncrement(1);
        jScrollBar1.setMaximum(21);
        jScrollBar1.setMinimum(2);
        jScrollBar1.setOrientation(javax.swing.JScrollBar.HORIZONTAL);
        jScrollBar1.setVisibleAmount(1);
        jScrollBar1.addAdjustmentListener(new java.awt.event.AdjustmentListener() {
            public void adjustmentValueChanged(java.awt.event.AdjustmentEvent evt) {
                jScrollBar1AdjustmentValueChanged(evt);
            }
        });
        jScrollBar1.addMouseWheelListener(new java.awt.event.MouseWheelListener() {
            public void mouseWheelMoved(java.awt.event.MouseWheelEvent evt) {
                jScrollBar1MouseWheelMoved(evt);
            }
        });

        jPanel1.add(jScrollBar1);

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setLayout(new java.awt.BorderLayout());

        jCheckBox1.setSelected(true);
        jCheckBox1.setText("Random numbers");
        jCheckBox1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        jPanel2.add(jCheckBox1, java.awt.BorderLayout.NORTH);

        jPanel4.setLayout(new java.awt.GridLayout(0, 1));

        jRadioButton1.setText("Primal simplex table");
        jPanel4.add(jRadioButton1);

        jRadioButton2.setText("Dual simplex table");
        jPanel4.add(jRadioButton2);

        jPanel2.add(jPanel4, java.awt.BorderLayout.WEST);

        jPanel5.setLayout(new java.awt.GridLayout(2, 2));

        jLabel3.setText("     min.");
        jPanel5.add(jLabel3);

        // Parsed with Integer.parseInt on OK; the defaults are -5 and 5.
        jTextField1.setText("-5");
        jTextField1.setToolTipText("");
        jPanel5.add(jTextField1);

        jLabel4.setText("     max.");
        jPanel5.add(jLabel4);

        jTextField2.setText("5");
        jPanel5.add(jTextField2);

        jPanel2.add(jPanel5, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void jCheckBox1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jCheckBox1ActionPerformed
    }//GEN-LAST:event_jCheckBox1ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
      // Hides without building a matrix, so LP and Primal keep their values from any earlier OK.
      hide();
    }//GEN-LAST:event_jButton2ActionPerformed

    private void jScrollBar2MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {//GEN-FIRST:event_jScrollBar2MouseWheelMoved
      // Each wheel notch moves the count by one, and setValue clamps the result to 2 through 20.
      jScrollBar2.setValue(jScrollBar2.getValue()+evt.getWheelRotation());
    }//GEN-LAST:event_jScrollBar2MouseWheelMoved

    private void jScrollBar1MouseWheelMoved(java.awt.event.MouseWheelEvent evt) {//GEN-FIRST:event_jScrollBar1MouseWheelMoved
        jScrollBar1.setValue(jScrollBar1.getValue()+evt.getWheelRotation());
    }//GEN-LAST:event_jScrollBar1MouseWheelMoved

    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        if (jRadioButton1.isSelected()) Primal= true;
        else if (jRadioButton2.isSelected()) Primal =false;
        if (jCheckBox1.isSelected()){
            // The arguments are the row count, column count, min, max and primal flag. Non-integer
            // min or max text makes parseInt throw NumberFormatException before hide(), so the
            // dialog stays open with LP unchanged.
            LP=new Matrix(jScrollBar1.getValue(),jScrollBar2.getValue(),Integer.parseInt(jTextField1.getText()),Integer.parseInt(jTextField2.getText()),Primal);
            LP.CalculateBounds();
            hide();
        }
        else {
            // Scroll bar 1 gives the rows and scroll bar 2 the columns, matching the r, c order of
            // that constructor. A fresh frame serves as owner, and because the dialog is modal,
            // show() blocks until it is hidden or closed.
            CMD=new CreateMatrixDialog(new JFrame(),true,jScrollBar1.getValue(),jScrollBar2.getValue());
            // The grid's box starts at the radio's choice, so bounds and points are built for it.
            CMD.getPrimal().setSelected(Primal);
            CMD.show();
            LP=CMD.getLP();
            // Disposes the grid dialog and then the temporary owner frame made for it.
            CMD.dispose();
            CMD.getOwner().dispose();
            // LP is null when the grid dialog was cancelled or closed, and this dialog then stays
            // open for another try; otherwise setPrimal gets the radio choice, whatever the grid
            // dialog's own primal box was left at.
            if (LP!=null)
            {LP.setPrimal(Primal); hide();}
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jScrollBar2AdjustmentValueChanged(java.awt.event.AdjustmentEvent evt) {//GEN-FIRST:event_jScrollBar2AdjustmentValueChanged
        // Keeps the label in step with the bar; the four leading spaces match the initial text.
        NVar.setText("    "+jScrollBar2.getValue());
    }//GEN-LAST:event_jScrollBar2AdjustmentValueChanged

    private void jScrollBar1AdjustmentValueChanged(java.awt.event.AdjustmentEvent evt) {//GEN-FIRST:event_jScrollBar1AdjustmentValueChanged
        NCon.setText("    "+jScrollBar1.getValue());
    }//GEN-LAST:event_jScrollBar1AdjustmentValueChanged

    /** Closes the dialog */
    final void closeDialog(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Closing the window disposes the dialog, unlike the buttons, which only hide it.
        setVisible (false);
        dispose ();
    }//GEN-LAST:event_closeDialog

    /**
     * @param args the command line arguments
     */
    public static void main (String args[]) {
        // Standalone launcher with a throwaway owner frame; the chosen matrix is not used.
        new FileNewDialog (new JFrame (), true).show ();
    }

    public Matrix getLP() {
        return LP;
    }

    public void setLP(Matrix LP) {
        this.LP = LP;
    }

    public boolean isPrimal() {
        return Primal;
    }

    public void setPrimal(boolean Primal) {
        this.Primal = Primal;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel NVar;
    private javax.swing.JLabel NCon;
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JCheckBox jCheckBox1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JRadioButton jRadioButton1;
    private javax.swing.JRadioButton jRadioButton2;
    private javax.swing.JScrollBar jScrollBar1;
    private javax.swing.JScrollBar jScrollBar2;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    // End of variables declaration//GEN-END:variables

}
