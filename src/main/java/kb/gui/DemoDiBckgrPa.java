package kb.gui;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**Background panel for the DemoDi.
 */
class DemoDiBckgrPa extends JPanel {
    /**
     * Draws nothing beyond the normal JPanel background; image is never set or painted.
     */
    private static final long serialVersionUID = -5717489416190596030L;
    public static final int version = 0;

    private Image image = null;

    /**
     * <p>Creates the panel.</p>
     */
    public DemoDiBckgrPa() {

    }

    /**
     * <p>Overwrites the paintComponent method of JPanel.</p>
     * @param g Graphics used for the panel
     */
    public void paintComponent (Graphics g) {
        // Keeps the standard background painting, so an opaque panel is still cleared.
        super.paintComponent(g);
    }
}
