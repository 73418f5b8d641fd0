/*
 * Builds and drives a fixed-size Swing form that edits one set of column-format values (title
 * text, cell text, and the three grid lines) and copies them onto any number of FormatCol objects.
 * The constructor loads the localized texts and lays out every control with absolute bounds.
 * update fills the controls from one FormatCol, and its first call also attaches the change
 * listeners, so the initial fill is not reported as a user edit. save reads the controls back and
 * writes the same values into each FormatCol of an array, using setMargins to parse the two margin
 * text fields. The isDirty flag, set through comboBoxEvent or setDirty, tells callers whether
 * anything was edited since it was last reset.
 */
package kb.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import kb.gui.comp.KBTPTextFieldDouble2;
import kb.gui.comp.KBTPTextFieldInteger;
import kb.gui.comp.TPComboBox;
import kb.gui.comp.TPLabel;
import kb.gui.comp.TPTextField;
import kb.gui.comp.TPTitledBorder;
import kb.param.FormatCol;
import kb.tp.gui.BorderLine;

/** This panel allows the user to set the formatting for all columns.
 */
public class TPTableFormatAllColumnsPa extends JPanel
{
  public static final int version = 0;
  /**
   * Static and therefore shared by every instance. Each constructor call replaces it with the
   * bundle for its own locale, and setMargins later reads its error texts from whichever bundle
   * was loaded last.
   */
  static ResourceBundle res = null;

  /**
   * Starts false and is only changed through comboBoxEvent and setDirty, so callers see true only
   * after an edit was reported or they set it themselves.
   */
  protected boolean isDirty = false;
  /**
   * Guards the one-time listener registration in update, so repeated update calls never attach a
   * second set of listeners to the same controls.
   */
  private boolean firstUpdate = true;

  private Locale locale = null;

  /**
   * These borders stay null until jbInit creates them from res, because their titles are localized
   * and the bundle exists only once the constructor has run.
   */
  TitledBorder borderPaTitle = null;
  TitledBorder borderPaCell = null;
  TitledBorder borderPaGrid = null;
  TitledBorder borderPaGridHorizontal = null;
  TitledBorder borderPaGridVertical = null;
  TitledBorder borderPaGridTitle = null;

  private JPanel paTitle = new JPanel();
  private JPanel paCell = new JPanel();
  private JPanel paGrid = new JPanel();
  private JPanel paGridHorizontal = new JPanel();
  private JPanel paGridVertical = new JPanel();
  private JPanel paGridTitle = new JPanel();

  private TPLabel laTitleFontSize = new TPLabel();

  protected KBTPTextFieldInteger txTitleFontSize = new KBTPTextFieldInteger(true, 0, 999);
  /**
   * Left null here because field initializers run before the constructor body, when locale is
   * still null. jbInit creates all eight color buttons with the locale that the constructor has
   * stored by then.
   */
  protected KBColorButton buTitleFontColor = null;

  private TPLabel laTitleAlignment = new TPLabel();
  protected TPComboBox cobTitleAlignment = new TPComboBox();
  protected KBColorButton buTitleBackground = null;

  private TPLabel laTitleFont = new TPLabel();
  protected TPComboBox cobTitleFont = new TPComboBox();
  private TPLabel laTitleMargins = new TPLabel();
  protected TPTextField txTitleMargins = new TPTextField();

  protected TPComboBox cobCellFont = new TPComboBox();
  protected KBColorButton buCellFontColor = null;
  protected KBColorButton buCellBackground = null;
  protected KBColorButton buCellFontColorNeg = null;
  protected TPTextField txCellMargins = new TPTextField();
  private TPLabel laCellMargins = new TPLabel();
  protected TPComboBox cobCellAlignment = new TPComboBox();
  private TPLabel laCellFont = new TPLabel();
  private TPLabel laCellAlignment = new TPLabel();
  private TPLabel laCellFontSize = new TPLabel();
  protected KBTPTextFieldInteger txCellFontSize = new KBTPTextFieldInteger(true, 0, 999);

  protected KBColorButton buGridHorizontalColor = null;
  private TPLabel laGridHorizontalWidth = new TPLabel();
  protected KBTPTextFieldDouble2 txGridHorizontalWidth = new KBTPTextFieldDouble2("3.1", true, true, true);
  protected TPComboBox cobGridHorizontalStyle = new TPComboBox();
  private TPLabel laGridHorizontalStyle = new TPLabel();
  protected KBTPTextFieldInteger txGridHorizontalMargin1 = new KBTPTextFieldInteger(true, 0, Integer.MAX_VALUE);
  private TPLabel laGridHorizontalMargin1 = new TPLabel();
  protected KBTPTextFieldInteger txGridHorizontalMargin2 = new KBTPTextFieldInteger(true, 0, Integer.MAX_VALUE);
  private TPLabel laGridHorizontalMargin2 = new TPLabel();

  protected KBColorButton buGridVerticalColor = null;
  private TPLabel laGridVerticalStyle = new TPLabel();
  private TPLabel laGridVerticalWidth = new TPLabel();
  protected KBTPTextFieldDouble2 txGridVerticalWidth = new KBTPTextFieldDouble2("3.1", true, true, true);
  protected TPComboBox cobGridVerticalStyle = new TPComboBox();
  protected KBTPTextFieldInteger txGridVerticalMargin1 = new KBTPTextFieldInteger(true, 0, Integer.MAX_VALUE);
  private TPLabel laGridVerticalMargin1 = new TPLabel();
  protected KBTPTextFieldInteger txGridVerticalMargin2 = new KBTPTextFieldInteger(true, 0, Integer.MAX_VALUE);
  private TPLabel laGridVerticalMargin2 = new TPLabel();

  protected KBColorButton buTitleGridColor = null;
  protected KBTPTextFieldDouble2 txTitleGridWidth = new KBTPTextFieldDouble2("3.1", true, true, true);
  private TPLabel laTitleGridWidth = new TPLabel();
  protected TPComboBox cobTitleGridStyle = new TPComboBox();
  private TPLabel laTitleGridStyle = new TPLabel();
  protected KBTPTextFieldInteger txTitleGridMargin1 = new KBTPTextFieldInteger(true, 0, Integer.MAX_VALUE);
  private TPLabel laTitleGridMargin1 = new TPLabel();
  protected KBTPTextFieldInteger txTitleGridMargin2 = new KBTPTextFieldInteger(true, 0, Integer.MAX_VALUE);
  private TPLabel laTitleGridMargin2 = new TPLabel();

  private TPLabel laCellFontStyle = new TPLabel();
  protected TPComboBox cobCellFontStyle = new TPComboBox();

  protected TPComboBox cobTitleFontStyle = new TPComboBox();
  private TPLabel laTitleFontStyle = new TPLabel();
  private TPLabel laTitleFontColor = new TPLabel();
  private TPLabel laTitleBackground = new TPLabel();
  private TPLabel laCellFontColor = new TPLabel();
  private TPLabel laCellFontColorNeg = new TPLabel();
  private TPLabel laCellBackground = new TPLabel();
  private TPLabel laTitleGridColor = new TPLabel();
  private TPLabel laGridHorizontalColor = new TPLabel();
  private TPLabel laGridVerticalColor = new TPLabel();

  //Methods -------------------------------------------------------------------
  public TPTableFormatAllColumnsPa(Locale locale)
  {
    this.locale = locale;
    // The bundle must be loaded before jbInit, since every label and border title in jbInit is
    // read from res.
    res = ResourceBundle.getBundle( "kb.gui.Res", locale);
    try
    {
      // An exception thrown here is only printed. The panel is then left with whatever controls
      // were built up to that point, and later calls to update or save may act on controls that
      // were never created.
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  //Component initialization
  private void jbInit() throws Exception
  {
    // With the null layout every control is placed by its setBounds rectangle alone, so the fixed
    // size of 620 by 430 must enclose all three sub-panels, and moving one control means adjusting
    // its coordinates by hand.
    this.setLayout(null);
    this.setSize(new Dimension(620, 430));
    this.setPreferredSize(new Dimension(620, 430));
    buTitleFontColor = new KBColorButton(Color.black, false, locale);
    buTitleBackground = new KBColorButton(Color.white, false, locale);
    buCellFontColor = new KBColorButton(Color.black, false, locale);
    buCellBackground = new KBColorButton(Color.white, false, locale);
    buCellFontColorNeg = new KBColorButton(Color.orange, false, locale);
    buGridHorizontalColor = new KBColorButton(Color.black, false, locale);
    buGridVerticalColor = new KBColorButton(Color.black, false, locale);
    buTitleGridColor = new KBColorButton(Color.black, false, locale);
    borderPaTitle = new TPTitledBorder(res.getString("Titelformatierungen"));
    borderPaCell = new TPTitledBorder(res.getString("Zellformatierungen"));
    borderPaGrid = new TPTitledBorder(res.getString("Gitterformatierungen"));
    borderPaGridHorizontal = new TPTitledBorder(res.getString("Horizontales_Gitter"));
    borderPaGridVertical = new TPTitledBorder(res.getString("Vertikales_Gitter"));
    borderPaGridTitle = new TPTitledBorder(res.getString("Titellinie"));
    paTitle.setBorder(borderPaTitle);
    // The three sub-panels are stacked vertically: the title panel covers y 1 to 119, the cell
    // panel starts at 120 with height 141 and ends at 261, and the grid panel starts at 262 with
    // height 167 and ends at 429, just inside the panel height of 430.
    paTitle.setBounds(new Rectangle(0, 1, 620, 118));
    paTitle.setLayout(null);
    laTitleAlignment.setBounds(new Rectangle(16, 19, 134, 17));
    laTitleAlignment.setText(res.getString("laTitleAlignment_Text"));
    laTitleAlignment.setToolTipText("");
    cobTitleAlignment.setBounds(new Rectangle(151, 16, 130, 22));
    // update and save pass the alignment value straight to setSelectedIndex and getSelectedIndex,
    // so the order of these items has to match the numeric alignment values that FormatCol stores.
    String[] itemsTitle = Values.getTextAlignmentItems(locale);
    for(int i=0; i<itemsTitle.length; i++)
      cobTitleAlignment.addItem(itemsTitle[i]);
    laTitleFontSize.setText(res.getString("laFontSize_Text"));
    laTitleFontSize.setBounds(new Rectangle(17, 89, 134, 17));
    txTitleFontSize.setBounds(new Rectangle(151, 87, 34, 21));
    buTitleFontColor.setBounds(new Rectangle(450, 17, 126, 22));
    buTitleBackground.setBounds(new Rectangle(450, 41, 126, 22));
    laTitleFont.setText(res.getString("laTitleFont_Text"));
    laTitleFont.setBounds(new Rectangle(17, 42, 134, 17));
    cobTitleFont.setBounds(new Rectangle(151, 39, 130, 22));
    // The font list is matched by name and not by position: update selects the entry equal to the
    // stored font name, and save reads the selected name back as a String.
    String[] fontItemsTitle = Values.getFontNames();
    for(int i=0; i<fontItemsTitle.length; i++)
     cobTitleFont.addItem(fontItemsTitle[i]);
    laTitleFontStyle.setBounds(new Rectangle(17, 65, 134, 17));
    laTitleFontStyle.setText(res.getString("laTitleFontStyle_Text"));
    cobTitleFontStyle.setBounds(new Rectangle(151, 62, 130, 22));
    // The selected position in this list is passed to the Font constructor as its style, and
    // update selects the position equal to Font.getStyle(). The items therefore have to line up
    // with the java.awt.Font style values (PLAIN 0, BOLD 1, ITALIC 2, BOLD plus ITALIC 3).
    String[] titleFontStyles = Values.getFontStyles(locale);
    for(int i=0; i<titleFontStyles.length; i++)
      cobTitleFontStyle.addItem(titleFontStyles[i]);
    laTitleMargins.setText(res.getString("laTitleMargins_Text"));
    laTitleMargins.setBounds(new Rectangle(315, 89, 134, 17));
    txTitleMargins.setBounds(new Rectangle(450, 87, 86, 21));
    paCell.setBorder(borderPaCell);
    paCell.setBounds(new Rectangle(0, 120, 620, 141));
    paCell.setLayout(null);
    cobCellFont.setBounds(new Rectangle(151, 39, 130, 22));
    String[] fontItemsCell = Values.getFontNames();
    for(int i=0; i<fontItemsCell.length; i++)
      cobCellFont.addItem(fontItemsCell[i]);
    // The cell labels reuse the resource keys of the title labels, so the two groups always show
    // the same captions.
    laCellFontStyle.setText(res.getString("laTitleFontStyle_Text"));
    laCellFontStyle.setBounds(new Rectangle(17, 65, 133, 17));
    cobCellFontStyle.setBounds(new Rectangle(151, 62, 130, 22));
    String[] cellFontStyles = Values.getFontStyles(locale);
    for(int i=0; i<cellFontStyles.length; i++)
      cobCellFontStyle.addItem(cellFontStyles[i]);
    laCellMargins.setBounds(new Rectangle(315, 89, 133, 17));
    laCellMargins.setText(res.getString("laTitleMargins_Text"));
    txCellMargins.setBounds(new Rectangle(450, 87, 86, 21));
    buCellFontColor.setBounds(new Rectangle(450, 16, 126, 22));
    cobCellAlignment.setBounds(new Rectangle(151, 16, 130, 22));
    String[] itemsCell = Values.getTextAlignmentItems(locale);
    for(int i=0; i<itemsCell.length; i++)
      cobCellAlignment.addItem(itemsCell[i]);
    laCellAlignment.setToolTipText("");
    laCellAlignment.setText(res.getString("laTitleAlignment_Text"));
    laCellAlignment.setBounds(new Rectangle(16, 19, 133, 17));
    laCellFontSize.setBounds(new Rectangle(17, 89, 133, 17));
    laCellFontSize.setText(res.getString("laFontSize_Text"));
    txCellFontSize.setBounds(new Rectangle(151, 87, 34, 21));
    laCellFont.setBounds(new Rectangle(17, 42, 133, 17));
    laCellFont.setText(res.getString("laTitleFont_Text"));
    buCellBackground.setBounds(new Rectangle(450, 62, 126, 22));
    buCellFontColorNeg.setBounds(new Rectangle(450, 39, 126, 22));
    paGrid.setBorder(borderPaGrid);
    paGrid.setBounds(new Rectangle(0, 262, 620, 167));
    paGrid.setLayout(null);
    // One array fills all three line-style combo boxes. The chosen position becomes the style of a
    // BorderLine in save, and update selects it again from BorderLine.getStyle.
    String[] lineStyles = Values.getLineStyles();
    paGridHorizontal.setBorder(borderPaGridHorizontal);
    // Inside the grid panel the three line panels sit side by side, each 202 wide: the title line
    // at x 6 to 208, horizontal at 210 to 412, and vertical at 414 to 616, which fits inside the
    // grid panel's width of 620.
    paGridHorizontal.setBounds(new Rectangle(210, 16, 202, 146));
    paGridHorizontal.setLayout(null);
    buGridHorizontalColor.setBounds(new Rectangle(84, 43, 110, 22));
    cobGridHorizontalStyle.setBounds(new Rectangle(84, 67, 110, 22));
    for(int i=0; i<lineStyles.length; i++) cobGridHorizontalStyle.addItem(lineStyles[i]);
    laGridHorizontalMargin2.setBounds(new Rectangle(18, 117, 126, 17));
    laGridHorizontalMargin2.setText(res.getString("laGridHorizontalMargin2_Text"));
    txGridHorizontalMargin1.setBounds(new Rectangle(146, 92, 34, 21));
    txGridHorizontalMargin2.setBounds(new Rectangle(146, 115, 34, 21));
    laGridHorizontalMargin1.setText(res.getString("laGridHorizontalMargin1_Text"));
    laGridHorizontalMargin1.setBounds(new Rectangle(18, 94, 126, 17));
    laGridHorizontalStyle.setText(res.getString("laGridHorizontalStyle_Text"));
    laGridHorizontalStyle.setBounds(new Rectangle(18, 69, 65, 17));
    laGridHorizontalWidth.setText(res.getString("laPageWidth_Text"));
    laGridHorizontalWidth.setBounds(new Rectangle(18, 23, 65, 17));
    txGridHorizontalWidth.setBounds(new Rectangle(84, 20, 48, 21));
    paGridVertical.setLayout(null);
    paGridVertical.setBounds(new Rectangle(414, 16, 202, 146));
    paGridVertical.setBorder(borderPaGridVertical);
    buGridVerticalColor.setBounds(new Rectangle(84, 43, 110, 22));
    cobGridVerticalStyle.setBounds(new Rectangle(84, 67, 110, 22));
    for(int i=0; i<lineStyles.length; i++) cobGridVerticalStyle.addItem(lineStyles[i]);
    txGridVerticalMargin1.setBounds(new Rectangle(146, 92, 34, 21));
    txGridVerticalMargin2.setBounds(new Rectangle(146, 115, 34, 21));
    laGridVerticalMargin2.setText(res.getString("laGridVerticalMargin2_Text"));
    laGridVerticalMargin2.setBounds(new Rectangle(18, 117, 127, 17));
    laGridVerticalMargin1.setBounds(new Rectangle(18, 94, 127, 17));
    laGridVerticalMargin1.setText(res.getString("laGridVerticalMargin1_Text"));
    laGridVerticalStyle.setBounds(new Rectangle(18, 69, 64, 17));
    laGridVerticalStyle.setText(res.getString("laGridHorizontalStyle_Text"));
    laGridVerticalWidth.setText(res.getString("laPageWidth_Text"));
    laGridVerticalWidth.setBounds(new Rectangle(18, 23, 64, 17));
    txGridVerticalWidth.setBounds(new Rectangle(84, 20, 48, 21));
    paGridTitle.setBorder(borderPaGridTitle);
    paGridTitle.setBounds(new Rectangle(6, 16, 202, 146));
    paGridTitle.setLayout(null);
    txTitleGridMargin1.setBounds(new Rectangle(146, 92, 34, 21));
    txTitleGridMargin2.setBounds(new Rectangle(146, 115, 34, 21));
    laTitleGridMargin1.setText(res.getString("laGridHorizontalMargin1_Text"));
    laTitleGridMargin1.setBounds(new Rectangle(18, 94, 127, 17));
    laTitleGridMargin2.setBounds(new Rectangle(18, 117, 127, 17));
    laTitleGridMargin2.setText(res.getString("laGridHorizontalMargin2_Text"));
    buTitleGridColor.setBounds(new Rectangle(84, 43, 110, 22));
    laTitleGridStyle.setText(res.getString("laGridHorizontalStyle_Text"));
    laTitleGridStyle.setBounds(new Rectangle(18, 69, 65, 17));
    txTitleGridWidth.setBounds(new Rectangle(84, 20, 48, 21));
    laTitleGridWidth.setText(res.getString("laPageWidth_Text"));
    laTitleGridWidth.setBounds(new Rectangle(18, 23, 65, 17));
    cobTitleGridStyle.setBounds(new Rectangle(84, 67, 110, 22));
    for(int i=0; i<lineStyles.length; i++) cobTitleGridStyle.addItem(lineStyles[i]);
    laTitleFontColor.setText(res.getString("laTitleFontColor_Text"));
    laTitleFontColor.setBounds(new Rectangle(315, 20, 134, 17));
    laTitleBackground.setBounds(new Rectangle(315, 44, 134, 17));
    laTitleBackground.setText(res.getString("laTitleBackground_Text"));
    laCellFontColor.setBounds(new Rectangle(315, 19, 133, 17));
    laCellFontColor.setText(res.getString("laTitleFontColor_Text"));
    laCellFontColorNeg.setBounds(new Rectangle(315, 42, 133, 17));
    laCellFontColorNeg.setText(res.getString("laCellFontColorNeg_Text"));
    laCellBackground.setBounds(new Rectangle(315, 65, 133, 17));
    laCellBackground.setText(res.getString("laTitleBackground_Text"));
    laTitleGridColor.setText(res.getString("laTitleGridColor_Text"));
    laTitleGridColor.setBounds(new Rectangle(18, 46, 65, 17));
    laGridHorizontalColor.setBounds(new Rectangle(18, 46, 65, 17));
    laGridHorizontalColor.setText(res.getString("laTitleGridColor_Text"));
    laGridVerticalColor.setText(res.getString("laTitleGridColor_Text"));
    laGridVerticalColor.setBounds(new Rectangle(18, 46, 64, 17));
    // Each control is added to the sub-panel whose coordinate space its bounds were chosen for.
    // Adding it to another container would place it relative to that container's corner instead.
    paTitle.add(cobTitleAlignment, null);
    paTitle.add(laTitleAlignment, null);
    paTitle.add(laTitleFont, null);
    paTitle.add(cobTitleFont, null);
    paTitle.add(buTitleFontColor, null);
    paTitle.add(buTitleBackground, null);
    paTitle.add(txTitleFontSize, null);
    paTitle.add(laTitleMargins, null);
    paTitle.add(laTitleFontSize, null);
    paTitle.add(txTitleMargins, null);
    paTitle.add(laTitleFontStyle, null);
    paTitle.add(cobTitleFontStyle, null);
    paTitle.add(laTitleFontColor, null);
    paCell.add(laCellFont, null);
    paCell.add(laCellAlignment, null);
    paCell.add(cobCellAlignment, null);
    paCell.add(cobCellFont, null);
    paCell.add(laCellFontStyle, null);
    paGridHorizontal.add(laGridHorizontalWidth, null);
    paGridHorizontal.add(txGridHorizontalWidth, null);
    paGridHorizontal.add(laGridHorizontalStyle, null);
    paGridHorizontal.add(cobGridHorizontalStyle, null);
    paGridHorizontal.add(buGridHorizontalColor, null);
    paGridHorizontal.add(laGridHorizontalMargin1, null);
    paGridHorizontal.add(laGridHorizontalMargin2, null);
    paGrid.add(paGridVertical, null);
    paGrid.add(paGridTitle, null);
    paGridTitle.add(laTitleGridWidth, null);
    paGridTitle.add(txTitleGridWidth, null);
    paGridTitle.add(laTitleGridStyle, null);
    paGridTitle.add(cobTitleGridStyle, null);
    paGridTitle.add(buTitleGridColor, null);
    paGridTitle.add(laTitleGridMargin1, null);
    paGridTitle.add(laTitleGridMargin2, null);
    paGrid.add(paGridHorizontal, null);
    paGridVertical.add(laGridVerticalWidth, null);
    paGridVertical.add(txGridVerticalWidth, null);
    paGridVertical.add(laGridVerticalStyle, null);
    paGridVertical.add(cobGridVerticalStyle, null);
    paGridVertical.add(buGridVerticalColor, null);
    paGridVertical.add(laGridVerticalMargin1, null);
    paGridVertical.add(laGridVerticalMargin2, null);
    // These components are still added to their sub-panels after the sub-panels have been put on
    // this panel. That works because the sub-panel objects are the same ones that are already
    // shown.
    this.add(paTitle, null);
    this.add(paCell, null);
    this.add(paGrid, null);
    paCell.add(cobCellFontStyle, null);
    paCell.add(laCellMargins, null);
    paCell.add(laCellFontSize, null);
    paCell.add(txCellMargins, null);
    paCell.add(txCellFontSize, null);
    paCell.add(buCellFontColor, null);
    paCell.add(buCellFontColorNeg, null);
    paCell.add(buCellBackground, null);
    paTitle.add(laTitleBackground, null);
    paCell.add(laCellFontColor, null);
    paCell.add(laCellFontColorNeg, null);
    paCell.add(laCellBackground, null);
    paGridTitle.add(laTitleGridColor, null);
    paGridTitle.add(txTitleGridMargin2, null);
    paGridTitle.add(txTitleGridMargin1, null);
    paGridHorizontal.add(laGridHorizontalColor, null);
    paGridHorizontal.add(txGridHorizontalMargin2, null);
    paGridHorizontal.add(txGridHorizontalMargin1, null);
    paGridVertical.add(laGridVerticalColor, null);
    paGridVertical.add(txGridVerticalMargin2, null);
    paGridVertical.add(txGridVerticalMargin1, null);
  }

  /** If returns true, the data has been changed since it was last marked as clean. */
  public boolean isDirty() { return isDirty; }

  /**
   * Any item event marks the data as changed, whatever its state change, so a single user
   * selection that fires both a deselect and a select event still only sets the flag to true.
   */
  protected void comboBoxEvent(ItemEvent e)
  {
    //Any change of a combo box marks the data as changed.
    isDirty = true;
  }

  /** Shows the values of the given column format in the panel. */
  protected void update(FormatCol formatCol)
  {
    // Copies every value of formatCol into its control. Colors go to the buttons, sizes and grid
    // numbers go to the typed text fields, and indices or names go to the combo boxes, in the same
    // pairing that save later reads back.
    buCellBackground.setColorToShow(formatCol.getColBackground());
    buCellFontColor.setColorToShow(formatCol.getCellFontColor());
    buCellFontColorNeg.setColorToShow(formatCol.getCellFontColorNeg());
    txCellFontSize.setIntegerValue(formatCol.getCellFont().getSize());
    // The four cell margins become one comma-separated text in the order top, left, bottom, right.
    // For example, margins 2, 4, 2 and 4 give "2,4,2,4", which is the layout setMargins expects
    // when it parses the text again.
    String cellMargins = "" + formatCol.getCellMarginTop() + ","
      + formatCol.getCellMarginLeft() + "," + formatCol.getCellMarginBottom()
      + "," + formatCol.getCellMarginRight();
    txCellMargins.setText(cellMargins);
    buGridHorizontalColor.setColorToShow(formatCol.getHorizontalGrid().getColor());
    txGridHorizontalMargin1.setIntegerValue(formatCol.getHorizontalGrid().getMargin1());
    txGridHorizontalMargin2.setIntegerValue(formatCol.getHorizontalGrid().getMargin2());
    txGridHorizontalWidth.setDoubleValue(formatCol.getHorizontalGrid().getWidth());
    buGridVerticalColor.setColorToShow(formatCol.getVerticalGrid().getColor());
    txGridVerticalMargin1.setIntegerValue(formatCol.getVerticalGrid().getMargin1());
    txGridVerticalMargin2.setIntegerValue(formatCol.getVerticalGrid().getMargin2());
    txGridVerticalWidth.setDoubleValue(formatCol.getVerticalGrid().getWidth());
    buTitleBackground.setColorToShow(formatCol.getTitleBackground());
    buTitleFontColor.setColorToShow(formatCol.getTitleFontColor());
    txTitleFontSize.setIntegerValue(formatCol.getTitleFont().getSize());
    buTitleGridColor.setColorToShow(formatCol.getTitleLine().getColor());
    txTitleGridMargin1.setIntegerValue(formatCol.getTitleLine().getMargin1());
    txTitleGridMargin2.setIntegerValue(formatCol.getTitleLine().getMargin2());
    txTitleGridWidth.setDoubleValue(formatCol.getTitleLine().getWidth());
    String titleMargins = "" + formatCol.getTitleMarginTop() + ","
      + formatCol.getTitleMarginLeft() + "," + formatCol.getTitleMarginBottom()
      + "," + formatCol.getTitleMarginRight();
    txTitleMargins.setText(titleMargins);
    // These indices come straight from the stored format, so each must be a valid position in its
    // combo box. That position is what save turns back into the same value.
    cobCellAlignment.setSelectedIndex(formatCol.getTextAlignment());
    cobCellFont.setSelectedItem(formatCol.getCellFont().getName());
    cobGridHorizontalStyle.setSelectedIndex(formatCol.getHorizontalGrid().getStyle());
    cobGridVerticalStyle.setSelectedIndex(formatCol.getVerticalGrid().getStyle());
    cobTitleAlignment.setSelectedIndex(formatCol.getTitleAlignment());
    cobTitleFont.setSelectedItem(formatCol.getTitleFont().getName());
    cobTitleGridStyle.setSelectedIndex(formatCol.getTitleLine().getStyle());
    cobCellFontStyle.setSelectedIndex(formatCol.getCellFont().getStyle());
    cobTitleFontStyle.setSelectedIndex(formatCol.getTitleFont().getStyle());
    // The listeners are attached only after all controls hold the stored values, so the first fill
    // raises no change events. On later calls the listeners are already in place and receive the
    // text and selection changes that update itself makes.
    if(firstUpdate)
    {
      firstUpdate = false;
      // A single document listener instance serves all thirteen numeric and margin text fields.
      TPTableFormatAllColumnsPaDocLi docLi = new TPTableFormatAllColumnsPaDocLi(this);
      txTitleFontSize.getDocument().addDocumentListener(docLi);
      txTitleMargins.getDocument().addDocumentListener(docLi);
      txCellMargins.getDocument().addDocumentListener(docLi);
      txCellFontSize.getDocument().addDocumentListener(docLi);
      txGridHorizontalMargin1.getDocument().addDocumentListener(docLi);
      txGridHorizontalMargin2.getDocument().addDocumentListener(docLi);
      txGridHorizontalWidth.getDocument().addDocumentListener(docLi);
      txGridVerticalMargin1.getDocument().addDocumentListener(docLi);
      txGridVerticalMargin2.getDocument().addDocumentListener(docLi);
      txGridVerticalWidth.getDocument().addDocumentListener(docLi);
      txTitleGridMargin1.getDocument().addDocumentListener(docLi);
      txTitleGridMargin2.getDocument().addDocumentListener(docLi);
      txTitleGridWidth.getDocument().addDocumentListener(docLi);
      // Every combo box gets its own item listener instance, and comboBoxEvent is the panel method
      // that marks combo box changes as dirty.
      cobTitleAlignment.addItemListener(new TPTableFormatAllColumnsPaItemEv(this));
      cobTitleFont.addItemListener(new TPTableFormatAllColumnsPaItemEv(this));
      cobTitleFontStyle.addItemListener(new TPTableFormatAllColumnsPaItemEv(this));
      cobCellFont.addItemListener(new TPTableFormatAllColumnsPaItemEv(this));
      cobCellFontStyle.addItemListener(new TPTableFormatAllColumnsPaItemEv(this));
      cobCellAlignment.addItemListener(new TPTableFormatAllColumnsPaItemEv(this));
      cobGridHorizontalStyle.addItemListener(new TPTableFormatAllColumnsPaItemEv(this));
      cobGridVerticalStyle.addItemListener(new TPTableFormatAllColumnsPaItemEv(this));
      cobTitleGridStyle.addItemListener(new TPTableFormatAllColumnsPaItemEv(this));
      // Each color button's action listener is given both the panel and that particular button, so
      // one listener class can serve all eight color choices.
      buCellBackground.addActionListener(new TPTableFormatAllColumnsPaBuEv(this, buCellBackground));
      buCellFontColor.addActionListener(new TPTableFormatAllColumnsPaBuEv(this, buCellFontColor));
      buCellFontColorNeg.addActionListener(new TPTableFormatAllColumnsPaBuEv(this, buCellFontColorNeg));
      buGridHorizontalColor.addActionListener(new TPTableFormatAllColumnsPaBuEv(this, buGridHorizontalColor));
      buGridVerticalColor.addActionListener(new TPTableFormatAllColumnsPaBuEv(this, buGridVerticalColor));
      buTitleBackground.addActionListener(new TPTableFormatAllColumnsPaBuEv(this, buTitleBackground));
      buTitleFontColor.addActionListener(new TPTableFormatAllColumnsPaBuEv(this, buTitleFontColor));
      buTitleGridColor.addActionListener(new TPTableFormatAllColumnsPaBuEv(this, buTitleGridColor));
    }
  }

  /** To store the data after changing them. */
  protected void save(FormatCol[] fcs)
  {
    // The same panel values are written to every element, so all given columns end up with
    // identical formatting. An empty array changes nothing, and a null array throws a
    // NullPointerException at fcs.length.
    for(int i=0; i<fcs.length; i++)
    {
      FormatCol fc = fcs[i];
      // The two fonts are rebuilt on each pass from the same control values. The name is the
      // selected list entry, the style is the selected position used as a Font style constant, and
      // the size is the integer field.
      Font cellFont = new Font((String)cobCellFont.getSelectedItem(),
        cobCellFontStyle.getSelectedIndex(), txCellFontSize.getIntegerValue());
      Font titleFont = new Font((String)cobTitleFont.getSelectedItem(),
        cobTitleFontStyle.getSelectedIndex(), txTitleFontSize.getIntegerValue());
      fc.setCellFont(cellFont);
      fc.setTitleFont(titleFont);
      fc.setCellFontColor(this.buCellFontColor.getColorToShow());
      fc.setCellFontColorNeg(this.buCellFontColorNeg.getColorToShow());
      fc.setColBackground(this.buCellBackground.getColorToShow());
      // If the margin text has the wrong number of values, or one of them is not a number,
      // setMargins only prints a message. This column then keeps its previous cell margins while
      // the other settings are still written.
      setMargins("txCellMargins", fc);
      // The BorderLine arguments are given in the order width, style, color, first margin and
      // second margin, which mirrors the getters that update reads from the horizontal grid.
      BorderLine hGrid = new BorderLine(this.txGridHorizontalWidth.getDoubleValue(),
        this.cobGridHorizontalStyle.getSelectedIndex(),
        this.buGridHorizontalColor.getColorToShow(),
        this.txGridHorizontalMargin1.getIntegerValue(),
        this.txGridHorizontalMargin2.getIntegerValue());
      fc.setHorizontalGrid(hGrid);
      fc.setTextAlignment(this.cobCellAlignment.getSelectedIndex());
      fc.setTitleAlignment(this.cobTitleAlignment.getSelectedIndex());
      fc.setTitleBackground(this.buTitleBackground.getColorToShow());
      fc.setTitleFontColor(this.buTitleFontColor.getColorToShow());
      BorderLine titleLine = new BorderLine(this.txTitleGridWidth.getDoubleValue(),
        this.cobTitleGridStyle.getSelectedIndex(),
        this.buTitleGridColor.getColorToShow(),
        this.txTitleGridMargin1.getIntegerValue(),
        this.txTitleGridMargin2.getIntegerValue());
      fc.setTitleLine(titleLine);
      // The same rule as for the cell margins applies: text that cannot be parsed leaves this
      // column's title margins as they were.
      setMargins("txTitleMargins", fc);
      BorderLine verticalLine = new BorderLine(this.txGridVerticalWidth.getDoubleValue(),
        this.cobGridVerticalStyle.getSelectedIndex(),
        this.buGridVerticalColor.getColorToShow(),
        this.txGridVerticalMargin1.getIntegerValue(),
        this.txGridVerticalMargin2.getIntegerValue());
      fc.setVerticalGrid(verticalLine);
    }
  }
  
  /**
   * Parses the margin text of the field named by field as four comma-separated integers in the
   * order top, left, bottom, right, and writes them to the matching cell or title setters of fc.
   * The name string selects both the source field and the target setters, so only "txCellMargins"
   * and "txTitleMargins" have any effect.
   */
  private void setMargins(String field, FormatCol fc)
  {
    // Any other field name leaves this text empty. The tokenizer then finds zero tokens, so the
    // method prints the count message and returns without changing fc.
    String str = "";
    if(field.equals("txCellMargins")) str = txCellMargins.getText();
    else if(field.equals("txTitleMargins")) str = txTitleMargins.getText();
    // StringTokenizer skips empty tokens between commas, so "1,,2,3" yields three tokens, not
    // four, and is rejected by the count check below.
    StringTokenizer st = new StringTokenizer(str, ",");
    int tokens = st.countTokens();
    // Exactly four values are required. With three or five, the message is printed to standard
    // output and fc is left unchanged.
    if(tokens != 4) 
    {
      System.out.println(res.getString("Ungueltige_Anzahl_von") + field + ".");
      return;
    }
    int top = 0;
    int left = 0;
    int bottom = 0;
    int right = 0;
    try
    {
      // Each value is trimmed, so "1, 2,3,4" is read too. Nothing is assigned to fc before all
      // four values parse, so the margins are never half-updated.
      top = Integer.parseInt(st.nextToken().trim());
      left = Integer.parseInt(st.nextToken().trim());
      bottom = Integer.parseInt(st.nextToken().trim());
      right = Integer.parseInt(st.nextToken().trim());
    }
    catch(NumberFormatException e)
    {
      // A value that Integer.parseInt rejects, such as "1,2,x,4", ends the method here before any
      // setter runs.
      System.out.println(res.getString("Ungueltiges_Format") + field + ": " + e);
      return;
    }
    // The branch chosen here matches the one that picked the source text above, so cell text
    // always goes to the cell margins and title text to the title margins.
    if(field.equals("txCellMargins"))
    {
      fc.setCellMarginTop(top);
      fc.setCellMarginLeft(left);
      fc.setCellMarginBottom(bottom);
      fc.setCellMarginRight(right);
    }
    else if(field.equals("txTitleMargins"))
    {
      fc.setTitleMarginTop(top);
      fc.setTitleMarginLeft(left);
      fc.setTitleMarginBottom(bottom);
      fc.setTitleMarginRight(right);
    }
  }
  /** To put this object as dirty after changes. */
  protected void setDirty(boolean dirty)
  {
    this.isDirty = dirty;
  }

}
