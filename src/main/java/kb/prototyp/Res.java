/*
 * Default resource bundle supplying English texts for the keys Title and bu_Text.
 */
package kb.prototyp;

import java.util.ListResourceBundle;

public class Res
		extends ListResourceBundle{
	
	static final Object[][] contents = new String[][]{
			{"Title", "Button-Window"},
			{"bu_Text", "Ex. Button"}
	};
	
	public Object[][] getContents(){
		return contents;	
	}
}
