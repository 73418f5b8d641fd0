/*
 * Rebuilds the date/time preview whenever text is inserted into or removed from the prefix, center
 * or postfix field.
 */
package kb.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TPDaTiFormatPaDocEv implements DocumentListener
{
	public final static int version = 0;
	TPDaTiFormatPa pa = null;

	public TPDaTiFormatPaDocEv(TPDaTiFormatPa pa)
	{
		this.pa = pa;
	}
	
	/**
	 * Attribute changes do not alter the text, so nothing is done.
	 */
	public void changedUpdate(DocumentEvent e)
	{
	}

	public void removeUpdate(DocumentEvent e)
	{
		pa.updatePreviewPa();
	}

	public void insertUpdate(DocumentEvent e)
	{
		pa.updatePreviewPa();
	}
}
