/*
 * Passes focus gained and focus lost events to the same-named methods of the TPPreviewFr it holds.
 */
package kb.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TPPreviewFrFLi extends FocusAdapter{
  private TPPreviewFr preview = null;

  protected TPPreviewFrFLi(TPPreviewFr preview){
    this.preview = preview;
  }


  public void focusLost(FocusEvent e){
    preview.focusLost(e);
  }

  public void focusGained(FocusEvent e){
    preview.focusGained(e);
  }
}
