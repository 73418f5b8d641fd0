/*
 * Calls the font dialog's updateExampleFontSize on every change, insert or removal in the size
 * field's document, so each edit rebuilds the preview; replacing the whole text usually fires a
 * removal and then an insert.
 */
package kb.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * DocumentListener for TPParamFontSettingsDi dialog
 */
class TPParamFontSettingsDiDoLi implements DocumentListener {

    TPParamFontSettingsDi dialog  = null;

    public TPParamFontSettingsDiDoLi(TPParamFontSettingsDi dialog) {
        this.dialog = dialog;
    }
    public void changedUpdate(DocumentEvent e) {
        dialog.updateExampleFontSize();
    }
    public void removeUpdate(DocumentEvent e) {
        dialog.updateExampleFontSize();
    }
    public void insertUpdate(DocumentEvent e) {
        dialog.updateExampleFontSize();
    }
}
