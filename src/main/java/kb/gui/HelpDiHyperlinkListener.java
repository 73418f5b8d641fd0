package kb.gui;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**HelpDiHyperlinkListener <br>
 * <p>Die Klasse stellt einen HyperlinkListener dar, der bei jedem Event eine
 * Methode der Parent-Klasse HTMLViewer aufruft.</p>
 */
class HelpDiHyperlinkListener implements HyperlinkListener {

    // Referenz auf das Hilfefenster
    protected HTMLViewer hd = null;

    // Konstruktor
    protected HelpDiHyperlinkListener(HTMLViewer hd) {
        // The viewer that will show the linked pages.
        this.hd = hd;
    }


    /** Overwritten method that is called on each hyperlink event.<br>
     * The method does only anything if the current event is activating the hyperlink.
     * @param e HyperlinkEvent
     */
    public void hyperlinkUpdate(HyperlinkEvent e) {		
        // Ereignis
        if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            // let the viewer show the linked page
            hd.reactToHyperlinkEvent(e);
        }
    }

}
