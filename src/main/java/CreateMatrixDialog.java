/*
 * Builds a modal form for typing a simplex table by hand: a center grid of rows by cols data
 * cells, row labels on the left and B fields on the right, column labels across the top, and a
 * bottom row of Z fields ending with a V field. One constructor starts from blank cells and
 * default labels, the other copies every value of an existing Matrix through toString. Pressing OK
 * hands the whole dialog to the Matrix constructor and hides it, so callers read the result from
 * getLP after show returns; Cancel or closing the window leaves LP as it was.
 */
import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

/**
 * Okno, ki omogoča ročno vnašanje simpleksne tabele.
 */

public class CreateMatrixDialog extends JDialog {

    JTextField DataField[][];
    JTextField BVField[];
    JTextField NBVField[];
    JTextField ZField[];
    JTextField BField[];
    JTextField VField;
    JCheckBox Primal;

    /**
     * Set only by OK or setLP; neither constructor assigns it, so it stays null after Cancel or
     * close.
     */
    private Matrix LP;

    private int rows;
    private int cols;

    /**
     * Blank form for r rows and c columns: row labels default to e1 to er, column labels to x1 to
     * xc, and the primal box starts checked.
     */
    public CreateMatrixDialog(JFrame parent, boolean modal, int r, int c) {
        super(parent, modal);
        initComponents();
        rows=r;
        cols=c;
        // Replaces the size pack() chose with 60 pixels per cell plus a fixed margin; for example
        // 3 columns and 2 rows give 280 by 270.
        setSize(c*60+100,r*60+150);

        // One GridLayout instance serves both the top and bottom panels and another serves both
        // side panels; GridLayout keeps only its settings, so sharing it is enough. With one row
        // given, GridLayout ignores the column count and makes one column per component.
        GridLayout GLBV=new GridLayout(1,cols+2);
        GridLayout GLNBV=new GridLayout(rows,1);
        GridLayout GLD=new GridLayout(rows,cols);

        DataField=new JTextField[rows][cols];
        NBVField= new JTextField[rows];
        BVField= new JTextField[cols];
        BField = new JTextField[rows];
        ZField= new JTextField[cols];
        VField = new JTextField("");
        Primal = new JCheckBox("Primarna tabela");

        BVPanel.setLayout(GLBV);
        NBVPanel.setLayout(GLNBV);
        DataPanel.setLayout(GLD);
        ZPanel.setLayout(GLBV);
        BPanel.setLayout(GLNBV);

        for (int i=0; i<rows;i++)
            for (int j=0;j<cols;j++){
                DataField[i][j]=new JTextField("");
                DataPanel.add(DataField[i][j]);
            }

        for (int i=0; i<rows; i++){
            NBVField[i]=new JTextField("e"+(i+1));
            NBVField[i].setColumns(5);
            BField[i]=new JTextField("");
            BField[i].setColumns(5);
            NBVPanel.add(NBVField[i]);
            BPanel.add(BField[i]);
        }

        // The top and bottom rows each get two cells before and two after the cols label or Z
        // fields, cols+4 in all, so their columns line up; for cols=3 each row has 7 cells.
        BVPanel.add(Primal);
        BVPanel.add(new JSeparator());
        ZPanel.add(new JSeparator());
        ZPanel.add(new JSeparator());

        for (int j=0; j<cols; j++){
            BVField[j]=new JTextField("x"+(j+1));
            ZField[j]=new JTextField("");
            BVPanel.add(BVField[j]);
            ZPanel.add(ZField[j]);
        }

        BVPanel.add(new JSeparator());
        BVPanel.add(new JSeparator());
        ZPanel.add(new JSeparator());
        ZPanel.add(VField);
        
        Primal.setSelected(true);


    }

    /**
     * Prefills every field from LP, which must not be null and whose data, label, B and Z arrays
     * must cover its own constraint and variable counts. The parameter shadows the field, so the
     * dialog's own LP stays null here.
     */
    public CreateMatrixDialog(JFrame parent, boolean modal, Matrix LP) {
        super(parent, modal);
        initComponents();
        rows=LP.getConstraints();
        cols=LP.getVariables();
        setSize(cols*60+100,rows*60+150);

        GridLayout GLBV=new GridLayout(1,cols+2);
        GridLayout GLNBV=new GridLayout(rows,1);
        GridLayout GLD=new GridLayout(rows,cols);

        DataField=new JTextField[rows][cols];
        NBVField= new JTextField[rows];
        BVField= new JTextField[cols];
        BField = new JTextField[rows];
        ZField= new JTextField[cols];
        VField = new JTextField(LP.getV().toString());
        Primal = new JCheckBox("P");

        BVPanel.setLayout(GLBV);
        NBVPanel.setLayout(GLNBV);
        DataPanel.setLayout(GLD);
        ZPanel.setLayout(GLBV);
        BPanel.setLayout(GLNBV);

        for (int i=0; i<rows;i++)
            for (int j=0;j<cols;j++){
                DataField[i][j]=new JTextField(LP.getData()[i][j].toString());
                DataPanel.add(DataField[i][j]);
            }

        for (int i=0; i<rows; i++){
            // Row labels come from getSNonBasic and column labels from getSBasic, as the Matrix
            // names them.
            NBVField[i]=new JTextField(LP.getSNonBasic()[i]);
            NBVField[i].setColumns(5);
            BField[i]=new JTextField(LP.getB()[i].toString());
            BField[i].setColumns(5);
            NBVPanel.add(NBVField[i]);
            BPanel.add(BField[i]);
        }

        BVPanel.add(Primal);
        BVPanel.add(new JSeparator());
        ZPanel.add(new JSeparator());
        ZPanel.add(new JSeparator());

        for (int j=0; j<cols; j++){
            BVField[j]=new JTextField(LP.getSBasic()[j]);
            ZField[j]=new JTextField(LP.getZ()[j].toString());
            BVPanel.add(BVField[j]);
            ZPanel.add(ZField[j]);
        }

        BVPanel.add(new JSeparator());
        BVPanel.add(new JSeparator());
        ZPanel.add(new JSeparator());
        ZPanel.add(VField);

        Primal.setSelected(LP.isPrimal());
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        OK = new JButton();
        Cancel = new JButton();
        jPanel2 = new JPanel();
        BVPanel = new JPanel();
        ZPanel = new JPanel();
        NBVPanel = new JPanel();
        BPanel = new JPanel();
        DataPanel = new JPanel();

        // Runs after the super call, so the dialog is modal whatever the modal argument was;
        // show() therefore blocks the caller until OK, Cancel or close.
        setModal(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setBorder(new BevelBorder(BevelBorder.RAISED));
        // Icons are loaded from the classpath root, so the Icons folder must be packaged with the
        // classes.
        OK.setIcon(new ImageIcon(getClass().getResource("/Icons/button_ok.png")));
        OK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                OKActionPerformed(evt);
            }
        });

        jPanel1.add(OK);

        Cancel.setIcon(new ImageIcon(getClass().getResource("/Icons/button_cancel.png")));
        Cancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                CancelActionPerformed(evt);
            }
        });

        jPanel1.add(Cancel);

        getContentPane().add(jPanel1, BorderLayout.SOUTH);

        jPanel2.setLayout(new BorderLayout());

        jPanel2.setBorder(new BevelBorder(BevelBorder.RAISED));
        BVPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        jPanel2.add(BVPanel, BorderLayout.NORTH);

        ZPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        jPanel2.add(ZPanel, BorderLayout.SOUTH);

        NBVPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        jPanel2.add(NBVPanel, BorderLayout.WEST);

        BPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        jPanel2.add(BPanel, BorderLayout.EAST);

        DataPanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        jPanel2.add(DataPanel, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void CancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_CancelActionPerformed
      // Only hides the dialog; the fields and LP stay readable afterwards.
      hide();
    }//GEN-LAST:event_CancelActionPerformed

    private void OKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_OKActionPerformed
      // The Matrix constructor receives the whole dialog; the getters below expose the fields and
      // counts it may read. If that constructor throws, hide() is skipped and the dialog stays
      // open.
      LP=new Matrix(this);
      hide();
    }//GEN-LAST:event_OKActionPerformed

    /** Closes the dialog */
    final void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
      // Unlike Cancel, closing the window also disposes the dialog; LP is left unchanged.
      setVisible(false);
      dispose();
    }//GEN-LAST:event_closeDialog

    public Matrix getLP() {
        return LP;
    }

    public void setLP(Matrix LP) {
        this.LP = LP;
    }

    public JTextField[][] getDataField() {
        return DataField;
    }

    public void setDataField(JTextField[][] dataField) {
        DataField = dataField;
    }

    public JTextField[] getBVField() {
        return BVField;
    }

    public void setBVField(JTextField[] BVField) {
        this.BVField = BVField;
    }

    public JTextField[] getNBVField() {
        return NBVField;
    }

    public void setNBVField(JTextField[] NBVField) {
        this.NBVField = NBVField;
    }

    public JTextField[] getZField() {
        return ZField;
    }

    public void setZField(JTextField[] ZField) {
        this.ZField = ZField;
    }

    public JTextField[] getBField() {
        return BField;
    }

    public void setBField(JTextField[] BField) {
        this.BField = BField;
    }

    public JTextField getVField() {
        return VField;
    }

    public void setVField(JTextField VField) {
        this.VField = VField;
    }

    public JCheckBox getPrimal() {
        return Primal;
    }

    public void setPrimal(JCheckBox Primal) {
        this.Primal = Primal;
    }

    public int getRows() {
        return rows;
    }

    /**
     * Changes only the stored count; the field arrays and panels keep the size built by the
     * constructor.
     */
    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getCols() {
        return cols;
    }

    public void setCols(int cols) {
        this.cols = cols;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel BPanel;
    private JPanel BVPanel;
    private JButton Cancel;
    private JPanel DataPanel;
    private JPanel NBVPanel;
    private JButton OK;
    private JPanel ZPanel;
    private JPanel jPanel1;
    private JPanel jPanel2;
    // End of variables declaration//GEN-END:variables

}
