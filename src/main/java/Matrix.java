/*
 * Keeps a tableau of Rational values (Data, with one row per constraint and one column per
 * variable), a right-hand column b, a bottom row z and a corner value v. GJT and dGJT change the
 * tableau in place by pivot steps, which differ only in where they put minus signs. Each pivot
 * also applies the same row and column steps to bSensitivity and zSensitivity, so these record how
 * the current b and z depend on the starting ones. The inner SensitivityCalculator uses them to
 * find a range for each starting value. The inner PointCalculator tracks which code sits on which
 * row or column and reads point values off b and z after each pivot. Both inner classes read the
 * enclosing counts, b, z and Primal, so those fields must be set before either class is built and
 * before each pivot calls them.
 */
import java.io.Serializable;

public class Matrix implements Serializable
{

	/**
	 * Row count; it sizes b, sNonBasic, LockedRow, bSensitivity and the row-side arrays of both
	 * inner calculators.
	 */
	private int Constraints;
	/**
	 * Column count; it sizes z, sBasic, LockedCol, zSensitivity and the column-side arrays of both
	 * inner calculators.
	 */
	private int Variables;
	/**
	 * The building constructors set both selection fields to -1, meaning nothing is selected; this
	 * class only stores and returns them.
	 */
	private int SelectedRow;
	private int SelectedCol;
	/**
	 * One label per column (length Variables) and one per row (length Constraints); a pivot at (k,
	 * l) swaps sBasic[l] with sNonBasic[k].
	 */
	private String[] sBasic;
	private String[] sNonBasic;
	/**
	 * Each pivot replaces this array with a new one rather than editing it, so a reference taken
	 * through getData before a pivot keeps the old values.
	 */
	private Rational[][] Data;
	/**
	 * Both arrays start as identity and get the same steps as z and b in every pivot. This keeps
	 * z[i] equal to the sum over j of SC.Z[j]·zSensitivity[j][i], and b[j] equal to the sum over i
	 * of bSensitivity[j][i]·SC.B[i].
	 */
	private Rational[][] zSensitivity;
	private Rational[][] bSensitivity;
	private Rational[] z;
	private Rational[] b;
	private Rational v;
	/**
	 * Chooses the sign rule: when it is false, CalculateBounds and the point readout in
	 * PointCalculator flip their signs.
	 */
	private boolean Primal;
	private PointCalculator PC;
	private SensitivityCalculator SC;
	/**
	 * Per-row and per-column flags, all false when built and flipped by LockConstraint and
	 * LockVariable; the copy constructor copies them entry by entry.
	 */
	private boolean[] LockedRow;
	private boolean[] LockedCol;

	/**
	 * Delegates to SC, which reads the current b, z and sensitivity arrays of this Matrix.
	 */
	public void CalculateBounds()
	{
		SC.CalculateBounds();
	}

	/**
	 * Non-static inner class: it reads Constraints, Variables, Primal, b, z and both sensitivity
	 * arrays of its enclosing Matrix, and serializing it also carries that Matrix. B and Z hold
	 * the starting b and z. The bound arrays hold, per index, how far that starting value can move
	 * while the current b and z keep their signs; null means there is no limit on that side.
	 */
	public class SensitivityCalculator implements Serializable
	{
		private Rational[] B;
		private Rational[] BLowerBound;
		private Rational[] BUpperBound;
		private Rational[] Z;
		private Rational[] ZLowerBound;
		private Rational[] ZUpperBound;

		/**
		 * Flips the stored starting values to match the enclosing Negate, which flips b and z but
		 * not the sensitivity arrays, so the linear relation between them still holds.
		 */
		public void Negate()
		{
			for (int i = 0; i < Constraints; i++)
			{
				B[i] = B[i].neg();
			}
			for (int j = 0; j < Variables; j++)
			{
				Z[j] = Z[j].neg();
			}
		}

		/**
		 * Builds new Rational entries from b and z rather than keeping the arrays, and the
		 * enclosing pivots replace b and z with new arrays, so B and Z keep the starting values.
		 * Array sizes come from the enclosing counts, which must already be set; the bound arrays
		 * stay empty until CalculateBounds runs.
		 */
		public SensitivityCalculator(Rational[] b, Rational[] z)
		{
			B = new Rational[Constraints];
			BLowerBound = new Rational[Constraints];
			BUpperBound = new Rational[Constraints];
			for (int i = 0; i < Constraints; i++)
			{
				B[i] = new Rational(b[i]);
			}
			Z = new Rational[Variables];
			ZLowerBound = new Rational[Variables];
			ZUpperBound = new Rational[Variables];
			for (int i = 0; i < Variables; i++)
			{
				Z[i] = new Rational(z[i]);
			}
		}

		/**
		 * The parameters shadow the enclosing fields, so the sizes come from the arguments; every
		 * entry, B and Z included, is left null.
		 */
		public SensitivityCalculator(int Constraints, int Variables)
		{
			B = new Rational[Constraints];
			BLowerBound = new Rational[Constraints];
			BUpperBound = new Rational[Constraints];
			Z = new Rational[Variables];
			ZLowerBound = new Rational[Variables];
			ZUpperBound = new Rational[Variables];
		}

		/**
		 * Sizes come from the enclosing Matrix, not from SC, so the enclosing counts must be set
		 * first and must not exceed the lengths of SC's arrays. The entries are references taken
		 * from SC's arrays, not new Rational objects.
		 */
		public SensitivityCalculator(SensitivityCalculator SC)
		{
			B = new Rational[Constraints];
			BLowerBound = new Rational[Constraints];
			BUpperBound = new Rational[Constraints];
			Z = new Rational[Variables];
			ZLowerBound = new Rational[Variables];
			ZUpperBound = new Rational[Variables];
			for (int i = 0; i < Constraints; i++)
			{
				B[i] = SC.getB()[i];
				BLowerBound[i] = SC.getBLowerBound()[i];
				BUpperBound[i] = SC.getBUpperBound()[i];
			}
			for (int i = 0; i < Variables; i++)
			{
				Z[i] = SC.getZ()[i];
				ZLowerBound[i] = SC.getZLowerBound()[i];
				ZUpperBound[i] = SC.getZUpperBound()[i];
			}
		}

		/**
		 * For each index i, finds the interval of change d to the starting B[i] (or Z[i]) over
		 * which every current b[j] + bSensitivity[j][i]·d (or z[j] + zSensitivity[i][j]·d) keeps
		 * its sign. When Primal, b must stay at or above zero and z at or below zero; otherwise
		 * the reverse. Each nonzero coefficient gives a limit of -value/coefficient, and MIN and
		 * MAX keep the tightest limits. Zero coefficients give no limit.
		 */
		public void CalculateBounds()
		{
			int i, j;
			if (Primal)
			{
				for (i = 0; i < Constraints; i++)
				{
					Rational MAX = null;
					Rational MIN = null;
					for (j = 0; j < Constraints; j++)
					{
						// Example: b = {4, 6} and column i = {1, -2}. Row 0 is positive and gives
						// -4/1 = -4 as MIN; row 1 is negative and gives -6/-2 = 3 as MAX. With
						// B[i] = 4 the range is 0 to 7, since at d = 3 row 1 reaches 6 - 2·3 = 0.
						if (bSensitivity[j][i].isPositive())
						{
							if (MIN == null)
							{
								MIN = b[j].div(bSensitivity[j][i]).neg();
							}
							else
							{
								Rational temp = b[j].div(bSensitivity[j][i]).neg();
								// Keeps temp when compare returns 1, which is the tighter of the
								// two lower limits.
								if (temp.compare(MIN) == 1)
								{
									MIN = temp;
								}
							}
						}
						else if (bSensitivity[j][i].isNegative())
						{
							if (MAX == null)
							{
								MAX = b[j].div(bSensitivity[j][i]).neg();
							}
							else
							{
								Rational temp = b[j].div(bSensitivity[j][i]).neg();
								if (temp.compare(MAX) == -1)
								{
									MAX = temp;
								}
							}
						}
					}
					// When no coefficient gave a limit on a side, that bound is stored as null, so
					// callers must check for null before using a bound.
					if (MIN != null)
						BLowerBound[i] = MIN.add(B[i]);
					else
						BLowerBound[i] = null;
					if (MAX != null)
						BUpperBound[i] = MAX.add(B[i]);
					else
						BUpperBound[i] = null;
				}
				// Uses row i of zSensitivity, since z[j] depends on the starting Z[i] through
				// zSensitivity[i][j]. A positive coefficient pushes z[j] up toward zero, so it
				// caps the upward change.
				for (i = 0; i < Variables; i++)
				{
					Rational MAX = null;
					Rational MIN = null;
					for (j = 0; j < Variables; j++)
					{
						if (zSensitivity[i][j].isPositive())
						{
							if (MAX == null)
							{
								MAX = z[j].div(zSensitivity[i][j]).neg();
							}
							else
							{
								Rational temp = z[j].div(zSensitivity[i][j]).neg();
								if (temp.compare(MAX) == -1)
								{
									MAX = temp;
								}
							}
						}
						else if (zSensitivity[i][j].isNegative())
						{
							if (MIN == null)
							{
								MIN = z[j].div(zSensitivity[i][j]).neg();
							}
							else
							{
								Rational temp = z[j].div(zSensitivity[i][j]).neg();
								if (temp.compare(MIN) == 1)
								{
									MIN = temp;
								}
							}
						}
					}
					if (MIN != null)
						ZLowerBound[i] = MIN.add(Z[i]);
					else
						ZLowerBound[i] = null;
					if (MAX != null)
						ZUpperBound[i] = MAX.add(Z[i]);
					else
						ZUpperBound[i] = null;
				}
			}
			else
			{
				// With Primal false, b must stay at or below zero, so positive coefficients now
				// cap the upward change and negative ones the downward change.
				for (i = 0; i < Constraints; i++)
				{
					Rational MAX = null;
					Rational MIN = null;
					for (j = 0; j < Constraints; j++)
					{
						if (bSensitivity[j][i].isPositive())
						{
							if (MAX == null)
							{
								MAX = b[j].div(bSensitivity[j][i]).neg();
							}
							else
							{
								Rational temp = b[j].div(bSensitivity[j][i]).neg();
								if (temp.compare(MAX) == -1)
								{
									MAX = temp;
								}
							}
						}
						else if (bSensitivity[j][i].isNegative())
						{
							if (MIN == null)
							{
								MIN = b[j].div(bSensitivity[j][i]).neg();
							}
							else
							{
								Rational temp = b[j].div(bSensitivity[j][i]).neg();
								if (temp.compare(MIN) == 1)
								{
									MIN = temp;
								}
							}
						}
					}
					if (MIN != null)
						BLowerBound[i] = MIN.add(B[i]);
					else
						BLowerBound[i] = null;
					if (MAX != null)
						BUpperBound[i] = MAX.add(B[i]);
					else
						BUpperBound[i] = null;
				}
				// Here z must stay at or above zero, so a positive coefficient sets the lower
				// limit and a negative one the upper limit.
				for (i = 0; i < Variables; i++)
				{
					Rational MAX = null;
					Rational MIN = null;
					for (j = 0; j < Variables; j++)
					{
						if (zSensitivity[i][j].isPositive())
						{
							if (MIN == null)
							{
								MIN = z[j].div(zSensitivity[i][j]).neg();
							}
							else
							{
								Rational temp = z[j].div(zSensitivity[i][j]).neg();
								if (temp.compare(MIN) == 1)
								{
									MIN = temp;
								}
							}
						}
						else if (zSensitivity[i][j].isNegative())
						{
							if (MAX == null)
							{
								MAX = z[j].div(zSensitivity[i][j]).neg();
							}
							else
							{
								Rational temp = z[j].div(zSensitivity[i][j]).neg();
								if (temp.compare(MAX) == -1)
								{
									MAX = temp;
								}
							}
						}
					}
					if (MIN != null)
						ZLowerBound[i] = MIN.add(Z[i]);
					else
						ZLowerBound[i] = null;
					if (MAX != null)
						ZUpperBound[i] = MAX.add(Z[i]);
					else
						ZUpperBound[i] = null;
				}
			}
		}

		/**
		 * Returns the live array; CalculateBounds writes into it in place, so a holder sees later
		 * updates.
		 */
		public Rational[] getBLowerBound()
		{
			return BLowerBound;
		}

		public Rational[] getBUpperBound()
		{
			return BUpperBound;
		}

		public Rational[] getZLowerBound()
		{
			return ZLowerBound;
		}

		public Rational[] getZUpperBound()
		{
			return ZUpperBound;
		}

		public Rational[] getB()
		{
			return B;
		}

		/**
		 * Stores the reference as given; its length must be at least Constraints for Negate and
		 * CalculateBounds to work.
		 */
		public void setB(Rational[] b)
		{
			B = b;
		}

		public Rational[] getZ()
		{
			return Z;
		}

		public void setZ(Rational[] z)
		{
			Z = z;
		}
	}

	/**
	 * Tracks a code for each row (NonBasic, length Constraints) and each column (Basic, length
	 * Variables). Codes below Constraints start on rows and the others start on columns; a pivot
	 * swaps one row code with one column code, so each code sits in exactly one place. From that
	 * placement and the current b and z, Transform fills PPoint and SPPoint by column code, and
	 * DPoint and SDPoint by row code.
	 */
	public class PointCalculator implements Serializable
	{
		private int[] Basic;
		private int[] NonBasic;
		private Rational[] PPoint;
		private Rational[] DPoint;
		private Rational[] SPPoint;
		private Rational[] SDPoint;
		/**
		 * Set from the arguments at construction; only the setters change them.
		 */
		private String[] sBasic;
		private String[] sNonBasic;

		/**
		 * Must run after the enclosing b, z and Primal are set, since it reads them.
		 */
		public PointCalculator(String[] bNames, String[] bNonNames)
		{
			// Starting codes: row i holds i and column j holds Constraints + j. For example, 2
			// rows and 3 columns give NonBasic = {0, 1} and Basic = {2, 3, 4}.
			NonBasic = new int[Constraints];
			Basic = new int[Variables];
			PPoint = new Rational[Variables];
			DPoint = new Rational[Constraints];
			SPPoint = new Rational[Variables];
			SDPoint = new Rational[Constraints];
			sBasic = new String[Variables];
			sNonBasic = new String[Constraints];
			for (int i = 0; i < Constraints; i++)
				sNonBasic[i] = new String(bNonNames[i]);
			for (int j = 0; j < Variables; j++)
				sBasic[j] = new String(bNames[j]);
			for (int i = 0; i < Constraints; i++)
				NonBasic[i] = i;
			for (int j = 0; j < Variables; j++)
				Basic[j] = Constraints + j;
			// Slack points take the signs Transform gives them.
			for (int i = 0; i < Variables; i++)
			{
				// No column code sits on a row yet, so the points start at zero.
				PPoint[i] = Rational.ZERO;
				SPPoint[i] = Primal ? z[i].neg() : z[i];
			}
			for (int j = 0; j < Constraints; j++)
			{
				DPoint[j] = Rational.ZERO;
				SDPoint[j] = Primal ? b[j] : b[j].neg();
			}
		}

		/**
		 * Sizes come from the enclosing counts, which must be set before this runs. The int codes
		 * are copied by value; the String and Rational entries are shared references.
		 */
		public PointCalculator(PointCalculator PC)
		{
			NonBasic = new int[Constraints];
			Basic = new int[Variables];
			PPoint = new Rational[Variables];
			DPoint = new Rational[Constraints];
			sBasic = new String[Variables];
			sNonBasic = new String[Constraints];
			SPPoint = new Rational[Variables];
			SDPoint = new Rational[Constraints];

			for (int i = 0; i < Constraints; i++)
				sNonBasic[i] = PC.getSNonBasic()[i];
			for (int j = 0; j < Variables; j++)
				sBasic[j] = PC.getSBasic()[j];
			for (int i = 0; i < Constraints; i++)
				NonBasic[i] = PC.getNonBasic()[i];
			for (int j = 0; j < Variables; j++)
				Basic[j] = PC.getBasic()[j];
			for (int i = 0; i < Variables; i++)
				PPoint[i] = PC.getPPoint()[i];
			for (int i = 0; i < Variables; i++)
				SPPoint[i] = PC.getSPPoint()[i];
			for (int j = 0; j < Constraints; j++)
				DPoint[j] = PC.getDPoint()[j];
			for (int j = 0; j < Constraints; j++)
				SDPoint[j] = PC.getSDPoint()[j];
		}

		/**
		 * Zeroes all four arrays before Transform refills them. Each code writes only one of its
		 * two possible entries (PPoint or SPPoint for a column code, DPoint or SDPoint for a row
		 * code), so without this reset the other entry would keep its value from before the pivot.
		 */
		private void ResetPoints()
		{
			for (int i = 0; i < Variables; i++)
			{
				PPoint[i] = Rational.ZERO;
			}
			for (int j = 0; j < Constraints; j++)
			{
				DPoint[j] = Rational.ZERO;
			}
			for (int i = 0; i < Variables; i++)
			{
				SPPoint[i] = Rational.ZERO;
			}
			for (int j = 0; j < Constraints; j++)
			{
				SDPoint[j] = Rational.ZERO;
			}
		}

		/**
		 * Takes a row index and is true when the code on that row started on a column.
		 */
		private boolean isBasic(int k)
		{
			if (NonBasic[k] >= Constraints)
				return true;
			return false;
		}

		/**
		 * Takes a column index and is true when the code on that column started on a row.
		 */
		private boolean isNonBasic(int l)
		{
			if (Basic[l] < Constraints)
				return true;
			return false;
		}

		/**
		 * Swaps the codes at row k and column l, then rebuilds the points from the enclosing b and
		 * z, so it must run after the pivot has stored the new b and z. Example with 2 rows and 1
		 * column: codes {0, 1} and {2}; Transform(1, 0) gives {0, 2} and {1}. When Primal,
		 * SDPoint[0] takes b[0], PPoint[0] takes b[1] and DPoint[1] takes -z[0], while SPPoint[0]
		 * and DPoint[0] stay zero.
		 */
		public void Transform(int k, int l)
		{
			int i;
			i = NonBasic[k];
			NonBasic[k] = Basic[l];
			Basic[l] = i;
			ResetPoints();
			for (i = 0; i < Constraints; i++)
			{
				if (isBasic(i))
				{
					// Subtracting Constraints turns a column code back into a column position,
					// which is the PPoint index.
					PPoint[NonBasic[i] - Constraints] = Primal ? b[i] : b[i]
							.neg();
				}
				else
				{
					SDPoint[NonBasic[i]] = Primal ? b[i] : b[i].neg();
				}
			}
			for (i = 0; i < Variables; i++)
			{
				if (isNonBasic(i))
				{
					DPoint[Basic[i]] = Primal ? z[i].neg() : z[i];
				}
				else
				{
					SPPoint[Basic[i] - Constraints] = Primal ? z[i].neg()
							: z[i];
				}
			}
		}

		public int[] getBasic()
		{
			return Basic;
		}

		/**
		 * Each setter stores the reference as given, and its length must match the count that
		 * Transform loops over.
		 */
		public void setBasic(int[] basic)
		{
			Basic = basic;
		}

		public int[] getNonBasic()
		{
			return NonBasic;
		}

		public void setNonBasic(int[] nonBasic)
		{
			NonBasic = nonBasic;
		}

		public Rational[] getPPoint()
		{
			return PPoint;
		}

		public void setPPoint(Rational[] PPoint)
		{
			this.PPoint = PPoint;
		}

		public Rational[] getDPoint()
		{
			return DPoint;
		}

		public void setDPoint(Rational[] DPoint)
		{
			this.DPoint = DPoint;
		}

		public String[] getSBasic()
		{
			return sBasic;
		}

		public void setSBasic(String[] sBasic)
		{
			this.sBasic = sBasic;
		}

		public String[] getSNonBasic()
		{
			return sNonBasic;
		}

		public void setSNonBasic(String[] sNonBasic)
		{
			this.sNonBasic = sNonBasic;
		}

		public Rational[] getSPPoint()
		{
			return SPPoint;
		}

		public void setSPPoint(Rational[] SPPoint)
		{
			this.SPPoint = SPPoint;
		}

		public Rational[] getSDPoint()
		{
			return SDPoint;
		}

		public void setSDPoint(Rational[] SDPoint)
		{
			this.SDPoint = SDPoint;
		}
	}

	/**
	 * Fills the tableau with random whole numbers from min to max inclusive, with the bounds
	 * accepted in either order. Example: min 5, max -3 gives offset 8 and min -3, so values run
	 * from -3 to 5. Rounding makes the end values come up about half as often as the others.
	 * Bounds are not computed here; the caller runs CalculateBounds.
	 */
	public Matrix(int c, int v, int min, int max, boolean Primal)
	{
		int i, j;
		this.Variables = v;
		this.Constraints = c;
		LockedRow = new boolean[Constraints];
		LockedCol = new boolean[Variables];
		for (i = 0; i < Constraints; i++)
		{
			LockedRow[i] = false;
		}
		for (j = 0; j < Variables; j++)
		{
			LockedCol[j] = false;
		}
		// -1 marks that no row or column is selected.
		SelectedCol = -1;
		SelectedRow = -1;
		int offset = max - min;
		if (offset < 0)
		{
			offset *= -1;
			min = max;
		}
		this.Primal = Primal;
		Data = new Rational[c][v];
		for (i = 0; i < c; i++)
		{
			for (j = 0; j < v; j++)
			{
				Data[i][j] = new Rational(Math.round(Math.random()
						* offset)
						+ min);
			}
		}
		z = new Rational[v];
		for (i = 0; i < v; i++)
		{
			z[i] = new Rational(Math.round(Math.random() * offset) + min);
			// When not Primal, z is made nonnegative, and when Primal, b is; these are the signs
			// that CalculateBounds keeps for each case.
			if (!Primal)
				z[i] = z[i].Abs();
		}
		b = new Rational[c];
		for (i = 0; i < c; i++)
		{
			b[i] = new Rational(Math.round(Math.random() * offset) + min);
			if (Primal)
				b[i] = b[i].Abs();
		}
		// Built after the counts, b and z are in place, since it sizes and fills its arrays from
		// them.
		SC = new SensitivityCalculator(b, z);
		bSensitivity = new Rational[c][c];
		for (i = 0; i < c; i++)
			for (j = 0; j < c; j++)
				bSensitivity[i][j] = (i == j) ? Rational.ONE : Rational.ZERO;
		zSensitivity = new Rational[v][v];
		for (i = 0; i < v; i++)
			for (j = 0; j < v; j++)
				zSensitivity[i][j] = (i == j) ? Rational.ONE : Rational.ZERO;
		sBasic = new String[v];
		for (i = 0; i < v; i++)
			sBasic[i] = "X" + (i + 1);
		sNonBasic = new String[c];
		for (i = 0; i < c; i++)
			sNonBasic[i] = "Y" + (i + 1);
		this.v = Rational.ZERO;
		// Needs Primal, b, z and the labels already set, so it is built after all of them.
		PC = new PointCalculator(sBasic, sNonBasic);
	}

	/**
	 * Reads the sizes and entries from the dialog's fields. Any number whose parse throws
	 * NumberFormatException becomes zero, while labels are taken as typed. Fields are assigned
	 * only after all parsing is done; the two calculators are then built and the bounds computed,
	 * which needs the identity sensitivity arrays already in place.
	 */
	public Matrix(CreateMatrixDialog CMD)
	{
		int i, j;
		Variables = CMD.getCols();
		Constraints = CMD.getRows();
		bSensitivity = new Rational[Constraints][Constraints];
		zSensitivity = new Rational[Variables][Variables];
		Rational[][] NewData = new Rational[Constraints][Variables];
		Rational[] NewZ = new Rational[Variables];
		Rational[] NewB = new Rational[Constraints];
		String[] NewBV = new String[Variables];
		String[] NewNBV = new String[Constraints];
		Rational NewV;
		LockedRow = new boolean[Constraints];
		LockedCol = new boolean[Variables];
		for (i = 0; i < Constraints; i++)
		{
			LockedRow[i] = false;
		}
		for (j = 0; j < Variables; j++)
		{
			LockedCol[j] = false;
		}
		for (i = 0; i < Constraints; i++)
		{
			for (j = 0; j < Variables; j++)
			{
				try
				{
					NewData[i][j] = new Rational(CMD.getDataField()[i][j]
							.getText());
				}
				catch (NumberFormatException e)
				{
					NewData[i][j] = Rational.ZERO;
				}
			}
		}
		for (i = 0; i < Constraints; i++)
		{
			try
			{
				NewB[i] = new Rational(CMD.getBField()[i].getText());
			}
			catch (NumberFormatException e)
			{
				NewB[i] = Rational.ZERO;
			}
			NewNBV[i] = new String(CMD.NBVField[i].getText());
		}
		for (i = 0; i < Variables; i++)
		{
			try
			{
				NewZ[i] = new Rational(CMD.getZField()[i].getText());
			}
			catch (NumberFormatException e)
			{
				NewZ[i] = Rational.ZERO;
			}
			NewBV[i] = new String(CMD.getBVField()[i].getText());
		}
		try
		{
			NewV = new Rational(CMD.getVField().getText());
		}
		catch (NumberFormatException e)
		{
			NewV = Rational.ZERO;
		}
		for (i = 0; i < Constraints; i++)
			for (j = 0; j < Constraints; j++)
				bSensitivity[i][j] = (i == j) ? Rational.ONE : Rational.ZERO;
		for (i = 0; i < Variables; i++)
			for (j = 0; j < Variables; j++)
				zSensitivity[i][j] = (i == j) ? Rational.ONE : Rational.ZERO;
		v = NewV;
		b = NewB;
		z = NewZ;
		Data = NewData;
		sBasic = NewBV;
		sNonBasic = NewNBV;
		SelectedCol = -1;
		SelectedRow = -1;
		// Must be set before the PointCalculator below reads it.
		Primal = CMD.getPrimal().isSelected();
		PC = new PointCalculator(sBasic, sNonBasic);
		SC = new SensitivityCalculator(b, z);
		// Unlike the random constructor, this one computes the bounds here, so they are ready at
		// once.
		SC.CalculateBounds();
	}

	/**
	 * Builds a c by v tableau with zero b and z, labels X1… and e1…, identity sensitivity arrays,
	 * and Primal left false. SC comes from the sizes constructor, so its entries start null.
	 */
	public Matrix(int c, int v)
	{
		this.Variables = v;
		this.Constraints = c;
		bSensitivity = new Rational[c][c];
		zSensitivity = new Rational[v][v];
		sBasic = new String[v];
		sNonBasic = new String[c];
		b = new Rational[c];
		z = new Rational[v];
		SC = new SensitivityCalculator(c, v);
		LockedRow = new boolean[Constraints];
		LockedCol = new boolean[Variables];
		for (int i = 0; i < Constraints; i++)
		{
			LockedRow[i] = false;
		}
		for (int j = 0; j < Variables; j++)
		{
			LockedCol[j] = false;
		}
		for (int i = 0; i < v; i++)
			sBasic[i] = "X" + (i + 1);
		for (int j = 0; j < c; j++)
			sNonBasic[j] = "e" + (j + 1);
		for (int i = 0; i < c; i++)
			b[i] = Rational.ZERO;
		for (int j = 0; j < v; j++)
			z[j] = Rational.ZERO;
		// Last, because the PointCalculator constructor reads the labels, b and z.
		PC = new PointCalculator(sBasic, sNonBasic);
		for (int i = 0; i < c; i++)
			for (int j = 0; j < c; j++)
				bSensitivity[i][j] = (i == j) ? Rational.ONE : Rational.ZERO;
		for (int i = 0; i < v; i++)
			for (int j = 0; j < v; j++)
				zSensitivity[i][j] = (i == j) ? Rational.ONE : Rational.ZERO;
	}

	/**
	 * Leaves every field at its default value; the methods other than plain getters and setters
	 * dereference these fields, so they must be filled first.
	 */
	public Matrix()
	{
	}

	/**
	 * Counts are copied first because the inner copy constructors size their arrays from this
	 * Matrix's counts. Every array here is new, filled with new Rational and String objects built
	 * from M's entries, so writing an entry in one Matrix leaves the other unchanged. The inner
	 * calculators share their entries with M's, as their copy constructors do.
	 */
	public Matrix(Matrix M)
	{
		this.SelectedRow = M.getSelectedRow();
		this.SelectedCol = M.getSelectedCol();
		this.Variables = M.getVariables();
		this.Constraints = M.getConstraints();
		this.Primal = M.Primal;
		this.PC = new PointCalculator(M.PC);
		this.SC = new SensitivityCalculator(M.SC);
		LockedRow = new boolean[Constraints];
		LockedCol = new boolean[Variables];
		for (int i = 0; i < Constraints; i++)
		{
			LockedRow[i] = M.getLockedRow()[i];
		}
		for (int j = 0; j < Variables; j++)
		{
			LockedCol[j] = M.getLockedCol()[j];
		}
		Data = new Rational[Constraints][Variables];
		bSensitivity = new Rational[Constraints][Constraints];
		zSensitivity = new Rational[Variables][Variables];
		sBasic = new String[Variables];
		sNonBasic = new String[Constraints];
		b = new Rational[Constraints];
		z = new Rational[Variables];
		for (int i = 0; i < Constraints; i++)
		{
			for (int j = 0; j < Variables; j++)
			{
				Data[i][j] = new Rational(M.getData()[i][j]);
			}
		}

		for (int i = 0; i < Variables; i++)
		{
			for (int j = 0; j < Variables; j++)
			{
				zSensitivity[i][j] = new Rational(M.getZSensitivity()[i][j]);
			}
		}

		for (int i = 0; i < Constraints; i++)
		{
			for (int j = 0; j < Constraints; j++)
			{
				bSensitivity[i][j] = new Rational(M.getBSensitivity()[i][j]);
			}
		}
		for (int i = 0; i < Variables; i++)
		{
			z[i] = new Rational(M.getZ()[i]);
			sBasic[i] = new String(M.getSBasic()[i]);
		}
		for (int j = 0; j < Constraints; j++)
		{
			b[j] = new Rational(M.getB()[j]);
			sNonBasic[j] = new String(M.getSNonBasic()[j]);
		}
		v = new Rational(M.getV());
	}

	/**
	 * Flips the sign of every tableau entry, of b, z and v, and toggles Primal, then has SC flip
	 * its starting copies and recompute the ranges. The sensitivity arrays need no change because
	 * b, z and their starting copies flip together. The recompute must follow the Primal toggle,
	 * since CalculateBounds takes its sign rule from it.
	 */
	public void Negate()
	{
		for (int i = 0; i < Constraints; i++)
		{
			for (int j = 0; j < Variables; j++)
			{
				Data[i][j] = Data[i][j].neg();
			}
		}
		for (int i = 0; i < Constraints; i++)
		{
			b[i] = b[i].neg();
		}
		for (int j = 0; j < Variables; j++)
		{
			z[j] = z[j].neg();
		}
		v = v.neg();
		Primal = !Primal;
		SC.Negate();
		SC.CalculateBounds();
	}

	/**
	 * Returns a new Cols by Rows array of new Rational entries; D must have at least one row,
	 * since its width is read from D[0].
	 */
	private Rational[][] mTranspose(Rational[][] D)
	{
		int Rows = D.length;
		int Cols = D[0].length;
		Rational[][] NewData = new Rational[Cols][Rows];
		for (int i = 0; i < Cols; i++)
			for (int j = 0; j < Rows; j++)
				NewData[i][j] = new Rational(D[j][i]);
		return NewData;
	}

	/**
	 * Pivots on p = Data[k][l]: the pivot becomes 1/p, the rest of row k becomes -a/p, the rest of
	 * column l becomes a/p, and every other entry becomes a - Data[i][l]·Data[k][j]/p. z and
	 * zSensitivity take the column step, b and bSensitivity take the row step, and v drops by
	 * b[k]·z[l]/p. Example: p = 2, row k = {2, 4}, z = {6, 3}, b[k] = 8 and v = 0 give row k {1/2,
	 * -2}, z {3, -9}, b[k] = -4 and v = -24.
	 */
	public void GJT(int k, int l)
	{
		int i, j;
		String Temp = sBasic[l];
		sBasic[l] = sNonBasic[k];
		sNonBasic[k] = Temp;
		Rational[] znew = new Rational[Variables];
		Rational[] bnew = new Rational[Constraints];
		Rational[][] bsnew = new Rational[Constraints][Constraints];
		Rational[][] zsnew = new Rational[Variables][Variables];
		// New values go into fresh arrays, so every step reads only the old entries, never one
		// already changed in this pivot.
		Rational[][] NewData = new Rational[Constraints][Variables];
		for (i = 0; i < Variables; i++)
		{
			if (i == l)
			{
				znew[i] = z[i].div(Data[k][l]);
			}
			else
			{
				znew[i] = z[i].sub(Data[k][i].div(Data[k][l]).mul(z[l]));
			}
		}
		for (j = 0; j < Constraints; j++)
		{
			if (j == k)
			{
				bnew[j] = b[j].div(Data[k][l]).neg();
			}
			else
			{
				bnew[j] = b[j].sub(Data[j][l].mul(b[k]).div(Data[k][l]));
			}
		}
		for (j = 0; j < Constraints; j++)
			for (i = 0; i < Constraints; i++)
			{
				if (i == k)
					bsnew[i][j] = bSensitivity[i][j].div(Data[k][l]).neg();
				else
					bsnew[i][j] = bSensitivity[i][j].sub(Data[i][l].mul(
							bSensitivity[k][j]).div(Data[k][l]));
			}
		for (i = 0; i < Variables; i++)
			for (j = 0; j < Variables; j++)
			{
				if (i == l)
					zsnew[j][i] = zSensitivity[j][i].div(Data[k][l]);
				else
					zsnew[j][i] = zSensitivity[j][i].sub(Data[k][i].mul(
							zSensitivity[j][l]).div(Data[k][l]));
			}

		Rational vnew = v.sub(b[k].mul(z[l]).div(Data[k][l]));
		for (i = 0; i < Constraints; i++)
		{
			for (j = 0; j < Variables; j++)
			{
				if (i == k && j == l)
				{
					NewData[i][j] = Rational.ONE.div(Data[i][j]);
				}
				else if (i == k && j != l)
				{
					NewData[i][j] = Data[i][j].div(Data[k][l]).neg();
				}
				else if (i != k && j == l)
				{
					NewData[i][j] = Data[i][j].div(Data[k][l]);
				}
				else if (i != k && j != l)
				{
					NewData[i][j] = Data[i][j].sub(Data[i][l].mul(Data[k][j])
							.div(Data[k][l]));
				}
			}
		}

		// Assigned only after every new value exists. Transform then reads the new b and z, and
		// CalculateBounds reads the new b, z and sensitivity arrays, so both calls must stay after
		// these assignments.
		zSensitivity = zsnew;
		bSensitivity = bsnew;
		Data = NewData;
		z = znew;
		b = bnew;
		v = vnew;
		PC.Transform(k, l);
		SC.CalculateBounds();
	}

	/**
	 * Same pivot as GJT with the signs moved: the rest of row k becomes a/p, the rest of column l
	 * becomes -a/p, z[l] becomes -z[l]/p and b[k] becomes b[k]/p, while the other entries and v
	 * follow GJT. Row k of bSensitivity and column l of zSensitivity take the same signs as b[k]
	 * and z[l]. With the GJT example, row k becomes {1/2, 2}, z becomes {-3, -9}, b[k] becomes 4
	 * and v becomes -24.
	 */
	public void dGJT(int k, int l)
	{
		int i, j;
		String Temp = sNonBasic[k];
		sNonBasic[k] = sBasic[l];
		sBasic[l] = Temp;
		Rational[] znew = new Rational[Variables];
		Rational[] bnew = new Rational[Constraints];
		Rational[][] bsnew = new Rational[Constraints][Constraints];
		Rational[][] zsnew = new Rational[Variables][Variables];
		Rational[][] NewData = new Rational[Constraints][Variables];
		for (i = 0; i < Variables; i++)
		{
			if (i == l)
			{
				znew[i] = z[i].div(Data[k][l]).neg();
			}
			else
			{
				znew[i] = z[i].sub(Data[k][i].div(Data[k][l]).mul(z[l]));
			}
		}
		for (j = 0; j < Constraints; j++)
		{
			if (j == k)
			{
				bnew[j] = b[j].div(Data[k][l]);
			}
			else
			{
				bnew[j] = b[j].sub(Data[j][l].mul(b[k]).div(Data[k][l]));
			}
		}
		for (j = 0; j < Constraints; j++)
			for (i = 0; i < Constraints; i++)
			{
				if (i == k)
					bsnew[i][j] = bSensitivity[i][j].div(Data[k][l]);
				else
					bsnew[i][j] = bSensitivity[i][j].sub(Data[i][l].mul(
							bSensitivity[k][j]).div(Data[k][l]));
			}
		for (i = 0; i < Variables; i++)
			for (j = 0; j < Variables; j++)
			{
				if (i == l)
					zsnew[j][i] = zSensitivity[j][i].div(Data[k][l]).neg();
				else
					zsnew[j][i] = zSensitivity[j][i].sub(Data[k][i].mul(
							zSensitivity[j][l]).div(Data[k][l]));
			}
		Rational vnew = v.sub(b[k].mul(z[l]).div(Data[k][l]));
		for (i = 0; i < Constraints; i++)
		{
			for (j = 0; j < Variables; j++)
			{
				if (i == k && j == l)
				{
					NewData[i][j] = Rational.ONE.div(Data[i][j]);
				}
				else if (i == k && j != l)
				{
					NewData[i][j] = Data[i][j].div(Data[k][l]);
				}
				else if (i != k && j == l)
				{
					NewData[i][j] = Data[i][j].div(Data[k][l]).neg();
				}
				else if (i != k && j != l)
				{
					NewData[i][j] = Data[i][j].sub(Data[i][l].mul(Data[k][j])
							.div(Data[k][l]));
				}
			}
		}
		// As in GJT, the fields are replaced before Transform and CalculateBounds read them.
		Data = NewData;
		z = znew;
		b = bnew;
		v = vnew;
		bSensitivity = bsnew;
		zSensitivity = zsnew;
		PC.Transform(k, l);
		SC.CalculateBounds();
	}

	/**
	 * Toggles the flag, so calling it twice restores it; k must be a valid row index.
	 */
	public void LockConstraint(int k)
	{
		LockedRow[k] = !LockedRow[k];
	}

	public void LockVariable(int l)
	{
		LockedCol[l] = !LockedCol[l];
	}

	/**
	 * Returns the live array, but a pivot replaces it with a new one, so a reference held across
	 * GJT or dGJT goes stale.
	 */
	public Rational[][] getData()
	{
		return Data;
	}

	/**
	 * Stores the reference as given; the loops in this class trust its shape to be Constraints by
	 * Variables.
	 */
	public void setData(Rational[][] data)
	{
		Data = data;
	}

	public Rational[][] getZSensitivity()
	{
		return zSensitivity;
	}

	public void setZSensitivity(Rational[][] zSensitivity)
	{
		this.zSensitivity = zSensitivity;
	}

	public Rational[][] getBSensitivity()
	{
		return bSensitivity;
	}

	public void setBSensitivity(Rational[][] bSensitivity)
	{
		this.bSensitivity = bSensitivity;
	}

	public Rational[] getZ()
	{
		return z;
	}

	public void setZ(Rational[] z)
	{
		this.z = z;
	}

	public Rational[] getB()
	{
		return b;
	}

	public void setB(Rational[] b)
	{
		this.b = b;
	}

	public Rational getV()
	{
		return v;
	}

	public void setV(Rational v)
	{
		this.v = v;
	}

	public int getConstraints()
	{
		return Constraints;
	}

	/**
	 * Changes only the count and resizes no array, so the value must agree with the lengths of the
	 * existing arrays.
	 */
	public void setConstraints(int constraints)
	{
		Constraints = constraints;
	}

	public int getVariables()
	{
		return Variables;
	}

	public void setVariables(int variables)
	{
		Variables = variables;
	}

	public String[] getSBasic()
	{
		return sBasic;
	}

	public void setSBasic(String[] basic)
	{
		sBasic = basic;
	}

	public String[] getSNonBasic()
	{
		return sNonBasic;
	}

	public void setSNonBasic(String[] nonBasic)
	{
		sNonBasic = nonBasic;
	}

	public int getSelectedRow()
	{
		return SelectedRow;
	}

	public void setSelectedRow(int selectedRow)
	{
		SelectedRow = selectedRow;
	}

	public int getSelectedCol()
	{
		return SelectedCol;
	}

	public void setSelectedCol(int selectedCol)
	{
		SelectedCol = selectedCol;
	}

	public boolean isPrimal()
	{
		return Primal;
	}

	/**
	 * Neither bounds nor points are recomputed here; CalculateBounds must run afterward to get
	 * ranges under the new sign rule.
	 */
	public void setPrimal(boolean primal)
	{
		Primal = primal;
	}

	public PointCalculator getPC()
	{
		return PC;
	}

	/**
	 * An inner calculator reads the b, z and counts of the Matrix that created it, so one taken
	 * from another Matrix keeps reading that Matrix.
	 */
	public void setPC(PointCalculator c)
	{
		PC = c;
	}

	public SensitivityCalculator getSC()
	{
		return SC;
	}

	public void setSC(SensitivityCalculator c)
	{
		SC = c;
	}


	/**
	 * Returns the live arrays, which the copy constructor reads entry by entry.
	 */
	public boolean[] getLockedRow()
	{
		return LockedRow;
	}

	public boolean[] getLockedCol()
	{
		return LockedCol;
	}

}
