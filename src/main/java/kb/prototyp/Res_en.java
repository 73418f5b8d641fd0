/*
 * English resource bundle for English locales, with the same keys as the default.
 */
package kb.prototyp;

import java.util.ListResourceBundle;

public class Res_en
	extends ListResourceBundle{
	
	static final Object[][] contents = new String[][]{
			{"Title", "Button-Window"},
			{"bu_Text", "Example Button"}
	};
	
	public Object[][] getContents(){
		return contents;	
	}
}
