/*
 * Standalone test window that places a JTextPane inside a yellow KBPreviewPa, with a strip above
 * holding a TPTextField and a TPComboBox over the six sample items. The constructor switches on
 * the preview panel's component display before jbInit lays everything out. main simply builds and
 * shows the frame, and closing it ends the program.
 */
package kb.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;

import kb.gui.comp.TPComboBox;
import kb.gui.comp.TPTextField;
import kb.service.Service;

class DontRepaintFr extends JFrame {
    private static final long serialVersionUID = -1504116224716363004L;
    private JTextPane tp = new JTextPane();
    private TPTextField tx = new TPTextField();
    String[] items = {
        "one", "two", "three", "four", "five", "six"
    };
    private TPComboBox cob = new TPComboBox(items);
    private JPanel paControl = new JPanel();
    private KBPreviewPa paPreview = new KBPreviewPa(this);
    private BorderLayout borderLayout1 = new BorderLayout();

    public DontRepaintFr() {
        // Set before jbInit, so the preview panel already has the flag when the text pane is added
        // to it.
        paPreview.setShowComponent(true);
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**Main method for testing or standalone use of this window.
     * @param args starting parameters
     */
    public static void main (String[] args) {
        DontRepaintFr f = new DontRepaintFr();
        f.setVisible(true);
    }


    /**Initializes the layout.
     * @throws Exception all exceptions thrown by called methods
     */
    private void jbInit() throws Exception {
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setSize(new Dimension(500, 350));
        // Called after setSize, so the centering works with the final 500 x 350 size.
        setLocation(Service.toCenter(this));

        // getWidth is already 500 here because setSize ran first; the height of 50 reserves the
        // top strip in the NORTH slot.
        paControl.setPreferredSize(new Dimension(this.getWidth(), 50));
        // Null layout: tx and cob appear at their own setBounds positions.
        paControl.setLayout(null);

        // The content pane's BorderLayout places this panel in the CENTER slot, which replaces
        // these bounds once layout runs.
        paPreview.setBounds(new Rectangle(50, 50, 350, 250));
        paPreview.setBackground(Color.yellow);

        tp.setText("Beispieltext");
        tp.setBounds(new Rectangle(50, 50, 400, 250));
        tp.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked (MouseEvent e) {
                System.out.println("tp clicked");
            }
        });

        tx.setText("nix Text");
        tx.setBounds(new Rectangle(49, 19, 113, 21));

        cob.setBounds(new Rectangle(250, 19, 200, 21));
        paPreview.add(tp, BorderLayout.CENTER);
        paControl.add(tx, null);
        paControl.add(cob, null);
        getContentPane().add(paControl, BorderLayout.NORTH);
        getContentPane().add(paPreview, BorderLayout.CENTER);

    }
}
