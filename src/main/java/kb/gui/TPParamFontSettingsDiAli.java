/*
 * Forwards every action event from the font dialog's buttons and checkboxes to buttonEvent, which
 * decides from the event source what to do.
 */
package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener fuer TPParamFontSettingsDi
 */
class TPParamFontSettingsDiAli implements ActionListener {
    TPParamFontSettingsDi dialog = null;

    protected TPParamFontSettingsDiAli(TPParamFontSettingsDi dialog) {
        this.dialog = dialog;
    }

    /*
     * ActionListener
     */
    public void actionPerformed(ActionEvent e){
        dialog.buttonEvent(e);
    }
}
