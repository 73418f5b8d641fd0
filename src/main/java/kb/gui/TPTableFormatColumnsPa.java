package kb.gui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import kb.gui.comp.KBTPTextFieldInteger;
import kb.gui.comp.TPButton;
import kb.gui.comp.TPLabel;
import kb.gui.comp.TPTitledBorder;
import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.FormatTable;

/**
 * <p>Bedienelemente zur Formatierung der einzelnen Spalten<br>
 *
 * Diese Klasse regelt die Bedienelemente, die zur Formatierung der einzelnen<br>
 * Spalten der Tabelle dienen. Die Spalten werden dabei von 1 bis n<br>
 * nummeriert, wobei Spalte 1 die erste Spalte der Tabelle ist.<br>
 * <br>
 *
 * Es k\u00F6nnen zwei Aktionen ausgef\u00FChrt werden:<br>
 * -Formatierung einer bestimmten Spalte<br>
 * -Formatierung aller Spalten nach dem Muster einer gew\u00E4hlten Spalte<br>
 *
 */
public class TPTableFormatColumnsPa extends JPanel {
  public static final int version = 0;

  static ResourceBundle res = null;

  private FormatGeneral  formatGeneral     = null;
  private FormatTable    formatTable       = null;
  private FormatCol[]    formatCols        = null;

  Object[] titles = null;

  Object[][] data = null;

  TPTableFormatPa paTableFormat = null;

  private JPanel paFormatColumns = new JPanel();
  /**
   * Accepts integers from 1 upward; the upper bound is lowered to the column count in update(), so
   * entries stay 1-based column numbers.
   */
  private KBTPTextFieldInteger txRowToFormat = new KBTPTextFieldInteger(true, 1, Integer.MAX_VALUE);
  private TPLabel laRowToFormat = new TPLabel();
  private TPButton buFormatOneColumn = new TPButton();
  private KBTPTextFieldInteger txRowToTakeFormatFrom = new KBTPTextFieldInteger(true, 1, Integer.MAX_VALUE);
  private TPButton buFormatAllColumns = new TPButton();
  private TPLabel laRowToTakeFormatFrom = new TPLabel();
  TitledBorder borderPaFormatColumns = null;

  public TPTableFormatColumnsPa(Object[] titles, Object[][] data, FormatGeneral formatGeneral, TPTableFormatPa paTableFormat) {
    this.titles = titles;
    this.data = data;
    this.formatGeneral = formatGeneral;
    res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
    this.formatTable = formatGeneral.getFormatTable();
    this.formatCols = formatGeneral.getFormatCols();
    this.paTableFormat = paTableFormat;

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setLayout(null);
    this.setSize(new Dimension(775, 200));
    borderPaFormatColumns = new TPTitledBorder(res.getString("Spaltenformatierung"));
    paFormatColumns.setLayout(null);
    paFormatColumns.setBorder(borderPaFormatColumns);
    paFormatColumns.setBounds(new Rectangle(8, 8, 751, 84));
    txRowToFormat.setBounds(new Rectangle(248, 22, 36, 21));
    txRowToFormat.setIntegerValue(1);
    laRowToFormat.setText(res.getString("laRowToFormat_Text"));
    laRowToFormat.setBounds(new Rectangle(17, 24, 230, 17));
    buFormatOneColumn.setBounds(new Rectangle(330, 21, 288, 22));
    buFormatOneColumn.setMargin(new Insets(2, 4, 2, 4));
    buFormatOneColumn.setText(res.getString("buFormatOneColumn_Text"));
    txRowToTakeFormatFrom.setBounds(new Rectangle(248, 48, 36, 21));
    txRowToTakeFormatFrom.setIntegerValue(1);
    buFormatAllColumns.setText(res.getString("buFormatAllColumns_Text"));
    buFormatAllColumns.setMargin(new Insets(2, 4, 2, 4));
    buFormatAllColumns.setBounds(new Rectangle(330, 47, 288, 22));
    laRowToTakeFormatFrom.setText(res.getString("laRowToTakeFormatFrom_Text"));
    laRowToTakeFormatFrom.setBounds(new Rectangle(17, 50, 230, 17));
    paFormatColumns.add(laRowToFormat, null);
    paFormatColumns.add(laRowToTakeFormatFrom, null);
    paFormatColumns.add(buFormatOneColumn, null);
    paFormatColumns.add(buFormatAllColumns, null);
    paFormatColumns.add(txRowToFormat, null);
    paFormatColumns.add(txRowToTakeFormatFrom, null);
    this.add(paFormatColumns, null);

    // Both buttons are disabled when the parent panel lacks data or titles, because the dialogs
    // they open read the first data row and the titles.
    if(paTableFormat.data == null || paTableFormat.titles == null){
      buFormatAllColumns.setEnabled(false);
      buFormatOneColumn.setEnabled(false);
    }

    // Listener anmelden
    TPTableFormatColumnsPaALi aLi = new TPTableFormatColumnsPaALi(this);
    buFormatAllColumns.addActionListener(aLi);
    buFormatOneColumn.addActionListener(aLi);
  }

  /**
   * Aktualisiert dieses Panel
   *
   * Bestimmt die maximale Spaltenzahl und zeigt eine Standardspalte.
   */
  public void update(){
    // Rows of the input fields are 1-based, so the column count itself is the largest valid entry;
    // for 5 format columns the range is 1 to 5.
    int cols = formatCols.length;

    // Maximale Spaltenanzahl bestimmen
    txRowToFormat.setMaxVal(cols);
    txRowToTakeFormatFrom.setMaxVal(cols);
    txRowToFormat.setIntegerValue(1);
    txRowToTakeFormatFrom.setIntegerValue(1);

    // Resetting the fields is not a user change, so the parent is marked clean afterwards.
    paTableFormat.setDirty(false);
  }

  /**
   * Dispatches both buttons; the entered 1-based column is turned into a 0-based index before it
   * is passed to a dialog, e.g. entry 3 becomes index 2.
   */
  protected void buttonEvent(ActionEvent e){
    Object src = e.getSource();
    int col = txRowToFormat.getIntegerValue();

    // Einspaltige Formatierung
    if(src.equals(buFormatOneColumn)){
      TPTableFormatOneColumnDi ocDi = new TPTableFormatOneColumnDi(formatGeneral, this, col - 1);
      // The title shows the 1-based number followed by the 0-based index in parentheses, e.g.
      // column 3 yields "...3...(2)".
      ocDi.setTitle(res.getString(" ocDi_Title")+col+res.getString(" ocDi_Title1")+(col-1)+")");
      ocDi.setVisible(true);
    }

    // Spaltenbereichsformatierung
    else if(src.equals(buFormatAllColumns)){
      // The template column for formatting all columns is read from its own field, separately from
      // the single-column field.
      int colInit = txRowToTakeFormatFrom.getIntegerValue();
      TPTableFormatAllColumnsDi acDi = new TPTableFormatAllColumnsDi(formatGeneral, this, colInit - 1);
      acDi.setTitle(res.getString(" acDi_Title")+colInit+res.getString(" ocDi_Title1")+(colInit-1)+"))");
      acDi.setVisible(true);
    }
  }

  /**
   * Markiert das \u00FCbergeordnete Formatierungspanel als ge\u00E4ndert.
   */
  protected  void setDirty(boolean dirty){
    paTableFormat.setDirty(true);
  }


  protected void updateTablePreviewColumnProperties(){
    paTableFormat.updateTablePreviewColumnProperties();
  }

  /**
   * Aktualisiert die Breitenmessungen im \u00FCbergeordneten Formatierungspanel.
   */
  protected void updateMeasurements(){
    paTableFormat.updateMeasurements();
  }
}
