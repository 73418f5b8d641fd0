/*
 * Forwards every action event unchanged to actionEvent of the TPPreviewFr it was built with.
 */
package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TPPreviewFrALi implements ActionListener{
  private TPPreviewFr preview = null;

  protected TPPreviewFrALi(TPPreviewFr preview){
    this.preview = preview;
  }


  public void actionPerformed(ActionEvent e){
  	preview.actionEvent(e);
  	}//actionPerformed
}
