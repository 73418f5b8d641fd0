package kb.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * Extended version of {@link kb.gui.KBColorButtonEv} to set the dirty state
 * of panel to true, when the color is changed.
 * @version 0
 * @see kb.gui.KBColorButtonEv
 */
class TPTableFormatAllColumnsPaBuEv extends KBColorButtonEv {
    public static final int version = 0;
    
    private TPTableFormatAllColumnsPa panel;
    
    /**
     * Constructor.
     * @param panel reference to the panel were the button is in.
     * @param kbColorButton reference to the button.
     */
    TPTableFormatAllColumnsPaBuEv(TPTableFormatAllColumnsPa panel, KBColorButton kbColorButton){
        super(kbColorButton);
        this.panel = panel;
    }
    
    /**
     * Records the color before and after the chooser so the panel is marked dirty only on a real
     * change, including a change to or from null.
     */
    public void actionPerformed(ActionEvent e) {
        KBColorButton kbc = (KBColorButton)e.getSource();
        Color oldColor = kbc.getColorToShow();
        super.actionPerformed(e);
        Color newColor = kbc.getColorToShow();
        // Colors are compared by RGB value, so equal colors that are different objects do not
        // count as a change.
        if (oldColor == null && newColor == null) return;
        else if (oldColor == null && newColor != null || oldColor != null && newColor == null)
            panel.setDirty(true);
        else if (oldColor.getRGB() != newColor.getRGB())
            panel.setDirty(true);
    }
    
}
