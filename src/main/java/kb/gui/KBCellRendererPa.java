package kb.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.math.BigDecimal;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;

import kb.gui.comp.TPLabel;
import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.FormatTable;
import kb.param.UserData;
import kb.service.Service;
import kb.tp.gui.BorderLine;

/**
 * Stellt das Rendering einer Cell einer Tabelle dar.
 * Normalerweise sollte diese Klasse nicht direkt benutzt werden, sondern immer über
 * die KBCellRenderer-Klasse <code>kb.gui.KBCellRenderer</code>
 */
class KBCellRendererPa extends DefaultTableCellRenderer {

	private static final long serialVersionUID = 2837687344760267618L;

	public static final int version = 0;

	boolean demo = false;

	/** zeige den Demomodus */ 
	boolean demoExpired = false;

	/** Format der Spalte */
	FormatCol fc = null;

	/** Formatierung der Tabelle*/
	FormatTable ft = null;

	/**Referenz auf den Table*/
	JTable table = null;

	/**Locale, in der alles formatiert werden soll */
	Locale locale = null;

	/** temporär */
	boolean selected = false;

	/** temporär */
	boolean focus = false;

	/** aktuelle Cell Row */
	int row = 0;

	/** aktuelle Cell Column*/
	int col = 0;

	/** Inhalt der Cell*/
	Object content = null;

	/** TextArea wird immer benutzt um Darstellungen im Cell zu malen*/
	TPLabel textArea = new TPLabel();

	/** Breite und Höhe der aktuellen Cell*/
	int cellW = 0, cellH = 0;

	/** Aktuelle Cell ist in der letzten Zeile*/
	boolean lastRow = false;

	/** Aktuelle Cell ist in der ersten Spalte*/
	boolean firstCol = false;

	/** Aktuelle Cell ist in der letzten Spalte*/
	boolean lastCol = false;

	/**Normale HorizontalLine*/
	BorderLine hLine = null;

	/**Normale VerticalLine*/
	BorderLine vLine = null;

    /**TableBorder Line: obere und untere Kante*/
	BorderLine htLine = null;

	/**TableBorder Line: linke und rechte Kante*/
	BorderLine vtLine = null;

	/**Indikator, ob die erste Cell gemalt wird*/
	boolean first = true;

	/**
	 * Called with table still null, so init returns at once here; the real layout happens on the
	 * first paint.
	 */
	protected KBCellRendererPa(FormatCol formatCol, FormatTable formatTable, Locale tableLocale, boolean demo) {
		this.fc = formatCol;
		this.ft = formatTable;

		this.locale = tableLocale;

		this.textArea.setFont(formatCol.getCellFont());

		if (demo) {
			this.demo = demo;
			// The demo is expired when the stored end time in milliseconds lies before the current
			// time.
			if (UserData.getEndOfDemoTime() < GregorianCalendar.getInstance().getTime().getTime()) {
				this.demoExpired = true;			
			}
		}
		this.init();
	}

    protected void init() {
		// Layout depends on the table and cell position, which are only known once a renderer call
		// has set them.
		if (table == null)
			return;

		this.hLine = fc.getHorizontalGrid();
		this.vLine = fc.getVerticalGrid();

		this.htLine = ft.getBorderLineTopBottom();
		this.vtLine = ft.getBorderLineLeftRight();

		firstCol = (this.col == 0);
		// True also when col exceeds the column count, so any out-of-range column is treated as
		// the last one.
		lastCol = (table.getColumnCount() <= col + 1);

		this.cellW = (int)fc.getColWidth();

		int cellFontHeight = this.getFontMetrics(fc.getCellFont()).getHeight();
		// Every row uses one common maximum cell height rather than this column's font height.
		this.cellH = FormatCol.getMaxHeightCell();

		this.setPreferredSize(new Dimension(cellW, cellH));
		table.setRowHeight(cellH);

		// The last row is resized to swap one grid line width for the table border width, so the
		// bottom border fits; with an empty model this targets row index -1.
		table.setRowHeight(table.getModel().getRowCount()-1, cellH-hLine.getRelevantWidth()+htLine.getRelevantWidth());

		int wZus = 0; 
		if (firstCol || lastCol) {
			wZus = this.vtLine.getRelevantWidth();
		}
		// Text width is the column width minus both margins, the vertical grid line, and on edge
		// columns the table border; e.g. 100 - (3+3+1+2) = 91.
		int taW = 
			(int)fc.getColWidth() - 
			(fc.getCellMarginLeft() + 
					fc.getCellMarginRight() + 
					fc.getVerticalGrid().getRelevantWidth() + 
					wZus);
		
        textArea.setPreferredSize(new Dimension(taW, cellFontHeight));
        textArea.setSize(new Dimension(taW, cellFontHeight));

        this.setLayout(null);
		int xPosTextArea = fc.getCellMarginLeft();
		// In the first column the text is pushed right past the left table border.
		if (firstCol)
			xPosTextArea += vtLine.getWidth();
		int yPosTextArea = fc.getCellMarginTop();
		textArea.setLocation(new Point(xPosTextArea, yPosTextArea));
		this.add(textArea, null);
		this.textArea.setFont(fc.getCellFont());
		this.textArea.setForeground(fc.getCellFontColor());
		
		//Darüber wird bestimmt, wie orientiert der Text erscheint: links, mittig oder rechts.
		int al = JTextField.LEFT; //JTextField ausgewählt um vertikale Orientierung der Daten bei Mittigem Text nicht zu verändern
		if (fc.getTextAlignment()==FormatCol.LEFT)
			al = JTextField.LEFT;
		else if (fc.getTextAlignment()==FormatCol.CENTER)
			al = JTextField.CENTER;
		else if (fc.getTextAlignment()==FormatCol.RIGHT)
			al = JTextField.RIGHT;
		this.textArea.setHorizontalAlignment(al);
		this.textArea.setOpaque(false); 
    }

    /**
     * Methode wird von KBCellRendererPa.paintComponent(Graphics g) aufgerufen.
     * Darüber wird das übergebene Object content dargestellt.
     * @see KBCellRendererPa#paintComponent(Graphics)
     */
    protected void addContent(Graphics g) {
		int type = fc.getType();
		
		Object cont = content;
		// Null shows as empty; doubles are scaled and rounded, integers formatted for the locale
		// before display.
		if (content==null)
			cont = "";
		else if (type==FormatCol.DOUBLE) {
			cont = Service.checkScaleDouble(content, fc.getScale(), fc.getRoundingMode(), locale);
		}
		else if (type==FormatCol.INTEGER) {
			cont = Service.checkScaleInteger(content, locale);
		}
		if (cont instanceof ImageIcon) {
	    	textArea.setText("");
	    	textArea.setIcon((ImageIcon)cont);
		}
		else {
			String contStr = "";
			if (cont!=null)
				contStr = cont.toString();
			// Numeric text beginning with a minus sign uses the negative colour, unless that
			// colour is black.
			if ((type==FormatCol.DOUBLE || type==FormatCol.INTEGER) && 
				(!contStr.equals("") && (contStr.charAt(0) == '-') && 
				!cont.equals("NaN"))) {
				if (!fc.getCellFontColorNeg().equals(Color.black))
					textArea.setForeground(fc.getCellFontColorNeg());
			}

			// In an expired demo, roughly ten percent of paints show demo instead of the value.
			if (demo) {
				if (this.demoExpired) {
					if (Math.random() <= 0.1)
						contStr = "demo";
				}
			}
			// The icon is cleared because the same label is reused for cells that may have held an
			// ImageIcon.
			textArea.setIcon(null);
			textArea.setText(contStr);
		}
	}

	/* markiert die Ecken der Cell */
	private void showCellCorners(Graphics2D g) { 
		g.setColor(Color.red);

		int xl = this.getSize().width-1;
		int yl = this.getSize().height-1;

		//oben links
		g.drawLine(		0, 	  0, 2, 0);
		g.drawLine(		0, 	  0, 0, 2);
		//unten links
		g.drawLine(		0, yl, 2, yl);
		g.drawLine(		0, yl, 0, yl-2);
		//oben rechts 
		g.drawLine(xl,0,xl-2, 0);
		g.drawLine(xl,0,xl, 2);
		//unten rechts
		g.drawLine(xl,yl,xl-2, yl);
		g.drawLine(xl,yl,xl, yl-2);
	}

	protected void paintComponent(Graphics g) {
		// Order matters: block colours set the background before the superclass fills it, borders
		// come next, and content is painted last on top.
		paintBlockColors();
		super.paintComponent(g);
		paintBorders(g);
		addContent(g);
	}

	void paintBorders(Graphics g) {
		// Deferred layout: the first paint runs init because the table reference only exists after
		// a renderer call.
		if (first) {
			init();
			first = false;
		}
		final Graphics2D g2 = (Graphics2D)g;
		final double cellHeight 	= this.getSize().getHeight();
		final double cellWidth	= this.getSize().getWidth();

		AffineTransform trans = g2.getTransform();
		double scale = trans.getScaleX();

		//auf veränderte Spaltenbreite reagieren
		if (cellW != (int)fc.getColWidth())
			init();
		super.paintComponent(g2);

		this.lastRow = (table.getRowCount() <= (row+1));

		// Antialiasing and stroke hints are saved and restored so later painting on the shared
		// Graphics is unaffected.
		Object oAnti = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Object oStroke  = g2.getRenderingHint(RenderingHints.KEY_STROKE_CONTROL);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, 
                                    RenderingHints.VALUE_STROKE_PURE);

		// The last row draws the table's bottom border instead of an ordinary grid line.
		if (lastRow) {
			paintTableBorderTopBottom(g2, cellWidth, cellHeight, scale);
		}
		else {
			paintHorizontalLine(g2, cellWidth, cellHeight, scale);
		}

		//vertical grid
		if (firstCol || lastCol) {
			paintTableBorderLeftRight(g2, cellWidth, cellHeight, scale);
		}
		// The last column gets no inner vertical line; its right edge is the table border.
		if (!lastCol) {
			paintVerticalLine(g2, cellWidth, cellHeight, scale);
		}

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oAnti);
		g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, oStroke);
	}

	/**
	 *  Farben der bloecke berechnen und fuer jede einzelne Zeile zuweisen
	 */
	void paintBlockColors() {
		Color rowBack1 = null;
		Color rowBack2 = null;
		Color rowFont1 = null;
		Color rowFont2 = null;
		
		// In front mode table row colours win over column colours. Otherwise the column colours
		// win unless they are the defaults, white background or black font.
		if (ft.isRowBlockFront()) {
			rowBack1  = 
				ft.getRowBackground1() == null ? 
						fc.getColBackground() : ft.getRowBackground1();
			rowBack2  = 
				ft.getRowBackground2() == null ? 
						fc.getColBackground() : ft.getRowBackground2();
			rowFont1  = 
				ft.getRowFontColor1() == null ?  
						fc.getCellFontColor() : ft.getRowFontColor1();
			rowFont2  = 
				ft.getRowFontColor2() == null ?  
						fc.getCellFontColor() : ft.getRowFontColor2();
		}
		else {
			rowBack1  = 
				fc.getColBackground().getRGB() == Color.white.getRGB() ? 
						ft.getRowBackground1() : fc.getColBackground();
			rowBack2  = 
				fc.getColBackground().getRGB() == Color.white.getRGB() ? 
						ft.getRowBackground2() : fc.getColBackground();
			rowFont1  = 
				fc.getCellFontColor().getRGB() == Color.black.getRGB() ?   
						ft.getRowFontColor1() : fc.getCellFontColor();
			rowFont2  = 
				fc.getCellFontColor().getRGB() == Color.black.getRGB() ?   
						ft.getRowFontColor2() : fc.getCellFontColor();
		}
		// The table must be a TPTable; block 1 and 2 rows alternate colours, and any other block
		// value keeps the previous background and the column's font colour.
		final TPTable kt = (TPTable)table;
		final int actBlock = kt.getBlock(row);
		if (actBlock==1) {
			setBackground(rowBack1);
			textArea.setForeground(rowFont1);
		}
		else if (actBlock==2) {
			setBackground(rowBack2);
			textArea.setForeground(rowFont2);
		}
		else
			textArea.setForeground(fc.getCellFontColor());
	}

    /**
     * Std.-Methode um den waagerechten Tabellenrand für die Cell zu malen 
     */
    void paintTableBorderTopBottom(final Graphics2D g2, final double cellWidth, final double cellHeight, final double scale) {
		final double hw 	= htLine.getWidth();
		if (hw <= 0)
			return;

		g2.setStroke(new BasicStroke((float)htLine.getWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		g2.setColor(htLine.getColor());

		// The line is centred half its width above the bottom edge, so it stays inside the cell;
		// e.g. width 2 in a 20 high cell lies at y=19.
		final double hwd	= hw/2d;
		// On edge columns the line is shortened by the vertical border width, so it does not
		// overlap that border.
		final double x1		= htLine.getMargin1() 				+ (firstCol ? vtLine.getWidth() : 0);
		final double y1		= cellHeight - hwd;
		final double x2		= cellWidth - htLine.getMargin2() 	- (lastCol ? vtLine.getWidth() : 0);
		final double y2		= y1;

		final Line2D l = new Line2D.Double(x1,y1, x2,y2);

		g2.draw(l);
	}

	/**
	 * Std.-Methode um den senkrechten Tabellenrand für die Cell zu malen 
	 */
    void paintTableBorderLeftRight(final Graphics2D g2, final double cellWidth, 
    							   final double cellHeight, final double scale) {
		final double vw = vtLine.getWidth();
		if (vw <= 0)
			return;

		g2.setStroke(new BasicStroke((float)vtLine.getWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		g2.setColor(vtLine.getColor());

		double x1 = 0;
		// The border is inset by half its width so the full stroke stays inside the cell.
		final double vwd = vw/2d; //vertical tableline half width			
		if (firstCol)
			x1=vwd;
		else if (lastCol)
			x1=cellWidth-vwd;

		final double y1	= vtLine.getMargin1();

		final double x2	= x1;
		final double y2 = cellHeight -vtLine.getMargin2();

		final Line2D lv = new Line2D.Double(x1,y1, x2,y2);

		g2.draw(lv);
	}

	/**
	 * Std.-Methode um einen waagerechten Strich für die Cell zu malen 
	 */
    void paintHorizontalLine(final Graphics2D g2, final double cellWidth, final double cellHeight, 
			   				 final double scale) {
		final double hw 	= hLine.getWidth();

		// Linie nur am Blockende zeichnen
		if (!((TPTable)table).isBlockEnd(row) || (hw <= 0))				
			return;

		g2.setStroke(new BasicStroke((float)hLine.getWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		g2.setColor(hLine.getColor());

		final double hwd	= hw/2d;
		final double x1		= hLine.getMargin1() 		+ (firstCol ? vtLine.getWidth() : 0);
		final double y1	= cellHeight - hwd;
		final double x2	= cellWidth - hLine.getMargin2() 	- (lastCol ? vtLine.getWidth() : 0);
		final double y2	= y1;
		final Line2D l = new Line2D.Double(x1,y1, x2,y2);
		g2.draw(l);						
	}

	/**
	 * Std.-Methode um einen senkrechten Strich für die Cell zu malen 
	 */
    void paintVerticalLine(final Graphics2D g2, final double cellWidth, 
                                   final double cellHeight, final double scale) {
		
		final double vw = vLine.getWidth();
		// Unlike the other painters only exactly zero skips; a negative width still gets here.
		if (vw == 0)
			return;

		g2.setStroke(new BasicStroke((float)vLine.getWidth(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		g2.setColor(vLine.getColor());

		final double vwd	= vw/2d;
		final double x1	= cellWidth- vwd;
		final double y1	= vLine.getMargin1();

		final double x2	= x1;
		double y2	= cellHeight - vLine.getMargin2();
		
		// In the last row the line stops above the bottom table border instead of crossing it.
		if (lastRow) 
			y2 -= htLine.getWidth();

		final Line2D lv = new Line2D.Double(x1,y1, x2,y2);

		g2.draw(lv);
	}

	public static void main(String[] args) {
		FormatGeneral fg = FormatGeneral.getDefaultSettings(null);
		FormatCol ff = fg.getFormatCol(0);
		ff.setScale(8);
		new KBCellRendererPa(ff, null, Locale.getDefault(), false);
		
		Object o = "-18.55";
		String s = (String)Service.checkScaleDouble(o, 2, BigDecimal.ROUND_HALF_EVEN, Locale.getDefault());
		System.out.println("s = "+s);
		String s2 = (String)Service.checkScaleDouble(o, 2, BigDecimal.ROUND_HALF_EVEN, Locale.getDefault());
		System.out.println("s2 = "+s2);
	}

	KBCellRendererPa() {
	}
}
