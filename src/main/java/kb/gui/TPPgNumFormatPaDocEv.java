package kb.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Wird von TPPgNumFormatPa verwendet. Stellt die gleichformatige Schnittstelle DocumentListener dar.
 * Die Klasse leitet die DocumentEvents an TPPgNumFormatPa weiter.
 **/
class TPPgNumFormatPaDocEv implements DocumentListener{
	public static final int version = 0;
	TPPgNumFormatPa pa = null;

	public TPPgNumFormatPaDocEv(TPPgNumFormatPa pa){
		this.pa = pa;
	}
	
	/**
	 * Text fields fire only insert and remove for content changes, so attribute changes are
	 * ignored.
	 */
	public void changedUpdate(DocumentEvent e){
//Needed eventhough method is not used.
	}
	
	/**
	 * Any text removal or insertion rebuilds the preview immediately.
	 */
	public void removeUpdate(DocumentEvent e){
		pa.updatePreviewPa();
	}
	
	public void insertUpdate(DocumentEvent e){
		pa.updatePreviewPa();
	}
}
