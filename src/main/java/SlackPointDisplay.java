/*
 * Draws the slack variables of the linear program in LP as a bordered grid: one column per
 * variable, labelled with a basic slack name along the top and its point value along the bottom,
 * and one row per constraint, labelled with a non-basic slack name on the left and its value on
 * the right. The superclass paints first; nothing more is drawn until setLP supplies a Matrix.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

public class SlackPointDisplay extends RationalDisplay {
    
    Matrix LP;
    
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
        if(LP==null)
            return;
        
        Graphics2D gr=(Graphics2D)g;
        
        gr.setStroke(new BasicStroke(1.0f));
        
        int Width=getWidth(),Height=getHeight();
        
        int cons=LP.getConstraints(),vars=LP.getVariables();
        // The width less a 3-pixel margin on each side is split into vars+2 cells, one extra at
        // each edge; width 306 with 3 variables gives 300/5 = 60.
        CellWidth=(Width-6)/(vars+2);
        CellHeight=(Height-6)/(cons+2);
        
        //Draw grid
        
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
        // The white fill starts just inside the borders, so it leaves the border lines visible.
        gr.fillRect(CellWidth+3,CellHeight+3,Width-2*CellWidth-4,Height-2*CellHeight-4);

        gr.setColor(Color.black);

        for(int i=0;i<vars;i++) {
            // Column i sits at (i+1)*CellWidth, past the left label cell.
            DrawString(gr,"s_"+LP.getPC().getSBasic()[i],(i+1)*CellWidth,CellHeight);
            DrawNumber(gr,LP.getPC().getSPPoint()[i],(i+1)*CellWidth+4,Height);        
        }
        
        for(int i=0;i<cons;i++) {
            // Row i sits at (i+2)*CellHeight, below the header row.
            DrawString(gr,"s_"+LP.getPC().getSNonBasic()[i],0,(i+2)*CellHeight+4);
            DrawNumber(gr,LP.getPC().getSDPoint()[i],Width-CellWidth,(i+2)*CellHeight+4);
        }
    }
    
    public Matrix getLP() {return LP;} 
    
    public void setLP(Matrix Value) {
        LP=Value;
    }
}
