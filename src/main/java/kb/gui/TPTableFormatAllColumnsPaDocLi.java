/*
 * Marks the panel dirty on any insert, remove or attribute change in the document by setting its
 * isDirty field directly; it never clears the flag.
 */
package kb.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens for changes made in a document.
 * @version 0
 */
class TPTableFormatAllColumnsPaDocLi  implements DocumentListener {
    
    private TPTableFormatAllColumnsPa panel;
    
    
    TPTableFormatAllColumnsPaDocLi(TPTableFormatAllColumnsPa panel) {
        this.panel = panel;
    }
    
    public void changedUpdate(DocumentEvent e) {
        panel.isDirty = true;
    }
    
    public void removeUpdate(DocumentEvent e) {
        panel.isDirty = true;
    }
    
    public void insertUpdate(DocumentEvent e) {
        panel.isDirty = true;
    }
    
}
