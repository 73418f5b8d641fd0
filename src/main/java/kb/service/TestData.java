package kb.service;

import java.math.BigDecimal;
import java.util.Locale;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Helper-Class: Erzeugt ein Array mit Daten zu Testzwecken.
 */
public class TestData {
  /**	Versionsnummer */
  public final static int version = 2;

  /**
   * The random column fill indexes each of these arrays with (int)(10*Math.random()), 0..9, so
   * each must hold at least ten entries; a shorter array throws ArrayIndexOutOfBoundsException.
   */
  static Object[] name = {"Adenauer", "Brandt", "Schmidt", "Kohl", "Schröder", "Blüm", "Merkel"
                                            , "Eichel", "Fischer", "Strauß"};
  static Object[] vorN = {"Konrad", "Willi", "Helmut", "Donald", "Gerhard", "Norbert"
                                            , "Angela", "Hans", "Joschka", "Franz-Josef"};
  static Object[] country = {"Deutschland", "Burma", "Argentinien", "USA", "Britannien"
                                       , "Schweden", "Finland", "Spanien", "Griechenland", "Schweiz"};
  static Object[] str = {"Hauptstr.", "Nebenstr.", "Berliner Str.", "Münchner Str."
                                        , "Florastr.", "Bruchstr.", "Heinrichstr.", "Pusemuckelweg"
                                        , "Kaiser-Wilhelm-Palastallee", "Kurze Str."};
  static Object[] ort = {"Rom", "Düsseldorf", "Köln", "Miami", "Berlin", "Madrid", "Lissabon", "Paris"
                                     , "Oxford", "Rejkjavik"};

/**
 * Erzeugt ein Object[] mit den Spaltentiteln fuer die Testdaten (hoechstens 12).
 * @param cols Anzahl an benoetigten Spaltentiteln
 * @return Array mit den Titeln, oder null wenn cols nicht groesser 0 ist
 * @see #createTestData
 */
public static Object[] createTestTitles(int cols) {
  // Caps at the 12 headers below; a negative cols reaches new Object[cols] and throws
  // NegativeArraySizeException before the cols > 0 check.
  cols = (cols <= 12)? cols:12;
  Object[] tTitles = null;
  Object[] headers = {"No.", "First Name", "Name", "Country", "City", "Street", "House Number", "Date"
                              , "Customer", "Creditworthy", "IQ", "Cost"};
  Object[] titles = new Object[cols];
  // For cols == 0 a zero-length array is built but null is returned instead.
  if (cols > 0) {
    for (int i=0; i<cols; i++)
      titles[i] = headers[i];
    tTitles = titles;
  } else
    tTitles = null;
        
  return tTitles;
}
/**
 * Erzeugt ein Object[][] mit Testdaten, die an Daten im wirklichen Leben
 * einigermassen erinnern.
 * @param rows Anzahl an benoetigten Zeilen
 * @param cols Anzahl an benoetigten Spalten (unterschiedliche Daten)
 * @param dateObj Wenn true wird die Spalte mit Datumsdaten ueber ein
 * java.util.Date-Objekt erzeugt, sonst ueber ein String-Objekt.
 * @return die Daten als 2-dimensionales Object-Array, oder null wenn rows
 * oder cols 0 ist
 * @see #createTestModel
 */
public static Object[][] createTestData(int rows, int cols, boolean dateObj) {
  // Only zero is rejected; a negative rows or cols reaches the array allocation and throws
  // NegativeArraySizeException.
  if (rows == 0 || cols == 0) return null;

//--Daten-Array mit < cols > Spalten (hoechstens 12)
  cols = (cols > 12)? 12:cols;
  // Column order must match the header order in createTestTitles, since each index is filled with
  // the type its title names.
  Object[][] td  = new Object[rows][cols];
    
  for (int i = 0; i < rows; i++) {
    if (cols >= 1)  td[i][0] = new Integer(i+1);
    if (cols >= 2)  td[i][1] = vorN[(int)(10*Math.random())];
    if (cols >= 3)  td[i][2] = name[(int)(10*Math.random())];
    if (cols >= 4)  td[i][3] = country[(int)(10*Math.random())];
    if (cols >= 5)  td[i][4] = ort[(int)(10*Math.random())];
    if (cols >= 6)  td[i][5] = str[(int)(10*Math.random())];
    if (cols >= 7)  td[i][6] = new Integer(1+(int)(2000*Math.random()));
    if (cols >= 8) {
      // Year 1930..2029, month 1..12, day 0..31 without padding, for example "1975-3-0"; day 0 and
      // days past a month's end are produced and passed on as they are.
      String sdate = (1930+(int)(100*Math.random())) + "-" + ((int)(12*Math.random())+1) + "-"
           + (int)(32*Math.random());
      // The Date path depends on DateTime.parseStringToDate accepting this unpadded "YYYY-MM-DD"
      // text with day 0 or an overlong day.
      if (dateObj)
        td[i][7] = DateTime.parseStringToDate(sdate,
                                              "YYYY-MM-DD", "-", Locale.getDefault());
      else
        td[i][7] =sdate;
    }
    if (cols >= 9) td[i][8] = new Boolean(Math.random() >= 0.5);
    if (cols >= 10) {
      // Range is -500 up to but not including 9500, so negative values occur in this column.
      double dou = -500d + Math.random() * 10000d;
      // Rounds to 3 decimals half-even through BigDecimal, for example 1234.56789 becomes
      // 1234.568.
      dou = new BigDecimal(dou).setScale(3, BigDecimal.ROUND_HALF_EVEN).doubleValue();
      td[i][9] = new Double(dou);
    }        
    // Values 10..189.
    if (cols >= 11) td[i][10] = new Integer(10 + (int)(180d * Math.random()));
    if (cols >= 12) {
      // Range 0 up to 1000, rounded to 4 decimals half-even.
      double d = new BigDecimal(Math.random() * 1000d).setScale(4,BigDecimal.ROUND_HALF_EVEN).doubleValue();
      td[i][11]  = new Double(d);
    }
  }
  return td;
}
/**
 * Erzeugt ein TableModel mit Testdaten, die an Daten im wirklichen Leben
 * einigermassen erinnern.
 * @param rows Anzahl an benoetigten Zeilen
 * @param cols Anzahl an benoetigten Spalten (unterschiedliche Daten)
 * @param dateObj Wenn true wird die Spalte mit Datumsdaten ueber ein
 * java.util.Date-Objekt erzeugt, sonst ueber ein String-Objekt.
 * @return ein DefaultTableModel mit den Daten 
 * @see #createTestData
 */
public static TableModel createTestModel(int rows, int cols, boolean dateObj) {
  // With rows or cols 0, data and titles are null here and DefaultTableModel receives null arrays.
  Object[][] data = createTestData(rows, cols, dateObj);
  Object[] titles = createTestTitles(cols);
  TableModel tm = new DefaultTableModel(data, titles);
  
  return tm;
}

}
