/*
 * Draws a square grid of sensitivity values from the Matrix, using either the B table or the Z
 * table depending on the flag b. The grid has one column and one row per constraint for B, or per
 * variable for Z, under a raised orange header band. Cell sizes are recomputed from the panel size
 * on each paint before DrawNumber places the values.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class SensitivityDisplay extends RationalDisplay {

	private Matrix LP;
	/**
	 * true selects the B sensitivity table and false the Z table.
	 */
	private boolean b;
	
	public SensitivityDisplay() {
		
	}
	
	public void setDisplayB() 
	{
		b = true;
	}
	
	public void setDisplayZ()
	{
		b = false;
	}
	
	public SensitivityDisplay(Matrix LP, boolean b) 
	{
		this.LP = LP;
		this.b = b;
	}

	public Matrix getLP() {
		return LP;
	}

	public void setLP(Matrix LP) {
		this.LP = LP;
	}

	public void paintComponent(Graphics g) 
	{
		Graphics2D gr = (Graphics2D) g;
		super.paintComponent(gr);

		if(LP== null) return;
		setBackground(Color.white);

		int Width=getWidth();
		int Height = getHeight();
		
		if(b) 
		{
			int c = LP.getConstraints();
			// The columns fill the whole width with no margin; c rows plus the header share the
			// height, so a height of 303 with 2 rows gives 100-pixel cells.
			CellWidth = Width/c;
			CellHeight = (Height-3)/(1+c);
			gr.drawLine(3,CellHeight,Width-3,CellHeight);
			gr.drawLine(3,CellHeight + 3,Width-3,CellHeight + 3);
			gr.setColor(Color.orange);
			gr.fill3DRect(0,0,Width,CellHeight,true);
			gr.setColor(Color.black);
			for(int i=0;i<c;i++)
				for(int j=0;j<c;j++)
					DrawNumber(gr,LP.getBSensitivity()[j][i],i*CellWidth,(j+2)*CellHeight);
		}
		else
		{
			int c = LP.getVariables();
			CellWidth = Width/c;
			CellHeight = (Height-3)/(1+c);
			gr.drawLine(3,CellHeight,Width-3,CellHeight);
			gr.drawLine(3,CellHeight + 3,Width-3,CellHeight + 3);
			gr.setColor(Color.orange);
			gr.fill3DRect(0,0,Width,CellHeight,true);
			gr.setColor(Color.black);
			for(int i=0;i<c;i++)
				for(int j=0;j<c;j++)
					DrawNumber(gr,LP.getZSensitivity()[j][i],i*CellWidth,(j+2)*CellHeight);
		}
	}

	public boolean isB() {
		return b;
	}

	public void setB(boolean b) {
		this.b = b;
	}

}
