/*
 * Forwards item selections to the panel's comboBoxEvent. It drops the very first event it
 * receives, whatever its kind, and ignores every deselection.
 */
package kb.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * @version 0
 */
class TPTableFormatAllColumnsPaItemEv implements ItemListener {
    
    private TPTableFormatAllColumnsPa panel;
    /**
     * Cleared by the first call, whose event is then dropped.
     */
    private boolean firstItemEvent = true;
    
    
    TPTableFormatAllColumnsPaItemEv(TPTableFormatAllColumnsPa panel) {
        this.panel = panel;
    }
    
    public void itemStateChanged(ItemEvent e) {
        if (firstItemEvent){
            firstItemEvent = false;
            return;
        }
        if (e.getStateChange() == ItemEvent.SELECTED){
            panel.comboBoxEvent(e);
        }
    }
    
    
}
