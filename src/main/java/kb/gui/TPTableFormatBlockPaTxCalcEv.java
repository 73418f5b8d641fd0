/*
 * Listens to a text document and, on each insertion, removal or attribute change, has the owning
 * block panel recompute its first and last column measurements.
 */
package kb.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TPTableFormatBlockPaTxCalcEv implements DocumentListener {
  public static final int version = 0;
    private TPTableFormatBlockPa paBlock = null;

  TPTableFormatBlockPaTxCalcEv(TPTableFormatBlockPa paBlock) {
    this.paBlock = paBlock;
  }


  /**
   * Changes to attributes only also trigger the recalculation.
   */
  public void changedUpdate(DocumentEvent e) {
    paBlock.updateMeasurementsFirstLastCol();
  }

  public void removeUpdate(DocumentEvent e) {
    paBlock.updateMeasurementsFirstLastCol();
  }

  public void insertUpdate(DocumentEvent e) {
    paBlock.updateMeasurementsFirstLastCol();
  }
}
