import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;

/** Test helpers: tableaux typed through the entry grid, and the components of a window. */
class Tables {

    /** Types b, z and the data rows into the entry grid, as a user does, and presses OK. */
    static Matrix typed(boolean primal, String[] b, String[] z, String[]... data) {
        CreateMatrixDialog CMD = new CreateMatrixDialog(new JFrame(), true, b.length, z.length);
        for (int i = 0; i < b.length; i++) {
            CMD.getBField()[i].setText(b[i]);
            for (int j = 0; j < z.length; j++)
                CMD.getDataField()[i][j].setText(data[i][j]);
        }
        for (int j = 0; j < z.length; j++)
            CMD.getZField()[j].setText(z[j]);
        CMD.getPrimal().setSelected(primal);
        find(CMD, JButton.class).get(0).doClick();
        return CMD.getLP();
    }

    static String[] row(String... values) {
        return values;
    }

    /** Primal: data [[1, 2], [3, 4]], b [5, 6], z [-1, -5]. */
    static Matrix primal() {
        return typed(true, row("5", "6"), row("-1", "-5"), row("1", "2"), row("3", "4"));
    }

    /** Dual: data [[1, 2], [3, 4]], b [-1, -5], z [-1, 1]. */
    static Matrix dual() {
        return typed(false, row("-1", "-5"), row("-1", "1"), row("1", "2"), row("3", "4"));
    }

    /** Every component of class k inside c, in the order a depth-first walk meets them. */
    static <T> List<T> find(Container c, Class<T> k) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (k.isInstance(child))
                found.add(k.cast(child));
            if (child instanceof Container)
                found.addAll(find((Container) child, k));
        }
        return found;
    }
}
