package kb.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.WindowConstants;
import javax.swing.border.LineBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.StyleConstants;

import kb.gui.comp.TPButton;

/**<p>The tab-text-editing dialog is used for editing prefix/postfix- text when printing.
 * </p>
 */
public class EditPrefixPostfixDi extends JDialog {
    /**
     * Modal editor that works on a copy of the previewed text; the preview panel is updated only
     * through saveChanges.
     */
    private static final long serialVersionUID = 5322230434842623330L;

    public static final int version = 0;

    static ResourceBundle res = null;

    /**reference to the preview panel that receives the edited prefix/postfix-text.*/
    private TPTextPreviewPa tpPreviewPa = null;
    /**reference to the text panel, where the prefix/postfix- text is currently view.*/
    private JTextPane tpPrev = null;

    // save the color for the prefix / postfix
    /**color saved to reset to this color.*/
    Color colorToReset = null;
    
    /**is the frame dirty ?*/
    protected boolean dirty = false;

    // gui-elements
    /**panel for the buttons.*/
    private JPanel paButtons = new JPanel();
    /**button to close and save the changes.*/
    protected TPButton buOk = new TPButton();
    /**button to close and do not save the changes.*/
    protected TPButton buAbbrechen = new TPButton();

    private JScrollPane scrEdit = new JScrollPane();
    private JTextPane tpEdit = new JTextPane();

    /**
     * Dialog für das Bearbeiten des Text-Anhangs (prefix or postfix text)
     * @param locale Locale to create the resource bundle
     * @param frame Parent frame
     * @param title Titel of the dialog window
     * @param modal is this a modal dialog
     * @param tpPreviewPa text-preview-panel belonging to this edit dialog
     * @param tpPrev text panel to edit and show if the changes should be saved
     */
    public EditPrefixPostfixDi(Locale locale, JFrame frame, String title,
                               boolean modal, TPTextPreviewPa tpPreviewPa,
                               JTextPane tpPrev) {
        super(frame, title, modal);
        // load resources
        res = ResourceBundle.getBundle("kb.gui.Res", locale);

        // tpPrev must not be null; it is dereferenced for style, margin, text and size.
        this.setTitle(title);

        this.tpPreviewPa = tpPreviewPa;
        this.tpPrev = tpPrev;

        // get logical and normal style
        tpEdit.setLogicalStyle(tpPrev.getLogicalStyle());
        // The logical style object is shared with tpPrev, so the foreground change below also
        // affects the preview pane; colorToReset keeps the original color.
        tpEdit.setMargin(tpPrev.getMargin());

        // in edit-text pane, ignore the set colour and use a real one
        colorToReset = StyleConstants.getForeground(tpEdit.getLogicalStyle());
        StyleConstants.setForeground(tpEdit.getLogicalStyle(), Color.black);

        // set the content of the modified text-pane to the corresponding info
        try {
            // Copies the plain text only; character attributes of the preview are not carried
            // over.
            tpEdit.setText(tpPrev.getDocument().getText(0, tpPrev.getDocument().getLength()));
        } catch (BadLocationException e) {
            // If the copy fails, the editor opens empty and only a console message is printed.
            System.out.println(res.getString("Fehler_beim")+e);
        }

        // call default inits
        try {
            // Runs after setText, which fires document events before the listener is registered,
            // so dirty stays false until the user edits.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**Initializes the layout.
     * @throws Exception all exceptions thrown by called methods
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(null);
        // to prevent closing the window without inquiry about saving changes,
        // it is looked on when pressing the cross
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        scrEdit.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrEdit.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrEdit.setBorder(new LineBorder(Color.black, 0));

        // size the scroll pane from the previewed text pane
        int wVertScrBar = scrEdit.getVerticalScrollBar().getMaximumSize().width;
        int w = tpPrev.getSize().width;
        // Width is the preview width plus the vertical scrollbar; the height is fixed at 480 no
        // matter the preview height.
        scrEdit.setSize(w + wVertScrBar, 480);
        scrEdit.setLocation(new Point(10, 10));

        // size the dialog from the scroll pane width plus some margin
        int wGes = w + wVertScrBar + 20;
        // 20 pixels of margin plus 10 extra; for example, a 300 px preview with a 17 px bar gives
        // a 347 px wide dialog.
        this.setSize(new Dimension(wGes + 10, 570));
        this.setResizable(false);

        // one listener for window, button and document events
        EditPrefixPostfixDiEv aLi = new EditPrefixPostfixDiEv(this);
        addWindowListener(aLi);

        buOk.setBounds(new Rectangle(20, 7, 127, 22));
        buOk.setText(res.getString("buOk_Text"));
        buOk.addActionListener(aLi);
        buAbbrechen.setBounds(new Rectangle(160, 7, 127, 22));
        buAbbrechen.setText(res.getString("buAbbrechen_Text"));
        buAbbrechen.addActionListener(aLi);

        paButtons.setLayout(null);
        paButtons.setBounds(new Rectangle(0, 490, 310, 40));
        paButtons.add(buOk, null);
        paButtons.add(buAbbrechen, null);
        this.getContentPane().add(scrEdit, null);
        scrEdit.getViewport().add(tpEdit, null);
        // Registered last, so only edits made after construction mark the dialog dirty.
        tpEdit.getDocument().addDocumentListener(aLi);
        this.getContentPane().add(paButtons, null);
    }


    /** Closes the frame with a safe-to-save dialog if changes were made. (="dirty" is set)*/
    protected void closeDialog() {
        // ask if changes should be saved
        if (dirty) {
            // 0 saves, 2 keeps the dialog open, and any other answer discards the changes and
            // disposes.
            int choosen = KBStandardDialogs.showSaveChangesDialog(this);
            // save the changes
            if (choosen == 0) {
                saveChanges();
                // saveChanges clears dirty and calls closeDialog again, which then disposes
                // without prompting.
                return;
            } else if (choosen == 2) {
                return;
            }
        }
        dispose();
    }


    /**Saves the changes and closes the frame.*/
    protected void saveChanges() {
        // Pushes only the plain text to the preview panel.
        tpPreviewPa.setContent(tpEdit.getText());

        // Must be cleared before closeDialog, or the save prompt would appear again and loop.
        dirty = false;
        closeDialog();
    }
}
