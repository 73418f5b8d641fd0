/*
 * Renders one page of a table printout, both as an on-screen preview and as a Printable for a
 * PrinterJob. init lays out the page: it turns the page size and borders for the paper
 * orientation, then places a table panel and text panels for prefix, postfix, header, footer,
 * date/time and page number, built from the paragraphs given through addParagraph. paintComponent
 * then draws the table itself, cell by cell. The grid is drawn column by column with
 * anti-aliasing, then the contents (text, icons, check boxes) with the earlier rendering hints
 * restored. For printing, print takes the page's panel from the print service's book, builds a
 * fresh copy at scale 1 that shares its paragraphs, lays it out in an off-screen frame and paints
 * it into the printer graphics.
 */
package kb.gui;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.text.StyleConstants;

import kb.param.FormatCol;
import kb.param.FormatDateTime;
import kb.param.FormatGeneral;
import kb.param.FormatPage;
import kb.param.FormatPageNumber;
import kb.param.FormatTable;
import kb.param.FormatTx;
import kb.param.UserData;
import kb.service.DateTime;
import kb.service.Service;
import kb.tp.gui.BorderLine;

public class TPPreviewAndPrintPa extends JPanel implements Printable {
	public final static int version = 0;

	/**
	 * Static, so every instance shares the bundle loaded by the most recent constructor, in that
	 * format's locale.
	 */
	static ResourceBundle res = null;

	/**
	 * Off-screen frame that print uses to host the page copy while it is painted.
	 */
	protected JFrame frPrint = new JFrame();

	/**
	 * Zoom factor that drawPage applies; it comes from the preview frame, or is 1 when printing.
	 */
	private double scale = 1;

	/**
	 * Set on the copies that print builds; it forces scale 1 in drawPage.
	 */
	private boolean printMe = false;

	/**
	 * Holds the book of page panels; print asks it for the page count and for the panel of each
	 * page.
	 */
	private TPPrintService13Pa printService = null;

	/**
	 * Paragraphs of this page, in the order they were added; init turns them into the table and
	 * text panels.
	 */
	private Vector vecParagraph = new Vector(1, 1);

	private boolean isFull = false;

	/**
	 * Table cells indexed by data row, then column; the paragraph offsets choose which rows belong
	 * to this page.
	 */
	private Object[][] data = null;

	/**
	 * Fallback column titles, used where a column's own title is empty.
	 */
	private Object[] titles = null;

	private FormatGeneral formatGeneral = null;

	/**
	 * Book whose page count is the total shown in the page number.
	 */
	private Book book = null;

	/**
	 * One-based page number; the header, footer, date/time and page number rules treat 1 as the
	 * first page.
	 */
	private int pgNum = -1;

	/**
	 * Used by initTable as the width of the table panel.
	 */
	private double hData = 0;

	/**
	 * Stored and carried into the copies that print builds.
	 */
	private double yTop = 0;

	private TPPreviewFr frPreview = null;

	/**
	 * Page size and borders after init, turned for landscape; wPrintable and hPrintable are the
	 * sizes inside the borders.
	 */
	private double wPage = 0;

	private double hPage = 0;

	private double bTop = 0;

	private double bBottom = 0;

	private double bLeft = 0;

	private double bRight = 0;

	private double wPrintable = 0;

	private double hPrintable = 0;

	/**
	 * Never added as a child; it gives drawTable the table model and the table's location and size
	 * on the page.
	 */
	private TPTablePreviewPa paTablePreview = null;
	/**
	 * Table paragraph of this page; its start and end offsets bound the data rows that are drawn.
	 */
	private Paragraph parTable = null;
	private TPTextPreviewPa paPrefixPreview = null;
	private TPTextPreviewPa paPostfixPreview = null;
	private TPTextPreviewPa paPgNumPreview = null;
	private TPTextPreviewPa paDaTiPreview = null;
	private TPTextPreviewPa paHeaderPreview = null;
	private TPTextPreviewPa paFooterPreview = null;

	/**
	 * Date and time text captured in initDaTi for getDaTiStr.
	 */
	private String time = "";

	private String date = "";

	private boolean isDemo = false;

	private boolean isDemoExpired = false;

	/**
	 * Stores the page's inputs and loads the resource bundle for the format's locale into the
	 * shared static res. A demo format counts as expired when the end-of-demo time, in
	 * milliseconds, is before the current time; addContentStr reads both flags. No layout is built
	 * here: init reads vecParagraph, so it runs after the paragraphs are set, as print does.
	 */
	public TPPreviewAndPrintPa(Object[][] data, Object[] titles, FormatGeneral formatGeneral,
			                   PrinterJob printerJob, double hData, double yTop, TPPreviewFr frPreview,
			                   int pgNum, Book book, TPPrintService13Pa printService) {
		this.data = data;
		this.titles = titles;
		this.formatGeneral = formatGeneral;
		res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
		this.pgNum = pgNum;
		this.book = book;
		this.hData = hData;
		this.frPreview = frPreview;
		this.yTop = yTop;
		this.printService = printService;

		if (formatGeneral.isDemo()) {
			isDemo = true;
			if (UserData.getEndOfDemoTime() < new GregorianCalendar().getTime().getTime()) {
				isDemoExpired = true;
			}
		}

		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Last page copy built by print.
	 */
	TPPreviewAndPrintPa priNew = null;

	/**
	 * Page index of the previous print call; -1 before any call.
	 */
	int oldPageNo = -1;

	public int print(Graphics g, PageFormat pf, int page) {
		// Page indices are zero-based, so any index at or past the page count of the service's
		// book ends the job.
		if (page >= printService.getBook().getNumberOfPages()) {
			return NO_SUCH_PAGE;
		}
		Graphics2D g2 = (Graphics2D) g;

		// The stored page panel only supplies data and paragraphs. Drawing happens on a new copy
		// built with printMe set, so the preview panel's own children and layout stay as they are.
		TPPreviewAndPrintPa pri = (TPPreviewAndPrintPa) printService.getPrintable(page);
	    pri.scale = 1;
	    
		pri.setName("pri");
		// page + 1 turns the zero-based index into the one-based page number that the header,
		// footer, date/time and page number checks compare with 1.
		priNew = new TPPreviewAndPrintPa(pri.data, pri.titles, pri.formatGeneral,
				                         null, pri.hData, pri.yTop, pri.frPreview,
				                         page + 1, pri.book, pri.printService);
		priNew.setName("priNew");
		Vector pars = pri.vecParagraph;

		// The copy shares the source's paragraph vector itself, not a copy of it; init then
		// rebuilds the child panels from it.
		priNew.vecParagraph = pars;
		priNew.printMe = true;
		priNew.init();
		// The size is the page size in the orientation that init set, so printAll covers the whole
		// page.
		priNew.setPreferredSize(new Dimension((int) priNew.wPage, (int) priNew.hPage));
		priNew.setSize(new Dimension((int) priNew.wPage, (int) priNew.hPage));


		// The print system may call print more than once for the same page index. A new frame is
		// created only when the index changes, so repeated calls for one page use the same frame.
		if (page != oldPageNo) {
			frPrint.dispose();
			frPrint = new JFrame();
			frPrint.getContentPane().setLayout(null);
		}
		oldPageNo = page;



		// A repeated call for the same page replaces the panel of the call before.
		frPrint.getContentPane().removeAll();
		frPrint.getContentPane().add(priNew, BorderLayout.CENTER);
		frPrint.getContentPane().setBackground(Color.white);
		// pack makes the frame displayable, so the panel and its text panels are laid out before
		// printAll paints them into the printer graphics.
		frPrint.pack();
		priNew.printAll(g2);
		// The frame is released again once the page is drawn.
		frPrint.dispose();
		return PAGE_EXISTS;
	}

	/**
	 * The preview frame's zoom factor scales everything drawn after it, the table included; when
	 * printing, or when there is no preview frame, 1 is used. A page with no paragraphs draws
	 * nothing beyond the background.
	 */
	protected void drawPage(Graphics2D g2, boolean useScaleFactor) {
		scale = (frPreview == null) ? 1 : frPreview.getScale();
		if (printMe == true) {
			scale = 1;
		}
		g2.scale(scale, scale);
		if (vecParagraph.size() == 0) {
			return;
		}
		drawTable(g2);
	}

	/**
	 * With no table panel (no table paragraph, or no data) the page has no table. The panel's
	 * location and preferred size, set in initTable, give the table's top-left corner and extent
	 * in page coordinates. Anti-aliasing and pure stroke control apply only to the grid; the saved
	 * hints are restored before the content is drawn.
	 */
	private void drawTable(Graphics2D g2) {
		if (paTablePreview == null) {
			return;
		}

		TPTable table = paTablePreview.table;
		RenderingHints rehi = g2.getRenderingHints();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);
		FormatTable ft = formatGeneral.getFormatTable();
		FormatCol[] fcs = formatGeneral.getFormatCols();
		Point loc = paTablePreview.getLocation();
		Dimension dim = paTablePreview.getPreferredSize();
		double x1 = loc.getX();
		double y1 = loc.getY();
		double x2 = x1 + dim.getWidth();
		double y2 = y1 + dim.getHeight();

		drawTableGrid(table, g2, ft, fcs, x1, y1, x2, y2);
		g2.setRenderingHints(rehi);
		drawTableContent(table, g2, ft, fcs, x1, y1, x2, y2);
	}








	/**
	 * Draws backgrounds and lines column by column: first the title cell, then each row of the
	 * paragraph below it. Each column starts where the widths before it end; with x1 = 10 and
	 * widths 50 and 80, the columns cover 10..60 and 60..140. Rows start below the title height;
	 * with y1 = 100, tH = 20 and cH = 15, the first row covers 120..135. The last row closes with
	 * the bottom border, the last column with the right border, and the first column also gets the
	 * left border.
	 */
	private void drawTableGrid(TPTable table, Graphics2D g2, FormatTable ft, FormatCol[] fcs,
			                   double x1, double y1, double x2, double y2) {
		int anzZeilen = parTable.endOffset - parTable.startOffset;
		double yAct = y1;
		BorderLine blvt = ft.getBorderLineLeftRight();
		BorderLine blht = ft.getBorderLineTopBottom();
		boolean firstCol, lastCol;
		BorderLine blhTitel;
		BorderLine blh, blv;
		double cx1 = x1, cx2 = 0;
		double cy1, cy2;
		double cH, tH;
		for (int i = 0; i < fcs.length; i++) {
			firstCol = (i == 0);
			lastCol = (i == fcs.length - 1);
			blhTitel = fcs[i].getTitleLine();
			blh = fcs[i].getHorizontalGrid();
			blv = fcs[i].getVerticalGrid();
			cx2 = cx1 + fcs[i].getColWidth();
			// Every title uses the same height and every cell uses the same height, taken from the
			// FormatCol maxima. This keeps rows aligned across columns.
			tH = FormatCol.getMaxHeightTitle();
			cH = FormatCol.getMaxHeightCell();
			// Title cell: background, top border, outer vertical border in the first or last
			// column, and the title line beneath it.
			drawTableBackground(table, g2, ft, fcs[i], cx1, y1, cx2, y1 + tH, -1);
			drawTableBorderHorizontal(g2, ft, cx1, y1, cx2, y1 + tH, firstCol, lastCol, -1);
			drawTableBorderVertical(g2, ft, cx1, y1, cx2, y1 + tH, firstCol, lastCol, false, -1);
			drawTableGridHorizontal(table, g2, cx1, y1, cx2, y1 + tH, blhTitel, blvt, firstCol, lastCol, -1);

			if (lastCol == false) {
				drawTableGridVertical(g2, cx1, y1, cx2, y1 + tH, blv, blht, firstCol, false, -1);
			}
			cy1 = yAct + tH;
			int noRows = parTable.getEndOffset() - parTable.getStartOffset();
			// noRows is the number of data rows that the paragraph's offsets place on this page.
			for (int row = 0; row < noRows; row++) {
				boolean lastRow = (row == anzZeilen - 1);
				cy2 = cy1 + cH;
				// The block of a row is looked up by its index in data, as for its text colour.
				drawTableBackground(table, g2, ft, fcs[i], cx1, cy1, cx2, cy2, parTable.getStartOffset() + row);
				if (lastRow != true) {
					drawTableGridHorizontal(table, g2, cx1, cy1, cx2, cy2, blh, blvt, firstCol, lastCol, row);
				}
				else {
					drawTableBorderHorizontal(g2, ft, cx1, cy1, cx2, cy2, firstCol, lastCol, row);
				}
				if (lastCol == false) {
					drawTableGridVertical(g2, cx1, cy1, cx2, cy2, blv, blht, firstCol, lastRow, row);
				}
				else {
					drawTableBorderVertical(g2, ft, cx1, cy1, cx2, cy2, firstCol, lastCol, lastRow, row);
				}
				if (firstCol){
					drawTableBorderVertical(g2, ft, cx1, cy1, cx2, cy2, firstCol, lastCol, lastRow, row);	
				}
				cy1 += cH;
			}
			cx1 = cx2;
		}
	}

	/**
	 * Walks the same geometry as drawTableGrid, so text lands in the cells whose backgrounds were
	 * filled. Here row runs over absolute data indices, from startOffset up to endOffset, which is
	 * what addContent uses to index data.
	 */
	private void drawTableContent(TPTable table, Graphics2D g2, FormatTable ft, FormatCol[] fcs,
			                      double x1, double y1, double x2, double y2) {
		double yAct = y1;

		double cx1 = x1, cx2 = 0;
		double cy1;
		double cH, tH;
		for (int i = 0; i < fcs.length; i++) {
			cx2 = cx1 + fcs[i].getColWidth();
			tH = FormatCol.getMaxHeightTitle();
			cH = FormatCol.getMaxHeightCell();
			addContent(table, -1, i, g2, cx1, y1, cx2, y1 + tH, ft, fcs[i],
					formatGeneral.getLocale());

			cy1 = yAct + tH;
			for (int row = parTable.getStartOffset(); row < parTable.endOffset; row++) {
				addContent(table, row, i, g2, cx1, cy1, cx2, cy1 + cH, ft, fcs[i],
						formatGeneral.getLocale());
				cy1 += cH;
			}
			cx1 = cx2;
		}
	}

	/**
	 * Draws one cell. Row -1 is the title row: it uses the column's title, or titles[col] when
	 * that title is empty and titles has that index. A data cell is chosen by its column type:
	 * IMAGEICON or an ImageIcon value goes to the icon or string path; BOOLEAN is a check box for
	 * Boolean values, with "NaB" shown otherwise; DOUBLE, INTEGER and DATE are formatted through
	 * Service. Any other type uses toString, and a null value becomes "". The method returns false
	 * when nothing was drawn.
	 */
	private boolean addContent(TPTable table, int row, int col, Graphics2D g2, double x1,
			                   double y1, double x2, double y2, FormatTable ft, FormatCol fc, Locale locale) {
		boolean success = false;
		Object o = null;
		Object content = "";
		int colType = fc.getType();
		if (row == -1) {
			if (fc.getTitle().equals("") && titles.length > col) {
				content = (String) titles[col];
			}
			else {
				content = fc.getTitle();
			}
			addContentStr(table, content.toString(), row, col, g2, x1, y1, x2, y2, ft, fc, locale);
		}
		else {
			o = data[row][col];
			if (colType == FormatCol.IMAGEICON || o instanceof ImageIcon) {
				if (o instanceof ImageIcon) {
					addContentIcon(table, o, row, col, g2, x1, y1, x2, y2, ft, fc, locale);
				}
				else {
					success = addContentStr(table, (o != null) ? o.toString() : "", row, col, g2, x1, y1, x2, y2, ft, fc, locale);
				}
			}
			else if (colType == FormatCol.BOOLEAN) {
				if (colType == FormatCol.BOOLEAN && o instanceof Boolean) {
					Boolean bo = (Boolean) o;
					boolean isTrue = bo.booleanValue();
					drawBox(g2, fc, isTrue, x1, y1, x2, y2);
					success = true;
				}
				else {
					success = addContentStr(table, "NaB", row, col, g2, x1, y1, x2, y2, ft, fc,
							locale);
				}
			}
			else {
				if (colType == FormatCol.DOUBLE) {
					content = (String) Service.checkScaleDouble(o, fc.getScale(), fc
							.getRoundingMode(), locale);
				}
				else if (colType == FormatCol.INTEGER) {
					content = (String) Service.checkScaleInteger(o, locale);
				}
				else if (colType == FormatCol.DATE) {
					content = Service.checkDate(o, locale, fc);
				}
				else {
					content = (o != null) ? o.toString() : content;
				}
				success = addContentStr(table, content.toString(), row, col, g2, x1, y1, x2, y2, ft,
						fc, locale);
			}
		}
		return success;
	}

	/**
	 * Picks the fill colour. Row -1 uses the title background; other rows use the column
	 * background, which the row's block colour (block 1 or the other, from table.getBlock) may
	 * replace. With isRowBlockFront the block colour wins whenever it is set; otherwise it
	 * replaces only a white column background, so a grey column with a yellow block colour stays
	 * grey. The whole cell is filled, under the lines drawn later.
	 */
	private void drawTableBackground(TPTable table, Graphics2D g2, FormatTable ft, FormatCol fc,
			                         double x1, double y1, double x2, double y2, int row) {
		Color background = fc.getColBackground();
		if (row == -1) {
			background = fc.getTitleBackground();
		}
		else {
			int block = table.getBlock(row);
			Color blockBack = (block == 1) ? ft.getRowBackground1() : ft.getRowBackground2();
			if (ft.isRowBlockFront() == true && blockBack != null) {
				background = blockBack;
			}
			else if (ft.isRowBlockFront() == false && background.equals(Color.white) == true
					&& blockBack != null) {
				background = blockBack;
			}
		}

		g2.setColor(background);
		Rectangle2D rec = new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1);
		g2.fill(rec);
	}

	/**
	 * Draws a check box centred in the cell, with a side equal to the cell font size; a true value
	 * adds a cross. A bold font gives a thicker outline (0.5 instead of 0.2) and cross (2 instead
	 * of 1). For a cell 10..60 by 0..20 and a 10-point plain font, the square spans 30..40 by
	 * 5..15 and the cross runs from 30.4 to 39.6. True uses the cell font colour, false the
	 * negative colour. The rendering hints are restored at the end.
	 */
	private void drawBox(Graphics2D g2, FormatCol fc, boolean isTrue, double x1, double y1,
			             double x2, double y2) {
		RenderingHints rehi = g2.getRenderingHints();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_PURE);

		float wrl = fc.getCellFont().isBold() ? 0.5F : 0.2F;
		float wcl = fc.getCellFont().isBold() ? 2F : 1F;
		double cellW = x2 - x1;
		double cellH = y2 - y1;
		double xm = cellW / 2d;
		double ym = cellH / 2d;
		double fg = fc.getCellFont().getSize2D();
		double fg05 = fg / 2D;
		double fx1 = x1 + xm - fg05;
		double fy1 = y1 + ym - fg05;
		double fxc1 = x1 + xm - fg05 + (2 * wrl);
		double fyc1 = y1 + ym - fg05 + (2 * wrl);
		double fxc2 = x1 + xm + fg05 - (2 * wrl);
		double fyc2 = y1 + ym + fg05 - (2 * wrl);
		if (isTrue) {
			g2.setColor(fc.getCellFontColor());
		}
		else {
			g2.setColor(fc.getCellFontColorNeg());
		}
		Stroke stroke = new BasicStroke(wrl, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER);
		g2.setStroke(stroke);
		Rectangle2D rect = new Rectangle2D.Double(fx1, fy1, fg, fg);
		g2.draw(rect);
		if (isTrue) {
			stroke = new BasicStroke(wcl);
			g2.setStroke(stroke);
			Line2D line = new Line2D.Double(fxc1, fyc1, fxc2, fyc2);
			g2.draw(line);
			line = new Line2D.Double(fxc1, fyc2, fxc2, fyc1);
			g2.draw(line);
		}
		g2.setRenderingHints(rehi);
	}

	/**
	 * Chooses the text colour. Title rows use the title font colour. In DOUBLE and INTEGER cells,
	 * text starting with '-' uses the negative colour when that colour is not black or no block
	 * colour is set, and the block colour otherwise; other numeric text takes the block colour
	 * when one is set. For other types the block colour applies when isRowBlockFront is on, or
	 * else when the cell font colour is black, like the white-background rule in
	 * drawTableBackground. Without a block colour the cell font colour stays.
	 */
	private Color getContentStrColor(TPTable table, FormatTable ft, FormatCol fc, String content,
			                         int row) {
		Color fontCol = fc.getCellFontColor();
		if (row == -1) {
			fontCol = fc.getTitleFontColor();
		}
		else {
			int block = table.getBlock(row);
			Color fontColBlock = (block == 1) ? ft.getRowFontColor1() : ft.getRowFontColor2();
			if (fc.getType() == FormatCol.DOUBLE || fc.getType() == FormatCol.INTEGER) {
				if (content.equals("") == false && content.charAt(0) == '-'
						&& content.equals("NaN") == false) {
					if (!fc.getCellFontColorNeg().equals(Color.black) || fontColBlock == null) {
						fontCol = fc.getCellFontColorNeg();
					}
					else if (fontColBlock != null) {
						fontCol = fontColBlock;
					}
				}
				else if (fontColBlock != null) {
					fontCol = fontColBlock;
				}
			}
			else {
				if (ft.isRowBlockFront() == true && fontColBlock != null) {
					fontCol = fontColBlock;
				}
				else if (ft.isRowBlockFront() == false && fontColBlock != null
						&& Color.black.equals(fc.getCellFontColor())) {
					fontCol = fontColBlock;
				}
			}
		}

		return fontCol;
	}

	/**
	 * Draws one line of text in a cell, shortened with "..." to the available width and placed by
	 * the column's alignment. It returns false only for null content.
	 */
	private boolean addContentStr(TPTable table, String content, int row, int col, Graphics2D g2,
			                      double x1, double y1, double x2, double y2, FormatTable ft, FormatCol fc, Locale locale) {
		boolean success = false;
		if (content == null) {
			return success;
		}
		Color fontCol = getContentStrColor(table, ft, fc, content, row);
		Font font = null;
		int alignment = -1;
		int marginTop = 0;
		int marginLeft = 0;
		int marginRight = 0;
		if (row == -1) {
			font = fc.getTitleFont();
			alignment = fc.getTitleAlignment();
			marginTop = fc.getTitleMarginTop();
			marginLeft = fc.getTitleMarginLeft();
			marginRight = fc.getTitleMarginRight();
		}
		else {
			font = fc.getCellFont();
			alignment = fc.getTextAlignment();
			marginTop = fc.getCellMarginTop();
			marginLeft = fc.getCellMarginLeft();
			marginRight = fc.getCellMarginRight();
		}
		g2.setFont(font);
		g2.setColor(fontCol);

		FontMetrics fm = getFontMetrics(font);
		int fh = fm.getHeight();
		int desc = fm.getDescent();
		double x = x1;
		// Height minus descent is ascent plus leading, so the baseline sits that far below the top
		// margin; y1 = 100, marginTop 2, height 14 and descent 3 give 113. Title text moves down
		// by the top border width as well, since that border lies inside the title cell.
		double y = y1 + marginTop + fh - desc;
		if (row == -1) {
			y += ft.getBorderLineTopBottom().getWidth();
		}

		// an expired demo randomly replaces cell contents
		if (row != -1) {
			if (isDemo == true && isDemoExpired == true) {
				content = (Math.random() < 0.1d) ? "demo" : content;
			}
		}

		double bl = ft.getBorderLineLeftRight().getWidth();
		Rectangle2D rect = fm.getStringBounds(content, g2);

		double ws = rect.getWidth();
		double w = x2 - x1;
		// The available width leaves out the margins, the vertical grid line and, in the first or
		// last column, the left/right border. The column count comes from data[0].length, so data
		// needs at least one row.
		double wMax = w - marginLeft - marginRight - fc.getVerticalGrid().getRelevantWidth();
		wMax = wMax - ((col == 0 || col == data[0].length - 1) ? bl : 0);

		String dots = "...";
		// Shortening first drops two characters and appends "...". Each later pass cuts the last
		// four characters and adds "..." again, which removes one more text character, until the
		// text fits. Once four or fewer characters remain, leading characters go, down to an empty
		// string. "Hello World" becomes "Hello Wor...", then "Hello Wo...", and so on.
		if (ws > wMax) {
			String newCont = dots;
			if (content.length() > 2) {
				newCont = content.substring(0, content.length() - 2) + dots;
			}
			double wNewCont = fm.getStringBounds(newCont, g2).getWidth();
			while (wNewCont > wMax && newCont.length() > 0) {
				if (newCont.length() > 4) {
					newCont = newCont.substring(0, newCont.length() - 4) + dots;
				}
				else if (newCont.length() > 1) {
					newCont = newCont.substring(1, newCont.length());
				}
				else {
					newCont = "";
				}
				wNewCont = fm.getStringBounds(newCont, g2).getWidth();
			}
			content = newCont;
			ws = wNewCont;
		}
		double wvGrid = fc.getVerticalGrid().getWidth();
		// LEFT: the left margin, plus the left border inside the first column.
		if (alignment == FormatCol.LEFT) {
			double xt = (col == 0) ? marginLeft + ft.getBorderLineLeftRight().getWidth()
					: marginLeft;
			x += xt;
		}
		else if (alignment == FormatCol.CENTER) {
			// CENTER: the text is centred in the space inside the margins, which also leaves out
			// the left border in the first column, the right border in the last and the vertical
			// grid elsewhere. With w = 100, border 1, margins 2 and 2 and grid 1 in the first
			// column, the space is 94 wide with its centre at 50, so a 20-wide text starts at x1 +
			// 40.
			double wsm = 0;
			double xm = 0;
			if (col == 0) {
				wsm = w - bl - marginLeft - marginRight - wvGrid;
				xm = bl + marginLeft + wsm / 2d;
				x += (xm - ws / 2d);
			}
			else if (col == data[0].length - 1) {
				wsm = w - bl - marginLeft - marginRight;
				xm = marginLeft + wsm / 2d;
				x += (xm - ws / 2d);
			}
			else {
				wsm = w - marginLeft - marginRight - wvGrid;
				xm = marginLeft + wsm / 2d;
				x += (xm - ws / 2d);
			}
		}
		else {
			// Any other alignment counts as right: the text ends marginRight before the cell edge,
			// and also before the right border in the last column.
			x += (col == data[0].length - 1) ? x2 - x1 - marginRight - ws - bl : x2 - x1
					- marginRight - ws;
		}

		g2.drawString(content, (float) x, (float) y);
		success = true;
		return success;
	}

	/**
	 * Draws an ImageIcon in a data cell; a title row falls back to the icon's string form. An icon
	 * larger than the cell minus its margins is cropped: horizontally from the left, centre or
	 * right according to the alignment, and vertically around the centre. The cropped image comes
	 * from an asynchronous producer, so a MediaTracker blocks until it is ready; a failure is
	 * printed and drawing goes on.
	 */
	private void addContentIcon(TPTable table, Object content, int row, int col, Graphics2D g2,
			                    double x1, double y1, double x2, double y2, FormatTable ft, FormatCol fc, Locale locale) {
		if (content == null) {
			return;
		}
		int alignment = -1;
		int marginTop = 0;
		int marginLeft = 0;
		int marginRight = 0;
		int marginBottom = 0;

		if (row == -1) {
			addContentStr(table, content.toString(), row, col, g2, x1, y1, x2, y2, ft, fc, locale);
			return;
		}
		else {
			alignment = fc.getTextAlignment();
			marginTop = fc.getCellMarginTop();
			marginLeft = fc.getCellMarginLeft();
			marginRight = fc.getCellMarginRight();
			marginBottom = fc.getCellMarginBottom();
		}
		ImageIcon icon = (ImageIcon) content;
		int cellWidth = (int) (x2 - x1);
		int cellHeight = (int) (y2 - y1);
		int cellWidthAv = cellWidth - marginLeft - marginRight;
		int cellHeightAv = cellHeight - marginTop - marginBottom;

		int ih = icon.getIconHeight();
		int iw = icon.getIconWidth();
		Image image = icon.getImage();
		if (iw > cellWidthAv || ih > cellHeightAv) {
			int wNew = iw;
			if (iw > cellWidthAv) {
				wNew = (iw) > cellWidthAv ? cellWidthAv : iw;
				wNew--;
			}
			int hNew = ih;
			if (ih > cellHeightAv) {
				hNew = (ih) > cellHeightAv ? cellHeightAv : ih;
			}
			wNew--;
			hNew--;
			int x = 0;
			// Only an image taller than the cell is cropped at the top and bottom.
			int y = (ih > cellHeightAv) ? (int) (0.5 * (ih - cellHeightAv)) : 0;
			if (alignment == FormatCol.LEFT && iw > cellWidthAv) {
				// left aligned: crop from the left edge
				;
			}
			else if (alignment == FormatCol.CENTER && iw > cellWidthAv) {
				// Centre crop takes half the overflow from each side; an icon 60 wide in 40 of
				// space starts the crop at 10.
				x = (int) (0.5 * (iw - cellWidthAv));
			}
			else if (alignment == FormatCol.RIGHT && iw > cellWidthAv) {
				// Right crop keeps the right part, starting at the full overflow, which is 20 in
				// the same case.
				x = iw - cellWidthAv;
			}
			CropImageFilter crop = new CropImageFilter(x, y, wNew, hNew);
			ImageProducer imageProd = image.getSource();
			FilteredImageSource fis = new FilteredImageSource(imageProd, crop);
			image = getToolkit().createImage(fis);
			try {
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(image, 0);
				tracker.waitForID(0);
			}
			catch (Exception e) {
				System.out.println("Error cropping an image: " + e);
			}
			iw = wNew;
			ih = wNew;
		}
		double x = x1;
		double y = y1;
		// Vertical placement: an image exactly as tall as the space starts below the top margin, a
		// shorter one is centred in the space below the margin, and a taller one starts at the
		// cell top. A space of 30, a margin of 2 and an image 20 high put its top at y1 + 7.
		if (image.getHeight(null) == cellHeightAv && marginTop != 0) {
			y += marginTop;
		}
		else if (image.getHeight(null) < cellHeightAv) {
			y += (marginTop + 0.5 * (cellHeightAv - image.getHeight(null)));
		}

		x = x1;
		double wvGrid = fc.getVerticalGrid().getWidth();
		// Horizontal placement follows the rules of addContentStr, with the icon width in place of
		// the text width.
		if (alignment == FormatCol.LEFT) {
			double xt = (col == 0) ? marginLeft + ft.getBorderLineLeftRight().getWidth()
					: marginLeft;
			x += xt;
		}
		else {
			double w = x2 - x1;
			double bl = ft.getBorderLineLeftRight().getWidth();
			if (alignment == FormatCol.CENTER) {
				double wsm = 0;
				double xm = 0;
				if (col == 0) {
					wsm = w - bl - marginLeft - marginRight - wvGrid;
					xm = bl + marginLeft + wsm / 2d;
					x += (xm - iw / 2d);
				}
				else if (col == data[0].length - 1) {
					wsm = w - bl - marginLeft - marginRight;
					xm = marginLeft + wsm / 2d;
					x += (xm - iw / 2d);
				}
				else {
					wsm = w - marginLeft - marginRight - wvGrid;
					xm = marginLeft + wsm / 2d;
					x += (xm - iw / 2d);
				}
			}
			else {
				x += (col == data[0].length - 1) ? x2 - x1 - marginRight - iw - bl : x2 - x1
						- marginRight - iw;
			}
		}
		if (image != null) {
			g2.drawImage(image, (int) x, (int) y, null);
		}
	}

	/**
	 * Draws the line under a cell. A data row gets it only where table.isBlockEnd reports the end
	 * of a row block and the width is positive; the title row (-1) skips both checks. The stroke
	 * is centred half its width above y2, so it stays inside the cell. Its ends are shortened by
	 * the line's margins and, in outer columns, by the left/right border width, so it stops at the
	 * border.
	 */
	private void drawTableGridHorizontal(TPTable table, Graphics2D g2, double x1, double y1,
			                             double x2, double y2, BorderLine hLine, BorderLine vtLine, boolean firstCol,
			                             boolean lastCol, int row) {
		double hw = hLine.getWidth();
		if (row != -1 && (table.isBlockEnd(row) == false || hw <= 0)) {
			return;
		}
		g2.setStroke(new BasicStroke((float) hLine.getWidth(), BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER));
		g2.setColor(hLine.getColor());
		double hwd = hw / 2;
		x1 += hLine.getMargin1();
		if (firstCol) {
			x1 += vtLine.getWidth();
		}
		y1 = y2 - hwd;
		double m2 = hLine.getMargin2();
		x2 -= m2;
		if (lastCol) {
			x2 -= vtLine.getWidth();
		}
		y2 = y1;
		Line2D l = new Line2D.Double(x1, y1, x2, y2);
		g2.draw(l);
	}

	/**
	 * Draws the line on a cell's right edge, its stroke centred half its width left of x2 so it
	 * stays in the cell; a width of 0 draws nothing. In the title row it starts below the top
	 * border, and in the last row it ends the top/bottom border width earlier. Both ends are also
	 * shortened by the line's own margins.
	 */
	void drawTableGridVertical(Graphics2D g2, double x1, double y1, double x2, double y2,
			                   BorderLine vLine, BorderLine htLine, boolean firstCol, boolean lastRow, int row) {
		double vw = vLine.getWidth();
		if (vw == 0) {
			return;
		}
		if (row == -1) {
			y1 += htLine.getWidth();
		}
		g2.setStroke(new BasicStroke((float) vLine.getWidth(), BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER));
		g2.setColor(vLine.getColor());
		double vwd = vw / 2;
		x1 = x2 - vwd;
		y1 += vLine.getMargin1();
		x2 = x1;
		double m2 = vLine.getMargin2();
		y2 -= m2;
		if (lastRow) {
			y2 -= htLine.getWidth();
		}
		Line2D lv = new Line2D.Double(x1, y1, x2, y2);
		g2.draw(lv);
	}

	/**
	 * Draws the table's top or bottom border along one column. For the title row the stroke is
	 * centred half its width below y1, inside the title cell. For a data row, which drawTableGrid
	 * passes only for the last row, it is centred half its width below y2, just under the cell.
	 * The ends are cut by the border's margins and, in outer columns, by the left/right border
	 * width.
	 */
	private void drawTableBorderHorizontal(Graphics2D g2, FormatTable ft, double x1, double y1,
			                               double x2, double y2, boolean firstCol, boolean lastCol, int row) {
		BorderLine bl_tb = ft.getBorderLineTopBottom();
		BorderLine bl_lr = ft.getBorderLineLeftRight();
		double lineW = bl_tb.getWidth();
		if (lineW == 0) {
			return;
		}
		Stroke stroke = new BasicStroke((float) lineW, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER);
		double m1 = bl_tb.getMargin1();
		double m2 = bl_tb.getMargin2();
		double xp1 = x1 + m1;
		double xp2 = x2 - m2;
		if (firstCol) {
			xp1 += bl_lr.getWidth();
		}
		if (lastCol) {
			xp2 -= bl_lr.getWidth();
		}
		double yp1 = 0;
		double yp2 = 0;

		if (row == -1) {
			yp1 = y1 + (bl_tb.getWidth() / 2d);
			yp2 = yp1;
		}
		else {
			yp1 = y2 + bl_tb.getWidth() - bl_tb.getWidth() / 2d;
			yp2 = yp1;
		}

		g2.setColor(bl_tb.getColor());
		g2.setStroke(stroke);
		Line2D line = new Line2D.Double(xp1, yp1, xp2, yp2);
		g2.draw(line);
	}


	/**
	 * Draws the left border in the first column, or else the right border in the last, each stroke
	 * centred half its width inside the cell edge; inner columns return at once. In the last row
	 * the line grows by the top/bottom border width, so it reaches the bottom border drawn under
	 * the cell.
	 */
	private void drawTableBorderVertical(Graphics2D g2, FormatTable ft, double x1, double y1,
			                             double x2, double y2, boolean firstCol, boolean lastCol, boolean lastRow, int row) {
		if (firstCol == false && lastCol == false) {
			return;
		}
		BorderLine bl_tb = ft.getBorderLineTopBottom();
		BorderLine bl_lr = ft.getBorderLineLeftRight();
		double lineW = bl_lr.getWidth();
		if (lineW == 0) {
			return;
		}
		Stroke stroke = new BasicStroke((float) lineW, BasicStroke.CAP_BUTT,
				BasicStroke.JOIN_MITER);
		double m1 = bl_lr.getMargin1();
		double m2 = bl_lr.getMargin2();
		double xp1 = x1 + bl_lr.getWidth() / 2;
		double xp2 = xp1;
		if (firstCol) {
			xp1 = x1 + bl_lr.getWidth() / 2;
			xp2 = xp1;
		}
		else if (lastCol) {
			xp1 = x2 - bl_lr.getWidth() / 2;
			xp2 = xp1;
		}
		double yp1 = y1 + m1;
		double yp2 = y2 - m2;

		if (lastRow) {
			yp2 = y2 - m2 + bl_tb.getWidth();
		}

		g2.setColor(bl_lr.getColor());
		g2.setStroke(stroke);
		Line2D line = new Line2D.Double(xp1, yp1, xp2, yp2);
		g2.draw(line);
	}

	/**
	 * super fills the panel with its white background before drawPage; Swing then paints the text
	 * child panels over the table.
	 */
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		super.paintComponent(g);

		drawPage(g2, true);
	}

	/**
	 * Null paragraphs are skipped, so every element that init casts is a real paragraph.
	 */
	protected void addParagraph(Paragraph par) {
		if (par != null) {
			vecParagraph.add(par);
		}
	}

	protected void setFull(boolean full) {
		isFull = full;
	}

	protected boolean isFull() {
		return isFull;
	}

	/**
	 * Outlines the area inside the page borders, in page units times scale. A 600-wide page with
	 * left border 50 and right border 40 at scale 1 gives a rectangle starting at x 50, 510 wide.
	 */
	private void drawPrintableArea(Graphics2D g2, double scale) {
		FormatPage f = formatGeneral.getFormatPage();
		double x = f.getPageBorderLeft() * scale;
		double y = f.getPageBorderTop() * scale;
		double w = (f.getPageWidth() - f.getPageBorderRight()) * scale - x;
		double h = (f.getPageHeight() - f.getPageBorderBottom()) * scale - y;
		g2.drawRect((int) x, (int) y, (int) w, (int) h);
	}

	/**
	 * Frames the panel with three nested outlines: red on the edges, green one pixel in and blue
	 * two pixels in.
	 */
	private void drawTestLines(Graphics2D g2) {
		int w = getWidth();
		int h = getHeight();
		g2.setColor(Color.red);
		g2.drawLine(w, 0, w, h);
		g2.drawLine(0, 0, 0, h);
		g2.drawLine(0, h, w, h);
		g2.drawLine(0, 0, w, 0);
		g2.setColor(Color.green);
		g2.drawLine(w - 1, 0, w - 1, h);
		g2.drawLine(1, 0, 1, h);
		g2.drawLine(0, h - 1, w, h - 1);
		g2.drawLine(0, 1, w, 1);
		g2.setColor(Color.blue);
		g2.drawLine(w - 2, 0, w - 2, h);
		g2.drawLine(2, 0, 2, h);
		g2.drawLine(0, h - 2, w, h - 2);
		g2.drawLine(0, 2, w, 2);
	}

	/**
	 * Lays out the page once its paragraphs are set. Page size and borders come from FormatPage in
	 * the paper orientation; landscape swaps width and height, so 595 by 842 becomes 842 by 595. A
	 * table paragraph builds the table panel and becomes parTable, a later one replacing an
	 * earlier one; prefix and postfix paragraphs build their text panels. The header, footer,
	 * date/time and page number panels depend on pgNum.
	 */
	protected void init() {
		FormatPage fp = formatGeneral.getFormatPage();
		if (fp.getPaperOrientation() == FormatPage.PORTRAIT) {
			wPage = fp.getPageWidth();
			hPage = fp.getPageHeight();
			bTop = fp.getPageBorderTop();
			bBottom = fp.getPageBorderBottom();
			bLeft = fp.getPageBorderLeft();
			bRight = fp.getPageBorderRight();
			wPrintable = wPage - bLeft - bRight;
			hPrintable = hPage - bTop - bBottom;
		}
		else {
			wPage = fp.getPageHeight();
			hPage = fp.getPageWidth();
			// The paper is turned as a landscape PageFormat turns it.
			bTop = fp.getPageBorderLeft();
			bBottom = fp.getPageBorderRight();
			bLeft = fp.getPageBorderBottom();
			bRight = fp.getPageBorderTop();
			wPrintable = wPage - bLeft - bRight;
			hPrintable = hPage - bTop - bBottom;
		}
		Paragraph par;
		for (int i = 0; i < vecParagraph.size(); i++) {
			par = (Paragraph) vecParagraph.elementAt(i);
			if (par instanceof ParagraphTable) {
				initTable(par);
				parTable = par;
			}
			else if (par instanceof ParagraphTx) {
				if (((ParagraphTx) par).getType() == FormatTx.PREFIX) {
					initPrefix(par);
				}
				else if (((ParagraphTx) par).getType() == FormatTx.POSTFIX) {
					initPostfix(par);
				}
			}
		}
		initHeader();
		initFooter();
		initDaTi();
		initPgNum();

		// Only the text panels become children; the table panel is kept for its model and geometry
		// and drawn by drawTable. Under the null layout each child keeps the location setPanel
		// gave it, and where children overlap, those added earlier paint above those added later.
		if (paPgNumPreview != null) {
			this.add(paPgNumPreview, null);
		}
		if (paDaTiPreview != null) {
			this.add(paDaTiPreview, null);
		}
		if (paFooterPreview != null) {
			this.add(paFooterPreview);
		}
		if (paHeaderPreview != null) {
			this.add(paHeaderPreview);
		}
		if (paPostfixPreview != null) {
			this.add(paPostfixPreview, null);
		}
		if (paPrefixPreview != null) {
			this.add(paPrefixPreview, null);
		}
	}

	/**
	 * Builds the table panel for the paragraph's data rows. Its width is hData and its height the
	 * paragraph's. x is the left page border plus the table's left spacing plus 1, the same
	 * one-unit shift setPanel gives text panels; y is the paragraph's position. Without data no
	 * panel is made, and drawTable then draws nothing.
	 */
	private void initTable(Paragraph par) {
		if (data == null) {
			return;
		}
		paTablePreview = new TPTablePreviewPa(titles, data, formatGeneral, par.getStartOffset(), par
				.getEndOffset());
		int w = (int) hData;
		int h = (int) par.getHeight();

		paTablePreview.setPreferredSize(new Dimension(w, h));
		paTablePreview.setSize(w, h);
		int x = (int) (bLeft + formatGeneral.getFormatTable().getSpaceLeft() + 1);
		int y = (int) (par.getYPos());
		paTablePreview.setLocation(x, y);
	}

	/**
	 * A prefix of height 0 gets no panel. The paragraph's offsets select the part of the prefix
	 * text on this page, so offsets 120 and 300 show characters 120 to 299, and the paragraph's
	 * height replaces the format's height.
	 */
	private void initPrefix(Paragraph par) {
		FormatTx prefix = formatGeneral.getFormatPrefix();
		if (prefix.getHeight() > 0) {
			paPrefixPreview = new TPTextPreviewPa(formatGeneral);
			double height = par.getHeight();
			setPanel(prefix, paPrefixPreview, par, height);
			String con = prefix.getContent().substring(par.getStartOffset(), par.getEndOffset());
			paPrefixPreview.setContent(con);
		}
	}

	/**
	 * Works as initPrefix does, for the postfix text.
	 */
	private void initPostfix(Paragraph par) {
		FormatTx postfix = formatGeneral.getFormatPostfix();
		if (postfix.getHeight() > 0) {
			paPostfixPreview = new TPTextPreviewPa(formatGeneral);
			double height = par.getHeight();
			setPanel(postfix, paPostfixPreview, par, height);
			String con = postfix.getContent().substring(par.getStartOffset(), par.getEndOffset());
			paPostfixPreview.setContent(con);
		}
	}

	/**
	 * A header appears on page 1 when printOnFirstPage is set and on later pages when
	 * printOnFollowingPages is set; with neither set it is skipped at once. The panel gets the
	 * format's fixed position and height and the whole header text.
	 */
	private void initHeader() {
		FormatTx head = formatGeneral.getFormatHeader();
		if (head.printOnFirstPage() == false && head.printOnFollowingPages() == false) {
			return;
		}
		boolean firstPage = (pgNum == 1);
		if ((firstPage == true && head.printOnFirstPage() == true)
				|| (firstPage == false && head.printOnFollowingPages() == true)) {
			paHeaderPreview = new TPTextPreviewPa(formatGeneral);
			setPanel(head, paHeaderPreview, null);
			paHeaderPreview.setContent(head.getContent());
		}
	}

	/**
	 * Uses the same page rule as initHeader, for the footer.
	 */
	private void initFooter() {
		FormatTx footer = formatGeneral.getFormatFooter();
		if (footer.printOnFirstPage() == false && footer.printOnFollowingPages() == false) {
			return;
		}

		boolean firstPage = (pgNum == 1);
		if ((firstPage == true && footer.printOnFirstPage() == true)
				|| (firstPage == false && footer.printOnFollowingPages() == true)) {
			paFooterPreview = new TPTextPreviewPa(formatGeneral);
			setPanel(footer, paFooterPreview, null);
			paFooterPreview.setContent(footer.getContent());
		}
	}

	/**
	 * Uses the same page rule as initHeader. Date and time are read when the panel is built, so
	 * each page shows the time of its own layout, and each is empty when not shown. Formatting
	 * uses the format's locale through the overridden getLocale.
	 */
	private void initDaTi() {
		FormatDateTime fdt = formatGeneral.getFormatDateTime();
		if (fdt.printOnFirstPage() == false && fdt.printOnFollowingPages() == false) {
			return;
		}
		boolean firstPage = (pgNum == 1);
		if ((firstPage == true && fdt.printOnFirstPage() == true)
				|| (firstPage == false && fdt.printOnFollowingPages() == true)) {
			paDaTiPreview = new TPTextPreviewPa(formatGeneral);
			setPanel(fdt, paDaTiPreview, null);
			date = (fdt.showDate() == true) ? DateTime.getFormatedDate(getLocale()) : "";
			time = (fdt.showTime() == true) ? DateTime.getFormatedTime(getLocale()) : "";
			paDaTiPreview.setContent(getDaTiStr());
		}
	}

	/**
	 * Uses the same page rule as initHeader; the text comes from getPgNumStr with this page's
	 * number.
	 */
	private void initPgNum() {
		FormatPageNumber fpn = formatGeneral.getFormatPageNumber();
		if (fpn.printOnFirstPage() == false && fpn.printOnFollowingPages() == false) {
			return;
		}

		boolean firstPage = (pgNum == 1);
		if ((firstPage == true && fpn.printOnFirstPage() == true)
				|| (firstPage == false && fpn.printOnFollowingPages() == true)) {
			paPgNumPreview = new TPTextPreviewPa(formatGeneral);
			setPanel(fpn, paPgNumPreview, null);

			paPgNumPreview.setContent(getPgNumStr(pgNum));
		}
	}

	private void setPanel(FormatTx ftx, TPTextPreviewPa tpp, Paragraph par) {
		setPanel(ftx, tpp, par, -1);
	}

	/**
	 * Copies a text format onto a preview panel. A height of -1 means the format's own height. The
	 * margins go over as one string in the order top, left, bottom, right, and the border width is
	 * cut to whole units. Alignments other than LEFT, CENTER and RIGHT leave the panel's alignment
	 * as it is.
	 */
	private void setPanel(FormatTx ftx, TPTextPreviewPa tpp, Paragraph par, double height) {
		if (height == -1) {
			height = ftx.getHeight();
		}
		Border border = BorderFactory.createLineBorder(ftx.getBorderLineColor(), (int) ftx
				.getBorderLineWidth());
		tpp.setComponentBorder(border);
		tpp.setComponentMargins(ftx.getMarginTop() + "," + ftx.getMarginLeft() + ","
				+ ftx.getMarginBottom() + "," + ftx.getMarginRight());
		tpp.setComponentBackground(ftx.getBackground());

		tpp.setFont(ftx.getFont().getFamily());
		tpp.setFontSize(ftx.getFont().getSize());
		tpp.setFontStyle(ftx.getFont().getStyle());
		tpp.setTextColor(ftx.getFontColor());

		int x = 0;
		int y = 0;

		// prefix and postfix follow the paragraph position, the others use fixed positions
		if (par != null && (ftx.getType() == FormatTx.PREFIX || ftx.getType() == FormatTx.POSTFIX)) {
			x = (int) ((ftx.getPosX() + bLeft));
			y = (int) (par.getYPos());
		}
		else {
			x = (int) (ftx.getPosX() + bLeft);
			y = (int) (ftx.getPosY() + bTop);
		}
		// Both coordinates move by one unit, as the table panel's x does in initTable.
		x++;
		y++;
		tpp.setLocation(x, y);
		int al = ftx.getTextAlignment();
		if (al == FormatTx.LEFT) {
			tpp.setAlignment(StyleConstants.ALIGN_LEFT);
		}
		else if (al == FormatTx.CENTER) {
			tpp.setAlignment(StyleConstants.ALIGN_CENTER);
		}
		else if (al == FormatTx.RIGHT) {
			tpp.setAlignment(StyleConstants.ALIGN_RIGHT);
		}
		double wi = ftx.getWidth();
		// The panel gets the inner size, without the border.
		Dimension sizeI = new Dimension((int) wi, (int) height);
		tpp.setSize(sizeI);
		tpp.setComponentSize(sizeI, false);
	}

	/**
	 * Joins the fixed texts with the date and time captured in initDaTi. With both shown, the
	 * center text sits between them in the order showDateFirst picks; prefix "[", center " / " and
	 * postfix "]" give "[D / T]" for date D and time T. With only one shown the center text is
	 * dropped, and with neither only prefix and postfix remain.
	 */
	private String getDaTiStr() {
		String content = "";
		FormatDateTime fdt = formatGeneral.getFormatDateTime();
		String pre = fdt.getAddTxPrefix();

		String center = fdt.getAddTxCenter();
		String post = fdt.getAddTxPostfix();
		if (fdt.showDate() == true && fdt.showTime() == true) {
			if (fdt.showDateFirst()) {
				content = pre + date + center + time + post;
			}
			else {
				content = pre + time + center + date + post;
			}
		}
		else if (fdt.showDate() == true) {
			content = pre + date + post;
		}
		else if (fdt.showTime() == true) {
			content = pre + time + post;
		}
		else {
			content = pre + post;
		}
		return content;
	}

	/**
	 * Builds the page number text by the same pattern. Prefix "Page ", center " of ", an empty
	 * postfix, page 3 and a book of 10 pages give "Page 3 of 10", or "Page 10 of 3" with
	 * showPgNumberFirst off. The total is the page count of the book passed in.
	 */
	private String getPgNumStr(int pgNum) {
		FormatPageNumber fpn = formatGeneral.getFormatPageNumber();
		String pgNumS = (fpn.showPgNumber() == true) ? pgNum + "" : "";
		String pgNumTotal = (fpn.showPgNumberTotal() == true) ? book.getNumberOfPages() + "" : "0";
		String postfix = fpn.getAddTxPostfix();
		String center = fpn.getAddTxCenter();
		String prefix = fpn.getAddTxPrefix();
		String content = "";
		if (fpn.showPgNumber() == true && fpn.showPgNumberTotal() == true) {
			if (fpn.showPgNumberFirst() == true) {
				content = prefix + pgNumS + center + pgNumTotal + postfix;
			}
			else {
				content = prefix + pgNumTotal + center + pgNumS + postfix;
			}
		}
		else if (fpn.showPgNumber() == true) {
			content = prefix + pgNumS + postfix;
		}
		else if (fpn.showPgNumberTotal() == true) {
			content = prefix + pgNumTotal + postfix;
		}
		else {
			content = prefix + postfix;
		}
		return content;
	}

	/**
	 * Returns the format's locale in place of the component's, so date and time formatting in
	 * initDaTi follow the print format.
	 */
	public Locale getLocale() {
		return formatGeneral.getLocale();
	}

	/**
	 * With the null layout, each child is placed only by the location set in setPanel. The white,
	 * opaque background is what super.paintComponent fills before the table is drawn.
	 */
	private void jbInit() throws Exception {
		this.setBackground(Color.white);
		this.setOpaque(true);
		this.setLayout(null);

	}
}
