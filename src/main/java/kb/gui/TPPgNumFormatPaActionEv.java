package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Wird von TPPgNumFormatPa verwendet. Stellt die gleichformatige Schnittstelle ActionListener dar.
 * Die Klasse leitet die ActionEvents an TPPgNumFormatPa weiter.
 */

class TPPgNumFormatPaActionEv implements ActionListener{
  public static final int version = 0;
  TPPgNumFormatPa pa = null;

  public TPPgNumFormatPaActionEv(TPPgNumFormatPa pa){
    this.pa = pa;
  }

  /**
   * Forwards every action event unchanged to the panel's actionEvent.
   */
  public void actionPerformed(ActionEvent e){
    pa.actionEvent(e);
  }
}
