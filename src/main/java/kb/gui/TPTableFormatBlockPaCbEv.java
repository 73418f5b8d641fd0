/*
 * Forwards every check box item event to the panel's checkBoxEvent, which sorts the events by
 * their source.
 */
package kb.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TPTableFormatBlockPaCbEv implements ItemListener {
	
	public static final int version = 0;
	private TPTableFormatBlockPa panel = null;
	
	public TPTableFormatBlockPaCbEv(TPTableFormatBlockPa panel) {
		super();	
		this.panel=panel;
	}

	public void itemStateChanged(ItemEvent e) {		
		panel.checkBoxEvent(e);					
	}

}
