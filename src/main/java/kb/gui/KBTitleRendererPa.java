package kb.gui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import kb.gui.comp.TPLabel;
import kb.param.FormatCol;
import kb.param.FormatTable;
import kb.tp.gui.BorderLine;

/**
 * Komponente zur Darstellung eines Spaltentitels mit Rahmen- und Gitterlinien.
 *
 */
class KBTitleRendererPa extends DefaultTableCellRenderer
{
	private static final long serialVersionUID = -8619423384611657739L;
	public static final int version=0;
	
	FormatCol fc = null;
	FormatTable ft = null;
	TPTable table=null;
	boolean selected=false;
	boolean focus=false;
	int row=0;
	int col=0;
	String content = null;
	TPLabel textArea;
	private int titleW = 0;
	private int titleH = 0;

	// true, wenn am Rand der Tabelle und damit mgl. Rahmenlinien
	boolean lastRow = false;
	boolean firstCol = false;
	boolean lastCol = false;
	
	// Linien, die hier benutzt werden
	BorderLine hLine = null;
	BorderLine vLine = null;
	BorderLine htLine = null;
	BorderLine vtLine = null;

	boolean first = true;
	
	protected KBTitleRendererPa(FormatCol formatCol, FormatTable formatTable)
	{
		super();
		textArea = new TPLabel();
		
		fc = formatCol;
		ft = formatTable;
		textArea.setFont(formatCol.getTitleFont());
		init();
	}

	
	/**
	 * Initialisierungen, die auch nach setzen von fc oder ft noetig sind.
	 */
	private void init()
	{

		// This method runs again when the column width changes, so everything derived from fc and
		// ft is computed here.
		hLine = fc.getTitleLine();
		vLine = fc.getVerticalGrid();
		htLine = ft.getBorderLineTopBottom();
		vtLine = ft.getBorderLineLeftRight();

		// Randinformationen nur bei bekannter Tabelle bestimmen
		if(table != null)
		{
			// These edge flags are only updated when a table is known; on the first run from the
			// constructor they stay false.
			lastRow = table.getRowCount()<= row+1;
			firstCol = col == 0;
			lastCol = table.getColumnCount()<= col+1;
		}

		titleW = (int) fc.getColWidth();
		int titleFontHeight = this.getFontMetrics(fc.getTitleFont()).getHeight();
		
		// The title height is top border, top margin, font height, bottom margin and title line;
		// e.g. 1+2+15+2+1 = 21.
		titleH = ft.getBorderLineTopBottom().getRelevantWidth()
			+ fc.getTitleMarginTop()
			+ titleFontHeight
			+ fc.getTitleMarginBottom()
			+ fc.getTitleLine().getRelevantWidth();				

		// Zusatzbreite fuer die Randspalten
		int wZus = 0;
		// Only the first and last columns lose width to the outer left or right border line.
		if (firstCol || lastCol)
			wZus = vtLine.getRelevantWidth();			
		
		int taW = (int) fc.getColWidth() 
			- ( fc.getTitleMarginLeft() + fc.getTitleMarginRight() 
			+ fc.getVerticalGrid().getRelevantWidth()
			+ wZus);
		this.setPreferredSize(new Dimension(titleW, titleH));
		textArea.setPreferredSize(new Dimension(taW, titleFontHeight));
		textArea.setSize(new Dimension(taW, titleFontHeight));
		this.setLayout(null);
		
		// Setzen der Bauelement-Position
		int yPosTextArea = fc.getTitleMarginTop()
			+ ft.getBorderLineTopBottom().getRelevantWidth();
		int xPosTextArea = fc.getTitleMarginLeft();
		if(firstCol)
			xPosTextArea += vtLine.getWidth();
			
		textArea.setLocation(new Point(xPosTextArea, yPosTextArea));
		// With a null layout the label keeps the size and location set above; nothing else
		// arranges it.
		this.add(textArea, null);
		
		// Setzungen fuer Ausgabe
		textArea.setFont(fc.getTitleFont());
		textArea.setForeground(fc.getTitleFontColor());
		int al = SwingConstants.LEFT;
		if(fc.getTitleAlignment() == FormatCol.LEFT)
			al = SwingConstants.LEFT;
		else if(fc.getTitleAlignment() == FormatCol.CENTER)
			al = SwingConstants.CENTER;
		else if(fc.getTitleAlignment() == FormatCol.RIGHT)
			al = SwingConstants.RIGHT;
		textArea.setHorizontalAlignment(al);
		textArea.setOpaque(false);
    setBackground(fc.getTitleBackground());
		
	}
	
	/**
	 * Addiert ggff. Inhalt ins Textfeld.
	 * 
	 */
	private void addContent()
	{
			String cont = content;
			cont = (cont == null? "": cont);
			
			textArea.setText(cont);
	}


	/**
	 * Zeigt die moeglichen Randpunkte innerhalb der Zelle an
	 * 
	 * @param g2 Graphics2D
	 */
	private void showCellCorners(Graphics2D g2)
	{
		g2.setColor(Color.yellow);
		int xl = getSize().width-1;
		int yl = getSize().height-1;
		g2.drawLine(0, 0, 2, 0);
		g2.drawLine(0, 0, 0, 2);
		g2.drawLine(0, yl, 2, yl);
		g2.drawLine(0, yl, 0, yl-2);
		g2.drawLine(xl, 0, xl-2, 0);
		g2.drawLine(xl, 0, xl, 2);
		g2.drawLine(xl, yl, xl-2, yl);
		g2.drawLine(xl, yl, xl, yl-2);
	}
	
	/**
	 * Zeichnet den Spaltentitel mit seinen Linien.
	 */
	protected void paintComponent(Graphics g)
	{
		textArea.setFont(fc.getTitleFont());
		super.setFont(fc.getTitleFont());
		
		// The first paint calls init again, now with table, row and col set, so the edge flags are
		// correct.
		if(first)
		{
			init();
			first = false;
		}
		super.paintComponent(g);

		Graphics2D g2=(Graphics2D)g;
		// The edge flags are recomputed on each paint, since a column may have been dragged
		// to another place.
		firstCol = col == 0;
		lastCol = table.getColumnCount() <= col+1;

		double cellHeight=getSize().getHeight();
		double cellWidth=getSize().getWidth();
		double scale = g2.getTransform().getScaleX();
		
		// Wenn Breite sich geaendert hat, wird Komponente neu initialisiert
		if(titleW != (int)fc.getColWidth())
		{	
			table.setDirty(true);
			init();
		}
		
		// The old rendering hints are saved so they can be put back after drawing, leaving the
		// shared Graphics unchanged for other cells.
		Object oAnti = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		Object oStroke = g2.getRenderingHint(RenderingHints.KEY_STROKE_CONTROL);
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, 
			RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, 
			RenderingHints.VALUE_STROKE_PURE);

		paintTableBorderTop(g2, cellWidth, cellHeight, scale);
		paintHorizontalLine(g2, cellWidth, cellHeight, scale);
		if(firstCol || lastCol)
			paintTableBorderLeftRight(g2, cellWidth, cellHeight, scale);
		// The last column draws no inner grid line, because the outer border line takes its place
		// there.
		if(! lastCol)
			paintVerticalLine(g2, cellWidth, cellHeight, scale);

		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oAnti);
		g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, oStroke);

		addContent();
	}
	
	/**
	 * Zeichnet den linken bzw. rechten Tabellenrand.
	 * 
	 * @param g2 Graphics2D
	 * @param cellWidth Breite
	 * @param cellHeight Hoehe
	 * @param scale Skalierung
	 */
	private void paintTableBorderLeftRight(Graphics2D g2, double cellWidth, 
		double cellHeight, double scale)
	{
		double vw = vtLine.getWidth();
		if (vw <= 0)
			return;
			
		g2.setStroke(new BasicStroke((float) vtLine.getWidth(),
			BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		g2.setColor(vtLine.getColor());
		// The stroke is centred on the line, so it is shifted by half its width to lie fully
		// inside the cell, e.g. width 2 -> x 1.
		double vwd = vw / 2.0;
		double x1 = 0;
		if(firstCol)
			x1 = vwd;
		else if (lastCol)
			x1 = cellWidth-vwd;
		double y1 = vtLine.getMargin1();
		double x2 = x1;
		double m2 = vtLine.getMargin2();
		double y2 = cellHeight-m2;
		Line2D lv = new Line2D.Double(x1, y1, x2, y2);
		g2.draw(lv);
	}
	
	/**
	 * Horizontale Linie zeichnen
	 * 
	 * @param g2 Graphics2D
	 * @param cellWidth Breite
	 * @param cellHeight Hoehe
	 * @param scale Skalierung
	 */
	private void paintHorizontalLine(Graphics2D g2, double cellWidth, 
		double cellHeight, double scale)
	{
		double hw = hLine.getWidth();
		if (hw <= 0)
			return;
		g2.setStroke(new BasicStroke((float) hLine.getWidth(), 
			BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		g2.setColor(hLine.getColor());
		double hwd = hw / 2.0;
		double x1 = hLine.getMargin1();
			if(firstCol)
				x1 += vtLine.getWidth();
		double y1 = cellHeight-hwd;
		double m2 = hLine.getMargin2();
		double x2 = cellWidth-m2;
			if(lastCol)
				x2 -= vtLine.getWidth();
		double y2 = y1;
		Line2D l = new Line2D.Double(x1, y1, x2, y2);
		g2.draw(l);
	}
	
	/**
	 * Zeichnet den oberen Tabellenrand.
	 * 
	 * @param g2 Graphics2D
	 * @param cellWidth Breite
	 * @param cellHeight Hoehe
	 * @param scale Skalierung
	 */
	private void paintTableBorderTop(Graphics2D g2, double cellWidth, 
		double cellHeight, double scale)
	{
		double hw = htLine.getWidth();
		if (hw <= 0)
			return;
			
		g2.setStroke(new BasicStroke((float) htLine.getWidth(),
			BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		g2.setColor(htLine.getColor());
		double x1 = htLine.getMargin1(); if(firstCol) x1 += vtLine.getWidth();
		double hwd = hw / 2.0;
		double y1 = hwd;
		double m2 = htLine.getMargin2();
		double x2 = cellWidth-m2;
			if(lastCol) x2 -= vtLine.getWidth();
		double y2 = y1;
		Line2D l = new Line2D.Double(x1, y1, x2, y2);
		g2.draw(l);
	}
	
	
	/**
	 * Vertikale Linie zeichnen
	 * 
	 * @param g2 Graphics2D
	 * @param cellWidth Breite
	 * @param cellHeight Hoehe
	 * @param scale Skalierung
	 */
	private void paintVerticalLine(Graphics2D g2, double cellWidth, 
		double cellHeight, double scale)
	{
		double vw = vLine.getWidth();
		if (vw <= 0)
			return;
		g2.setStroke(new BasicStroke((float) vLine.getWidth(),
			BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		g2.setColor(vLine.getColor());
		double vwd = vw / 2.0;
		double x1 = cellWidth - vwd;
		// The vertical grid starts below the top border so the two lines do not overlap.
		double y1 = vLine.getMargin1() + htLine.getWidth();
		double x2 = x1;
		double m2 = vLine.getMargin2();
		double y2 = cellHeight-m2;
		Line2D lv = new Line2D.Double(x1, y1, x2, y2);
		g2.draw(lv);
	}
	
}
