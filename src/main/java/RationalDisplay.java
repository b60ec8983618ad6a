/*
 * Base panel for the grid views: it holds the cell size that each subclass sets while painting,
 * and draws labels and Rational values fitted into one cell. Every draw call takes the cell's left
 * edge x and bottom edge y and centres its text inside CellWidth by CellHeight. Values appear as
 * rounded decimals, plain integers, or stacked fractions with a bar, where a negative fraction has
 * its minus sign drawn as a short blue stroke. The font starts at a size tied to the cell height
 * and shrinks one point at a time until the text fits the cell width.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.math.BigInteger;

import javax.swing.JPanel;

public class RationalDisplay extends JPanel {
	/**
	 * Both sizes must be set before drawing, because every position and font size is worked out
	 * from them.
	 */
	int CellWidth;
	int CellHeight;
	/**
	 * When true, numbers are drawn as decimals rounded to five places instead of as fractions.
	 */
	boolean Decimal;
	
	public void DrawNumber(Graphics2D gr, Rational R, int x, int y) {
		int FontSize;
		Color old = gr.getColor();
		// Line thickness scales with the cell: a 38-pixel cell gives a 1-pixel fraction bar.
		gr.setStroke(new BasicStroke((float)CellHeight/38,BasicStroke.CAP_SQUARE,BasicStroke.JOIN_BEVEL));
		FontMetrics fm;
		if(Decimal) {
			String S = Double.toString(R.RealValue(5));
			// Starts at half the cell height: a 40-pixel cell starts at 20 points.
			FontSize = 3*CellHeight/6;
			gr.setFont(new Font("MS Sans Serif", Font.PLAIN, FontSize));
			fm = gr.getFontMetrics();
			while(fm.stringWidth(S) > CellWidth - 3)
			{
				FontSize--;
				gr.setFont(new Font("MS Sans Serif", Font.PLAIN, FontSize));
				fm = gr.getFontMetrics();
			}
			// The baseline sits (CellHeight - ascent)/2 above the bottom edge; with a 40-pixel
			// cell and an ascent of 16 that is 12 pixels up.
			gr.drawString(S,x+(CellWidth-fm.stringWidth(S))/2,y-(CellHeight-fm.getAscent())/2);
		}	
		else {
			if(R.getDenominator().equals(BigInteger.ONE))
			{
				FontSize = 3*CellHeight/6;
				gr.setFont(new Font("MS Sans Serif", Font.PLAIN, FontSize));
				fm = gr.getFontMetrics();
				while(fm.stringWidth(R.getNumerator().toString()) > CellWidth - 1)
				{
					FontSize--;
					gr.setFont(new Font("MS Sans Serif", Font.PLAIN, FontSize));
					fm = gr.getFontMetrics();
				}
				gr.drawString(R.getNumerator().toString(),x+(CellWidth-fm.stringWidth(R.getNumerator().toString()))/2,y-(CellHeight-fm.getAscent())/2);
			}
			else
				if(R.isPositive())
				{
					// Two lines have to share the cell, so the start size drops to 3/7 of the
					// height.
					FontSize = 3*CellHeight/7;
					gr.setFont(new Font("MS Sans Serif", Font.PLAIN, FontSize));
					fm = gr.getFontMetrics();
					// MW is the wider of numerator and denominator and also sets the length of the
					// fraction bar.
					int MW = Math.max(fm.stringWidth(R.getDenominator().toString()),
						fm.stringWidth(R.getNumerator().toString()));
					while(MW > CellWidth - 1)
					{
						FontSize--;
						gr.setFont(new Font("MS Sans Serif", Font.PLAIN, FontSize));
						fm = gr.getFontMetrics();
						MW = Math.max(fm.stringWidth(R.getDenominator().toString()),
							fm.stringWidth(R.getNumerator().toString()));
					}
					// The bar sits just above the middle of the cell, raised by CellHeight/35 (1
					// pixel for a 40-pixel cell).
					gr.drawLine(x+(CellWidth-MW)/2,y-CellHeight/2+CellHeight/35,x+(CellWidth+MW)/2,y-CellHeight/2+CellHeight/35);
					fm = gr.getFontMetrics();
					// delta is what is left of the lower half after the ascent; with a 40-pixel
					// cell and an ascent of 14, the denominator's baseline is 6 pixels above the
					// bottom and the numerator's is 21.
					float delta = CellHeight/2-fm.getAscent();
					gr.drawString(R.getNumerator().toString(),x+(CellWidth-fm.stringWidth(R.getNumerator().toString()))/2,y-CellHeight/2-1);
					gr.drawString(R.getDenominator().toString(),x+(CellWidth-fm.stringWidth(R.getDenominator().toString()))/2,y-delta);
				}
				else
				{
					FontSize = 3*CellHeight/7;
					gr.setFont(new Font("MS Sans Serif", Font.PLAIN, FontSize));
					fm = gr.getFontMetrics();
					// offset reserves room left of the bar for the minus stroke; a 17-point font
					// gives 6 pixels.
					int offset = FontSize/3 + 1;
					int MW = Math.max(fm.stringWidth(R.getDenominator().toString()),
						fm.stringWidth(R.getNumerator().toString())) + offset;
					while(MW > CellWidth - 1)
					{
						FontSize--;
						offset = FontSize/3 + 1;
						gr.setFont(new Font("MS Sans Serif", Font.PLAIN, FontSize));
						fm = gr.getFontMetrics();
						MW = Math.max(fm.stringWidth(R.getDenominator().toString()),
							fm.stringWidth(R.getNumerator().toString())) + offset;
					}
					fm = gr.getFontMetrics();
					// Digits are drawn from the absolute value, so the minus appears only as the
					// blue stroke.
					R = R.Abs();
					MW = Math.max(fm.stringWidth(R.getDenominator().toString()),
						fm.stringWidth(R.getNumerator().toString()));
					gr.setColor(Color.BLUE);
					// The stroke runs from (3*offset)/2 to (9*offset)/16 pixels left of the bar;
					// an offset of 6 gives 9 to 3.
					gr.drawLine(x+(CellWidth-MW)/2 - (3*offset)/2,y-CellHeight/2+CellHeight/35,
								x+(CellWidth-MW)/2 - (9*offset)/16,y-CellHeight/2+CellHeight/35);
					// Restores the caller's colour, such as pink for locked cells, for the bar and
					// the digits.
					gr.setColor(old);
					gr.drawLine(x+(CellWidth-MW)/2,y-CellHeight/2+CellHeight/35,
								x+(CellWidth+MW)/2,y-CellHeight/2+CellHeight/35);
					fm = gr.getFontMetrics();
					float delta = CellHeight/2-fm.getAscent();					
					gr.drawString(R.getNumerator().toString(),x+(CellWidth-fm.stringWidth(R.getNumerator().toString()))/2,y-CellHeight/2-1);
					gr.drawString(R.getDenominator().toString(),x+(CellWidth-fm.stringWidth(R.getDenominator().toString()))/2,y-delta);
				}
			}
		}
	/**
	 * Labels use the same fit loop and centring as integers, in a bold italic monospaced font.
	 */
	public void DrawString(Graphics2D gr, String S, int x, int y) {
		int FontSize;
		
		FontSize = 3*CellHeight/6;
		gr.setFont(new Font("Courier New", Font.BOLD | Font.ITALIC, FontSize));
		FontMetrics fm = gr.getFontMetrics();
		while(fm.stringWidth(S) > CellWidth - 1)
		{
			FontSize--;
			gr.setFont(new Font("Courier New", Font.BOLD | Font.ITALIC, FontSize));
			fm = gr.getFontMetrics();
		}
		gr.drawString(S,x+(CellWidth-fm.stringWidth(S))/2,y-(CellHeight-fm.getAscent())/2);
	}

	public int getCellWidth() {
		return CellWidth;
	}

	public void setCellWidth(int CellWidth) {
		this.CellWidth = CellWidth;
	}

	public int getCellHeight() {
		return CellHeight;
	}

	public void setCellHeight(int CellHeight) {
		this.CellHeight = CellHeight;
	}

	public boolean isDecimal() {
		return Decimal;
	}

	public void setDecimal(boolean decimal) {
		Decimal = decimal;
	}
}
