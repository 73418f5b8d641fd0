/*
 * Relays each insert, removal or attribute change of a listened-to text document to the
 * table-format panel, which then refreshes the preview's column properties.
 */
package kb.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TPTableFormatTablePaTxEv implements DocumentListener {
  public static final int version = 0;
  /**
   * Receives every callback and is set only by the constructor.
   */
  private TPTableFormatTablePa panel = null;
  
  TPTableFormatTablePaTxEv(TPTableFormatTablePa panel) {
    this.panel = panel;
  }

  public void changedUpdate(DocumentEvent e) {
    panel.updateTablePreviewColumnProperties();
  }
  public void removeUpdate(DocumentEvent e) {
    panel.updateTablePreviewColumnProperties();
  }
  public void insertUpdate(DocumentEvent e) {
    panel.updateTablePreviewColumnProperties();
  }

}
