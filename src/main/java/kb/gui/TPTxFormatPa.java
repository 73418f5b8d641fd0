/*
 * Swing panel that edits the position, size, margins, font, alignment, border and background of a
 * text element and mirrors every edit into a preview panel. update(FormatTx, FormatGeneral) copies
 * a FormatTx into the controls, attaches the listeners on its first call, redraws the preview and
 * clears the dirty flag. From then on the document, item and color-button listeners and the
 * points-to-length groups each call updatePreviewPa, which marks the panel dirty and pushes the
 * current control values to paPreview. saveFormatTx writes the controls back into a FormatTx.
 * paPreview must be set before update runs, and the type given to setType decides where the
 * preview size comes from.
 */
package kb.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import kb.gui.comp.KBTPTextFieldDouble2;
import kb.gui.comp.KBTPTextFieldInteger;
import kb.gui.comp.TPComboBox;
import kb.gui.comp.TPLabel;
import kb.gui.comp.TPTextField;
import kb.gui.comp.TPTitledBorder;
import kb.param.FormatGeneral;
import kb.param.FormatTx;
import kb.param.UserSettings;

/** Panel, um einem Text- bzw. Bilddokument Formatierungen zuzuweisen.
 *
 */
public class TPTxFormatPa extends TPPanel implements KBTxGroupPointsToLengthInterface
{
    public static final int version = 0;

    /**
     * Kept so that jbInit can construct the color buttons with it, which works because the
     * constructor assigns this field before calling jbInit.
     */
    private Locale locale = null;
    /** Set once update() has registered the listeners. */
    private boolean listenersAdded;
    /**
     * Static, so all instances share it: each constructor reloads it for its own locale, and the
     * most recently constructed panel decides which bundle later lookups use.
     */
    static ResourceBundle res = null;
    /**
     * Target of every updatePreviewPa call; it must be assigned from outside before
     * update(FormatTx, FormatGeneral) runs or any listener fires, since it is dereferenced without
     * a check.
     */
    public TPTextPreviewPa paPreview = null;
    /**
     * Compared with FormatTx.PREFIX and FormatTx.POSTFIX in updatePreviewPa to choose where the
     * preview size comes from; it stays -1 until setType is called.
     */
    private int type = -1;

    private JPanel paAreaParam = new JPanel();
    private JPanel paFontParam = new JPanel();
    private JPanel paBorderParam = new JPanel();

    TitledBorder borderAreaParam = null;
    TitledBorder borderFontParam = null;
    TitledBorder borderBorderParam = null;

    private TPLabel laMargins = new TPLabel();
    private TPLabel laHeight = new TPLabel();
    private TPLabel laXPos = new TPLabel();
    private TPLabel laWidth = new TPLabel();
    private TPLabel laYPos = new TPLabel();
    private TPLabel laTextAlignment = new TPLabel();
    private TPLabel laFontSize = new TPLabel();
    private TPLabel laFontStyle = new TPLabel();
    private TPLabel laFont = new TPLabel();
    private TPLabel laBorderLineWidth = new TPLabel();

    /**
     * Read once when the panel is created and shown by the four unit labels next to the length
     * fields, so a later change of the user setting does not reach these labels.
     */
    private String strUnit = UserSettings.getUserSettings().getUnitLabel();

    /**
     * Each points field is paired with a length field by a KBTxGroupPointsToLength group in the
     * user's unit, and the group receives this panel as its KBTxGroupPointsToLengthInterface,
     * which this class implements with updateFromGroupPointsToLength. The points fields are the
     * ones that update fills and that saveFormatTx and updatePreviewPa read.
     */
    protected KBTPTextFieldInteger txPosXPoints = new KBTPTextFieldInteger(10, true);
    private KBTPTextFieldDouble2 txPosXLength = new KBTPTextFieldDouble2("6.2", true, true, true);
    private KBTxGroupPointsToLength gpTlPosX =
	    new KBTxGroupPointsToLength(txPosXPoints, txPosXLength,
		    UserSettings.getUserSettings().getUnit(),  this);

    protected KBTPTextFieldInteger txPosYPoints = new KBTPTextFieldInteger(10, true);
    private KBTPTextFieldDouble2 txPosYLength = new KBTPTextFieldDouble2("6.2", true, true, true);
    private KBTxGroupPointsToLength gpTlPosY =
	    new KBTxGroupPointsToLength(txPosYPoints, txPosYLength,
		    UserSettings.getUserSettings().getUnit(),  this);

    protected KBTPTextFieldInteger txWidthPoints = new KBTPTextFieldInteger(10, true);
    private KBTPTextFieldDouble2 txWidthLength = new KBTPTextFieldDouble2("6.2", true, true, true);
    private KBTxGroupPointsToLength gpTlWidth =
	    new KBTxGroupPointsToLength(txWidthPoints, txWidthLength,
		    UserSettings.getUserSettings().getUnit(),  this);

    protected KBTPTextFieldInteger txHeightPoints = new KBTPTextFieldInteger(10, true);
    protected KBTPTextFieldDouble2 txHeightLength = new KBTPTextFieldDouble2("6.2", true, true, true);
    private KBTxGroupPointsToLength gpTlHeight =
	    new KBTxGroupPointsToLength(txHeightPoints, txHeightLength,
		    UserSettings.getUserSettings().getUnit(),  this);

    protected KBTPTextFieldInteger txFontSize = new KBTPTextFieldInteger(3,true);
    protected TPTextField txMargin = new TPTextField();
    protected TPComboBox cobFont = new TPComboBox();
    protected TPComboBox cobFontStyle = new TPComboBox();
    protected TPComboBox cobTextAlignment = new TPComboBox();
    protected KBTPTextFieldInteger txBorderLineWidth = new KBTPTextFieldInteger(3, true);

    private TPLabel laPosXUnit = new TPLabel();
    private TPLabel laPosYUnit = new TPLabel();
    private TPLabel laWidthUnit = new TPLabel();
    private TPLabel laHeightUnit = new TPLabel();
    private TPLabel laPosYPoints = new TPLabel();
    private TPLabel laHeightPoints = new TPLabel();
    private TPLabel laPosXPoints = new TPLabel();
    private TPLabel laWidthPoints = new TPLabel();
    private TPLabel laFontColor = new TPLabel();

    /**
     * The three color buttons are created in jbInit rather than here because their constructor
     * takes the locale, and field initializers run before the constructor has set it.
     */
    protected KBColorButton buFontColor = null;
    private KBColorButton buBorderColor = null;
    private KBColorButton buBackground = null;

    private TPLabel laBorderLineColor = new TPLabel();
    private TPLabel laBorderLineColor1 = new TPLabel();
    private JLabel laFontSizePoints = new JLabel();
    private JLabel laBorderLineWidthPoints = new JLabel();

    public TPTxFormatPa(Locale locale)
    {
	super();
	this.locale = locale;
	// Loaded before jbInit because every label and border title there is looked up in this bundle.
	res = ResourceBundle.getBundle("kb.gui.Res", locale);
	// A failure in jbInit is only printed, so the constructor still returns a panel whose later
	// components may be missing or unplaced.
	try {
	    jbInit();
	}
	catch(Exception e) {
	    e.printStackTrace();
	}
    }

    private void jbInit() throws Exception
    {
	// Layout
	this.setLayout(null);
	// With a null layout every component below is placed by its own setBounds, and the panel
	// reports the fixed preferred size set here because no layout manager computes one.
	this.setPreferredSize(new Dimension(787, 464));
	this.setSize(new Dimension(787, 464));
	// Texte und Titel
	borderAreaParam = new TPTitledBorder(res.getString("Abmessungen_R_nder"));
	borderFontParam = new TPTitledBorder(res.getString("laTitleFont_Text"));
	borderBorderParam = new TPTitledBorder(res.getString("Rand_Hintergrund"));

	paAreaParam.setBorder(borderAreaParam);
	// The three groups sit side by side at x 9, 299 and 534, all starting at y 14 and 149 pixels
	// high.
	paAreaParam.setBounds(new Rectangle(9, 14, 284, 149));
	paAreaParam.setLayout(null);

	laXPos.setText(res.getString("laXPos_Text"));
	laXPos.setBounds(new Rectangle(16, 24, 82, 17));
	txPosXLength.setBounds(new Rectangle(99, 22, 50, 21));
	txPosXPoints.setBounds(new Rectangle(188, 22, 39, 21));
	laYPos.setText(res.getString("laYPos_Text"));
	laYPos.setBounds(new Rectangle(16, 47, 82, 17));
	txPosYLength.setBounds(new Rectangle(99, 45, 50, 21));
	txPosYPoints.setBounds(new Rectangle(188, 45, 39, 21));
	laWidth.setText(res.getString("laPageWidth_Text"));
	laWidth.setBounds(new Rectangle(16, 70, 82, 17));
	txWidthLength.setBounds(new Rectangle(99, 68, 50, 21));
	txWidthPoints.setBounds(new Rectangle(188, 68, 39, 21));
	laHeight.setText(res.getString("laPageHeight_Text"));
	laHeight.setBounds(new Rectangle(16, 93, 82, 17));
	txHeightLength.setBounds(new Rectangle(99, 91, 50, 21));
	txHeightPoints.setBounds(new Rectangle(188, 91, 39, 21));
	laMargins.setText(res.getString("laTitleMargins_Text"));
	laMargins.setBounds(new Rectangle(16, 116, 112, 17));
	txMargin.setBounds(new Rectangle(130, 114, 97, 21));
	laPosXUnit.setBounds(new Rectangle(151, 24, 36, 17));
	laPosXUnit.setText(strUnit);
	laPosYUnit.setBounds(new Rectangle(151, 47, 36, 17));
	laPosYUnit.setText(strUnit);
	laWidthUnit.setBounds(new Rectangle(151, 70, 36, 17));
	laWidthUnit.setText(strUnit);
	laHeightUnit.setBounds(new Rectangle(151, 93, 36, 17));
	laHeightUnit.setText(strUnit);
	laPosXPoints.setBounds(new Rectangle(230, 24, 50, 17));
	laPosXPoints.setText(res.getString("laPageBorderBottomPoints_Text"));
	laPosYPoints.setBounds(new Rectangle(230, 47, 50, 17));
	laPosYPoints.setText(res.getString("laPageBorderBottomPoints_Text"));
	laWidthPoints.setBounds(new Rectangle(230, 70, 50, 17));
	laWidthPoints.setText(res.getString("laPageBorderBottomPoints_Text"));
	laHeightPoints.setBounds(new Rectangle(230, 93, 50, 17));
	laHeightPoints.setText(res.getString("laPageBorderBottomPoints_Text"));

	paFontParam.setBorder(borderFontParam);
	paFontParam.setBounds(new Rectangle(299, 14, 230, 149));
	paFontParam.setLayout(null);
	laTextAlignment.setBounds(new Rectangle(16, 116, 93, 17));
	laTextAlignment.setText(res.getString("laTitleAlignment_Text"));
	laFontSize.setBounds(new Rectangle(16, 70, 93, 17));
	laFontSize.setText(res.getString("laDefaultFontSize_Text"));
	laFontStyle.setBounds(new Rectangle(16, 47, 93, 17));
	laFontStyle.setText(res.getString("laTitleFontStyle_Text"));
	laFont.setText(res.getString("laFont_Text1"));
	laFont.setBounds(new Rectangle(16, 24, 93, 17));
	cobFont.setBounds(new Rectangle(110, 22, 108, 21));
	// The font list is filled once here, not in update, so update can select a font by name from
	// these entries with setSelectedItem.
	String[] fontItems = Values.getFontNames();
	for (int i=0; i<fontItems.length; ++i)
	    cobFont.addItem(fontItems[i]);
	cobFontStyle.setBounds(new Rectangle(110, 45, 108, 21));
	txFontSize.setBounds(new Rectangle(110, 68, 39, 21));
	buFontColor = new KBColorButton(Color.black, false, locale);
	buFontColor.setBounds(new Rectangle(110, 91, 108, 21));
	cobTextAlignment.setActionCommand("cobTextAlignment");
	cobTextAlignment.setBounds(new Rectangle(110, 114, 108, 21));

	paBorderParam.setBorder(borderBorderParam);
	paBorderParam.setBounds(new Rectangle(534, 14, 235, 149));
	paBorderParam.setLayout(null);
	laBorderLineWidth.setBounds(new Rectangle(11, 24, 103, 17));
	laBorderLineWidth.setText(res.getString("laPageWidth_Text"));
	txBorderLineWidth.setBounds(new Rectangle(115, 22, 31, 21));
	laFontColor.setText(res.getString("laTitleGridColor_Text"));
	laFontColor.setBounds(new Rectangle(17, 93, 93, 17));
	buBorderColor = new KBColorButton(Color.black, false, locale);
	buBorderColor.setBounds(new Rectangle(115, 44, 108, 21));
	buBackground = new KBColorButton(Color.white,false,locale);
	buBackground.setBounds(new Rectangle(116, 91, 108, 21));
	laBorderLineColor.setText(res.getString("laBorderLineColor_Text"));
	laBorderLineColor.setBounds(new Rectangle(11, 46, 103, 17));
	laBorderLineColor1.setBounds(new Rectangle(11, 93, 103, 17));
	laBorderLineColor1.setText(res.getString("laBorderLineColor1_Text"));
	laFontSizePoints.setText(res.getString("laPageBorderBottomPoints_Text"));
	laFontSizePoints.setBounds(new Rectangle(152, 70, 73, 17));
	laBorderLineWidthPoints.setBounds(new Rectangle(149, 24, 73, 17));
	laBorderLineWidthPoints.setText(res.getString("laPageBorderBottomPoints_Text"));

	// Abmessungen
	paAreaParam.add(laHeight, null);
	paAreaParam.add(laXPos, null);
	paAreaParam.add(laYPos, null);
	paAreaParam.add(laWidth, null);
	paAreaParam.add(laMargins, null);
	// Schrift
	paFontParam.add(laFontSize, null);
	paFontParam.add(laFontStyle, null);
	paFontParam.add(laFont, null);
	paFontParam.add(laTextAlignment, null);
	paFontParam.add(laFontColor, null);
	paFontParam.add(cobTextAlignment, null);
	paFontParam.add(cobFont, null);
	paFontParam.add(cobFontStyle, null);
	paFontParam.add(txFontSize, null);
	paFontParam.add(buFontColor, null);
	paFontParam.add(laFontSizePoints, null);
	paAreaParam.add(txMargin, null);
	paAreaParam.add(txPosXLength, null);
	paAreaParam.add(txPosYLength, null);
	paAreaParam.add(txWidthLength, null);
	paAreaParam.add(txHeightLength, null);
	paAreaParam.add(txPosYPoints, null);
	paAreaParam.add(txWidthPoints, null);
	paAreaParam.add(txHeightPoints, null);
	paAreaParam.add(txPosXPoints, null);
	// Rand und Hintergrund
	paBorderParam.add(laBorderLineWidth, null);

	this.add(paFontParam, null);
	this.add(paAreaParam, null);
	this.add(paBorderParam, null);
	paAreaParam.add(laHeightPoints, null);
	paAreaParam.add(laPosXPoints, null);
	paAreaParam.add(laPosYPoints, null);
	paAreaParam.add(laWidthPoints, null);
	paAreaParam.add(laPosXUnit, null);
	paAreaParam.add(laPosYUnit, null);
	paAreaParam.add(laWidthUnit, null);
	paAreaParam.add(laHeightUnit, null);
	paBorderParam.add(laBorderLineColor, null);
	paBorderParam.add(laBorderLineColor1, null);
	paBorderParam.add(buBackground, null);
	paBorderParam.add(buBorderColor, null);
	paBorderParam.add(txBorderLineWidth, null);
	paBorderParam.add(laBorderLineWidthPoints, null);

	txPosXLength.requestDefaultFocus();
    }

    /**
     * The type decides in updatePreviewPa whether the preview size comes from the width and height
     * fields or from TPPrefixPostfixFormatPa.getNeededSize.
     */
    public void setType( int type )
    {
        this.type = type;
    }

    public int getType()
    {
        return type;
    }

    /**
     * Empty; values are loaded only through update(FormatTx, FormatGeneral).
     */
    public void update()
    {
    }

    public void update(FormatTx formatTx, FormatGeneral formatGeneral )
    {
        // Positions and sizes go into the points fields as doubles; updatePreviewPa and
        // saveFormatTx read them back from these same fields.
        txPosXPoints.setDoubleValue(formatTx.getPosX());
        txPosYPoints.setDoubleValue(formatTx.getPosY());

	// Hoehe und Breite
        txWidthPoints.setDoubleValue(formatTx.getWidth());
        txHeightPoints.setDoubleValue(formatTx.getHeight());

	// Rand
        txMargin.setText(formatTx.getMargins());

	// Ausrichtung
	String[] items = Values.getTextAlignmentItems(this.formatGeneral.getLocale());
        // The combos are refilled, not added to, when update runs again.
        cobTextAlignment.removeAllItems();
        for(int i=0; i<items.length; ++i)
	    cobTextAlignment.addItem(items[i]);
        Font font = formatTx.getFont();

	// Schriftstil

	items = Values.getFontStyles(this.formatGeneral.getLocale());
        cobFontStyle.removeAllItems();
        for(int i=0;i<items.length;++i)
	    cobFontStyle.addItem(items[i]);
        cobFont.setSelectedItem(font.getName());
        int style = font.getStyle();
        // The java.awt.Font style value is used directly as the combo index, and saveFormatTx
        // builds the Font from the selected index, so the style list must be ordered plain, bold,
        // italic, bold-italic: a bold italic font has style 3 and selects the fourth entry.
        cobFontStyle.setSelectedIndex(style);

        txFontSize.setIntegerValue(font.getSize());

        // A missing color is shown as white, here and for the border and background below; since
        // saveFormatTx writes the button colors, saving afterwards stores white instead of null.
        Color color = formatTx.getFontColor();
        if(color != null)
	    buFontColor.setColorToShow( color );
        else
	    buFontColor.setColorToShow( Color.white );

        // The stored alignment is used directly as a combo index and saveFormatTx stores the
        // selected index, so the order of Values.getTextAlignmentItems must match the stored
        // values; the index is set only after the list has been refilled above.
        cobTextAlignment.setSelectedIndex((formatTx.getTextAlignment()));

	// Hintergrundrand
        txBorderLineWidth.setDoubleValue(formatTx.getBorderLineWidth());
        color = formatTx.getBorderLineColor();
        if(color != null)
	    buBorderColor.setColorToShow(color);
        else
	    buBorderColor.setColorToShow(Color.white);
        color = formatTx.getBackground();
        if(color != null)
	    buBackground.setColorToShow(color);
        else
	    buBackground.setColorToShow(Color.white);

        // The listeners are attached only after the fields and combos have been filled, and on the
        // first call only, so the first filling does not trigger preview updates through them.
        if (!listenersAdded) {
            TPTxFormatPaDocEv docLi = new TPTxFormatPaDocEv(this);
            txMargin.getDocument().addDocumentListener(docLi);
            txFontSize.getDocument().addDocumentListener(docLi);
            txBorderLineWidth.getDocument().addDocumentListener(docLi);

            TPTxFormatPaItemEv cobLi = new TPTxFormatPaItemEv(this);
            cobFont.addItemListener(cobLi);
            cobFontStyle.addItemListener(cobLi);
            cobTextAlignment.addItemListener(cobLi);

            buFontColor.addActionListener( new TPTxFormatPaActionEv(this, buFontColor) );
            buBackground.addActionListener( new TPTxFormatPaActionEv(this, buBackground) );
            buBorderColor.addActionListener( new TPTxFormatPaActionEv(this, buBorderColor) );
            listenersAdded = true;
        }
	// Called once here so the preview matches the loaded values, because the listeners were not
	// yet attached while the controls were being filled.
	updatePreviewPa();

	revalidate();
	repaint();
	// Cleared after updatePreviewPa, which sets the flag, so a freshly loaded panel counts as
	// unchanged until the next edit sets it again.
	setDirty(false);
    }

    /**
     * Callback from the points-to-length groups; a change there only refreshes the preview, which
     * also marks the panel dirty.
     */
    public void updateFromGroupPointsToLength()
    {
        updatePreviewPa();
    }

    protected void updatePreviewPa()
    {
        // Set on every call, whether it comes from a listener or from update; update clears it
        // again afterwards.
        setDirty(true);
        // The margin text is passed on exactly as typed; only saveFormatTx trims it.
        paPreview.setComponentMargins(txMargin.getText());
        // Schriftart
	String font = (String)cobFont.getSelectedItem();

        paPreview.setFont(font);
        paPreview.setFontStyle(cobFontStyle.getSelectedIndex());
        // Schriftgroesse
        paPreview.setFontSize( txFontSize.getIntegerValue() );
        // Schriftfarbe
        paPreview.setTextColor( buFontColor.getColorToShow() );
        // Ausrichtung
        paPreview.setAlignment( cobTextAlignment.getSelectedIndex() );
        // The integer value of the border width field becomes the thickness of a Swing line
        // border, so 2 draws a two-pixel line in the border color. The field is loaded with
        // setDoubleValue but read as an integer here and in saveFormatTx.
        Color c = buBorderColor.getColorToShow();
        // Rand
        Border b = BorderFactory.createLineBorder( c,
        txBorderLineWidth.getIntegerValue() );
        paPreview.setComponentBorder(b);
	Color backgrColor = buBackground.getColorToShow();
        paPreview.setComponentBackground(backgrColor);
        // Abmessungen
        Dimension dim = null;
        // Prefix und Postfix holen die Groesse aus dem Prefix-/Postfix-Panel
        if(type != FormatTx.PREFIX && type != FormatTx.POSTFIX)
        {
	    // Only width and height reach the preview, read from the points fields as integers; the X
	    // and Y positions are not passed to it.
	    dim = new Dimension(txWidthPoints.getIntegerValue(),
	            txHeightPoints.getIntegerValue());
        } else
        {
	    // Prefix and postfix take their size from the prefix/postfix panel; for any other subclass this
	    // cast throws a ClassCastException.
	    dim = ((TPPrefixPostfixFormatPa)this).getNeededSize();
        }
        paPreview.setComponentSize(dim);
    }

    /** Speichert die eingegebenen Daten in das FormatTX-Objekt.
     *
     * @param ft zu ersetzende FormatTX-Daten
     */
    public void saveFormatTx( FormatTx ft, boolean printOnFirstPage, boolean printOnFollowingPages )
    {
	// Every value is read from the controls, not from the preview; positions and sizes come from
	// the points fields, and the two print flags come only from the caller, since this panel has
	// no controls for them.
	ft.setBackground( buBackground.getColorToShow() );
	ft.setBorderLineColor( buBorderColor.getColorToShow() );
	ft.setBorderLineWidth( txBorderLineWidth.getIntegerValue() );
	// The style index and size go straight into the Font constructor, matching the way update maps
	// a Font's style onto the combo index.
	Font font = new Font( (String)cobFont.getSelectedItem(), cobFontStyle.getSelectedIndex(), txFontSize.getIntegerValue() );
	ft.setFont( font );
	ft.setFontColor( buFontColor.getColorToShow() );
	ft.setHeight( txHeightPoints.getDoubleValue() );
	ft.setMargins( txMargin.getText().trim() );
	ft.setPosX( txPosXPoints.getDoubleValue() );
	ft.setPosY( txPosYPoints.getDoubleValue() );
	ft.setPrintOnFirstPage( printOnFirstPage );
	ft.setPrintOnFollowingPages( printOnFollowingPages );
	ft.setTextAlignment( cobTextAlignment.getSelectedIndex() );
	ft.setWidth( txWidthPoints.getDoubleValue() );
    }
}
