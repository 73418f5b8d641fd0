package kb.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>Listener für Änderungen im Document</p>
 */
class TPTextPreviewPaDocLi implements DocumentListener {
  /**
   * Panel, das bei Aenderungen benachrichtigt wird
   */
  TPTextPreviewPa panel = null;
  /**
   * Konstruktor
   *
   */
  public TPTextPreviewPaDocLi(TPTextPreviewPa panel) {
    this.panel = panel;
  }

  public void changedUpdate(DocumentEvent e) {
    panel.setDirty();
  }

  public void removeUpdate(DocumentEvent e) {
    panel.setDirty();
  }

  public void insertUpdate(DocumentEvent e) {
    panel.setDirty();
  }
}
