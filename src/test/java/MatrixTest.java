/*
 * Checks Matrix pivots, the points read off a tableau, the sensitivity bounds and Negate against
 * results worked out by hand from the two 2-by-2 tableaux that Tables types in. Each test builds
 * fresh tableaux and pivots with GJT or dGJT where it needs to. Arrays are compared by their
 * deepToString text, so what gets matched is Rational's toString in lowest terms, such as -5/2,
 * and null for an open side.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** Pivots, points, bounds and Negate, on tableaux worked out by hand. */
public class MatrixTest {

    static String s(Object[] a) {
        return Arrays.deepToString(a);
    }

    @Test
    public void gjtPivotsDataBZVLabelsAndSensitivities() {
        Matrix m = Tables.primal();
        // Pivot on entry 1: the pivot row is negated and divided by the pivot, the column is
        // divided, and each other entry a becomes a - r*c/p, so 4 turns into 4 - 3*2 = -2, b2 into
        // 6 - 3*5 = -9 and v into 0 - (-1)*5 = 5.
        m.GJT(0, 0);
        assertEquals("[[1, -2], [3, -2]]", s(m.getData()));
        assertEquals("[-5, -9]", s(m.getB()));
        assertEquals("[-1, -3]", s(m.getZ()));
        assertEquals("5", m.getV().toString());
        assertEquals("[e1, x2]", s(m.getSBasic()));
        assertEquals("[x1, e2]", s(m.getSNonBasic()));
        // BSensitivity carries the original b onto the current one: -1*5 + 0*6 = -5 and -3*5 + 1*6
        // = -9.
        assertEquals("[[-1, 0], [-3, 1]]", s(m.getBSensitivity()));
        assertEquals("[[1, -2], [0, 1]]", s(m.getZSensitivity()));
    }

    @Test
    public void dgjtPivotsWithRowAndColumnSignsSwapped() {
        Matrix m = Tables.dual();
        // The signs swap: the row keeps its sign and the column is negated, so z1 = -1 becomes 1
        // and b2 becomes -5 - 3*(-1) = -2.
        m.dGJT(0, 0);
        assertEquals("[[1, 2], [-3, -2]]", s(m.getData()));
        assertEquals("[-1, -2]", s(m.getB()));
        assertEquals("[1, 3]", s(m.getZ()));
        assertEquals("-1", m.getV().toString());
        assertEquals("[e1, x2]", s(m.getSBasic()));
        assertEquals("[x1, e2]", s(m.getSNonBasic()));
        assertEquals("[[1, 0], [-3, 1]]", s(m.getBSensitivity()));
        assertEquals("[[-1, -2], [0, 1]]", s(m.getZSensitivity()));
    }

    @Test
    public void primalAndSlackPointsFollowThePivot() {
        // In a primal table, rows read b and columns read -z, so SPPoint starts as -z = [1, 5];
        // after the pivot x1 labels row 0 and takes -5, while x2 is a column and reads 0.
        Matrix p = Tables.primal();
        assertEquals("[1, 5]", s(p.getPC().getSPPoint()));
        assertEquals("[5, 6]", s(p.getPC().getSDPoint()));
        assertEquals("[-1, 1]", s(Tables.dual().getPC().getSPPoint()));
        assertEquals("[1, 5]", s(Tables.dual().getPC().getSDPoint()));
        p.GJT(0, 0);
        assertEquals("[-5, 0]", s(p.getPC().getPPoint()));
        assertEquals("[1, 0]", s(p.getPC().getDPoint()));
        assertEquals("[0, 3]", s(p.getPC().getSPPoint()));
        assertEquals("[0, -9]", s(p.getPC().getSDPoint()));
        Matrix d = Tables.dual();
        // In a dual table, rows read -b and columns read z, so x1 gets 1 from b = -1 and e2 gets 2
        // from b = -2.
        d.dGJT(0, 0);
        assertEquals("[1, 0]", s(d.getPC().getPPoint()));
        assertEquals("[1, 0]", s(d.getPC().getDPoint()));
        assertEquals("[0, 3]", s(d.getPC().getSPPoint()));
        assertEquals("[0, 2]", s(d.getPC().getSDPoint()));
    }

    @Test
    public void tableOfRowsAndColumnsHasItsLabelsAndPoints() {
        Matrix m = new Matrix(2, 3);
        assertEquals("[X1, X2, X3]", s(m.getSBasic()));
        assertEquals("[e1, e2]", s(m.getSNonBasic()));
        assertEquals("[0, 0, 0]", s(m.getPC().getSPPoint()));
        assertEquals("[0, 0]", s(m.getPC().getSDPoint()));
    }

    @Test
    public void boundsInAPrimalTableKeepBNonNegativeAndZNonPositive() {
        Matrix m = Tables.primal();
        m.GJT(0, 0);
        Matrix.SensitivityCalculator SC = m.getSC();
        // Each original b entry ranges as far as the rows it moves stay non-negative, with null
        // where no row limits it: b2 = t gives -15 + t, so 15 and no upper bound.
        assertEquals("[null, 15]", s(SC.getBLowerBound()));
        assertEquals("[0, null]", s(SC.getBUpperBound()));
        // z1 = t gives current z [t, -2t - 5] <= 0, so t stays within [-5/2, 0].
        assertEquals("[-5/2, null]", s(SC.getZLowerBound()));
        assertEquals("[0, -2]", s(SC.getZUpperBound()));
    }

    @Test
    public void boundsInADualTableKeepBNonPositiveAndZNonNegative() {
        Matrix m = Tables.dual();
        m.dGJT(0, 0);
        Matrix.SensitivityCalculator SC = m.getSC();
        // b1 = t gives [t, -3t - 5] <= 0, hence -5/3 <= t <= 0.
        assertEquals("[-5/3, null]", s(SC.getBLowerBound()));
        assertEquals("[0, -3]", s(SC.getBUpperBound()));
        assertEquals("[null, -2]", s(SC.getZLowerBound()));
        assertEquals("[0, null]", s(SC.getZUpperBound()));
    }

    @Test
    public void negateFlipsTheTableTheOriginalsAndTheBounds() {
        Matrix m = Tables.dual();
        m.dGJT(0, 0);
        // The originals held by SC are negated too, so each bound flips sign and lower and upper
        // trade places, -5/3 becoming the upper 5/3.
        m.Negate();
        assertTrue(m.isPrimal());
        assertEquals("[[-1, -2], [3, 2]]", s(m.getData()));
        assertEquals("[1, 2]", s(m.getB()));
        assertEquals("[-1, -3]", s(m.getZ()));
        assertEquals("1", m.getV().toString());
        assertEquals("[[1, 0], [-3, 1]]", s(m.getBSensitivity()));
        assertEquals("[1, 5]", s(m.getSC().getB()));
        assertEquals("[1, -1]", s(m.getSC().getZ()));
        assertEquals("[0, 3]", s(m.getSC().getBLowerBound()));
        assertEquals("[5/3, null]", s(m.getSC().getBUpperBound()));
        assertEquals("[0, null]", s(m.getSC().getZLowerBound()));
        assertEquals("[null, 2]", s(m.getSC().getZUpperBound()));
    }
}
