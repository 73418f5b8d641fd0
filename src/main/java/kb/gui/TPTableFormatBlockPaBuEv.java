/*
 * Listens to the four block color buttons. It compares the shown color before and after the base
 * handler runs, and only on a change does it copy all block colors into the table format and
 * redraw the preview.
 */
package kb.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;

/**
 * ActionListener für KBColorButton
 */

class TPTableFormatBlockPaBuEv extends KBColorButtonEv {

	public static final int version = 0;
	private TPTableFormatBlockPa panel;
	
	TPTableFormatBlockPaBuEv(TPTableFormatBlockPa panel,KBColorButton button) {
		super(button);		
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {

		KBColorButton kbc = (KBColorButton) e.getSource();
		Color oldColor = kbc.getColorToShow();
		super.actionPerformed(e);
		Color newColor = kbc.getColorToShow();	
		// This early return keeps the getRGB comparison below from running on a null oldColor.
		// Because getRGB packs alpha too, black before and black after count as no change.
		if(oldColor == null && newColor == null) return;
		if((oldColor == null && newColor != null) || (oldColor != null && newColor == null) ){
			panel.setBlockColors();			
			panel.updateTablePreviewTableProperties();
		} else if(oldColor.getRGB() != newColor.getRGB()){
			panel.setBlockColors();			
			panel.updateTablePreviewTableProperties();
		}
	}

}
