/*
 * Document listener that refreshes the panel's preview on each insertion into or removal from the
 * margin, font size and border width fields; attribute changes reported through changedUpdate are
 * ignored.
 */
package kb.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** DocumentListener fuer das TPTxFormatPa-Fenster.
 *
 */
class TPTxFormatPaDocEv implements DocumentListener
{
    public static final int version = 0;

    TPTxFormatPa panel = null;

    public TPTxFormatPaDocEv(TPTxFormatPa panel)
    {
	super();
	this.panel = panel;
    }

    public void changedUpdate(DocumentEvent e)
    {
    }

    public void removeUpdate(DocumentEvent e)
    {
	panel.updatePreviewPa();
    }

    public void insertUpdate(DocumentEvent e)
    {
	panel.updatePreviewPa();
    }
}
