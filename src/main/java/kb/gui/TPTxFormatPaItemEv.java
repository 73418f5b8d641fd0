/*
 * Item listener shared by the font, style and alignment combos that refreshes the preview for each
 * newly selected item.
 */
package kb.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** ItemListener fuer das TPTxFormatPa-Fenster.
 *
 */
class TPTxFormatPaItemEv implements ItemListener
{
    public static final int version = 0;

    private TPTxFormatPa panel;
    boolean first = true;

    TPTxFormatPaItemEv(TPTxFormatPa panel)
    {
	super();
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e)
    {
	// Since one instance serves all three combos, this drops only the very first event that any of
	// them delivers.
	if(first)
        {
	    first = false;
	    return;
	}
        if(e.getStateChange() == ItemEvent.SELECTED)
             panel.updatePreviewPa();
    }
}
