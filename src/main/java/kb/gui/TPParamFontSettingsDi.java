/*
 * A modal dialog where the user picks a font family and size for the interface, sees them on
 * sample components, and saves the choice with a bold-allowed flag into UserSettings. The
 * constructor loads the resource bundle, jbInit lays out every component with absolute bounds, and
 * init then fills in the default and stored fonts and builds the font list. Three small listener
 * classes send button and checkbox actions, size-field edits and font-list changes back into
 * buttonEvent, updateExampleFontSize and cobFontEvent. All of these paths end in
 * changeExampleFonts, and save stores whatever font the sample text field holds at that moment.
 */
package kb.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import kb.gui.comp.TPButton;
import kb.gui.comp.TPComboBox;
import kb.gui.comp.TPTextField;
import kb.param.UserSettings;
import kb.service.Service;

/**
 * Font Settings.
 *
 * @see kb.param.UserSettings
 * @see java.awt.GraphicsEnvironment
 */
public class TPParamFontSettingsDi extends JDialog {

    private static final long serialVersionUID = 418057373832284086L;
    public final static int version = 0;

    /**
     * uses Java Resource Bundle
     */
    static ResourceBundle res = null;

    private UserSettings userSettings = null;
    /**
     * The look-and-feel font of a plain JTextField, used whenever no font is stored and as the
     * fallback size.
     */
    private Font defFont = null;
    /**
     * Font read from UserSettings; null means none is stored, and the preview then falls back to
     * defFont.
     */
    private Font settedFont = null;
    /**
     * State of the bold checkbox when the dialog opened; save compares it with the current state
     * to tell whether the flag changed.
     */
    private boolean  fontStyleBoldAllowedAtStart = true;
    private JLabel laDesc = new JLabel();
    private JPanel paExamples = new JPanel();
    private TPButton buExample = new TPButton();
    private JLabel laExample = new JLabel();
    private TPTextField txExample = new TPTextField();
    private TPComboBox cobExample = new TPComboBox();
    private JButton buOk = new JButton();
    private JButton buCancel = new JButton();
    private JPanel paSetterComps = new JPanel();
    private JLabel laFont = new JLabel();
    private JLabel laFontSize = new JLabel();
    private KBTextFieldInteger txFontSize =
              new KBTextFieldInteger(true, 1, 99);
    /**
     * Only a placeholder: jbInit configures it but never adds it to a panel, and init replaces the
     * reference with a filled combo that is the one shown.
     */
    private JComboBox cobFonts = new JComboBox();
    private JLabel laDefaultFont = new JLabel();
    private JTextField txDefaultFont = new JTextField();
    private JCheckBox cbChangeFont = new JCheckBox();
    private JLabel laDefaultFontSize = new JLabel();
    private JTextField txDefaultFontSize = new JTextField();
    private JLabel laSettedFont = new JLabel();
    private JTextField txSettedFontSize = new JTextField();
    private JTextField txSettedFont = new JTextField();
    private JLabel laSettedFontSize = new JLabel();
    private JCheckBox cbFontStyleBoldAllowed = new JCheckBox();

  private TitledBorder borderChange = null;
  private TitledBorder borderExamples = null;

    /**
     * @param locale   Sprache
     */
    public TPParamFontSettingsDi(Locale locale) {
        // res is static, so each new dialog replaces the bundle that every instance of this class
        // reads.
        res = ResourceBundle.getBundle("kb.gui.Res", locale);

        try {
            // jbInit has to run before init, because init overwrites the placeholder texts that
            // jbInit puts in the default and stored-font fields.
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
        init();
    }

    void init() {
        // A throwaway text field yields the look-and-feel default font without adding anything to
        // the window.
        JTextField fontDummy = new JTextField();
        defFont = fontDummy.getFont();

        txDefaultFont.setText(defFont.getName());
        txDefaultFontSize.setText(""+defFont.getSize());

        userSettings = UserSettings.getUserSettings();
        settedFont = userSettings.getFont();
        // With no stored font, both the stored-font fields and the preview show the default font.
        if(settedFont == null) {
            txSettedFont.setText(defFont.getName());
            txSettedFontSize.setText(""+defFont.getSize());
            changeExampleFonts(defFont);
        } else {
            txSettedFont.setText((settedFont.getFamily()));
            txSettedFontSize.setText("" + settedFont.getSize());
            changeExampleFonts(settedFont);
        }
        cbFontStyleBoldAllowed.setSelected(userSettings.isFontBoldStyleAllowed());
        fontStyleBoldAllowedAtStart = userSettings.isFontBoldStyleAllowed();
/*
 * Hole alle vorhandenen Fontfamily-Namen
 */
        GraphicsEnvironment ge =
             GraphicsEnvironment.getLocalGraphicsEnvironment();
        // Family names are localized for the default locale, not for the locale passed to the
        // constructor.
        String arrFontFam[] = ge.getAvailableFontFamilyNames(Locale.getDefault());
        // The new combo starts disabled and is only enabled once the change-font box is ticked in
        // setFontComps.
        cobFonts = new JComboBox(arrFontFam);
        cobFonts.setEnabled(false);
        cobFonts.setBounds(new Rectangle(148, 24, 619, 26));
        // Preselects the family of the preview label; a non-editable JComboBox ignores a name that
        // is not in its list and keeps its current selection.
        cobFonts.setSelectedItem(laExample.getFont().getName());
        // The listener is added after the preselection, so that setting the initial item does not
        // reach cobFontEvent.
        cobFonts.addItemListener(new TPParamFontSettingsDiIli(this));
// ----------------------------------------------------------------------------------
        paSetterComps.add(cobFonts, null);

        // A size of 0 or less from the preview label falls back to the default font size.
        int fs = laExample.getFont().getSize();
        if(fs > 0) {
            txFontSize.setIntegerValue(fs);
        } else {
            txFontSize.setIntegerValue(defFont.getSize());
        }
    }

    /**
     * @throws Exception generated exceptions
     */
    private void jbInit() throws Exception {
        // Modal, so showing the dialog blocks the caller until cancel disposes it.
        this.setModal(true);
        this.setResizable(false);
        this.getContentPane().setLayout( null );
        this.setSize(new Dimension(800, 455));
        // setSize comes first so that toCenter sees the final 800 x 455 size.
        Point p = Service.toCenter(this);
        this.setLocation(p);

        this.setTitle(res.getString("TPParamFontSettingsDiTitle"));

      borderChange = new TitledBorder(res.getString("Schriftaendern"));
      borderExamples = new TitledBorder(res.getString("Beispieldarstellung"));
        laDesc.setText(res.getString("laDesc_Text"));
        laDesc.setBounds(new Rectangle(12, 24, 557, 17));
        paExamples.setBorder(borderExamples);
        paExamples.setOpaque(false);
        paExamples.setBounds(new Rectangle(4, 249, 790, 106));
        paExamples.setLayout(null);
        buExample.setBounds(new Rectangle(216, 24, 196, 24));
        buExample.setText(res.getString("buExample_Text"));
        laExample.setText(res.getString("laExample_Text"));
        laExample.setBounds(new Rectangle(32, 28, 148, 17));
        txExample.setText(res.getString("txExample_Text"));
        txExample.setBounds(new Rectangle(32, 66, 142, 21));
        cobExample.setBounds(new Rectangle(216, 64, 196, 24));
        cobExample.addItem(res.getString("Erster_Eintrag"));
        cobExample.addItem(res.getString("Zweiter_Eintrag"));
        cobExample.addItem(res.getString("Dirtter_Eintrag"));
        buOk.setBounds(new Rectangle(23, 368, 136, 27));
        buOk.setText(res.getString("buOk_Text"));
        // Ok, Cancel and both checkboxes use the same listener type; buttonEvent tells them apart
        // by event source.
        buOk.addActionListener(new TPParamFontSettingsDiAli(this));
        buCancel.setText(res.getString("buAbbrechen_Text"));
        buCancel.setBounds(new Rectangle(173, 368, 136, 27));
        buCancel.addActionListener(new TPParamFontSettingsDiAli(this));

      paSetterComps.setBorder(borderChange);
        paSetterComps.setOpaque(false);
        paSetterComps.setToolTipText("");
        paSetterComps.setBounds(new Rectangle(4, 155, 790, 94));
        paSetterComps.setLayout( null );

        laFont.setText(res.getString("laFont_Text"));
        laFont.setBounds(new Rectangle(8, 29, 138, 17));
        laFontSize.setBounds(new Rectangle(8, 61, 138, 17));
        laFontSize.setText(res.getString("laFontSize_Text"));
        // The size field and the font list stay disabled until the change-font box is ticked.
        txFontSize.setEnabled(false);
        txFontSize.setBounds(new Rectangle(148, 59, 63, 21));
        // Every edit of the size text rebuilds the preview through updateExampleFontSize.
        txFontSize.getDocument().addDocumentListener(new TPParamFontSettingsDiDoLi(this));
        cobFonts.setEnabled(false);
        cobFonts.setBounds(new Rectangle(148, 24, 619, 26));
        laDefaultFont.setBounds(new Rectangle(14, 57, 158, 17));
        laDefaultFont.setText(res.getString("laDefaultFont_Text"));
        txDefaultFont.setEditable(false);
        txDefaultFont.setMargin(new Insets(0, 10, 0, 0));
        txDefaultFont.setText(res.getString("txDefaultFont_Text"));
        txDefaultFont.setBounds(new Rectangle(178, 55, 335, 21));
        cbChangeFont.setOpaque(false);
        cbChangeFont.setText(res.getString("Schrift_ndern"));
        cbChangeFont.setBounds(new Rectangle(14, 116, 278, 25));
        cbChangeFont.addActionListener(new TPParamFontSettingsDiAli(this));
        laDefaultFontSize.setText(res.getString("laDefaultFontSize_Text"));
        laDefaultFontSize.setBounds(new Rectangle(558, 57, 75, 17));
        txDefaultFontSize.setEnabled(false);
        txDefaultFontSize.setText(res.getString("txDefaultFontSize_Text"));
        txDefaultFontSize.setBounds(new Rectangle(646, 55, 63, 21));
        laSettedFont.setText(res.getString("laSettedFont_Text"));
        laSettedFont.setBounds(new Rectangle(14, 82, 158, 17));
        txSettedFontSize.setBounds(new Rectangle(646, 80, 63, 21));
        txSettedFontSize.setEnabled(false);
        txSettedFontSize.setText(res.getString("txDefaultFontSize_Text"));
        txSettedFont.setBounds(new Rectangle(178, 80, 335, 21));
        txSettedFont.setText(res.getString("txDefaultFont_Text"));
        txSettedFont.setMargin(new Insets(0, 10, 0, 0));
        txSettedFont.setEditable(false);
        laSettedFontSize.setBounds(new Rectangle(558, 82, 75, 17));
        laSettedFontSize.setText(res.getString("laDefaultFontSize_Text"));
        cbFontStyleBoldAllowed.addActionListener(new TPParamFontSettingsDiAli(this));
        cbFontStyleBoldAllowed.setBounds(new Rectangle(558, 116, 227, 25));
        cbFontStyleBoldAllowed.setText(res.getString("cbFontStyleBoldAllowed_Text"));
        cbFontStyleBoldAllowed.setOpaque(false);
        cbFontStyleBoldAllowed.addActionListener(new TPParamFontSettingsDiAli(this));

        this.getContentPane().add(laDesc, null);
        paExamples.add(laExample, null);
        paExamples.add(buExample, null);
        paExamples.add(txExample, null);
        paExamples.add(cobExample, null);
        this.getContentPane().add(buCancel, null);
        this.getContentPane().add(buOk, null);
        this.getContentPane().add(cbChangeFont, null);
        this.getContentPane().add(laSettedFont, null);
        this.getContentPane().add(txSettedFont, null);
        this.getContentPane().add(paSetterComps, null);
        paSetterComps.add(laFontSize, null);
        paSetterComps.add(laFont, null);
        paSetterComps.add(txFontSize, null);
        this.getContentPane().add(paExamples, null);
        this.getContentPane().add(laDefaultFont, null);
        this.getContentPane().add(cbFontStyleBoldAllowed, null);
        this.getContentPane().add(laDefaultFontSize, null);
        this.getContentPane().add(laSettedFontSize, null);
        this.getContentPane().add(txDefaultFontSize, null);
        this.getContentPane().add(txSettedFontSize, null);
        this.getContentPane().add(txDefaultFont, null);
    }

    /*
     * Wird von den ActionListenern der Buttons und Checkboxen aufgerufen
     */
    void buttonEvent(ActionEvent e) {
    Object src = e.getSource();
        // After any of the four sources is handled, the dialog is repainted so the preview shows
        // the new fonts.
        if(src.equals(buOk))
        {
            save();
        }
        else if(src.equals(buCancel))
        {
            cancel();
        } else if(src.equals(cbChangeFont))
        {
            setFontComps();
        } else if(src.equals(cbFontStyleBoldAllowed))
        {
            setFontComps();
        }

        repaint();
    }

    /**
     * Setzt die grafischen Komponenten entsprechend des benutzer
     * gesetzten Schriftgroesse/-Art
     */
    void setFontComps() {
    Font font = null;
        // Ticked: enable both controls and preview a plain font built from them; unticked: disable
        // them and return the preview to the stored font, or to the default if none is stored.
        if(cbChangeFont.isSelected()) {
            cobFonts.setEnabled(true);
            txFontSize.setEnabled(true);
            String sf = (String)cobFonts.getSelectedItem();
            // For example "Serif" with 14 in the size field gives Font("Serif", PLAIN, 14), which
            // changeExampleFonts may turn bold.
            font = new Font(sf, Font.PLAIN, txFontSize.getIntegerValue());
            changeExampleFonts(font);
        } else {
            cobFonts.setEnabled(false);
            txFontSize.setEnabled(false);
            if(settedFont != null) changeExampleFonts(settedFont);
            else changeExampleFonts(defFont);
        }
    }

    /*
     * Speichert die Schrift-Einstellungen, falls geaendert, und schliesst den Dialog
     */
    void save() {
        // Writes only if the change-font box is ticked or the bold flag differs from its opening
        // state; otherwise it just closes. If only the flag changed, the stored font is the
        // current preview font, so with nothing stored before, the default font gets stored.
        if(cbChangeFont.isSelected() ||
           fontStyleBoldAllowedAtStart != cbFontStyleBoldAllowed.isSelected()) {
            // The sample text field always receives the font without the bold variant, so the
            // saved font never carries the preview's bold style.
            Font font = txExample.getFont();
            userSettings.setFont(font);
            userSettings.setFontBoldStyleAllowed(cbFontStyleBoldAllowed.isSelected());
            userSettings.writeUserSettings();
        }
        cancel();
    }

    void cancel() {
        // Closes the dialog and frees its resources; because it is modal, this also returns
        // control to whoever opened it.
        dispose();
    }

    /*
     * Wird vom ItemListener der Font-ComboBox aufgerufen
     */
    void cobFontEvent() {
    String fs = (String)cobFonts.getSelectedItem();
    // Rebuilds a plain font from the newly selected family at the size currently in the size
    // field.
    Font f = new Font(fs, Font.PLAIN, txFontSize.getIntegerValue());
        changeExampleFonts(f);
    }

    /**
     * Aendern der Font, in allen "Example-Koponenten"
     */
    void changeExampleFonts(Font font) {
    Font fb = null;
        // The bold variant takes its size from the size field, not from font; with a stored
        // 16-point font and 12 in the field, the text field shows 16 while the other samples show
        // bold 12.
        if(cbFontStyleBoldAllowed.isSelected()) {
            fb = new Font(font.getName(), Font.BOLD, txFontSize.getIntegerValue());
        } else fb = font;

        // Only the text field gets the font as passed; the button, combo and label get the bold
        // variant when bold is allowed.
        txExample.setFont(font);
        buExample.setFont(fb);
        cobExample.setFont(fb);
        laExample.setFont(fb);

    }

    /**
     * Diese Methode wird durch den registrierten DocumentListener aufgerufen,
     * wenn die Schriftgroesse geaendert wird.
     */
    void updateExampleFontSize() {
    // Starting from the sample text field's font keeps its family and style, so only the size
    // changes.
    Font f = txExample.getFont();
    int size = txFontSize.getIntegerValue();
        // A value of 0 is raised to 1, so the preview never gets a zero-point font.
        if(size == 0) size++;
        f = new Font(f.getName(), f.getStyle(), size);
        changeExampleFonts(f);
    }
}
