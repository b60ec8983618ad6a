/*
 * Draws a linear program's tableau as a grid and lets a mouse press pick a cell in it. The panel
 * is split into a header row of column labels, one row per constraint, a footer row of Z values, a
 * left label column and a right column of B values, with V in the bottom-right corner.
 * paintComponent recomputes the inherited CellWidth and CellHeight on every paint, and
 * mousePressed turns click coordinates back into indices with those same sizes. The selection
 * lives in the Matrix, so a press stores it there and then repaints to show the highlight.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class MatrixDisplay extends RationalDisplay {
	private Matrix LP;

	MouseListener Pivot = new MouseListener() {
		public void mouseExited(MouseEvent e) {}
		public void mouseEntered(MouseEvent e) {}
		public void mouseClicked(MouseEvent e) {}

		public void mouseReleased(MouseEvent e) {}
		public void mousePressed(MouseEvent e) {
			if(LP == null) return;
			
			// The division is on ints and truncates toward zero. With CellWidth 50, x from 54 to
			// 103 gives column 0, and so does x from 5 to 53.
			int k = (e.getX()-CellWidth-4)/CellWidth;
			// The same mapping for rows: the header row is subtracted first, so l is 0 for the
			// first constraint row.
			int l = (e.getY()-CellHeight-4)/CellHeight;
			
			// Clicks past the last column or row land on the last one. Clicks with x or y from 0
			// to 4 give -1, which paintComponent treats as no selection.
			LP.setSelectedCol((k < LP.getVariables()?k:LP.getVariables()-1));
			LP.setSelectedRow((l < LP.getConstraints()?l:LP.getConstraints()-1));
			repaint();
		}
	};

	public MatrixDisplay(Matrix LP) {
		this.LP=LP;
		this.addMouseListener(Pivot);
	}

	public MatrixDisplay() {
		this.addMouseListener(Pivot);
	}

	public void paintComponent(Graphics g){
		super.paintComponent(g);
		if(LP == null) return;

		Graphics2D gr = (Graphics2D) g;
		gr.setStroke(new BasicStroke(1));
		int Width = getWidth();
		int Height = getHeight();
		int cons=LP.getConstraints();
		int vars=LP.getVariables();
		// vars data columns plus the label column and the B column, inside a 3-pixel margin on
		// each side; a width of 606 with 4 variables gives cells 100 wide.
		CellWidth = (Width-6)/(vars+2);
		// cons data rows plus the header row and the Z footer row.
		CellHeight = (Height-6)/(cons+2);
			
		// Each border is a red, yellow, red band three pixels thick: the red lines sit at offsets
		// 0 and 2, and the yellow lines drawn below fill offset 1.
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
		// Whites out only the body cells inside the borders, so the label, B and Z cells keep the
		// panel background.
		gr.fillRect(CellWidth+3,CellHeight+3,Width-2*CellWidth-4,Height-2*CellHeight-4);
		
		gr.setColor(Color.black);
		
		// -1 in either index means nothing is selected.
		if(LP.getSelectedCol() != -1 && LP.getSelectedRow() != -1) {
			// A stored index past the current size highlights the last column or row instead.
			int SelectedCol = Math.min(vars-1,LP.getSelectedCol());
			int SelectedRow = Math.min(cons-1,LP.getSelectedRow());
			gr.setColor(Color.green);
			// Green stripes run across the selected row and down the selected column; the yellow
			// pivot cell is filled afterwards so it covers their crossing.
			gr.fillRect(CellWidth+4,CellHeight*(SelectedRow+1)+4,Width-2*CellWidth-4,CellHeight);
			gr.fillRect(CellWidth*(SelectedCol+1)+4,CellHeight+4,CellWidth,Height-2*CellHeight-4);
			
			gr.setColor(Color.yellow);
			gr.fillRect(CellWidth*(SelectedCol+1)+4,CellHeight*(SelectedRow+1)+4,CellWidth,CellHeight);
			
			gr.setColor(Color.cyan);
			// Cyan marks the matching label cells, the row label on the left and the column label
			// in the header.
			gr.fillRect(0,CellHeight*(SelectedRow+1)+4,CellWidth,CellHeight);
			gr.fillRect(CellWidth*(SelectedCol+1)+4,0,CellWidth,CellHeight);
			
			gr.setColor(Color.magenta);
			// Magenta marks the Z cell below the selected column and the B cell to the right of
			// the selected row.
			gr.fillRect(CellWidth*(SelectedCol+1)+4,Height-CellHeight+3,CellWidth,CellHeight);
			gr.fillRect(Width-CellWidth+3,CellHeight*(SelectedRow+1)+4,CellWidth,CellHeight);
			
			gr.setColor(Color.black);
		}
			
		for(int i=0;i<cons;i++)
			for(int j=0;j<vars;j++) {
				// Any entry in a locked row or column is drawn in pink.
				if(LP.getLockedCol()[j] || LP.getLockedRow()[i])
			    	gr.setColor(Color.PINK);
			    else
			    	gr.setColor(Color.black);
				// DrawNumber takes the cell's left and bottom edges, so row i ends at
				// (i+2)*CellHeight, one row below the header.
				DrawNumber(gr,LP.getData()[i][j],(j+1)*CellWidth+4,(i+2)*CellHeight+4);
			}
		for(int i=0;i<vars;i++) {
			if(LP.getLockedCol()[i])
				gr.setColor(Color.PINK);
			else
				gr.setColor(Color.black);
			DrawString(gr,LP.getSBasic()[i],(i+1)*CellWidth,CellHeight);
			DrawNumber(gr,LP.getZ()[i],(i+1)*CellWidth+4,Height);
		}
		for(int i=0;i<cons;i++) {
			if(LP.getLockedRow()[i])
				gr.setColor(Color.PINK);
			else
				gr.setColor(Color.black);
			DrawString(gr,LP.getSNonBasic()[i],0,(i+2)*CellHeight+4);
			DrawNumber(gr,LP.getB()[i],Width-CellWidth,(i+2)*CellHeight+4);
		}
		gr.setColor(Color.black);
		// V is always black, whatever is locked.
		DrawNumber(gr,LP.getV(),Width-CellWidth,Height);
	}
	
	public Matrix getLP() {
		return LP;
	}
	
	/**
	 * Does not repaint; the caller has to trigger a repaint to show the new matrix.
	 */
	public void setLP(Matrix LP) {
		this.LP = LP;
	}
}
