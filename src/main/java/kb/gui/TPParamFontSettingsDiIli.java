/*
 * Passes every item event of the font-family combo to cobFontEvent; one change fires both a
 * deselect and a select event.
 */
package kb.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * ItemListener fuer TPParamFontSettingsDi
 */
class TPParamFontSettingsDiIli implements ItemListener {
    private TPParamFontSettingsDi dialog;

    TPParamFontSettingsDiIli(TPParamFontSettingsDi dialog) {
        this.dialog = dialog;
    }
    public void itemStateChanged(ItemEvent e) {
        dialog.cobFontEvent();
    }
}
