/*
 * German resource bundle, chosen for German locales, with the same two keys.
 */
package kb.prototyp;

import java.util.ListResourceBundle;

public class Res_de
		extends ListResourceBundle{
	
	static final Object[][] contents = new String[][]{
			{"Title", "Knöpfli-Fenster"},
			{"bu_Text", "Knopf"}
	};
	
	public Object[][] getContents(){
		return contents;	
	}
}
