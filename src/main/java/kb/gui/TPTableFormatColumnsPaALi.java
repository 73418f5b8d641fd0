package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener zur Dialogsteuerung von {@link TPTableFormatColumnsPa}.
 *
 */
class TPTableFormatColumnsPaALi implements ActionListener {
    /**
     * Listener that forwards every button action of the columns panel to its buttonEvent method.
     */
    private TPTableFormatColumnsPa paColumns = null;

    /**
     * Der Konstruktor von TPTableFormatColumnsPaALi.
     *
     * @param paColumns Das von diesem ActionListener gesteuerte {@link TPTableFormatColumnsPa}.
     */
    protected TPTableFormatColumnsPaALi(TPTableFormatColumnsPa paColumns) {
       this.paColumns = paColumns;
     }

     public void actionPerformed(ActionEvent e){paColumns.buttonEvent(e);}
}
