/*
 * Exercises Rational parsing, exact arithmetic, comparison, sign tests and rounding to a double,
 * reading each result through toString in lowest terms with the sign on the numerator.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RationalTest {

    @Test
    public void parsesFractionsWholeNumbersAndDecimalsInLowestTerms() {
        // 4/-6 moves the sign to the numerator and divides by 2; a backslash also separates the
        // numerator from the denominator, and a decimal becomes a fraction, -1.25 as -5/4.
        assertEquals("-2/3", new Rational("4/-6").toString());
        assertEquals("3/4", new Rational("6\\8").toString());
        assertEquals("-7", new Rational("-7").toString());
        assertEquals("-5/4", new Rational("-1.25").toString());
        assertEquals("2", new Rational("2.0").toString());
        assertEquals("1/2", new Rational(".5").toString());
    }

    @Test
    public void rejectsTextThatIsNoNumber() {
        // Each bad string must throw NumberFormatException, and the string is the assertion
        // message, so a failure names it.
        for (String s : new String[] {"", "x", "1.2.3", "1/2/3", "1/x", "1.x"})
            assertThrows(s, NumberFormatException.class, () -> new Rational(s));
    }

    @Test
    public void arithmeticIsExactAndCompares() {
        Rational a = new Rational("1/2"), b = new Rational("-1/3");
        assertEquals("1/6", a.add(b).toString());
        assertEquals("5/6", a.sub(b).toString());
        assertEquals("-1/6", a.mul(b).toString());
        assertEquals("-3/2", a.div(b).toString());
        assertEquals("1/3", b.neg().toString());
        assertEquals("1/3", b.Abs().toString());
        assertEquals("1", a.mul(new Rational(2)).toString());
        // compare gives 1, -1 or 0, and equals compares values, so 1/2 matches 2/4 and 0/7 matches
        // ZERO.
        assertEquals(1, a.compare(b));
        assertEquals(-1, b.compare(a));
        assertEquals(0, a.compare(new Rational("2/4")));
        assertTrue(a.equals(new Rational("2/4")));
        assertFalse(a.equals(b));
        assertFalse(a.equals(Rational.ZERO));
        assertTrue(Rational.ZERO.equals(new Rational("0/7")));
    }

    @Test
    public void signTestsTreatZeroAsNeitherSign() {
        Rational zero = new Rational("0.0"), p = new Rational("1/2"), n = new Rational("-1/2");
        assertFalse(zero.isPositive());
        assertFalse(zero.isNegative());
        assertTrue(zero.isNonNegative());
        assertTrue(zero.isNonPositive());
        assertTrue(p.isPositive());
        assertFalse(p.isNonPositive());
        assertTrue(n.isNegative());
        assertFalse(n.isNonNegative());
    }

    @Test
    public void realValueRoundsToTheGivenDecimals() {
        // A delta of 0 means RealValue must round to exactly these doubles, -1/3 to five decimals
        // as -0.33333.
        assertEquals(0.29, new Rational("29/100").RealValue(5), 0);
        assertEquals(-0.33333, new Rational("-1/3").RealValue(5), 0);
    }
}
