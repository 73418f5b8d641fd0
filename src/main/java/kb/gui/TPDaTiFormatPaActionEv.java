/*
 * Forwards every action event from the page's checkboxes and radio buttons to
 * TPDaTiFormatPa.actionEvent, which then decides what to do by the source type.
 */
package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TPDaTiFormatPaActionEv implements ActionListener
{
	public final static int version = 0;
	TPDaTiFormatPa pa = null;

	public TPDaTiFormatPaActionEv(TPDaTiFormatPa pa)
	{
		this.pa = pa;		
	}
	
	public void actionPerformed(ActionEvent e)
	{
		pa.actionEvent(e);
	}
}
