/*
 * Holds the German message table that ResourceBundle picks over the base Res bundle when the
 * locale's language is German; a default locale of de_DE, for example, looks in Res_de before Res.
 * It lists the same keys as Res with translated values, so the same getString calls in FormatTx
 * and UserSettings return German text. Any key missing here falls back to the parent Res bundle.
 */
package kb.param;

import java.util.ListResourceBundle;

/*
* Help data for KBTablePrinter interal use (various texts)
*
*/
public class Res_de extends ListResourceBundle {
  /**
   * The resource strings
   */
    static final Object[][] contents = new String[][] {
    {"Fehler_beim_Schreiben","Fehler beim Schreiben des Schemas: "},
    {"Error_Unable_to_read","Fehler beim Lesen des Schemas."},
    {"OK","OK"},
    {"Abbrechen","Abbrechen"},
    {"Ja","Ja"},
    {"Nein","Nein"},
    {"Schemadatei_kann","Schemadatei kann nicht gelesen werden"},
    {"Starte_mit_Default","Starte mit Default-Einstellungen"},
    {"Fehler_beim_Lesen_der","Fehler beim Lesen der Schemadaten aus: "},
    {"Schema_kann_nicht","Schema kann nicht gelesen werden!"},
    {"Fehler_beim_Umwandeln","Fehler beim Umwandeln der Klasse: "},
    {"Fehler_beim_Umwandeln1","Fehler beim Umwandeln des Dateiinhaltes in ein Schema"},
    {"Dateiinhalt_kann","Dateiinhalt kann nicht in Schema umgewandelt werden!"},
    {"Anzeige_im_Hochformat","Anzeige im Hochformat"},
    {"Anzeige_im_Querformat","Anzeige im Querformat"},
    {"Der_Platz_auf_der","Der Platz auf der Seite ist im Hoch- und Querformat unzureichend!"},
    {"Tabelle_f_r_Seite_zu","Tabelle f\u00fcr Seite zu breit"},
    {"Tabelle_f_r_Seite_im","Tabelle f\u00fcr Seite im Hochformat zu breit"},
    {"Der_Platz_auf_der1","Der Platz auf der Seite ist nur im Querformat ausreichend!"},
    {"Der_Platz_auf_der2","Der Platz auf der Seite ist nicht ausreichend (Hoch- und Querformat)!"},
    {"Fehler_beim_Speichern","Fehler beim Speichern der R\u00e4nder: Kein gueltiger String."},
    {"cm","cm"},
    {"Klasse_nicht_gefunden","Klasse nicht gefunden: "},
    {"Fehler_beim_Lesen_von","Fehler beim Lesen von UserSettings.class: "},
    {"Fehler_beim_Schreiben1","Fehler beim Schreiben von UserSettings.class: "},
    {"inch","inch"},
    };

    /**
     * The resource strings
     * @return all resource strings
     */
    public Object[][] getContents() {
        // Returns the static array directly, and each row must be a key/value pair with neither
        // part null, or loading the bundle fails. Keys must match Res exactly, because a
        // misspelled key here is never reported: lookups of the intended key quietly get the
        // parent's English entry instead.
        return contents;
    }
}
