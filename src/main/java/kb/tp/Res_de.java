/*
 * Gives German text for the same four keys; ResourceBundle chooses this bundle over the base one
 * when the default locale is German.
 */
package kb.tp;

import java.util.ListResourceBundle;

public class Res_de extends ListResourceBundle {
/** Inhalt des Resource-Bundles */
	static final Object[][] contents = new String[][] {
		{"Error_get_metaData", "Fehler beim Bestimmen der Metadaten: "},
		{"Error_get_columntype", "Fehler beim Bestimmen der Spaltentypen aus dem ResultSet: "},
		{"Error_transform_titles", "Fehler beim Umwandeln des ResultSet-Objektes in ein Titel-Array: "},
		{"Error_transform_data", "Fehler beim Umwandeln des ResultSet-Objektes in ein Daten-Array:: "}
	};

	/**
	 * Returns the shared static array itself, not a copy, as in the base bundle.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
