package kb.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * EventListener fuer TPPageAndPrinterPa
 */
class TPPageAndPrinterPaEv implements ItemListener {

    /**
     * The value is the same for every instance.
     */
    public final int version = 0;

    /**
     * Setting this to false makes the handler skip the first item event from the combo box, and
     * only that one.
     */
    private boolean firstCobJavaVersion = true;
    TPPageAndPrinterPa pageAndPrinterPa = null;

    /**
     *
     * @param pageAndPrinterPa the panel
     */
    public TPPageAndPrinterPaEv(TPPageAndPrinterPa pageAndPrinterPa) {
        this.pageAndPrinterPa = pageAndPrinterPa;
    }

    /**
     * ItemListener
     * @param e ItemEvent e
     */
    public void itemStateChanged(ItemEvent e) {
    Object obj = e.getSource();
        // The listener may be shared, so only events whose source is the version combo box are
        // passed on.
        if(obj.equals(pageAndPrinterPa.cobJavaVersion)) {
        // ---- Folgendes dafuer sorgt, dass beim initialisieren der 1. Eintrag
        // ---- ignoriert wird, der wieder einen Aufruf dieses EventListenenrs bewirkt
            if(firstCobJavaVersion) { firstCobJavaVersion = false;return; }
            pageAndPrinterPa.cobJavaVersionEv();
        }
    }
}
