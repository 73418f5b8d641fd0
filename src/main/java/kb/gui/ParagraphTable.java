/*
 * Paragraph whose content is table rows: offsets count rows of data, and titles holds the column
 * headers.
 */
package kb.gui;

import kb.param.FormatGeneral;

public class ParagraphTable extends Paragraph {
	public static final int version = 0;
	
	private FormatGeneral formatGeneral = null;

	private Object[] titles = null;

	private Object[][] data = null;
	
	public ParagraphTable(Object[] titles, Object[][] data) {
		
		this.titles = titles;
		this.data = data;
		// Offsets count rows, so data must not be null and the maximum is its row count.
		maxOffset = data.length;
	}
	
	/**
	 * par must be a ParagraphTable, or the cast throws ClassCastException. The titles and data
	 * arrays are shared with par, not copied.
	 */
	protected ParagraphTable(Paragraph par) {
		this.titles = ((ParagraphTable)par).getTitles();
		this.data = ((ParagraphTable)par).getData();
		actOffset = par.getActOffset();
		endOffset = par.getEndOffset();
		maxOffset = par.getMaxOffset();
		startOffset = par.getStartOffset();
		height = par.getHeight();
		yPos = par.getYPos();
	}
	
	protected Object[] getTitles() {
		return titles;
	}
	protected Object[][] getData() {
		return data;
	}
	public boolean hasMoreData() {		
		// For two rows, actOffset 0 and 1 report more data and 2 does not.
		if (actOffset < data.length) {
			return true;
		}
		else {
			return false;
		}
		
	}
	
}
