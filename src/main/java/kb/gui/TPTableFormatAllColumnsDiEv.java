/*
 * Forwards every action event to the dialog's buttonEvent, which picks OK or Cancel by the event's
 * source.
 */
package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * @version 0
 */
class TPTableFormatAllColumnsDiEv implements ActionListener{
    public static final int version = 0;
    private TPTableFormatAllColumnsDi dialog = null;
    
    public TPTableFormatAllColumnsDiEv(TPTableFormatAllColumnsDi dialog) {
        this.dialog = dialog;
    }
    
    public void actionPerformed(ActionEvent e) {
        dialog.buttonEvent(e);
    }
    
}
