/*
 * Drives the Simplex main window as a user would, by clicking its toolbar buttons, and checks the
 * resulting table, labels, toolbar states and status text; it also checks the Simple window, the
 * Start applet and the New, typed-entry and edit dialogs. Dialogs that would block are swapped
 * out: load installs a FileNewDialog whose show hands over a prepared table, and chooser makes
 * FileDialogs that show nothing but already name a file. close disposes every frame after each
 * test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** The jobs of the main window, through its toolbar, and the starts. */
public class SimplexTest {
    /**
     * Positions of the toolbar buttons among the toolbar's components, as tool reads them;
     * position 5 is not used here.
     */
    static final int NEW = 0, OPEN = 1, SAVE = 2, SAVE_AS = 3, NEGATE = 4, GJT = 6, DGJT = 7,
            LOCK_ROW = 8, LOCK_COL = 9, UNDO = 10, REDO = 11, DEC = 12, HINT = 13;

    Simplex f = new Simplex();

    @After
    public void close() {
        for (Frame frame : Frame.getFrames())
            frame.dispose();
    }

    static AbstractButton tool(JFrame w, int i) {
        // The toolbar is the content pane's first component, and each button is found by its
        // position in it, so adding or moving toolbar items shifts every index above.
        return (AbstractButton) ((Container) w.getContentPane().getComponent(0)).getComponent(i);
    }

    AbstractButton tool(int i) {
        return tool(f, i);
    }

    String status() {
        return Tables.find(f, JTextField.class).get(0).getText();
    }

    /** New, with a dialog that hands over m in place of the one the user fills in (null: Cancel). */
    void load(Matrix m) {
        // Overriding show keeps the modal dialog from opening, and setLP sets what getLP returns,
        // so NEW sees either m or null; null leaves the window's table as it was.
        f.FND = new FileNewDialog(new JFrame(), true) {
            public void show() {
                setLP(m);
            }
        };
        tool(NEW).doClick();
    }

    void select(int row, int col) {
        f.Current.setSelectedRow(row);
        f.Current.setSelectedCol(col);
        // formMouseClicked is called with a null event, so it must not need one; the call lets the
        // window act on the selection just set, as after a click.
        f.formMouseClicked(null);
    }

    static FileDialog chooser(Frame owner, File file) {
        // show does nothing, so the window's call returns at once with the preset directory and
        // file, as if the user had picked them.
        FileDialog d = new FileDialog(owner) {
            public void show() {
            }
        };
        d.setDirectory(file.getParent() + File.separator);
        d.setFile(file.getName());
        return d;
    }

    static String s(Object[] a) {
        return Arrays.deepToString(a);
    }

    @Test
    public void mainWindowHasItsToolbarAndTabs() {
        Container toolbar = (Container) f.getContentPane().getComponent(0);
        // The toolbar holds 14 components and there are six tabs; a press with no table loaded
        // leaves the status line empty.
        assertEquals(14, toolbar.getComponentCount());
        JTabbedPane tabs = Tables.find(f, JTabbedPane.class).get(0);
        assertEquals(6, tabs.getTabCount());
        assertEquals("Simplex Table", tabs.getTitleAt(0));
        assertEquals("Ranges", tabs.getTitleAt(5));
        f.formMousePressed(null);
        assertEquals("", status());
    }

    @Test
    public void simpleIsTheWindowWithoutFileButtonsAndPivots() {
        Simple w = new Simple();
        w.formMousePressed(null);
        // Simple's toolbar has 11 components, and the button at position 3 pivots, giving the same
        // result as Matrix.GJT on the primal table.
        assertEquals(11, ((Container) w.getContentPane().getComponent(0)).getComponentCount());
        assertEquals(6, Tables.find(w, JTabbedPane.class).get(0).getTabCount());
        w.Current = Tables.primal();
        w.Current.setSelectedRow(0);
        w.Current.setSelectedCol(0);
        w.formMouseClicked(null);
        tool(w, 3).doClick();
        assertEquals("[[1, -2], [3, -2]]", s(w.Current.getData()));
    }

    @Test
    public void startOpensTheMainWindow() {
        Start applet = new Start();
        applet.init();
        Tables.find(applet, JButton.class).get(0).doClick();
        assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(w -> w instanceof Simplex && w.isVisible()));
    }

    @Test
    public void newRandomBuildsATableWithItsBounds() {
        FileNewDialog FND = new FileNewDialog(new JFrame(), true);
        JButton ok = Tables.find(FND, JButton.class).get(0);
        JTextField min = Tables.find(FND, JTextField.class).get(0);
        // With the scroll bar at 3, the random table gets 3 variables and 2 constraints. A decimal
        // minimum makes OK throw and leaves no table.
        Tables.find(FND, JScrollBar.class).get(0).setValue(3);
        assertTrue(Tables.find(FND, JCheckBox.class).get(0).isSelected());
        min.setText("-1.5");
        assertThrows(NumberFormatException.class, ok::doClick);
        assertNull(FND.getLP());
        min.setText("-5");
        ok.doClick();
        Matrix m = FND.getLP();
        assertEquals(2, m.getConstraints());
        assertEquals(3, m.getVariables());
        assertTrue(m.isPrimal());
        for (Rational[] row : m.getData())
            for (Rational r : row)
                assertTrue(r.compare(new Rational(-5)) >= 0 && r.compare(new Rational(5)) <= 0);
        for (int i = 0; i < 2; i++) {
            assertTrue(m.getB()[i].isNonNegative());
            // A random primal table has a non-negative b, and each b lower bound is 0.
            assertEquals("0", m.getSC().getBLowerBound()[i].toString());
        }
        Tables.find(FND, JRadioButton.class).get(1).doClick();
        ok.doClick();
        assertFalse(FND.getLP().isPrimal());
        for (Rational r : FND.getLP().getZ())
            assertTrue(r.isNonNegative());
    }

    @Test
    public void newTypedReadsEveryFieldAndTurnsEmptyOrBadTextIntoZero() {
        CreateMatrixDialog CMD = new CreateMatrixDialog(new JFrame(), true, 2, 2);
        // Fields are filled row by row, i/2 and i%2 giving [0][0], [0][1], [1][0] and [1][1].
        String[] data = {"1/2", "3\\4", "-0.25", ""};
        for (int i = 0; i < 4; i++)
            CMD.getDataField()[i / 2][i % 2].setText(data[i]);
        CMD.getBField()[0].setText("7");
        CMD.getBField()[1].setText("seven");
        CMD.getZField()[1].setText("-2");
        CMD.getVField().setText("1/3");
        CMD.getNBVField()[0].setText("r1");
        CMD.getPrimal().setSelected(false);
        Tables.find(CMD, JButton.class).get(0).doClick();
        Matrix m = CMD.getLP();
        // -0.25 reads as -1/4, the empty field and the text seven read as 0, and the typed row
        // label r1 replaces e1 while the other labels keep their defaults.
        assertEquals("[[1/2, 3/4], [-1/4, 0]]", s(m.getData()));
        assertEquals("[7, 0]", s(m.getB()));
        assertEquals("[0, -2]", s(m.getZ()));
        assertEquals("1/3", m.getV().toString());
        assertEquals("[r1, e2]", s(m.getSNonBasic()));
        assertEquals("[x1, x2]", s(m.getSBasic()));
        assertFalse(m.isPrimal());

        FileNewDialog FND = new FileNewDialog(new JFrame(), true);
        Tables.find(FND, JCheckBox.class).get(0).doClick();
        Tables.find(FND, JRadioButton.class).get(1).doClick();
        // With random entry off, OK opens the modal CreateMatrixDialog; this Swing Timer fires on
        // the event thread while that dialog waits, types b1 = -1 and presses its OK.
        javax.swing.Timer typing = new javax.swing.Timer(100, e -> {
            if (FND.CMD != null && FND.CMD.isVisible()) {
                FND.CMD.getBField()[0].setText("-1");
                Tables.find(FND.CMD, JButton.class).get(0).doClick();
            }
        });
        typing.start();
        Tables.find(FND, JButton.class).get(0).doClick();
        typing.stop();
        assertFalse(FND.getLP().isPrimal());
        // A dual SDPoint shows -b, so b [-1, 0], with the second field left empty, reads [1, 0].
        assertEquals("[1, 0]", s(FND.getLP().getPC().getSDPoint()));
    }

    @Test
    public void editShowsTheTableAndBuildsTheChangedOne() {
        Matrix old = Tables.dual();
        // Built from an existing table, the dialog shows that table's entries and kind, and OK
        // rebuilds it with only the changed entry differing.
        CreateMatrixDialog CMD = new CreateMatrixDialog(new JFrame(), true, old);
        assertEquals("2", CMD.getDataField()[0][1].getText());
        assertEquals("-5", CMD.getBField()[1].getText());
        assertFalse(CMD.getPrimal().isSelected());
        CMD.getDataField()[0][0].setText("9");
        Tables.find(CMD, JButton.class).get(0).doClick();
        assertEquals("[[9, 2], [3, 4]]", s(CMD.getLP().getData()));
        assertEquals("[-1, 1]", s(CMD.getLP().getZ()));
        assertFalse(CMD.getLP().isPrimal());
    }

    @Test
    public void pressOnACellSelectsThePivot() {
        load(Tables.typed(true, Tables.row("1", "1"), Tables.row("1", "1"),
                Tables.row("1", "0"), Tables.row("2", "3")));
        f.MD.setSize(606, 406);
        f.MD.paint(new BufferedImage(606, 406, BufferedImage.TYPE_INT_RGB).getGraphics());
        press(1, 0);
        assertEquals(1, f.Current.getSelectedRow());
        assertEquals(0, f.Current.getSelectedCol());
        // Row 1, column 0 holds 2, which makes a primal pivot; row 0, column 1 holds 0, and GJT
        // turns off.
        assertTrue(tool(GJT).isEnabled());
        assertFalse(tool(DGJT).isEnabled());
        press(0, 1);
        assertFalse(tool(GJT).isEnabled());
    }

    void press(int row, int col) {
        // Cells are hit at x = (col + 1) * 150 + 80 and y = (row + 1) * 100 + 50, so press(1, 0)
        // lands at (230, 250).
        f.MD.dispatchEvent(new MouseEvent(f.MD, MouseEvent.MOUSE_PRESSED, 0, 0,
                (col + 1) * 150 + 80, (row + 1) * 100 + 50, 1, false));
    }

    @Test
    public void gjtPivotsThePrimalTable() {
        load(Tables.primal());
        select(0, 0);
        tool(GJT).doClick();
        assertEquals("[[1, -2], [3, -2]]", s(f.Current.getData()));
        assertEquals("[e1, x2]", s(f.Current.getSBasic()));
        assertEquals("Primal simplex table", status());
        assertTrue(tool(UNDO).isEnabled());
    }

    @Test
    public void dgjtPivotsTheDualTable() {
        load(Tables.dual());
        assertEquals("Dual simplex table", status());
        select(0, 0);
        // GJT stays off on a dual table even with a cell chosen; DGJT pivots it instead.
        assertFalse(tool(GJT).isEnabled());
        tool(DGJT).doClick();
        assertEquals("[[1, 2], [-3, -2]]", s(f.Current.getData()));
        assertEquals("[x1, e2]", s(f.Current.getSNonBasic()));
    }

    @Test
    public void lockRowAndColumnToggleAndBarThePivot() {
        load(Tables.primal());
        select(1, 0);
        // Locking row 1 bars GJT on the chosen cell; a second click unlocks it, and locking column
        // 0 bars GJT again.
        tool(LOCK_ROW).doClick();
        assertTrue(f.Current.getLockedRow()[1]);
        assertFalse(tool(GJT).isEnabled());
        tool(LOCK_ROW).doClick();
        assertFalse(f.Current.getLockedRow()[1]);
        tool(LOCK_COL).doClick();
        assertTrue(f.Current.getLockedCol()[0]);
        assertFalse(tool(GJT).isEnabled());
    }

    @Test
    public void undoAndRedoKeepTheOldTableApartFromTheNew() {
        load(Tables.primal());
        select(0, 0);
        tool(GJT).doClick();
        tool(UNDO).doClick();
        // UNDO must bring back the data, points and labels unchanged, so the pivot left the stored
        // table untouched.
        assertEquals("[[1, 2], [3, 4]]", s(f.Current.getData()));
        assertEquals("[0, 0]", s(f.Current.getPC().getPPoint()));
        assertEquals("[x1, x2]", s(f.Current.getSBasic()));
        assertFalse(tool(UNDO).isEnabled());
        tool(REDO).doClick();
        assertEquals("[[1, -2], [3, -2]]", s(f.Current.getData()));
        assertEquals("[-5, 0]", s(f.Current.getPC().getPPoint()));
        assertFalse(tool(REDO).isEnabled());
        tool(UNDO).doClick();
        // A new step after UNDO clears REDO, and UNDO then takes back the Negate, so b returns to
        // [5, 6].
        tool(NEGATE).doClick();
        assertFalse(tool(REDO).isEnabled());
        tool(UNDO).doClick();
        assertEquals("[5, 6]", s(f.Current.getB()));
    }

    @Test
    public void cancelledNewKeepsTheTableAndItsUndo() {
        load(Tables.primal());
        select(0, 0);
        tool(GJT).doClick();
        Matrix pivoted = f.Current;
        load(null);
        assertTrue(f.Current == pivoted);
        assertTrue(tool(UNDO).isEnabled());
    }

    @Test
    public void negateSwitchesPrimalAndDual() {
        load(Tables.dual());
        tool(NEGATE).doClick();
        assertEquals("[[-1, -2], [-3, -4]]", s(f.Current.getData()));
        assertEquals("[1, 5]", s(f.Current.getB()));
        assertEquals("Primal simplex table", status());
    }

    /** Primal: a negative b row takes its largest entry, else a positive z column its least ratio. */
    @Test
    public void hintInAPrimalTablePassesOverLockedLines() {
        // b1 = -1 is the only negative b, and 3 is the largest entry in its row, so the hint is
        // (0, 1); with column 1 locked it falls back to (0, 0).
        load(Tables.typed(true, Tables.row("-1", "2"), Tables.row("0", "0"),
                Tables.row("1", "3"), Tables.row("1", "1")));
        tool(HINT).doClick();
        assertSelected(0, 1);
        f.Current.LockVariable(1);
        tool(HINT).doClick();
        assertSelected(0, 0);
        // No b is negative and z1 = 1 is positive, so column 0 is taken; its ratios 4/1 = 4 and
        // 6/2 = 3 make row 1 the least.
        load(Tables.typed(true, Tables.row("4", "6"), Tables.row("1", "-1"),
                Tables.row("-1", "1"), Tables.row("-2", "1")));
        tool(HINT).doClick();
        assertSelected(1, 0);
        assertTrue(tool(GJT).isEnabled());
        f.Current.LockConstraint(1);
        tool(HINT).doClick();
        assertSelected(0, 0);
        // No b is negative and no z is positive, so no cell is chosen and both indices are -1.
        load(Tables.typed(true, Tables.row("4", "6"), Tables.row("-1", "-1"),
                Tables.row("-1", "1"), Tables.row("-2", "1")));
        tool(HINT).doClick();
        assertSelected(-1, -1);
    }

    /** Dual: a negative z column takes its largest entry, else a positive b row its least ratio. */
    @Test
    public void hintInADualTablePassesOverLockedLines() {
        // z1 = -1 is negative and 3 is the largest entry in column 0, so the hint is (1, 0);
        // locking row 1 leaves (0, 0).
        load(Tables.typed(false, Tables.row("0", "0"), Tables.row("-1", "2"),
                Tables.row("1", "1"), Tables.row("3", "1")));
        tool(HINT).doClick();
        assertSelected(1, 0);
        f.Current.LockConstraint(1);
        tool(HINT).doClick();
        assertSelected(0, 0);
        // No z is negative and b1 = 1 is positive, so row 0 is taken; the ratios 4/1 and 6/2 pick
        // column 1.
        load(Tables.typed(false, Tables.row("1", "-1"), Tables.row("4", "6"),
                Tables.row("-1", "-2"), Tables.row("1", "1")));
        tool(HINT).doClick();
        assertSelected(0, 1);
        assertTrue(tool(DGJT).isEnabled());
        f.Current.LockVariable(1);
        tool(HINT).doClick();
        assertSelected(0, 0);
    }

    void assertSelected(int row, int col) {
        assertEquals(row, f.Current.getSelectedRow());
        assertEquals(col, f.Current.getSelectedCol());
    }

    @Test
    public void fractionsAndDecimalsSwitchEveryView() {
        load(Tables.primal());
        tool(DEC).doClick();
        for (RationalDisplay view : new RationalDisplay[] {f.MD, f.BS, f.ZS, f.PD, f.SPD, f.BD})
            assertTrue(view.isDecimal());
        tool(DEC).doClick();
        assertFalse(f.BD.isDecimal());
    }

    @Test
    public void everyViewPaintsThePivotedTable() {
        load(Tables.primal());
        select(0, 0);
        tool(GJT).doClick();
        JTabbedPane tabs = Tables.find(f, JTabbedPane.class).get(0);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            JComponent view = (JComponent) tabs.getComponentAt(i);
            assertTrue(view instanceof RationalDisplay);
            view.setSize(606, 406);
            BufferedImage image = new BufferedImage(606, 406, BufferedImage.TYPE_INT_RGB);
            view.paint(image.getGraphics());
            // Each tab's view must paint at least one opaque black pixel on a 606 by 406 image,
            // and the tab title is the failure message.
            assertTrue(tabs.getTitleAt(i), Arrays.stream(image.getRGB(0, 0, 606, 406, null, 0, 606))
                    .anyMatch(rgb -> rgb == 0xff000000));
        }
        f.ZS.setDisplayB();
        assertTrue(f.ZS.isB());
        f.ZS.setDisplayZ();
        assertFalse(f.ZS.isB());
    }

    @Test
    public void saveAndOpenCarryTheUndoStackTheTableAndTheRedoStack() throws Exception {
        File file = File.createTempFile("simplex", ".lp");
        file.deleteOnExit();
        load(Tables.primal());
        select(0, 0);
        tool(GJT).doClick();
        select(1, 1);
        tool(GJT).doClick();
        tool(UNDO).doClick();
        // After two pivots and one undo, the undo and redo stacks hold one table each, and Save As
        // writes them together with the current table.
        f.SD = chooser(f, file);
        tool(SAVE_AS).doClick();

        Simplex g = new Simplex();
        g.FD = chooser(g, file);
        // A second window opens the file and gets back the table, both stacks and the path as its
        // title.
        tool(g, OPEN).doClick();
        assertEquals(s(f.Current.getData()), s(g.Current.getData()));
        assertEquals(1, g.Previous.size());
        assertEquals("[[1, 2], [3, 4]]", s(((Matrix) g.Previous.peek()).getData()));
        assertEquals(1, g.Next.size());
        assertEquals(file.getPath(), g.getTitle());
        g.Current.Negate();
        // SAVE in g writes to the file g opened, so f reopening it sees the negated table.
        tool(g, SAVE).doClick();

        f.FD = chooser(f, file);
        tool(OPEN).doClick();
        assertEquals("[[-1, 2], [-3, 2]]", s(f.Current.getData()));

        // Bytes that are not an object stream make OPEN show ERROR! in the status line.
        Files.write(file.toPath(), "not a table".getBytes());
        tool(OPEN).doClick();
        assertEquals("ERROR!", status());

        // A readable object stream holding only an empty Stack also fails to open, and f keeps its
        // stacks and table.
        try (java.io.ObjectOutputStream cut = new java.io.ObjectOutputStream(new java.io.FileOutputStream(file))) {
            cut.writeObject(new java.util.Stack());
        }
        byte[] damaged = Files.readAllBytes(file.toPath());
        tool(OPEN).doClick();
        assertEquals("ERROR!", status());
        assertEquals(1, f.Previous.size());
        assertEquals("[[-1, 2], [-3, 2]]", s(f.Current.getData()));
        File other = File.createTempFile("simplex", ".lp");
        other.deleteOnExit();
        f.SD = chooser(f, other);
        tool(SAVE).doClick();
        // After the failed open, SAVE writes to the file that SD names and leaves the damaged file
        // exactly as it was.
        assertTrue(Arrays.equals(damaged, Files.readAllBytes(file.toPath())));
        assertTrue(other.length() > damaged.length);
    }
}
