/*
 * Paragraph whose content is the text of a FormatTx; offsets are character positions in that text.
 */
package kb.gui;

import kb.param.FormatTx;

public class ParagraphTx extends Paragraph {
	public static final int version = 0;
	
	private FormatTx formatTx = null;
	
	/**
	 * Stays -1 only until a constructor copies the type from a FormatTx or another ParagraphTx.
	 */
	private int type = -1;
	
	
	protected ParagraphTx(FormatTx formatTx) {
		
		this.formatTx = formatTx;
		type = formatTx.getType();
		// maxOffset captures the content length once, while hasMoreData reads the length again on
		// each call.
		maxOffset = formatTx.getContent().length();
	}
	
	protected ParagraphTx(Paragraph par) {
		// par must be a ParagraphTx, or the cast throws ClassCastException; both objects then
		// refer to the same FormatTx.
		formatTx = ((ParagraphTx)par).getFormatTx();
		type = ((ParagraphTx)par).getType();
		actOffset = par.getActOffset();
		endOffset = par.getEndOffset();
		maxOffset = par.getMaxOffset();
		startOffset = par.getStartOffset();
		height = par.getHeight();
		yPos = par.getYPos();
	}
	
	protected FormatTx getFormatTx() {
		return formatTx;
	}
	
	protected boolean hasMoreData() {		
		if (actOffset < formatTx.getContent().length()) {
			return true;
		}
		else {
			return false;
		}
		
	}

	protected int getType() {
		return type;
	}
	
}
