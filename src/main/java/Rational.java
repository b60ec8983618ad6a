/*
 * Exact fractions built on BigInteger numerators and denominators, where a null denominator stands
 * for 1. Arithmetic never changes the operands; each operation cross-multiplies into a new
 * Rational, and Reduce brings it to lowest terms with the sign moved to the numerator. Strings
 * parse as integers, decimals or "a/b". Sign tests multiply the signums of numerator and
 * denominator, so they still give the right answer for a value that was never reduced.
 */
import java.io.Serializable;
import java.math.BigInteger;
import java.util.StringTokenizer;

public class Rational implements Cloneable, Serializable {
    
	private BigInteger Numerator;
    private BigInteger Denominator;
    public static Rational ZERO = new Rational("0");
    public static Rational ONE = new Rational("1");

    public BigInteger getNumerator() {
		return Numerator;
	}

	public BigInteger getDenominator() {
		// Integer values keep Denominator null, and callers see ONE in its place.
		return (Denominator == null?BigInteger.ONE:Denominator);
	}

	public void setNumerator(BigInteger i) {
		Numerator = i;
	}
	
	public void setDenominator(BigInteger i) {
		Denominator = i;
	}
	
	protected Object clone(){
		return new Rational(this);
	}
	
    public Rational(BigInteger N, BigInteger D){
	    Numerator = N;
	    Denominator = D;
	    Reduce();
    }
	/**
	 * Leaves Denominator null, so the value is the integer N.
	 */
	public Rational(BigInteger N) {
		Numerator = N;
	}
	
	public Rational(long n){
		Numerator = BigInteger.valueOf(n);
	}
	
	/**
	 * Sharing the BigInteger objects is harmless because BigInteger is immutable.
	 */
	public Rational(Rational R){
		Numerator = R.getNumerator();
		Denominator = R.getDenominator();
		Reduce();
	}
	
	/**
	 * Cross-multiplies: 1/2 against 2/3 compares 3 with 4 and returns a negative number. The sign
	 * is right only while both denominators are positive, which Reduce ensures.
	 */
	public int compare(Rational R){
		BigInteger Temp1,Temp2;
		
		Temp1 = getNumerator().multiply(R.getDenominator());
		Temp2 = getDenominator().multiply(R.getNumerator());

		return (Temp1.compareTo(Temp2));
	}
	
    public Rational Abs() {
    	Rational New = new Rational(this);

    	if(New.isPositive())
    		return New;
    	else
    		return New.neg();
    }
    
    public Rational(String S) throws NumberFormatException{
		// Either a slash or a backslash separates numerator from denominator; a single token means
		// no separator was given.
		StringTokenizer ST1 = new StringTokenizer(S,"/\\");
		if(ST1.countTokens() == 1)
		{
			String T = ST1.nextToken();
			// ".5" is read as "0.5", so the digits after the point stay the fraction.
			StringTokenizer ST2 = new StringTokenizer(T.startsWith(".")?"0"+T:T,".");
			if(ST2.countTokens() == 1)
				try{Numerator = new BigInteger(ST2.nextToken());}
	    			catch(NumberFormatException e) {throw e;}
	    	else
	    		if(ST2.countTokens() == 2) {
					String s1,s2;
					s1 = ST2.nextToken();
	    			s2 = ST2.nextToken();
	    			// "2.75" splits into "2" and "75", giving 275 over 100, which Reduce turns
	    			// into 11/4. A second decimal point makes three tokens and throws.
	    			try{Numerator = new BigInteger(s1+s2);}
	    				catch(NumberFormatException e) {throw e;}
					s1= "1";
					for(int i=0; i< s2.length();i++)
						s1 += "0";
					Denominator = new BigInteger(s1);
					Reduce();
				}
				else throw new NumberFormatException();
	    	}
	    else
	    	if(ST1.countTokens() == 2)
	    	{
	    		BigInteger B1,B2;
	    		// "6/-4" becomes 6 over -4, and the two-argument constructor reduces it to -3/2.
	    		B1 = new BigInteger(ST1.nextToken());
		    	B2 = new BigInteger(ST1.nextToken());
		    	Rational R1 = new Rational(B1,B2);
		    	Numerator = R1.getNumerator();
		    	Denominator = R1.getDenominator();
	    	}
		    else {throw new NumberFormatException();}
    }

	/**
	 * -6/-4: the gcd 2 gives -3/-2, and the sign flip gives 3/2. The gcd is zero only when both
	 * parts are zero, which is left as it is.
	 */
	public void Reduce() {
		if(Denominator == null) return;
		BigInteger T = Numerator.gcd(Denominator);

		if(T.equals(BigInteger.ZERO))
			return;
		
		if(!T.equals(BigInteger.ONE))
		{
			Numerator = Numerator.divide(T);
			Denominator = Denominator.divide(T);
		}
		if(Denominator.signum() < 0)
		{
			Denominator = Denominator.negate();
			Numerator = Numerator.negate();
		}
		// Dropping a denominator of 1 keeps integers printing without "/1"; zero over anything
		// also becomes plain 0.
		if (Denominator.equals(BigInteger.ONE) || Numerator.equals(BigInteger.ZERO))
			Denominator = null;
	}
	
	/**
	 * With no denominator on this value, R's denominator is used alone.
	 */
	public Rational mul(Rational R) {
		Rational Q = new Rational(Numerator.multiply(R.getNumerator()),
					Denominator==null?R.getDenominator():Denominator.multiply(R.getDenominator()));
		Q.Reduce();
		return Q;
	}

	/**
	 * 1/2 divided by 3/4 gives 4 over 6, reduced to 2/3.
	 */
	public Rational div(Rational R){
		Rational Q = new Rational(Numerator.multiply(R.getDenominator()),
					Denominator==null?R.getNumerator():Denominator.multiply(R.getNumerator()));
		Q.Reduce();
		return Q;
	}

	public Rational add(Rational R) {
		// 1/2 + 1/3 gives (3 + 2)/6 = 5/6.
		Rational Q = new Rational(Numerator.multiply(R.getDenominator()).add(getDenominator().multiply(R.getNumerator()))
					, getDenominator().multiply(R.getDenominator()));
		Q.Reduce();
		return Q;
	}

	public Rational sub(Rational R) {
		Rational Q = new Rational(Numerator.multiply(R.getDenominator()).subtract(getDenominator().multiply(R.getNumerator()))
					, getDenominator().multiply(R.getDenominator()));
		Q.Reduce();
		return Q;
	}

	public Rational neg() {
		Rational Q = new Rational(getNumerator().negate(), getDenominator());		
		Q.Reduce();
		return Q;
	}	
	
	/**
	 * Rounds to the given number of decimals: -1/3 with 2 decimals gives -0.33.
	 */
	public double RealValue(int decimals) {
		double d = getNumerator().doubleValue()/getDenominator().doubleValue();
		double t = Math.pow(10,decimals);
		// Math.round rounds halves upward, so 1/8 with 2 decimals becomes 12.5, then 13, then
		// 0.13.
		return Math.round(d*t)/t;
	}
	
	public String toString() {
		if(Denominator == null)
			return Numerator.toString();
		return Numerator.toString()+"/"+Denominator.toString();
	}

	public boolean isPositive() {
		// Zero is neither positive nor negative, whatever the denominator's sign.
		if ((Numerator.signum()*getDenominator().signum() > 0) && !Numerator.equals(BigInteger.ZERO))
			return true;
		return false;
	}
	
	public boolean isNonNegative() {
		if (Numerator.equals(BigInteger.ZERO) || Numerator.signum()*getDenominator().signum() > 0)
			return true;
		return false;
	}

	public boolean isNonPositive() {
		if (Numerator.equals(BigInteger.ZERO) || Numerator.signum()*getDenominator().signum() < 0)
			return true;
		return false;
	}

	public boolean isNegative() {
		if ((Numerator.signum()*getDenominator().signum() < 0) && !Numerator.equals(BigInteger.ZERO))
			return true;
		return false;
	}
	
	public boolean equals(Rational R) {
		
		// Two zeros are equal at once. Otherwise the values match only when this/R reduces to
		// exactly 1/1; 2/4 against 1/2 gives 4/4, which is 1.
		if(R.getNumerator().equals(
				BigInteger.ZERO)&&Numerator.equals(BigInteger.ZERO))
			return true;
		if(div(R).getNumerator().equals(
				BigInteger.ONE)&&div(R).getDenominator().equals(BigInteger.ONE))
			return true;
	
		return false;
	}
}
