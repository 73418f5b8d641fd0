package kb.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JPanel;

import kb.gui.comp.TPButton;
import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.service.Service;

/**
 * <p>Bedienelemente zur Formatierung einer einzigen Spalte<br>
 *
 * Diese Klasse regelt die Bedienelemente, um die Eigenschaften einer<br>
 * Tabellenspalte zu formatieren. Die Spalten werden dabei von 1 bis n<br>
 * nummeriert, wobei Spalte 1 der ersten Tabellenspalte entspricht.<br>
 *
 * Die Formatierungsdaten werden in {@link FormatCol} gehalten.
 *
 */
public class TPTableFormatOneColumnDi extends JDialog {
  /**
   * Modal dialog that edits one column at a time by its 0-based index and can step to neighbouring
   * columns, saving pending changes before each step.
   */
  public static final int version = 0;

  static ResourceBundle res = null;

  private FormatGeneral formatGeneral = null;
  private TPTableFormatColumnsPa paTableFormat= null;
  private int col = 0;

  TPTableFormatOneColumnPa paOneColumn = null;
  TPTableFormatAllColumnsPa paAllColumns = null;

  private JPanel paButtons = new JPanel();
  private TPButton buOk = new TPButton();
  private TPButton buAbbrechen = new TPButton();
  private TPButton buNext = new TPButton();
  private TPButton buPrevious = new TPButton();

  public TPTableFormatOneColumnDi(FormatGeneral formatGeneral, TPTableFormatColumnsPa paTableFormat, int col) {
    this.formatGeneral = formatGeneral;
    res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
    // The single-column panel receives the first data row's cell of this column, so data must have
    // at least one row and col must lie inside it.
    this.paOneColumn = new TPTableFormatOneColumnPa(paTableFormat.data[0][col], formatGeneral.getLocale());
    this.paAllColumns = new TPTableFormatAllColumnsPa(formatGeneral.getLocale());
    this.paTableFormat = paTableFormat;
    this.col = col;

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    update();
  }

  private void jbInit() throws Exception {
    this.setModal(true);

    //ButtonListener
    TPTableFormatOneColumnDiEv aLi = new TPTableFormatOneColumnDiEv(this);

    paButtons.setSize(new Dimension(0, 55));
    paButtons.setLayout(null);
    paButtons.setPreferredSize(new Dimension(0, 55));
    buOk.setText(res.getString("buOk_Text1"));
    buOk.setBounds(new Rectangle(15, 13, 129, 22));
    buOk.setPreferredSize(new Dimension(100, 22));
    buOk.setMargin(new Insets(2, 2, 2, 2));
    buOk.addActionListener(aLi);
    buAbbrechen.setPreferredSize(new Dimension(100, 22));
    buAbbrechen.setMargin(new Insets(2, 2, 2, 2));
    buAbbrechen.setBounds(new Rectangle(153, 13, 129, 22));
    buAbbrechen.setText(res.getString("buAbbrechen_Text"));
    buAbbrechen.addActionListener(aLi);
    buNext.setPreferredSize(new Dimension(100, 22));
    buNext.setBounds(new Rectangle(464, 13, 129, 22));
    buNext.setText(res.getString("buNext_Text"));
    buNext.addActionListener(aLi);
    // Stays off until update() finds a following column.
    buNext.setEnabled(false); // Aktivieren, wenn col+1 existiert
    buPrevious.setPreferredSize(new Dimension(100, 22));
    buPrevious.setMargin(new Insets(2, 2, 2, 2));
    buPrevious.setBounds(new Rectangle(326, 13, 129, 22));
    buPrevious.setText(res.getString("buPrevious_Text"));
    buPrevious.addActionListener(aLi);
    // Stays off until update() finds a preceding column.
    buPrevious.setEnabled(false); // Aktivieren, wenn col-1 existiert

    this.getContentPane().add(paOneColumn, BorderLayout.NORTH);
    this.getContentPane().add(paAllColumns, BorderLayout.CENTER);
    this.getContentPane().add(paButtons, BorderLayout.SOUTH);
    paButtons.add(buOk, null);
    paButtons.add(buAbbrechen, null);
    paButtons.add(buPrevious, null);
    paButtons.add(buNext, null);

    this.pack();
    this.setLocation(Service.toCenter(this));
    this.setResizable(false);
  }

  /**
   * Regelt die Ereignisse von {@link TPTableFormatOneColumnDiEv}.
   *
   * @param e Ein ActionEvent.
   */
  protected void buttonEvent(ActionEvent e){
    Object src = e.getSource();
    if(src.equals(buOk)){
      saveChanges();
      closeDialog();
    }
    else if(src.equals(buAbbrechen)){
      closeDialog();
    }
    else if(src.equals(buNext)){
      showNextCol();
    }
    else if(src.equals(buPrevious)){
      showPreviousCol();
    }
  }

  /**
   * Zeigt die n\u00E4chste Spalte.</p>
   *
   * Deaktiviert den Weiter-Button, wenn danach keine weitere Spalte existiert.
   */
  private void showNextCol(){
    // The last valid index comes from the first data row's length, not from the format columns.
    int maxCol = paTableFormat.data[0].length - 1;
    // Next is disabled before moving when the step lands on the last column, e.g. with 4 columns
    // moving from index 2 to 3 disables it.
    boolean secondLastCol = col == maxCol - 1;
    if(secondLastCol){buNext.setEnabled(false);}
    // Changes are saved for the current column before the index moves, otherwise they would be
    // written to the next column.
    saveChanges();
    col++;
    update();
    // After loading the new column into the panels, the flags are cleared so the load itself does
    // not count as an edit.
    paAllColumns.isDirty = false;
    paOneColumn.isDirty = false;
    setTitle(res.getString(" ocDi_Title")+(col+1)+res.getString(" ocDi_Title1")+col+")");
    repaint();
  }

  /**
   * Zeigt die vorherige Spalte.</p>
   *
   * Deaktiviert den Zur\u00FCck-Button, wenn danach keine vorherige Spalte existiert.
   */
  private void showPreviousCol(){
    // Moving from index 1 to 0 reaches the first column, so previous is disabled beforehand.
    if(col == 1){buPrevious.setEnabled(false);}
    saveChanges();
    col--;
    update();
    paAllColumns.isDirty = false;
    paOneColumn.isDirty = false;
    setTitle(res.getString(" ocDi_Title")+(col+1)+res.getString(" ocDi_Title1")+col+")");
    repaint();
  }

  /**
   * Schlie\u00DFt dieses Dialogfenster. </p>
   *
   * Dieses Dialogfenster wird geschlossen. Es erfolgt eine Abfrage, ob die Daten
   * gespeichert werden sollen, wenn es \u00C4nderungen gab.
   */
  private void closeDialog(){
    // The dialog is hidden first so the save prompt appears alone; choice 2 shows it again and
    // keeps editing.
    hide();

    if(paOneColumn.isDirty() || paAllColumns.isDirty()){
      int choosen = KBStandardDialogs.showSaveChangesDialog(this);
      // On choice 0 the changes are saved and the dialog is closed.
      if(choosen == 0){
        saveChanges();
        this.dispose();
        return;
      }
      else if(choosen == 2){
        show();
        return;
      }
    }

    this.dispose();
  }

  /**
   * Speichert die Daten, sofern in {@link TPTableFormatAllColumnsPa} oder in {@link TPTableFormatOneColumnPa}
   * \u00C4nderungen vorgenommen wurden.</p>
   *
   * Danach werden die Spalteneigenschaften der Tabellenvorschau aktualisiert.
   */
  protected void saveChanges(){
    // Saving and the preview refresh happen only with pending edits; the dirty flags are cleared
    // in both cases.
    if(paOneColumn.isDirty() || paAllColumns.isDirty()){
      save();
      paTableFormat.updateTablePreviewColumnProperties();
      paTableFormat.setDirty(true);
    }
    paOneColumn.isDirty = false;
    paAllColumns.isDirty = false;
  }

  /**
   * Aktualisiert dieses Dialogfenster.
   *
   * Die Daten zur momentanen Spalte werden in die Bedienelemente
   * geschrieben und entsprechend aktualisiert.
   */
  protected void update(){
    FormatCol[] formatCols = formatGeneral.getFormatCols();

    String titleOfCol = "";

    // Tabellentitel nur bei Spalten anzeigen, f\u00FCr die Titel vorhanden sind:
    if(col < paTableFormat.titles.length){
      titleOfCol = (String)paTableFormat.titles[col];
      titleOfCol = titleOfCol == null ? "null" : titleOfCol;
    }
    FormatCol fc = formatCols[col];

    // Listenenden pr\u00FCfen
    if(col < paTableFormat.data[0].length-1){buNext.setEnabled(true);} // Weiter-Button aktivieren
    if(col > 0){buPrevious.setEnabled(true);} // Zur\u00FCck-Button aktivieren

    // Daten aktualisieren
    paAllColumns.update(fc);
    paOneColumn.update(fc, titleOfCol);
  }

  /**
   * Speichert die Daten in {@link FormatCol} und aktualisiert die Messungen in {@link TPTableFormatColumnsPa}.
   */
  private void save(){
    FormatCol[] fcs = formatGeneral.getFormatCols();
    FormatCol fCol = fcs[col];
    // The all-columns panel takes an array, so only the current column is wrapped to limit the
    // save to it.
    FormatCol[] fcsToSave = {fCol};
    paAllColumns.save(fcsToSave);
    paOneColumn.save();
    // Widths may have changed, so the parent's measurements are refreshed after saving.
    paTableFormat.updateMeasurements();
  }

  public static void main(String[] args) {
    FormatGeneral fg = FormatGeneral.getDefaultSettings(null);
    TPTableFormatOneColumnDi d = new TPTableFormatOneColumnDi(fg, new TPTableFormatColumnsPa(null, null, fg, null), 0);
    d.setVisible(true);
  }
}
