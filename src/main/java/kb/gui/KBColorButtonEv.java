/*
 * Passes each click on a KBColorButton back to that button, which then opens its colour chooser
 * and keeps the selection.
 */
package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KBColorButtonEv implements ActionListener {
	
	public static final int version = 0;
	private KBColorButton button = null; 

	public KBColorButtonEv(KBColorButton colorButton) {
		this.button = colorButton;
	}
	
	/*
	 * Ereignis, wenn Button betaetigt wurde.
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		button.colorChangeAction();
	}
}
