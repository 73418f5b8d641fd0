/*
 * Listens to a text document and, on each insertion, removal or attribute change, has the owning
 * block panel refresh the column properties of its table preview.
 */
package kb.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TPTableFormatBlockPaTxEv implements DocumentListener {
  public static final int version = 0;
    private TPTableFormatBlockPa paBlock = null;

  TPTableFormatBlockPaTxEv(TPTableFormatBlockPa paBlock) {
    this.paBlock = paBlock;
  }


  /**
   * Changes to attributes only also refresh the preview.
   */
  public void changedUpdate(DocumentEvent e) {
     paBlock.updateTablePreviewColumnProperties();
  }

  public void removeUpdate(DocumentEvent e) {
     paBlock.updateTablePreviewColumnProperties();
  }

  public void insertUpdate(DocumentEvent e) {
    paBlock.updateTablePreviewColumnProperties();
  }
}
