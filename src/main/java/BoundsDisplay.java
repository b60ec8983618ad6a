/*
 * Draws the row and column bounds of a Matrix around a table: once a matrix is set, each repaint
 * sizes cells from the component's current size, draws a red and yellow frame one cell in from
 * every edge, blanks the inside, and writes row bounds in the left and right margins and column
 * bounds in the top and bottom margins.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * Razred, ki izpisuje spodnjo in zgornjo mejo za posamezne elemente
 * tabele in rešitve.
 */

public class BoundsDisplay extends RationalDisplay {

    /**
     * Null until setLP is called; while it is null, only the superclass paints.
     */
    Matrix LP;

    /** Ustvari nov BoundsDisplay. */
    public BoundsDisplay(){
        super();
    }

    /** Izriše okvir tabele ter spodnje in zgornje meje iz matrike. */
    public void paintComponent(Graphics g){
        super.paintComponent(g);
        if (LP==null) return;
        Graphics2D gr=(Graphics2D)g;
        gr.setStroke(new BasicStroke(1));
        //Višina in širina trenutnega prikaza členov
        int Width=this.getWidth();
        int Height=this.getHeight();

        //Število vrstic in stolpcev
        int cons=LP.getConstraints();
        int vars=LP.getVariables();

        //Velikosti celic glede na velikost komponente
        CellWidth=(Width-6)/(vars+2);
        CellHeight=(Height-6)/(cons+2);

        //Rob
        gr.setColor(Color.red);
        // Each frame edge is three pixels thick: red at offsets 0 and 2 here, with yellow at
        // offset 1 drawn in the next block.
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

        // Fills only between the frame lines, so the margins that hold the bounds are left
        // unpainted.
        gr.setColor(Color.white);
        gr.fillRect(CellWidth+3,CellHeight+3,
                Width-2*CellWidth-4, Height-2*CellHeight-4);
        gr.setColor(Color.black);
        for (int i = 0; i < cons; i++) {
            Rational Min=LP.getSC().getBLowerBound()[i];
            Rational Max=LP.getSC().getBUpperBound()[i];

            // A null bound is written as -inf or inf; the B bound arrays must have at least cons
            // entries, and the Z arrays at least vars.
            if (Min!=null)
                DrawNumber(gr,Min,0,(i+2)*CellHeight+4);
            else
                DrawString(gr,"-inf",0,(i+2)*CellHeight+4);
            if (Max!=null)
                DrawNumber(gr,Max,Width-CellWidth,(i+2)*CellHeight+4);
            else
                DrawString(gr,"inf",Width-CellWidth,(i+2)*CellHeight+4);
        }

        for (int i = 0; i < vars; i++) {
            Rational Min=LP.getSC().getZLowerBound()[i];
            Rational Max=LP.getSC().getZUpperBound()[i];

            if (Min!=null)
                DrawNumber(gr,Min,(i+1)*CellWidth,CellHeight);
            else
                DrawString(gr,"-inf",(i+1)*CellWidth,CellHeight);
            if (Max!=null)
                DrawNumber(gr,Max,(i+1)*CellWidth+4,Height);
            else
                DrawString(gr,"inf",(i+1)*CellWidth+4,Height);
        }
    }

    public Matrix getLP() {
        return LP;
    }

    /**
     * Does not repaint; the new matrix shows on the next paint.
     */
    public void setLP(Matrix LP) {
        this.LP = LP;
    }
}
