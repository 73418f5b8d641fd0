/*
 * Listens to the two border color buttons: it lets the base color button handler run, then asks
 * the panel to redraw the table preview unless the button showed no color both before and after.
 */
package kb.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;

class TPTableFormatBlockPaBorderBuEv extends KBColorButtonEv {

	public static final int version = 0;
	private TPTableFormatBlockPa panel;
	
	TPTableFormatBlockPaBorderBuEv(TPTableFormatBlockPa panel,KBColorButton button) {
		super(button);		
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		
		KBColorButton kbc = (KBColorButton) e.getSource();
		Color oldColor = kbc.getColorToShow();
		super.actionPerformed(e);
		Color newColor = kbc.getColorToShow();	
		if(oldColor == null && newColor == null) return;
		panel.updateTablePreviewTableProperties();
	}

}
