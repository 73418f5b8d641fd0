/*
 * Marks the header/footer page dirty on every action event from its four radio buttons, without
 * inspecting the event.
 */
package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TPHeaderFooterFormatPaEv implements ActionListener
{
	public final static int version = 0;
	private TPHeaderFooterFormatPa pa = null;

	TPHeaderFooterFormatPaEv(TPHeaderFooterFormatPa pa)
	{
		this.pa = pa;
	}

	public void actionPerformed(ActionEvent e)
	{
		pa.setDirty(true);
	}
}
