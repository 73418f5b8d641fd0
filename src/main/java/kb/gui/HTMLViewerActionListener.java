package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**HTMLViewerActionListener for listening on one of the buttons.
 */
class HTMLViewerActionListener implements ActionListener {
    /**reference to the HTMLViewer that handles the events. */
    private HTMLViewer htmlViewer = null;


    /**Default constructor for HTMLViewerActionListener
     * @param htmlViewer HTMLViewer to work on after an ActionEvent occurs.
     */
    public HTMLViewerActionListener(HTMLViewer htmlViewer) {
        // Every button event is forwarded to the viewer, which tells the buttons apart by source.
        this.htmlViewer = htmlViewer;
    }


    /**calls HTMLViewer's corresponding method
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // htmlViewer must not be null; it is set only in the constructor.
        this.htmlViewer.actionEvent(e);
    }

}
