package kb.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.Locale;

import kb.param.FormatCol;
import kb.param.FormatTable;

/**
 * Stellt das Rendering einer Cell einer Tabelle dar für ein Boolsches Feld.
 * Rendert kein Textfeld sondern eine Checkbox 
 * 
 * @see FormatCol
 * @see FormatTable
 */
class KBCellRendererBooleanPa extends KBCellRendererPa {

	private static final long serialVersionUID = 7790398046259853152L;

	public static final int version = 0;


	protected KBCellRendererBooleanPa(FormatCol formatCol, FormatTable formatTable, Locale tableLocale, boolean demo) {
	    super(formatCol, formatTable, tableLocale, demo);
	}

	/**
	 * Methode wird von KBCellRendererPa.paintComponent(Graphics g) aufgerufen.
	 * Darüber wird das übergebene Object content dargestellt.
	 * @see KBCellRendererPa#paintComponent(Graphics)
	 */
    protected void addContent(Graphics g) {
    	if (content==null)
			return;
		int type = fc.getType();
		
		if (type!=FormatCol.BOOLEAN ||!(content instanceof Boolean)) {
			textArea.setText("NaB");
			return;
		}
		drawBox(g);
	}

    /*
     *  Zeichnet eine Box, bei true mit Kreuz.
     */
    private void drawBox(Graphics g) {
        Graphics2D g2 = (Graphics2D)g;
        
        // The full hint set is saved so it can be restored at the end, since the Graphics is
        // shared with later painting.
        RenderingHints rehi = g2.getRenderingHints();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                            RenderingHints.VALUE_ANTIALIAS_ON);

        // Set pure stroke control to turn off the special hinting
        // for strokes on lines parallel to the x- or y-axis
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, 
        		RenderingHints.VALUE_STROKE_PURE);
        
        double cellW = this.cellW;
        double cellH = this.cellH;
        //Koordinaten der Box
        double xm = cellW / 2;
        double ym = cellH / 2;
        // The box edge equals the cell font size, centred in the cell; e.g. a 12pt font in a
        // 100x20 cell gives a box from (44,4) to (56,16).
        double fg = fc.getCellFont().getSize2D();
        double fg05 = fg/2;
        double x1 = xm - fg05;
        double y1 = ym - fg05;
        double x2 = xm + fg05;
        double y2 = ym + fg05;
        boolean isTrue = ((Boolean)content).booleanValue();

        if (isTrue)
            g2.setColor(textArea.getForeground());
        else
            g2.setColor(fc.getCellFontColorNeg());

        // Thin outline strokes, thicker for bold fonts; the cross lines below use 2 or 1
        // correspondingly.
        float wrl = fc.getCellFont().isBold() ? 0.5f : 0.2f;
        g2.setStroke(new BasicStroke(wrl));

        Rectangle2D rect = new Rectangle2D.Double(x1, y1, fg, fg);
        g2.draw(rect);
        
        // hatch the rectangle
        if (isTrue) {
            float wcl = fc.getCellFont().isBold() ? 2 : 1;
            g2.setStroke(new BasicStroke(wcl));

	        // The two diagonals run from the shifted top-left corner, so the cross starts one
	        // pixel inside the outline's origin.
	        Line2D line = new Line2D.Double(x1, y1, x2, y2);
	        g2.draw(line);
	        line = new Line2D.Double(x1, y2, x2, y1);
	        g2.draw(line);
        }
        g2.setRenderingHints(rehi); //restore alte Settings
    }
    
    private void drawColorRects(Graphics g) {
        int cellW = this.cellW;
        int cellH = this.cellH;
        int xm = cellW / 2;
        int ym = cellH / 2;
        //Farben
        Color colorTrue = Color.green;
        Color colorFalse = Color.red;
        Color colorBorder = Color.gray;
        Color colorTF = ((Boolean)content).booleanValue() ? colorTrue : colorFalse;
        //Farben setzen
        g.setColor(colorBorder);
        
        // The square's corner sits a quarter cell height up and left of the centre; its side is
        // ym, half the cell height.
        int x1 = xm - cellH / 4;
        int y1 = ym - cellH / 4;
        
        g.setColor(colorTF);
        g.fill3DRect(x1+0, y1+0, ym, ym, true);
    }
}
