// Stand-in for the applet host (a browser or an applet viewer, which this machine lacks): it does
// the host's part for Start and no more. Run: java -cp target/classes examples/StartApplet.java
import javax.swing.JFrame;

public class StartApplet {
    public static void main(String[] args) {
        Start applet = new Start();
        applet.init();
        applet.start();
        JFrame frame = new JFrame("Start");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.getContentPane().add(applet);
        frame.setSize(200, 100);
        frame.setVisible(true);
    }
}
