/*
 * Forwards every button click it receives to the one-column format dialog, whose buttonEvent picks
 * the action by comparing the event source.
 */
package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TPTableFormatOneColumnDiEv implements ActionListener {
  public static final int version = 0;
    private TPTableFormatOneColumnDi dialog = null;

      public TPTableFormatOneColumnDiEv(TPTableFormatOneColumnDi dialog) {
     this.dialog = dialog;
      }

      public void actionPerformed(ActionEvent e) {
     dialog.buttonEvent(e);
      }
}
