/*
 * Maps four error keys to English message prefixes for KBTablePrinter, which looks them up by key
 * and appends the caught exception's text.
 */
package kb.tp;

import java.util.ListResourceBundle;

public class Res extends ListResourceBundle {
/** Inhalt des Resource-Bundles */
	static final Object[][] contents = new String[][] {
		{"Error_get_metaData", "Error reading metadata: "},
		{"Error_get_columntype", "Error getting columntypes from ResultSet: "},
		{"Error_transform_titles", "Error transforming ResultSet to titles-array: "},
		{"Error_transform_data", "Error transforming ResultSet to data-array: "}
	};

	/**
	 * Returns the shared static array itself, not a copy.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
