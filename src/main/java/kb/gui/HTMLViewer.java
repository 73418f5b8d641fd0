package kb.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.event.HyperlinkEvent;

import kb.gui.comp.TPButton;
import kb.service.Service;

/**
 * Help viewer with back and forward history. The static bundle is replaced by every new instance's
 * locale.
 */
public class HTMLViewer extends JFrame {
    
    private static final long serialVersionUID = 4906867790071523442L;
    public static final int version = 0;

    static ResourceBundle res = null;

    /**specifies if this frame should exit the program when closed.*/
    private boolean exitOnClose = true;
    /**for the manage of the back / forward button*/
    private Vector linkList = new Vector (20, 20);
    /**position of the actual shown link in the list.*/
    private int linkListPointer = 0;
    /**start url of this frame.*/
    private String start = "";
    
    /**specifies if initialization was successful and the frame should be set visible (can be set to false when url not found).*/
    private boolean success = false;

    // gui-elements

    private JPanel paCenter = new JPanel();
    private JPanel paNorth = new JPanel();
    private JPanel paSouth = new JPanel();
    private JScrollPane scrViewPa = new JScrollPane();
    private BorderLayout borderLayout1 = new BorderLayout();
    private TPButton buClose = new TPButton();
    private JEditorPane viewer = new JEditorPane();
    private TPButton buBack = new TPButton();
    private TPButton buForward = new TPButton();
    
    /**
     * with parameters <br>
     * @param urlStart name of the URL Document <br>
     * @param exitOnClose if this Viewer is closed, the programm is also exited
     *  (system.exit) <br>
     * @param locale Locale to create the resource bundle <br>
     */
    public HTMLViewer(String urlStart, boolean exitOnClose, Locale locale) {

        // load ressourcebundle
        res = ResourceBundle.getBundle("kb.gui.Res", locale);

        // Seite die im Viewer angezeigt werden soll
        start = urlStart;
        // When true, closing the window ends the whole JVM through close().
        this.exitOnClose = exitOnClose;
        // call default initializer
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after jbInit, because setPage needs the viewer to be configured first.
        success = initPage(locale);
    }


    /**
     * Overwrites setVisible for not showing the dialog when there was some error on the initialization
     * @param visible visible ?
     */
    public void setVisible (boolean visible) {
        // show the dialog if initialization was successful
        if (success) super.setVisible(visible);
    }
    
    
    /**
     * for testing only <br>
     * @param args Parameter
     */
    public static void main(String[] args) {
        String s =
            "file:C:\\Daten\\Arbeit\\Projekte\\KBTablePrinter\\help\\german\\KBTablePrinter ordner\\KBTablePrinter\\index.html";
        HTMLViewer v = new HTMLViewer(s, true, Locale.getDefault());
        v.setVisible(true);
    }

    /** default initializer <br>
     * @throws java.lang.Exception Exception
     */
    private void jbInit() throws Exception {
        this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.setSize(new Dimension(800, 600));
        this.setTitle(res.getString("HTMLViewerTitle"));

        // Fenster in die Mitte legen
        Point p = Service.toCenter(this);
        this.setLocation(p);

        // closing the window exits or disposes, depending on exitOnClose
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // The window's DISPOSE_ON_CLOSE still runs after this handler; with exitOnClose,
                // the JVM exits first.
                close();
            }
        });

        // panels for the buttons and the viewer
        paNorth.setLayout(null);
        paNorth.setSize(new Dimension(100, 40));
        paNorth.setPreferredSize(new Dimension(100, 40));
        paCenter.setLayout(borderLayout1);
        paSouth.setLayout(null);
        paSouth.setSize(new Dimension(100, 40));
        paSouth.setPreferredSize(new Dimension(100, 40));
        
        // one listener for all buttons
        HTMLViewerActionListener aLi = new HTMLViewerActionListener(this);
        
        // Button Beenden
        buClose.setBounds(new Rectangle(19, 6, 108, 27));
        buClose.setText(res.getString("buClose_Text"));
        buClose.addActionListener(aLi);

        viewer.setContentType("text/html");
        // Must be non-editable, or the JEditorPane does not fire hyperlink events.
        viewer.setEditable(false); // braucht man
        viewer.addHyperlinkListener(new HelpDiHyperlinkListener(this));

        // Button back
        buBack.setBounds(new Rectangle(24, 8, 33, 27));
        buBack.setEnabled(false);
        buBack.setFont(new Font("Dialog", Font.BOLD, 20));
        buBack.setForeground(new Color(0, 167, 0));
        buBack.setFocusPainted(false);
        buBack.setMargin(new Insets(2, 2, 2, 2));
        buBack.setText("<");
        buBack.addActionListener(aLi);
        // Button forward
        buForward.setText(">");
        buForward.setMargin(new Insets(2, 2, 2, 2));
        buForward.setFont(new Font("Dialog", Font.BOLD, 20));
        buForward.setBounds(new Rectangle(63, 8, 33, 27));
        buForward.setEnabled(false);
        buForward.setForeground(new Color(0, 167, 0));
        buForward.setFocusPainted(false);
        buForward.addActionListener(aLi);
        this.getContentPane().add(paCenter, BorderLayout.CENTER);
        this.getContentPane().add(paNorth, BorderLayout.NORTH);
        paNorth.add(buBack, null);
        paCenter.add(scrViewPa, BorderLayout.CENTER);
        scrViewPa.getViewport().add(viewer, null);
        this.getContentPane().add(paSouth, BorderLayout.SOUTH);
        paSouth.add(buClose, null);
        paNorth.add(buForward, null);
    }

    
    /** initialisiert die Seite
     * @param locale Locale for ressourcebundle
     * @return true, if success
     */

    boolean initPage(Locale locale) {
        
        // set if initialization was successful and the frame should be set visible (can be set
        // to false when url not found)

        boolean success = true;

        // Initialisierung des URL
        URL url = getURL(locale);

        // Add Start to LinkList, cause the viewing page is by definition also
        // an
        // element of the linkList
        linkList.add(url);

        // Start anzeigen
        try {
            // A null or unreachable URL ends up here; the user gets a message and the viewer stays
            // hidden. setPage loads an HTML page in the background and reports no error, so the
            // page is opened once here first.
            url.openStream().close();
            viewer.setPage(url);
        } catch (Exception e) {
            final String msg = res.getString("Hilfedatei_nicht");
            final String title = res.getString("Fehler_beim_Anzeigen");
            final Object[] options = {res.getString("buOk_Text")};
            KBStandardDialogs.showOptionPane(new JFrame(), title, msg, JOptionPane.ERROR_MESSAGE,
                                                   JOptionPane.YES_NO_CANCEL_OPTION, null, options, null);
            success = false;
        }
        return success;
    }

    /** works together with initPage <br>
     * @param locale Locale from initPage passed on <br>
     * @return URL-Ergebnis der Gesamtpfad-Zeichenfolge <br>
     */
    private URL getURL(Locale locale) {
        URL url = null;
        String path = "";

        // get path for a doc to load
        path = Service.getBasicJarPath();

        // append the help folder for the language
        if (path != null) {
            // Any language other than German falls back to the English help folder.
            if (locale.getLanguage().equals(Locale.GERMAN.getLanguage())) {
                // The "!/" form is the jar URL separator, so the page is read from inside the jar
                // the path points to.
                path = path + "!/help/tphelpGerman/" + start;
            } else {
                path = path + "!/help/tphelpEnglish/" + start;
            }
        }

        // URLform for the viewer: file:/root/index.html
        try {
            // If the jar path is null, path stays "" and this fails, so null is returned.
            url = new URL(path);
        } catch (MalformedURLException e) {
            System.out.println(res.getString("URL_zu_Hilfedatei_ung")+e);
        }

        return url;

    }

    /** Method called by the HelpDiHyperlinkListener. <br>
     * It takes the event, substracts the link and shows the page with this link.<br>
     *
     * @param e action which has been done with the link<br>
     */
    protected void reactToHyperlinkEvent(HyperlinkEvent e) {
        URL url = e.getURL();		
        // Neuen Link an die richtige Position der Liste einfuegen; the pages after the one shown
        // are no longer forward of it
        linkList.setSize(linkListPointer + 1);
        linkList.add(++linkListPointer,url);
        showPage(url);
        manageButtonStatus();
    }

    /** Seite anzeigen, die uebergeben wurde 
     * @param url URL of the page to show
     */
    private void showPage(URL url) {
        // Seite anzeigen
        try {
            viewer.setPage(url);
            // Opens the content a second time, after setPage, so an unreadable URL shows up as an
            // exception in this catch; the stream it opens is closed again.
            Object content = url.getContent();
            if (content instanceof java.io.Closeable) ((java.io.Closeable) content).close();
        } catch (Exception e) {
            System.out.println(res.getString("Fehler_beim_Anzeigen1")+e.toString());
        }
    }

    /**
     * Method called by the HTMLViewerActionListener.
     * @param e Event from one of the buttons
     */
    protected void actionEvent(ActionEvent e) {
        Object src = e.getSource();
        // Close
        if (src.equals(buClose)) {
            close();
        }
        // Back
        else if (src.equals(buBack)) {
            goBack();
        }
        // Forward
        else if (src.equals(buForward)) {
            goForward();
        }
    }


    /**
     * Method called when this window with the close-button is exited.
     * It exits the program if "exitOnClose" was set.
     * It disposes the frame itself otherwise.
     */
    final void close() {
        if (exitOnClose) {
            // Ends the whole application, not only this window.
            System.exit(0);
        } else {
            this.dispose();
        }
    }

    /**Go back in buffer if possible.*/
    private void goBack() {
        // get the url and set the position to the before position
        URL url = (URL) linkList.elementAt(--linkListPointer);
        showPage(url);
        manageButtonStatus();
    }


    /**
     * Go forward in the buffer if possible.
     */
    private void goForward() {
        // get next url and set the pos on this position
        URL url = (URL) linkList.elementAt(++linkListPointer);
        showPage(url);
        manageButtonStatus();
    }

    /**
     * Manage the status of the buttons.
     * It sets if a button is clickable or not.
     */
    private void manageButtonStatus() {
        // BackButton
        if (linkListPointer < 1) {
            this.buBack.setEnabled(false);
        } else {
            this.buBack.setEnabled(true);
        }
        // ForwardButton
        if (linkListPointer + 1 < linkList.size()) {
            this.buForward.setEnabled(true);
        } else {
            this.buForward.setEnabled(false);
        }
    }
}
