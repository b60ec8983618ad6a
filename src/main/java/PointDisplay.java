/*
 * Draws the same bordered grid as the tableau view but fills only its edges from the Matrix's
 * getPC() object: labels along the top and left, PPoint values in the footer row and DPoint values
 * in the right column. The body cells stay blank white. CellWidth and CellHeight are recomputed on
 * each paint from the panel size and the matrix dimensions before any drawing. No mouse handling
 * is attached.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class PointDisplay extends RationalDisplay {
	Matrix LP;

	public void paintComponent(Graphics g){
		super.paintComponent(g);
		if(LP == null) return;

		Graphics2D gr = (Graphics2D) g;
		gr.setStroke(new BasicStroke(1));
		int Width = getWidth();
		int Height = getHeight();
		int cons=LP.getConstraints();
		int vars=LP.getVariables();
		// Columns and rows are sized exactly as in the tableau view, so both panels line up cell
		// for cell when they are the same size.
		CellWidth = (Width-6)/(vars+2);
		CellHeight = (Height-6)/(cons+2);
			
		gr.setColor(Color.red);	
		gr.drawLine(3,CellHeight,Width-3,CellHeight);
		gr.drawLine(3,CellHeight+2,Width-3,CellHeight+2);
		gr.drawLine(3,Height-CellHeight+2,Width-3,Height-CellHeight+2);
		gr.drawLine(3,Height-CellHeight,Width-3,Height-CellHeight);
			
		gr.drawLine(CellWidth,3,CellWidth,Height-3);
		gr.drawLine(CellWidth+2,3,CellWidth+2,Height-3);
		gr.drawLine(Width-CellWidth+2,3,Width-CellWidth+2,Height-3);
		gr.drawLine(Width-CellWidth,3,Width-CellWidth,Height-3);
		
		gr.setColor(Color.yellow);	
		gr.drawLine(3,CellHeight+1,Width-3,CellHeight+1);
		gr.drawLine(3,Height-CellHeight+1,Width-3,Height-CellHeight+1);

		gr.drawLine(CellWidth+1,3,CellWidth+1,Height-3);
		gr.drawLine(Width-CellWidth+1,3,Width-CellWidth+1,Height-3);

		gr.setColor(Color.white);
		gr.fillRect(CellWidth+3,CellHeight+3,Width-2*CellWidth-4,Height-2*CellHeight-4);
		
		gr.setColor(Color.black);
		for(int i=0;i<vars;i++) {
			DrawString(gr,LP.getPC().getSBasic()[i],(i+1)*CellWidth,CellHeight);
			// PPoint holds one value per variable, drawn at the panel's bottom edge beneath its
			// column.
			DrawNumber(gr,LP.getPC().getPPoint()[i],(i+1)*CellWidth+4,Height);
		}
		for(int i=0;i<cons;i++) {
			DrawString(gr,LP.getPC().getSNonBasic()[i],0,(i+2)*CellHeight+4);			
			// DPoint holds one value per constraint, drawn in the right column of that row.
			DrawNumber(gr,LP.getPC().getDPoint()[i],Width-CellWidth,(i+2)*CellHeight+4);
		}
	}
	public Matrix getLP() {
		return LP;
	}
	
	public void setLP(Matrix LP) {
		this.LP = LP;
	}
}
