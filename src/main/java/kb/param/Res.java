/*
 * Supplies the base English message table that ResourceBundle.getBundle("kb.param.Res") in
 * FormatTx, UserData and UserSettings falls back to when no more specific locale bundle matches.
 * Each row pairs a lookup key with its text. Callers print these texts to standard output, for
 * example when setMargins cannot parse a number or when UserSettings fails to read or write its
 * file. Entries ending in a colon and space are followed by the exception text.
 */
package kb.param;

import java.util.ListResourceBundle;

/*
* Help data for KBTablePrinter interal use (various texts)
*
*/
public class Res extends ListResourceBundle {
  /**
   * The resource strings
   */
    static final Object[][] contents = new String[][] {
    {"Fehler_beim_Schreiben","Error writing the scheme: "},
    {"Error_Unable_to_read","Error reading the scheme."},
    {"OK","OK"},
    {"Abbrechen","Cancel"},
    {"Ja","Yes"},
    {"Nein","No"},
    {"Schemadatei_kann","Cannot read scheme-file"},
    {"Starte_mit_Default","Starting with default settings"},
    {"Fehler_beim_Lesen_der","Error reading scheme from: "},
    {"Schema_kann_nicht","Cannot read scheme!"},
    {"Fehler_beim_Umwandeln","Error casting the class: "},
    {"Fehler_beim_Umwandeln1","Error transforming file-content to a scheme"},
    {"Dateiinhalt_kann","Cannot transform file to scheme!"},
    {"Anzeige_im_Hochformat","Show protrait"},
    {"Anzeige_im_Querformat","Show landscape"},
    {"Der_Platz_auf_der","Insufficient space (portrait and landscape)!"},
    {"Tabelle_f_r_Seite_zu","Table is wider than possible print width"},
    {"Tabelle_f_r_Seite_im","Table to wide for page in portrait format"},
    {"Der_Platz_auf_der1","Sufficient wide of page only when using landscape format!"},
    {"Der_Platz_auf_der2","Insufficient space on page (protrait and landscape format)!"},
    {"Fehler_beim_Speichern","Error while saving the insets: Not a valid string."},
    {"cm","cm"},
    {"Klasse_nicht_gefunden","Class not found: "},
    {"Fehler_beim_Lesen_von","Error reading UserSettings.class: "},
    {"Fehler_beim_Schreiben1","Error writing UserSettings.class: "},
    {"inch","inch"},
    };
    /**
     * The resource strings
     * @return all resource strings
     */
    public Object[][] getContents() {
        // Hands ListResourceBundle the shared static array itself, and the bundle builds its key
        // lookup from it on first access. Every key passed to getString must appear here, or the
        // lookup throws MissingResourceException.
        return contents;
    }
}
