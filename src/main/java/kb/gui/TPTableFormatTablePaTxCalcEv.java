package kb.gui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Listens to the text fields of {@link TPTableFormatTablePa} and updates the
 * measurements of the first and last column on every change.
 */
class TPTableFormatTablePaTxCalcEv implements DocumentListener {
    /**
     * Every insert, remove or attribute change in a watched field passes straight to the table
     * panel, so it runs once for each change to the document.
     */
    TPTableFormatTablePaTxCalcEv(TPTableFormatTablePa paTable) {
        this.paTable = paTable;
    }//TPTableFormatTablePaTxCalcEv
    public void changedUpdate(DocumentEvent e)  {
        paTable.updateMeasurementsFirstLastCol(); 
    }
    public void removeUpdate(DocumentEvent e)   { 
        paTable.updateMeasurementsFirstLastCol(); 
    }
    public void insertUpdate(DocumentEvent e)   { 
        paTable.updateMeasurementsFirstLastCol(); 
    }

    private TPTableFormatTablePa paTable = null;

    /** The version of the program: */
        public static final int version = 0;  
} //class TPTableFormatTablePaTxCalcEv
