package kb.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.FormatTable;

/**
 * Vorschaufenster des Tabellenparameterassistenten
 */
public class TPTablePreviewPa extends JPanel {
  public static final int version = 0;

  static ResourceBundle res = null;

  // Titeldaten
  private Object [] titles = null;
  
  // Tabellendaten
  private Object [][] data = null;

  // Formatoptionen
  private FormatGeneral formatGeneral    = null;
  private FormatTable   formatTable      = null;
  private FormatCol []  formatCols       = null;
  
  private JScrollPane scrTable = new JScrollPane();
  
  protected TPTable table      = null;
  protected TPTableModel model = null;
  
  public TPTablePreviewPa() {
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Konstruktor: 
   * Ohne die Angabe einer Zeilenzahl wird eine Maximalzahl von Datenzeilen von
   * der Anzahl der Datenzeilen anghenommen.
   */
  public TPTablePreviewPa(Object [] titles, Object [][] data, FormatGeneral formatGeneral) {
    // Zus. Übergabe der Zeilenzahl
    this(titles, data, formatGeneral, 0, data.length);
  }

  public TPTablePreviewPa(Object [] titles, Object [][] data, FormatGeneral formatGeneral, int maxRows) {
    // Zus. Übergabe der Zeilenzahl
    this(titles, data, formatGeneral, 0, maxRows);
  }

  public TPTablePreviewPa(Object [] titles, Object [][] data, FormatGeneral formatGeneral, int firstRow, int lastRow) {
    // Ressourcen vor dem Auffuellen der Titel laden
    res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());

    // Tabellendaten setzen
    setDataAndTitles(titles, data, firstRow, lastRow);

    this.formatGeneral = formatGeneral;

    formatTable = formatGeneral.getFormatTable();

    // Formatoptionen setzen
    formatCols = setFormatCols(formatGeneral.getFormatCols());
    // Writes the padded format array back so formatGeneral and this panel use the same array.
    formatGeneral.setFormatCols(formatCols);

    // Formatoptionen, Daten und Dimension übernehmen
    if ((data != null) || (titles != null)) {
      // Tabelle initialisieren
      initTable();
      // Tabelle aktualisieren
      update();
    }
    // Panel initialisieren
    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Uebergebe und ggf. anpasse die Tabellendaten. Sollte es einzelne Spalten
   * geben, deren Titel nicht definiert wurde, wird ein entsprechender Spalten-
   * titel gesetzt. 
   * @param titles Tabellenspaltentitel
   * @param data Tabellendaten
   * @param firstRow Erster Zeilenindex aus den die Daten uebernommen werden.
   * @param lastRow Letzter Zeilenindex aus den die Daten uebernommen werden.
   */
  private void setDataAndTitles(Object [] titles, Object [][] data, int firstRow, int lastRow) {
    // Fehlende Titel auffuellen
    if (data != null) {
      // The number of columns comes from the first data row, so data must hold at least one row
      // and all rows are taken to be that wide.
      int diff = data[0].length;
      if (titles != null) {
        diff -= titles.length;
      }
      if (diff > 0) {
        // Titel entsprechend ergänzen
        Object [] tt = new Object[data[0].length];
        int i=0;
        // Given titles are kept only when the first one is set; otherwise every column gets a
        // generated title, e.g. with 3 columns "Titel" from the bundle plus 1, 2, 3.
        if (titles != null &&  titles[0] != null) { // wenn mind. der erste Titel gesetzt ist
          for (i=0; i<titles.length; i++) {
            tt[i] = titles[i];
          }
        }
        for (; i<tt.length; i++) {
          // Uses the bundle loaded in the constructor, so res must be set before this method runs.
          tt[i] = res.getString("Titel") + (i + 1);
        }
        // Alte Titel Daten mit entsprechend ergänzten überschreiben
        titles = tt;
      }

      // Daten komprimieren
      if ((firstRow != 0) || (data.length > lastRow)) {
        int rows = lastRow - firstRow;
        Object [][] td = new Object[rows][data[0].length];
        int targetRow = 0;
        for (int i=firstRow; i<lastRow; i++) {
          for (int j=0; j<data[0].length; j++) {
            td[targetRow][j] = data[i][j];
          }
          targetRow++;
        }
        data = td;
      }
    }
    // Daten uebernehmen
    this.data = data;
    this.titles = titles;
  }

  /**
   * Eindeutige Formatoptionen erzeugen (mind. so viele wie Titel)
   * @param formatCols Spaltenformatoptionen
   */
  private FormatCol [] setFormatCols(FormatCol [] formatCols) {
    //FormatCols setzen
    if ((this.data == null) && (this.titles == null)) {
      return formatCols;
    }
    FormatCol [] foCol = formatCols;
    
    // Pads the column formats to the title count by repeating the last format, e.g. 2 formats and
    // 4 titles give f0, f1, f1, f1; the padded entries share that object. An empty formatCols
    // array cannot be padded this way.
    if (formatCols.length < titles.length) {
      FormatCol [] fcTmp = new FormatCol[titles.length];
        for (int i=0; i<titles.length; i++) {
          if (i < formatCols.length) {
            fcTmp[i] = formatCols[i];
          } else {
            fcTmp[i] = formatCols[formatCols.length-1];
          }
        }
        foCol = fcTmp;
        return foCol;
    } else {
      return foCol;
    }
  }

  /**
   * Initialisieren der Tabelle
   */
  private void initTable() {
    // Tabelle und Tabellenmodell initialisieren
    this.table = new TPTable(formatGeneral, this);
    this.model = new TPTableModel(data, titles, formatCols);
    // Model setzen
    this.table.setModel(model);
    // Tabellen-/Scroll-Pane anpassen
    this.table.setIntercellSpacing(new Dimension(0, 0));
    this.table.setShowGrid(false);
    scrTable.setBorder(new LineBorder(Color.black, 0));
    // Breiten anpassen
    table.setMinimumColumnWidth(0);
  } 

  // Aktualisieren der Tabellenvorschau
  protected void update() {

    // A panel built without data and titles has no table, so the update stops before touching it.
    if ((data == null) && (titles == null)) {
      return;
    }

    FormatCol [] fcs = formatCols;
    // The shared maximum heights are cleared before the loop collects the largest cell and title
    // height over all columns.
    FormatCol.delMaxHeight();
    // Zeilenhoehen ermittel
    for (int i=0; i<fcs.length; i++) {
      FormatCol fc = fcs[i];
      int cellFontHeight  = getFontMetrics(fc.getCellFont()).getHeight();
      int titleFontHeight = getFontMetrics(fc.getTitleFont()).getHeight();
      int hL = fc.getHorizontalGrid().getRelevantWidth();
      // Hoehe ermitteln
      int cellH = fc.getCellMarginTop() + cellFontHeight  + fc.getCellMarginBottom() + hL;
      int titleH = fc.getTitleMarginTop() + titleFontHeight + fc.getTitleMarginBottom() +
                   formatTable.getBorderLineTopBottom().getRelevantWidth() + fc.getTitleLine().getRelevantWidth();
      FormatCol.setMaxHeight(cellH, titleH);
    }
    
    //Renderer setzen
    TableColumnModel tm = table.getColumnModel();
    int colCount = tm.getColumnCount();
    KBCellRenderer cr = null;
    KBTitleRenderer hr = null;
    FormatCol foc = null;
    for (int i=0; i<colCount; i++) {
      hr = null;
      cr = null;
      // Assumes there are at least as many column formats as table columns, which setFormatCols
      // guarantees when there are titles.
      foc = formatCols[i];
      hr = new KBTitleRenderer(formatCols[i], formatTable);
      // Zellen-Renderer
      if (foc.getType() == FormatCol.DATE) {
        cr = new KBCellRendererDateTime(formatCols[i], formatTable, formatGeneral.getLocale(), formatGeneral.isDemo());
      } else if (foc.getType() == FormatCol.BOOLEAN) {
        cr = new KBCellRendererBoolean(formatCols[i], formatTable, formatGeneral.getLocale(), formatGeneral.isDemo());
      } else {
        cr = new KBCellRenderer(formatCols[i], formatTable, formatGeneral.getLocale(), formatGeneral.isDemo());
      }
      table.getColumnModel().getColumn(i).setCellRenderer(cr);
      table.getColumnModel().getColumn(i).setHeaderRenderer(hr);
    }
    
    // Spaltentitel setzen (wenn keine Spaltentitel definiert wurden, werden die Tabellenkopftitel genutzt)
    for (int i=0; i<titles.length; i++) {
      String fcTitle = formatCols[i].getTitle();
      if ((fcTitle != null) && (!fcTitle.equals(""))) {
        table.getColumnModel().getColumn(i).setHeaderValue(fcTitle);
      } else {
        table.getColumnModel().getColumn(i).setHeaderValue(titles[i]);
      }
    }
    // Blocksize setzen
    table.setBlockSize(formatTable.getRowBlock() , (data == null ? 0 : data.length) + 1);
    // Zeilenhoehen anpassen
    int maxHeight = 0;
    for (int i=0; i<formatCols.length; i++) {
      FontMetrics fm = getFontMetrics(formatCols[i].getCellFont());
      maxHeight = Math.max(maxHeight, fm.getHeight());
    }

    // Row height is only the largest cell font height; margins and grid lines are ignored here.
    table.setRowHeight(maxHeight);

    // absolute Spaltenbreiten
    table.setAutoResizeMode(TPTable.AUTO_RESIZE_OFF);
    table.revalidate();
    // End absolute Spaltenbreiten

    // Spaltenbreiten anpassen
    double colWidth  = 0.0;
    double tableWidth = 0.0;
    // Width changes from the loop must not trigger the margin-changed handling until every
    // preferred width is set.
    table.setColumnWidthWhileMarginChanged(false);  // spalten nicht während des übertragen anpassen
    // tableWidth sums the configured widths, e.g. 80 + 120 gives 200, and that sum becomes the
    // scroll pane width.
    for (int i=0; i<colCount; i++) {
      TableColumn tc = tm.getColumn(i);
      colWidth = formatCols[i].getColWidth();
      tableWidth += colWidth;
      tc.setPreferredWidth((int) colWidth);
    }
    table.setColumnWidthWhileMarginChanged(true);
    // Tabellenhoehe setzen
    int tableHeight  = 1;
    // Scrollpanel Breite und Größe setzen
    scrTable.setSize(new Dimension((int)tableWidth, tableHeight));
    // Tabellenrand setzen
    Border border = BorderFactory.createLineBorder(getBackground(), 0);
    scrTable.setBorder(border);
    scrTable.setViewportBorder(null);

    table.setEventsEnabled(true);

  }

  private void jbInit() throws Exception {
    this.setLayout(new BorderLayout());
    scrTable.setOpaque( false );
    scrTable.getViewport().setOpaque( false );
    this.add(scrTable, BorderLayout.CENTER);
    scrTable.getViewport().add(table,null);
  }

  /**
   * Spaltebreite wurde verändert, Masse herkömmlicher Spalten- und maximale Breiten
   * anpassen
   */
  protected void columnMarginChanged() {
    // Requires the direct parent to be a TPTableFormatPa, otherwise the cast fails with a
    // ClassCastException.
    TPTableFormatPa tf = (TPTableFormatPa) getParent();
    tf.updateMeasurements();
  }
}
