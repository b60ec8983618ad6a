import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JApplet;
import javax.swing.JButton;

public class Start extends JApplet {
    private JButton jButton1;
    
    public void init() {
        initComponents();
    }
    
    /** This method is called from within the init() method to
     * initialize the form.
     */
    private void initComponents() {
        jButton1=new JButton();
        
        jButton1.setText("Start");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        // As the only component in the center region, the button fills the applet's content area.
        getContentPane().add(jButton1, BorderLayout.CENTER);
        
    }
    
    private void jButton1ActionPerformed(ActionEvent evt) {
        // Every click builds a separate Simplex rather than reusing an earlier one.
        new Simplex().show();
    }    
}
