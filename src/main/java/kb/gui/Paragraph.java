/*
 * Base state for laying out a paragraph: offsets into its content (current, start, end and
 * maximum) plus vertical position and height. ParagraphTx and ParagraphTable set maxOffset from
 * their content and override hasMoreData.
 */
package kb.gui;

public class Paragraph {
	public static final int version = 0;
	
	protected int actOffset = 0;
	
	protected int startOffset = 0;
	
	protected int endOffset = 0;
	
	/**
	 * Has no setter here, so only subclass constructors set it.
	 */
	protected int maxOffset = 0;
	
	protected double yPos = 0;
	
	protected double height = 0;

	protected Paragraph() {
    }
	
	protected Paragraph(Paragraph par) {
		
		if(par instanceof ParagraphTx) {
			new ParagraphTx(par);
		}
		else {
			if(par instanceof ParagraphTable) {
				new ParagraphTable(par);
			}
		}
		
	}
	
	/**
	 * The base version always reports more data; the subclasses instead compare actOffset with
	 * their content size.
	 */
	protected boolean hasMoreData() {					
		return true;
	}
	
	protected int getActOffset() {
		return actOffset;
	}
	
	protected int getStartOffset() {
		return startOffset;
	}
	
	protected int getEndOffset() {
		return endOffset;
	}
	
	protected int getMaxOffset() {
		return maxOffset;
	}

	protected double getYPos() {
		return yPos;
	}
	
	protected double getHeight() {
		return height;
	}
	
	protected void setActOffset(int actOffset) {
		this.actOffset = actOffset;
	}
	
	protected void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}
	
	protected void setEndOffset(int endOffset) {
		this.endOffset = endOffset;
	}
	
	protected void setYPos(double yPos) {
		this.yPos = yPos;
	}
	
	protected void setHeight(double height) {
		this.height = height;
	}
	
	
}
