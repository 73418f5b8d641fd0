/*
 * Color-button listener that runs its base class handling first and then refreshes the owning
 * panel's preview, so the preview reads the button's color only after that handling.
 */
package kb.gui;

import java.awt.event.ActionEvent;

/** Action-Listener fuer das TPTxFormatPa-Fenster.

 */
class TPTxFormatPaActionEv extends KBColorButtonEv
{
    public static final int version = 0;

    private TPTxFormatPa panel;

    TPTxFormatPaActionEv(TPTxFormatPa panel, KBColorButton kColorButton)
    {
	super(kColorButton);
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent ae)
    {
	super.actionPerformed(ae);
        panel.updatePreviewPa();
    }
}
