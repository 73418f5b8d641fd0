package kb.tp;

import java.io.File;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.table.TableModel;

import kb.gui.TPParamFr;
import kb.gui.TPPreviewFr;
import kb.gui.TPPrintService13Pa;
import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.UserSettings;

/**
 * Das KBTablePrinter-Framework dient zum Drucken und Anzeigen der Druckanordnung
 * von Tabellen. Es erlaubt die separate Definition der jeweiligen Formate wie
 * Tabellentyp etc.
 * <ul>
 *   <li> Es kann mit Daten aus einem ResultSet, einem TableModel oder direkt
 *        mit Object-Arrays fuer Spaltentitles und Daten gearbeitet werden.
 *   <li> Jede Tabelle kann mit einem anderen Format gerendert werden.
 * </ul> 
 */
public class KBTablePrinter {

  /** Versionsnummer als int */
  public static final int version = 1;
/** Versionsnummer als String */
  public static final String appVersion = "1.1.006";
  
/** Resource Bundle */
  static ResourceBundle res = ResourceBundle.getBundle("kb.tp.Res");

/** Die Spaltentitel der Tabelle. */
  private Object[] titles = null;
/** Hier landen die 2-dim. Daten in Form eines Object-Arrays fuer die Tabelle. */
  private Object[][] data = null;

/** Hier wird der Pfad zum Speicherort des Schemes hinterlegt. */
  private String schemePath = null;

/** Ein Zeiger auf ein FormatGeneral-Objekt */
  private FormatGeneral scheme = null;

/** Das ResultSet, aus dem die Daten stammen (wird derzeit nicht gesetzt). */
  private ResultSet resultSet = null;

/**
 * Der Konstruktor. Uebergeben wird in diesem Konstruktor das ResultSet,
 * welches die Daten enthaelt, welche anzuzeigen sind.
 * @param resultSet das ResultSet
 * @param scheme Das Format-Objekt, das mit dieser Instanz verbunden
 * werden soll.
 * @see #print
 */
 KBTablePrinter(ResultSet resultSet, FormatGeneral scheme) {

//--ResultSet auf Titles und Data abbilden.
   Object[] titlesTmp = resultSetToTitles(resultSet);
   // resultSetToData moves the cursor to last and beforeFirst, so the ResultSet must be
   // scrollable; it is left past the last row after this call.
   Object[][] dataTmp = resultSetToData(resultSet);

   // The return value is unused; the call is made only for what getUserSettings does with the
   // scheme's locale.
   UserSettings.getUserSettings(scheme.getLocale());
   // This must run before checkFormatColObjects, which reads this.data and this.titles to size the
   // FormatCol array.
   setDataAndTitles(titlesTmp, dataTmp);

   // scheme has to be set before checkFormatColObjects and autoTypeColumns, which both read it.
   this.scheme = scheme;

   checkFormatColObjects(); /* Ueberpruefen, ob alle benoetigten FormatCol-Objekte vorhanden sind */

   // The ResultSet overload types columns from the SQL metadata rather than from the first data
   // row.
   if (scheme.getFormatTable().isAutoTypeColumns())
     autoTypeColumns(resultSet);

}
 
/**
 * Der Konstruktor. Uebergeben wird in diesem Konstruktor das TableModel,
 * welches die Daten enthaelt, welche anzuzeigen sind.
 * @param tableModel Das TableModel, aus welchem die zu formatierenden Daten und
 * Spaltentitel bezogen werden
 * @param scheme Das Format-Objekt, das mit dieser Instanz verbunden
 * werden soll.
 * @see #print
 */
KBTablePrinter(TableModel tableModel, FormatGeneral scheme) { 


//--Model auf Titles und Data abbilden.
  Object[] titlesTmp = modelToTitles(tableModel);
  Object[][] dataTmp = modelToData(tableModel);

  UserSettings.getUserSettings(scheme.getLocale());
  setDataAndTitles(titlesTmp, dataTmp);

  this.scheme = scheme;

  checkFormatColObjects(); /* Ueberpruefen, ob alle benoetigten FormatCol-Objekte vorhanden sind */

  if (scheme.getFormatTable().isAutoTypeColumns()) autoTypeColumns();

}
    
/**
 * Der Konstruktor. Uebergeben wird ein 2-dimensionales Object-Array und ein
 * 1-dim. Object-Array (Spaltentitles). Diese werden gecloned, damit spaetere
 * Aenderungen an den uebergebenen Arrays nicht mitgedruckt werden.
 * @param titles Das Titel-Array
 * @param data Das 2-dim. Object-Array mit den eigentlichen Daten
 * @param scheme Das Format-Objekt, das mit dieser Instanz verbunden
 * werden soll.
 * @see #print
 */
KBTablePrinter(Object[] titles, Object[][] data, FormatGeneral scheme) {

  // Titles and data are cloned here, so the caller's arrays can change later without changing what
  // is printed.
  setDataAndTitles(titles, data);

  UserSettings.getUserSettings(scheme.getLocale());

  this.scheme = scheme;
  this.checkFormatColObjects(); /* Ueberpruefen, ob alle benoetigten FormatCol-Objekte vorhanden sind */

  if (scheme.getFormatTable().isAutoTypeColumns()) autoTypeColumns();

}
 
     
/**
 * Holt sich den Array der Spaltentitel aus einem TableModel-Objekt.
 * @param tableModel Das TableModel-Objekt, aus dem die Daten gelesen werden.
 * @return Ein Object-Array mit den Spaltentiteln.
 */
private Object[] modelToTitles(TableModel tableModel) {
  // The TableModel is copied cell by cell, so later changes to the model do not reach this
  // instance.
  Object[] arr = new Object[tableModel.getColumnCount()];

  for (int i=0; i<arr.length; i++) {
    arr[i] = tableModel.getColumnName(i);
  }
  
  return arr;
}
/**
 * Holt sich den 2-dim. Daten-Array aus einem TableModel-Objekt.
 * @param tableModel Das TableModel-Objekt, aus dem die Daten gelesen werden.
 * @return Ein 2-dim. Object-Array mit den Daten.
 */
private Object[][] modelToData(TableModel tableModel) {
  Object[][] arr =
    new Object[tableModel.getRowCount()][tableModel.getColumnCount()];
  
  for (int i=0; i<arr.length; i++) {
    for (int j=0; j<arr[i].length; j++) {
      arr[i][j] = tableModel.getValueAt(i, j);
    }
  }
  return arr;
}      
/**
 * Ordnet die als Argumente uebergebenen Titles und Daten den internen
 * Titles und Daten zum spaeteren Druck zu. Der eigentliche Druck
 * wird nicht ueber dieses Objekt abgewickelt.
 * @param titles Ein Object-Array mit den Spaltentiteln
 * @param data 2-dim. Object-Array mit den eigentlichen Daten
 */
private void setDataAndTitles(Object[] titles, Object[][] data) {
  // With both null, titles and data stay null and every later step returns early.
  if (titles == null && data == null) return;

  if (titles == null) {
    setData(data, true);
    // Needs data[0] non-null; the titles become all null, one per column of that first row.
    this.titles = new Object[data[0].length];
  } 
  else if (data == null || data.length == 0) {
    // Without data, or with no rows (an empty TableModel or ResultSet), one empty row as wide as
    // the titles is made so data[0].length is defined for later sizing.
    this.data = new Object[1][titles.length];
    setTitles(titles, true, this.data[0].length);  
  } 
  else {
    // Data goes first, so its column count is known when titles are padded to it; setData reads
    // the titles' length for data whose rows are all null.
    this.titles = titles;
    setData(data, true);
    // Titles shorter than the row width are padded with null; longer ones are kept whole.
    setTitles(titles, true, this.data[0].length);  
  }
    
}
/**
 * Mit dieser Methode kann man sich den Klassenpfad und weitere Pfade anzeigen
 * lassen, mit denen die Java-Runtime laeuft. Danach wird das Programm beendet.
 */
private void showPath() {
  System.out.println("java.class.path: " + System.getProperty("java.class.path"));
  System.out.println("java.library.path: " + System.getProperty("java.library.path"));
  System.out.println("user.home: " + System.getProperty("user.home"));
  System.out.println("user.dir: " + System.getProperty("user.dir"));

        // The file "aaa" is never created; it only shows how a relative path resolves against
        // user.dir.
        File f = new File("aaa");
        try {
          System.out.println("f.getAbsolutePath(): " + f.getAbsolutePath());
          System.out.println("f.getCanonicalPath(): " + f.getCanonicalPath());
          System.out.println("f.getPath(): " + f.getPath());
        } catch (Exception ex) {
          System.out.println("ioEx: " + ex);
        }
        // Ends the whole JVM, not just this call.
        System.exit (0);

}
/**
 * Diese Methode ueberprueft, ob alle benoetigten FormatCol-Objekte vorhanden
 * sind - und erzeugt ggf. weitere.
 * Das ist wichtig, damit spaeter leichter darauf zugegriffen werden kann, ohne
 * sich fuer jede Spalte ueber NullPointerExceptions aergern zu muessen.
 * Hat die Tabelle mehr Spalten als FormatCol-Objekte vorhanden sind, muessen
 * weitere FormatCol-Objekte erzeugt werden.
 */
private void checkFormatColObjects() {
  // The scheme's FormatCol array is only ever grown here, never shrunk, so a scheme with more
  // entries than columns keeps them.
  FormatCol[] fcEx = scheme.getFormatCols();
  
  if (data == null && titles == null) 
    return;

  if (titles == null) 
    titles = new Object[data[0].length];

  // Width is taken from data[0]; the earlier entries are kept so their user settings stay in
  // force.
  if (data != null && data[0].length > fcEx.length) {
    FormatCol[] fcs = new FormatCol[data[0].length];

    int i = 0;
    for (i=0; i<fcEx.length; i++) /* Die vorhandenen FormatCol-Objekte uebernehmen */
      fcs[i] = fcEx[i];
    for (; i<data[0].length; i++) /* Alle weiteren mit neuen FormatCol-Objekten fuellen  */
      fcs[i] = new FormatCol();

    // After this, scheme.getFormatCols() has at least one entry per column, which autoTypeColumns
    // relies on when indexing fcs[i].
    scheme.setFormatCols(fcs);
    return;
  }
}
/**
 * Versucht die Spaltentypen zu erkennen und in den zugehoerigen FormatCol-Objekten
 * zu setzen (Typ und Ausrichtung).
 * <p>Es werden bisher erkannt: 
 * <ul>
 *   <li> Ganzzahlen (Integer, Long) 
 *   <li> Gleitkommazahlen (Float, Double) 
 *   <li> Datum 
 *   <li> Booleanwerte (werden als CheckBoxen uebergeben) 
 *   <li> Bilder (als ImageIcon) 
 *   <li> Texte (alle anderen Objektklassen) 
 * </ul>
 * 
 * <p>Als Grundlage fuer die Bestimmungen dienen die Objekte in der
 * ersten Zeile des Array.
 * @see kb.param.FormatGeneral#autosizeColumns
 */
private void autoTypeColumns() {
  if (data == null && titles == null)
    return;
  
  // Typing is judged from the first row only; if its first cell is null no column is typed at all.
  if (data[0][0] == null)
    return;

  FormatCol[] fcs = scheme.getFormatCols();

  for (int i =0; i<data[0].length; i++) {
    // Type codes 0..5 (text, integer, floating, date, boolean, image) are the ones FormatCol and
    // the renderers read; integers and dates align 1, floating numbers align 2.
    if (data[0][i] instanceof Integer || data[0][i] instanceof Long) {
      fcs[i].setType(FormatCol.INTEGER);
      fcs[i].setTextAlignment(FormatCol.CENTER);
    }
    else if (data[0][i] instanceof Float || data[0][i] instanceof Double) {
      fcs[i].setType(FormatCol.DOUBLE);
      fcs[i].setTextAlignment(FormatCol.RIGHT);
    }
    else if (data[0][i] instanceof Date) {
      fcs[i].setType(FormatCol.DATE);
      fcs[i].setTextAlignment(FormatCol.CENTER);
    }
    else if (data[0][i] instanceof Boolean) {
      fcs[i].setType(FormatCol.BOOLEAN);
      fcs[i].setTextAlignment(FormatCol.CENTER);
      // The negative-value font color is set equal to the normal one, so a boolean column looks
      // the same whatever its value.
      fcs[i].setCellFontColorNeg(fcs[i].getCellFontColor());
    }
    else if (data[0][i] instanceof ImageIcon) {
      fcs[i].setType(FormatCol.IMAGEICON);
      fcs[i].setTextAlignment(FormatCol.CENTER);
    }
    else {
      // The alignment for text columns is not touched, so whatever is already set stays.
      fcs[i].setType(FormatCol.TEXT);
    }
  }
}
/**
 * Die Variante, die von einem ResultSet aus aufgerufen wird. Die Spaltentypen
 * werden hier aus den Metadaten des ResultSet bestimmt.
 */
private void autoTypeColumns(ResultSet rs) {

  ResultSetMetaData rsmd = null;
  try {
    rsmd = rs.getMetaData();
  } catch (SQLException e) {System.out.println (res.getString("Error_get_metaData") + e);}

  int[] types = null;
  try {
    // If getMetaData failed above, rsmd is null and this line throws NullPointerException rather
    // than SQLException.
    types = new int[rsmd.getColumnCount()];
    for (int i=0; i<types.length; i++) {
      types[i] = rsmd.getColumnType(i+1);
    }
  } catch (SQLException e) {System.out.println (res.getString("Error_get_columntype") + e);}
      
  FormatCol[] fcs = scheme.getFormatCols();

  // If reading the column types failed, types is null and this loop throws NullPointerException.
  for (int i =0; i<types.length; i++) {
    // NUMERIC is treated as an integer type while DECIMAL is treated as a floating type.
    if (types[i] == java.sql.Types.BIGINT 
          || types[i] == java.sql.Types.INTEGER
          || types[i] == java.sql.Types.NUMERIC
          || types[i] == java.sql.Types.SMALLINT
          || types[i] == java.sql.Types.TINYINT) {
      fcs[i].setType(FormatCol.INTEGER);
      fcs[i].setTextAlignment(FormatCol.CENTER);
    }
    else if (types[i] == java.sql.Types.DECIMAL
	          || types[i] == java.sql.Types.DOUBLE
	          || types[i] == java.sql.Types.FLOAT
                  || types[i] == java.sql.Types.REAL) {
      fcs[i].setType(FormatCol.DOUBLE);
      fcs[i].setTextAlignment(FormatCol.RIGHT);
    }
    else if (types[i] == java.sql.Types.DATE) {
      fcs[i].setType(FormatCol.DATE);
      fcs[i].setTextAlignment(FormatCol.CENTER);
    }
    else {
      fcs[i].setType(FormatCol.TEXT);
    }
  }
}
/**
 * Setzt den Pfad zur Scheme-Datei, die gerade genutzt wird. Ein leerer
 * Pfad wird als <code>null</code> gespeichert.
 */
public void setSchemePath(String schemePath) {
  // An empty path is stored as null, so getSchemePath never returns "".
  if (schemePath == null || schemePath.equals(""))
    this.schemePath = null;
  else
    this.schemePath = schemePath;
}
/**
 * Gibt den Pfad zur Scheme-Datei zurueck, die gerade genutzt wird.
 */
public String getSchemePath() {
  return schemePath;
}
/**
 * Gibt ein Format-Objekt FormatGeneral zurueck.
 */
public FormatGeneral getScheme() {
  return scheme;
}
/**
 * Kopiert ein Titles-Array.
 * @param titles Das Array mit den zu speichernden Titels
 * @param maxTitles Anzahl an Titels (ein kuerzeres Array wird mit
 * <code>null</code> aufgefuellt, ein laengeres wird vollstaendig uebernommen). Wird -1
 * uebergeben, wird kein Auffuellen vorgenommen.
 */
public void setTitles(Object[] titles, int maxTitles) {
  // Always clones, so the stored array is independent of the one passed in.
  setTitles(titles, true, maxTitles);
}

/**
 * Kopiert ein Titles-Array. Wenn im uebergebenen Array nicht genug Eintraege enthalten sind
 * werden weitere auf <code>null</code> gesetzt. 
 * @param titles Das Array mit den zu speichernden Titels
 * @param cloneData Wenn true wird das internen Titles-Array als Clone erzeugt.
 * @param maxTitles Anzahl an Titels (ein kuerzeres Array wird mit
 * <code>null</code> aufgefuellt, ein laengeres wird vollstaendig uebernommen).
 */
protected void setTitles(Object[] titles, boolean cloneData, int maxTitles) {
  Object[] tt = null;

  // With maxTitles -1 or not above titles.length, no padding is done and the array is stored at
  // its own length.
  if (titles.length < maxTitles && maxTitles != -1) {
    tt = new Object[maxTitles];
    for (int i=0; i<titles.length; i++)
      tt[i] = titles[i];
  } else
    tt = titles;

  // The clone is shallow: the title objects themselves are shared.
  if (cloneData && tt != null)
    this.titles = tt.clone();
  else
    this.titles = tt;
}
/**
 * Gibt das Titels-Array wieder her.
 * @return Titels-Array
 */
public Object[] getTitles() {
  return titles;
}
/**
 * Kopiert ein Daten-Array mit {@link #setData(java.lang.Object[][], boolean) setData(data, true)}.
 * @param data Das Array mit den zu speichernden Daten
 */
public void setData(Object[][] data) {
  setData(data, true);
}
/**
 * Kopiert ein Daten-Array - je nach uebergebenem Parameter.
 * Dieses Array kann danach beliebig veraendert werden, ohne die internen Daten
 * zu veraendern.<br>
 * Es muss angegeben werden, wie das Intern hinterlegte Array gestaltet sein soll:
 * <p><code>cloneData</code>: Wenn true wird das internen Daten-Array als Clone erzeugt.
 * <p>Mit diesem Parameter wird bestimmt, ob das zu speichernde Array gecloned
 * werden soll. Bei <code>true</code> weiss das interne Array nichts von den
 * Datenmanipulationen des zu speichernden Arrays. Bei <code>false</code> wird
 * denkbar wenige Laufzeit benoetigt.
 * @param data Das Array mit den zu speichernden Daten
 * @param cloneData Wenn true wird das internen Daten-Array als Clone erzeugt.
 * @see #getData
 */
protected void setData(Object[][] data, boolean cloneData) {
  if (data == null) {
    // With data null, titles must already be set, or titles.length throws NullPointerException.
    data = new Object[1][titles.length];
  } else if (cloneData) {
    // The first non-null row gives the column count used for rows that are null.
    int iNotNull = -1; /* Index mit einem Eintrag != null */
          
    for (int i=0; i<data.length; i++) {
      if (data[i] != null) {
        iNotNull = i;
        break;
      }
    }
          
    int colCount = 0;     /* Anzahl an Spalten */
          
    if (iNotNull == -1) { /* Das Array besteht nur aus null-Eintraegen */
      // An array of only null rows becomes one row as wide as the titles, and titles must be
      // non-null here; the copy loop clones that row.
      data = new Object[1][titles.length];
    } else {
      colCount = data[iNotNull].length;
    }

    Object[] tarr = null;
      
    Object[][] retArr = new Object[data.length][colCount];
    for (int i=0; i<data.length; i++) {
      if (data[i] != null)
        tarr = data[i].clone();
      else
        tarr = new Object[colCount]; /* evtl. nicht noetig, da bereits mit null gefuellt */
      retArr[i] = tarr;
    }
          
    data = retArr;
  } else
    this.data = data;
  
  // In every branch this is the final assignment to the field.
  this.data = data;
}
/**
 * Methode zum Umformatieren eines ResultSet-Objektes in ein Object[]-Array. Diese
 * Schnittstelle wird fuers Titels-Array genutzt.
 * @param rs Das ResultSet-Objekt
 * @return Das Object[]-Array
 * @see KBTablePrinter
 */
private static Object[] resultSetToTitles(ResultSet rs) {
  Object[] titles = null;
  
  if (rs != null) {
    try {
      // Columns are 1-based in JDBC, hence i+1; getColumnLabel returns the AS alias when one is
      // given.
      int cols = rs.getMetaData().getColumnCount();
      titles = new Object[cols];
      for (int i=0; i<cols; i++) {
        titles[i] = rs.getMetaData().getColumnLabel(i+1);
      }
    } catch (SQLException e) {
      // On error the message is printed and null, or a partly filled array, is returned.
      System.out.println(res.getString("Error_transform_titles") + e);
    }
  }
    
  return titles;
}
/**
 * Methode zum Umformatieren eines ResultSet-Objektes in ein Object[][]-Array. Diese
 * Schnittstelle wird fuers Daten-Array genutzt.
 * @param rs Das ResultSet-Objekt
 * @return Das Object[][]-Array mit den Daten
 * @see KBTablePrinter
 */
private static Object[][] resultSetToData(ResultSet rs) {
  Object[][] dataTmp = null;
  
  if (rs != null) {

    try {
      // Gets the row count by moving to the last row and reading its number, which assumes a
      // scrollable cursor; beforeFirst then rewinds it for the loop.
      rs.last();
      int rows = rs.getRow();

      rs.beforeFirst();
      int cols = rs.getMetaData().getColumnCount();

      dataTmp = new Object[rows][cols];
        
      while (rs.next()) {
        for (int i=0; i<cols; i++) {
          Object o = rs.getObject(i+1);
          // SQL dates are kept as Date objects so autoTypeColumns and the renderers can treat them
          // as dates; every other non-null value becomes its toString() text.
          if (o instanceof java.sql.Date)
            dataTmp[rs.getRow() -1][i] = o;
          else if (o != null)               
            dataTmp[rs.getRow() -1][i] = o.toString();
          else
            dataTmp[rs.getRow() -1][i] = o;
        }
      }
    } catch (SQLException e) {
      // Rows that cannot be read are not printed or shown as an empty table.
      System.out.println(res.getString("Error_transform_data") + e);
      throw new IllegalStateException(e);
    }
  }
  return dataTmp;
}
/**
 * Gibt das interne Daten-Array wieder her. Beim Anpassen der Daten
 * muss dann <code>setData</code> verwendet werden.
 * @return das Daten-Array
 */
public Object[][] getData() {
  return data;
}
/**
 * Startet den Druckvorgang der Tabelle, die sich durch die uebergebenen Parameter 
 * definiert mit Einstellungen, die in <code>scheme</code>-Datei
 * uebergeben wurden.
 * @param rs ResultSet-Objekt, das die Rohtabelle enthaelt
 * @param formatGeneral Das FormatGeneral-Objekt 
 * @param autosize Wenn true werden die Spaltenbreiten automatisch bestimmt
 * @param considerCells Wenn true wird beim automatischen Bestimmen der Breiten auch der Tabelleninhalt
 * betrachtet.
 * @param considerTitles Wenn true wird beim automatischen Bestimmen der Breiten auch der Spaltentitel mit
 * betrachtet.
 * @param showPrinterDialog Bei true wird der Printer-Dialog angezeigt. 
 */
public static void print(ResultSet rs, FormatGeneral formatGeneral, boolean autosize, boolean considerCells, boolean considerTitles, boolean showPrinterDialog) {
  KBTablePrinter tp = new KBTablePrinter(rs, formatGeneral);
  if (autosize) {
    // autosizeColumns returns true when the user cancelled, and then nothing is printed.
    boolean canceled = formatGeneral.autosizeColumns(tp.getData(), tp.getTitles(), true, considerCells, considerTitles);
    if (canceled) return;
  }
  // The data, titles and scheme from the instance are passed on, so the copy and the FormatCol
  // padding from the constructor apply.
  TPPrintService13Pa printService = new TPPrintService13Pa(tp.getData(), tp.getTitles(), tp.getScheme(), null, null);
  printService.init();
  printService.printPages(showPrinterDialog);
}
/**
 * Startet den Druckvorgang der Tabelle, die sich durch die uebergebenen Parameter 
 * definiert mit Einstellungen, die in <code>scheme</code>-Datei
 * uebergeben wurden.
 * @param tableModel TableModel-Objekt mit der Rohtabelle
 * @param formatGeneral Das FormatGeneral-Objekt 
 * @param autosize Wenn true werden die Spaltenbreiten automatisch bestimmt
 * @param considerCells Wenn true wird beim automatischen Bestimmen der Breiten auch der Tabelleninhalt
 * betrachtet.
 * @param considerTitles Wenn true wird beim automatischen Bestimmen der Breiten auch der Spaltentitel mit
 * betrachtet.
 * @param showPrinterDialog Bei true wird der Printer-Dialog angezeigt.
 */
public static void print(TableModel tableModel, FormatGeneral formatGeneral, boolean autosize, boolean considerCells, boolean considerTitles, boolean showPrinterDialog) {
  KBTablePrinter tp = new KBTablePrinter(tableModel, formatGeneral);
  if (autosize) {
    boolean canceled = formatGeneral.autosizeColumns(tp.getData(), tp.getTitles(), true, considerCells, considerTitles);
    if (canceled) return;
  }
  TPPrintService13Pa printService = new TPPrintService13Pa(tp.getData(), tp.getTitles(), tp.getScheme(), null, null);
  printService.init();
  printService.printPages(showPrinterDialog);
}
/**
 * Startet den Druckvorgang der Tabelle, die sich durch die uebergebenen Parameter 
 * definiert mit Einstellungen, die in <code>scheme</code>-Datei
 * uebergeben wurden.
 * @param titles  Spaltentitel fuer die zu druckende Tabelle
 * @param data Daten
 * @param formatGeneral Das FormatGeneral-Objekt 
 * @param autosize Wenn true werden die Spaltenbreiten automatisch bestimmt
 * @param considerCells Wenn true wird beim automatischen Bestimmen der Breiten auch der Tabelleninhalt
 * betrachtet.
 * @param considerTitles Wenn true wird beim automatischen Bestimmen der Breiten auch der Spaltentitel mit
 * betrachtet.
 * @param showPrinterDialog Bei true wird der Printer-Dialog angezeigt.
 */
public static void print(Object[] titles, Object[][] data, FormatGeneral formatGeneral, boolean autosize, boolean considerCells, boolean considerTitles, boolean showPrinterDialog) {
  KBTablePrinter tp = new KBTablePrinter(titles, data, formatGeneral);
  if (autosize) {
    boolean canceled = formatGeneral.autosizeColumns(tp.getData(), tp.getTitles(), true, considerCells, considerTitles);
    if (canceled) return;
  }
  TPPrintService13Pa printService = new TPPrintService13Pa(tp.getData(), tp.getTitles(), tp.getScheme(), null, null);
  printService.init();
  printService.printPages(showPrinterDialog);
}
      
/**
 * Zeigt das Parameterfenster mit Einstellungen, die in <code>scheme</code>-Datei
 * uebergeben wurden.
 * @param titles  Spaltentitel fuer die zu druckende Tabelle
 * @param data Daten
 * @param formatGeneral Das FormatGeneral-Objekt 
 * @param autosize Wenn true werden die Spaltenbreiten automatisch bestimmt
 * @param considerCells Wenn true wird beim automatischen Bestimmen der Breiten auch der Tabelleninhalt
 * betrachtet.
 * @param considerTitles Wenn true wird beim automatischen Bestimmen der Breiten auch der Spaltentitel mit
 * betrachtet.
 */
public static void showParameterFrame(Object[] titles, Object[][] data, FormatGeneral formatGeneral, boolean autosize, boolean considerCells, boolean considerTitles) {
  // A null format falls back to the defaults for the JVM's default locale; the print methods have
  // no such fallback.
  if (formatGeneral == null)
    formatGeneral = FormatGeneral.getDefaultSettings (Locale.getDefault());

  KBTablePrinter tp = new KBTablePrinter(titles, data, formatGeneral);
  if (autosize) {
    boolean canceled = formatGeneral.autosizeColumns(tp.getData(), tp.getTitles(), true, considerCells, considerTitles);
    if (canceled) return;
  }
  TPParamFr paramFr = new TPParamFr(
                                 tp.getTitles(),
                                 tp.getData(),
				 tp.getScheme());
  paramFr.setVisible(true);
  // setDirty(false) comes after setVisible, so the frame starts out unchanged.
  paramFr.setDirty(false);
}
      
/**
 * Zeigt das Parameterfenster mit Einstellungen, die in <code>scheme</code>-Datei
 * uebergeben wurden.
 * @param rs ResultSet-Objekt, das die Rohtabelle enthaelt
 * @param formatGeneral Das FormatGeneral-Objekt 
 * @param autosize Wenn true werden die Spaltenbreiten automatisch bestimmt
 * @param considerCells Wenn true wird beim automatischen Bestimmen der Breiten auch der Tabelleninhalt
 * betrachtet.
 * @param considerTitles Wenn true wird beim automatischen Bestimmen der Breiten auch der Spaltentitel mit
 * betrachtet.
 */
public static void showParameterFrame(ResultSet rs, FormatGeneral formatGeneral, boolean autosize, boolean considerCells, boolean considerTitles) {
  if (formatGeneral == null)
    formatGeneral = FormatGeneral.getDefaultSettings(Locale.getDefault());

  KBTablePrinter tp = new KBTablePrinter(rs, formatGeneral);
  if (autosize) {
    boolean canceled = formatGeneral.autosizeColumns(tp.getData(), tp.getTitles(), true, considerCells, considerTitles);
    if (canceled) return;
  }
  TPParamFr paramFr = new TPParamFr(
                                 tp.getTitles(),
                                 tp.getData(),
				 tp.getScheme());
  paramFr.setVisible(true);
  paramFr.setDirty(false);          
}
      
/**
 * Zeigt das Parameterfenster mit Einstellungen, die in <code>scheme</code>-Datei
 * uebergeben wurden.
 * @param tableModel TableModel-Objekt mit der Rohtabelle
 * @param formatGeneral Das FormatGeneral-Objekt 
 * @param autosize Wenn true werden die Spaltenbreiten automatisch bestimmt
 * @param considerCells Wenn true wird beim automatischen Bestimmen der Breiten auch der Tabelleninhalt
 * betrachtet.
 * @param considerTitles Wenn true wird beim automatischen Bestimmen der Breiten auch der Spaltentitel mit
 * betrachtet.
 */
public static void showParameterFrame(TableModel tableModel, FormatGeneral formatGeneral, boolean autosize, boolean considerCells, boolean considerTitles) {
  if (formatGeneral == null)
    formatGeneral = FormatGeneral.getDefaultSettings(Locale.getDefault());

  KBTablePrinter tp = new KBTablePrinter(tableModel, formatGeneral);
  if (autosize) {
    boolean canceled = formatGeneral.autosizeColumns(tp.getData(), tp.getTitles(), true, considerCells, considerTitles);
    if (canceled) return;
  }
  TPParamFr paramFr = new TPParamFr(
                                 tp.getTitles(),
                                 tp.getData(),
				 tp.getScheme());
  paramFr.setVisible(true);
  paramFr.setDirty(false);          
}      
          
/**
 * Zeigt das Vorschaufenster mit Einstellungen, die in <code>scheme</code>-Datei
 * uebergeben wurden.
 * @param titles Spaltentitel für die zu druckende Tabelle
 * @param data Daten
 * @param formatGeneral Das FormatGeneral-Objekt 
 * @param autosize Wenn true werden die Spaltenbreiten automatisch bestimmt
 * @param considerCells Wenn true wird beim automatischen Bestimmen der Breiten auch der Tabelleninhalt
 * betrachtet.
 * @param considerTitles Wenn true wird beim automatischen Bestimmen der Breiten auch der Spaltentitel mit
 * betrachtet.
 */
public static void showPreviewFrame(Object[] titles, Object[][] data, FormatGeneral formatGeneral, boolean autosize, boolean considerCells, boolean considerTitles) {
  if (formatGeneral == null)
    formatGeneral = FormatGeneral.getDefaultSettings(Locale.getDefault());

  KBTablePrinter tp = new KBTablePrinter(titles, data, formatGeneral);
  if (autosize) {
    boolean canceled = formatGeneral.autosizeColumns(tp.getData(), tp.getTitles(), true, considerCells, considerTitles);
    if (canceled) return;
  }
  // Unlike TPParamFr, TPPreviewFr takes data first and titles second.
  TPPreviewFr previewFr = new TPPreviewFr(
                                   tp.getData(),
				   tp.getTitles(),
				   tp.getScheme(),
				   false,
				   false,
				   null);
  previewFr.setVisible(true);
}
      
/**
 * Zeigt das Vorschaufenster mit Einstellungen, die in <code>scheme</code>-Datei
 * uebergeben wurden.
 * @param rs ResultSet-Objekt, das die Rohtabelle enthaelt
 * @param formatGeneral Das FormatGeneral-Objekt 
 * @param autosize Wenn true werden die Spaltenbreiten automatisch bestimmt
 * @param considerCells Wenn true wird beim automatischen Bestimmen der Breiten auch der Tabelleninhalt
 * betrachtet.
 * @param considerTitles Wenn true wird beim automatischen Bestimmen der Breiten auch der Spaltentitel mit
 * betrachtet.
 */
public static void showPreviewFrame(ResultSet rs, FormatGeneral formatGeneral, boolean autosize, boolean considerCells, boolean considerTitles) {
  if (formatGeneral == null)
    formatGeneral = FormatGeneral.getDefaultSettings(Locale.getDefault());

  KBTablePrinter tp = new KBTablePrinter(rs, formatGeneral);
  if (autosize) {
    boolean canceled = formatGeneral.autosizeColumns(tp.getData(), tp.getTitles(), true, considerCells, considerTitles);
    if (canceled) return;
  }
  TPPreviewFr previewFr = new TPPreviewFr(
                                   tp.getData(),
				   tp.getTitles(),
				   tp.getScheme(),
				   false,
				   false,
				   null);
  previewFr.setVisible(true);
}
      
/**
 * Zeigt das Vorschaufenster mit Einstellungen, die in <code>scheme</code>-Datei
 * uebergeben wurden.
 * @param tableModel TableModel-Objekt mit der Rohtabelle
 * @param formatGeneral Das FormatGeneral-Objekt 
 * @param autosize Wenn true werden die Spaltenbreiten automatisch bestimmt
 * @param considerCells Wenn true wird beim automatischen Bestimmen der Breiten auch der Tabelleninhalt
 * betrachtet.
 * @param considerTitles Wenn true wird beim automatischen Bestimmen der Breiten auch der Spaltentitel mit
 * betrachtet.
 */
public static void showPreviewFrame(TableModel tableModel, FormatGeneral formatGeneral, boolean autosize, boolean considerCells, boolean considerTitles) {
  if (formatGeneral == null)
    formatGeneral = FormatGeneral.getDefaultSettings(Locale.getDefault());

  KBTablePrinter tp = new KBTablePrinter(tableModel, formatGeneral);
  if (autosize) {
    boolean canceled = formatGeneral.autosizeColumns(tp.getData(), tp.getTitles(), true, considerCells, considerTitles);
    if (canceled) return;
  }
  TPPreviewFr previewFr = new TPPreviewFr(
                                   tp.getData(),
				   tp.getTitles(),
				   tp.getScheme(),
				   false,
				   false,
				   null);
  previewFr.setVisible(true);
}
            
}
