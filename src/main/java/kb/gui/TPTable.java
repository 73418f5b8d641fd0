/*
 * Extends the Swing table with a scheme that groups rows into alternating blocks numbered 1 and 2,
 * and with hooks that copy column widths into format settings. setBlockSize fills a lookup array
 * of block numbers, which getBlock and isBlockEnd read and double on demand when a row lies past
 * its end. Column margin events are ignored until setEventsEnabled(true) is called. After that
 * they write each column's width into the FormatGeneral given to the three-argument constructor,
 * which is also the only constructor that sets the preview panel that setDirty notifies.
 */
package kb.gui;

import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import kb.param.FormatGeneral;

/**
 * @version 0
 */
class TPTable extends JTable {
    public static final int version = 0;
    /**
     * Shared by all instances; each three-argument construction reloads it for that
     * FormatGeneral's locale.
     */
    static ResourceBundle res = null;
    
    private int blockSize = 1;
    /**
     * Block number (1 or 2) for each row index; it is null until setBlockSize runs, so
     * setBlockSize must be called before getBlock or isBlockEnd.
     */
    private int[] arrBlock;
    private FormatGeneral formatGeneral = null;
    /**
     * While false, columnMarginChanged returns before even the superclass handles the event.
     */
    private boolean eventsEnabled = false;
    /**
     * Reference to the table preview panel.
     */
    TPTablePreviewPa paTablePreview = null;
    private boolean dirty = false;
    private double scale = 1.0;
    /**
     * Set to true by the three-argument constructor; decides whether margin changes write the
     * column widths back to formatGeneral.
     */
    private boolean colWidthToSet = false;
    
    public TPTable() {
    }
    
    public TPTable(TableModel lm) {
        super(lm);
    }
    
    public TPTable(FormatGeneral formatGeneral, TPTablePreviewPa tablePa) {
        this.formatGeneral = formatGeneral;
        res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
        paTablePreview = tablePa;
        colWidthToSet = true;
    }
    
    
    
    protected void setMinimumColumnWidth(int minWidth){
        for(int i = 0; i < getColumnCount(); i++){
            TableColumn tc = getColumnModel().getColumn(i);
            tc.setMinWidth(minWidth);
        }
    }
    
    protected void setBlockSize(int blockSize){
        // The lookup array starts with 50 rows; getBlock and isBlockEnd grow it later as needed.
        int nr = 50;
        setBlockSize(blockSize, nr);
    }
    
    /**
     * Fills arrBlock with runs of blockSize ones, then blockSize twos, alternating. Example:
     * blockSize 2 and arrSize 6 give 1,1,2,2,1,1. A blockSize of 0 or less matches no branch and
     * leaves every entry 0.
     */
    protected void setBlockSize(int blockSize, int arrSize){
        this.blockSize = blockSize;
        arrBlock = new int[arrSize];
        int block = 1;
        int counter = 0;
        for(int i = 0; i < arrBlock.length; i++){
            // Once a run is full, switch to the other block number and restart the count.
            if (counter == blockSize){
                block = block == 1 ? 2 : 1;
                counter = 0;
            }
            if (block == 1 && counter < blockSize){
                arrBlock[i] = 1;
                counter++;
            }
            else if (block == 2 && counter < blockSize){
                arrBlock[i] = 2;
                counter++;
            }
        }
    }
    
    public static void main(String[] args){
        
    }
    
    /**
     * Returns the block number of row, or 1 when reading the array throws.
     */
    protected int getBlock(int row){
        int block = 1;
        if (row >= arrBlock.length){
            // Rebuilds the array at double length with the same blockSize, so earlier rows keep
            // their block numbers; the recursive call repeats the doubling until row fits.
            setBlockSize(blockSize, arrBlock.length * 2);
            getBlock(row);
        }
        // Any exception here, such as a negative row index, leaves the default of 1.
        try{
            block = arrBlock[row];
        }
        catch(Exception e){
            ;
        }
        return block;
    }
    
    /**
     * True when row is the last row of its block, found by comparing its block number with the
     * next row's. Example: with blockSize 2, row 1 gives true (1 then 2) and row 0 gives false.
     */
    protected boolean isBlockEnd(int row){
        boolean blockEnd = false;
        if (blockSize == 1) blockEnd = true;
        // The comparison reads row + 1, so the array is doubled and the check repeated before that
        // index could fall outside it.
        if (row >= arrBlock.length - 1){
            setBlockSize(blockSize, arrBlock.length * 2);
            blockEnd = isBlockEnd(row);
        }
        else{
            int b1 = arrBlock[row];
            int b2 = arrBlock[row + 1];
            if (b1 != b2) blockEnd = true;
        }
        return blockEnd;
    }
    
    public void tableChanged(TableModelEvent e){
        super.tableChanged(e);
        
    }
    
    public void columnMarginChanged(ChangeEvent e){
        if(!eventsEnabled) return;
        super.columnMarginChanged(e);
        
        // Copies each column's current width into the FormatCol with the same index; this needs
        // formatGeneral, which only the three-argument constructor sets.
        if (colWidthToSet){
            for (int i = 0; i < getColumnCount(); i++){
		TableColumn col = getColumnModel().getColumn(i);
		int cw = col.getWidth();
        	formatGeneral.getFormatCol(i).setColWidth(cw);
	    }
        }
    }
    
    /**
     * Sets the boolean value to determine whether the column width
     * should be changed when the size of the column margin changes.
     * @param colWidthToSet if set to true column width is changed, otherwise
     *        not.
     */
    protected void setColumnWidthWhileMarginChanged(boolean colWidthToSet){
        this.colWidthToSet = colWidthToSet;
    }
    
    public void columnMoved(TableColumnModelEvent e){
        super.columnMoved(e);
    }
    
    public void setEventsEnabled(boolean eventsEnabled){
        this.eventsEnabled = eventsEnabled;
    }
    
    /**
     * @param dirty true if changes were made to the preview table that are not saved
     *        in the file.
     */
    protected void setDirty(boolean dirty){
        this.dirty = dirty;
        // Also notifies the preview panel, which only the three-argument constructor sets.
        paTablePreview.columnMarginChanged();
    }
    
    /**
     * Returns true if dirty.
     * @return true if changes were made to the preview table that is dirty.
     */
    public boolean isDirty(){
        return this.dirty;
    }
    
}
