/*
 * Splits a table and optional prefix and postfix texts into pages of a java.awt.print Book, shows
 * one page at a time in this panel and sends the book to a PrinterJob. init sets the PageFormat
 * from the page settings, clipped to what the printer can print. The nested thread class's run
 * then measures the usable content heights of the first and following pages, builds up to three
 * paragraphs, and creates and fills pages until the last paragraph has no data left. The paragraph
 * offsets, iParDoc, pgNum and actPage carry state from one page to the next and are never reset,
 * so a second init would continue from them.
 */
package kb.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import kb.param.FormatCol;
import kb.param.FormatDateTime;
import kb.param.FormatGeneral;
import kb.param.FormatPage;
import kb.param.FormatPageNumber;
import kb.param.FormatTable;
import kb.param.FormatTx;
import kb.service.Service;

/**
 * Panel that shows a single page of the book in its center; it also holds the layout measurements
 * that are computed once before pagination.
 */
public  class TPPrintService13Pa extends JPanel {

  /**
   * Loaded for the formatting locale by each constructor; the nested thread class reads its
   * progress texts from it.
   */
  static ResourceBundle res = null;

  public static final int version = 1;
  
  private PrinterJob printerJob = null;

  /**
   * Starts empty; the thread appends pages in order, so index i holds page i+1.
   */
  private Book book = new Book();   // PageAble !

  private PageFormat pageFormat = null;

  private Object[][] data = null;           // table-data
  private Object[]   titles = null;         // table-titles

  private FormatGeneral formatGeneral = null;

  /**
   * These heights and the y values below use the same units as the FormatPage sizes and are filled
   * by calcBasicMeasurements before any page is built.
   */
  double hMaxPgOne =   0;       // max. Inhaltshöhe der 1. Seite.
  double hMaxProx =    0;       // Inhaltshöhe der Folgeseiten.
  double hTableTitle = 0;       // Höhe der Titelzeile.
  double hTableRow =   0;       // Höhe einer Tabellenzeile.

  /**
   * Page currently being filled; the calcEndOffset methods mark it full when a paragraph has to
   * continue on the next page.
   */
  TPPreviewAndPrintPa  actPage = null;
  
  double yTopPgOne =       0;   // y-Werte von Header oder PageNumber
  double yBottomPgOne =    0;   // y-Werte von Footer oder PageNumber
  double yTopProx =        0;   // ohne Berücksichtigung der
  double yBottomProx =     0;   // imagePaper - y-Werte

  /**
   * Only getYBottomPgOne and getYBottomProx set these to false, when no page number, date/time or
   * footer lies in the lower half; the table then skips subtracting its bottom spacing.
   */
  boolean hasCompAtBottomPgOne = true;  // Es ist ein print. Komp. nahe
  boolean hasCompAtBottomProx =  true;  // am unteren Papierrand. Relevant
                                        // zum Berecnen der Inhaltshöhe

  private TPPreviewFr frPreview = null;

  /**
   * Widest horizontal grid line over the table's columns, subtracted once from each table slice
   * height.
   */
  double hMaxHorGridLine = 0;             // max. HorGridLineWidth;

  /**
   * Page currently shown by showPage; setPreferredSize forwards sizes to it.
   */
  TPPreviewAndPrintPa  papp = null;

  public TPPrintService13Pa(   Object[][] data  ,Object[] titles,
                               FormatGeneral formatGeneral,
                               PrinterJob printerJob,
                               TPPreviewFr frPreview       ) 
  {
    super();
    this.formatGeneral = formatGeneral;
    res = ResourceBundle.getBundle("kb.gui.Res",formatGeneral.getLocale()); 
    setPrinterJob(printerJob);
    this.data= data;
    this.titles= titles;
    this.frPreview = frPreview;
    // The book is still empty at this point, so jbInit only sets the layout; init adds the pages
    // and showPage displays them.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The page format must be set first, because the thread appends every page with it. run() is
   * called directly rather than start(), so pagination finishes on the calling thread before init
   * returns.
   */
  public void init() {
   initPageFormat();
   TPPrintService13PaInitBookThr thr = 
       new TPPrintService13PaInitBookThr(this, frPreview);
   thr.run();
  }

  
  private void setPrinterJob(PrinterJob printerJob) {
    // Without a given job the platform's default print job is used.
    if (printerJob == null) {
      this.printerJob = PrinterJob.getPrinterJob();
    }
    else {
      this.printerJob = printerJob;
    }
  }
  
  private void setBook(Book book) {
    this.book = book;
  }
  
  
  /**
   * Keeps the shown page the same size as the panel; before the first showPage papp is null and
   * only the panel is resized.
   */
  public void setPreferredSize(Dimension   size){
   super.setPreferredSize(size);
   if (papp != null) {
     papp.setSize(size);
   }
  }

  /**
   * The imageable area is the page size minus the four borders, e.g. 595 x 842 with all borders 50
   * gives (50, 50, 495, 742).
   */
  private void initPageFormat() {
    pageFormat = printerJob.defaultPage();
    FormatPage formatPage = formatGeneral.getFormatPage();
    Paper paper = new Paper();
    double rl = formatPage.getPageBorderLeft();
    double rr = formatPage.getPageBorderRight();
    double rt = formatPage.getPageBorderTop();
    double rb = formatPage.getPageBorderBottom();
    double pw = formatPage.getPageWidth();
    double ph = formatPage.getPageHeight();
    paper.setSize(pw, ph);
    double iw = pw - rl - rr;
    double ih = ph - rt - rb;
    paper.setImageableArea(rl, rt, iw, ih);
    pageFormat.setPaper(paper);
    
    
    
    // Other orientation values leave the orientation of the default page unchanged.
    if (formatPage.getPaperOrientation() == PageFormat.PORTRAIT) {
      pageFormat.setOrientation(PageFormat.PORTRAIT);
    }
    else  if (formatPage.getPaperOrientation() == PageFormat.LANDSCAPE) {
      pageFormat.setOrientation(PageFormat.LANDSCAPE);
    }
    // Clips the requested area to the printer's printable area, after orientation is set.
    paper = checkPaper(pageFormat, printerJob);
    pageFormat.setPaper(paper);
  }

//                    Thread Top
//@formatter:off
  
  int pgNum = 1;

  /**
   * Index of the paragraph being placed. It survives across pages, so a paragraph that was split
   * continues on the next page.
   */
  int iParDoc= 0;
  /**
   * Builds all pages of the book. Despite extending Thread, it is run synchronously by init.
   */
  static class TPPrintService13PaInitBookThr  extends Thread{

    /**
     * Progress dialog; it receives this thread when it is created.
     */
    TPPrintService13PaInitDi di =null;
    TPPreviewFr pf = null;
    boolean first = true;
    boolean goOn = true;

    final TPPrintService13Pa printService;
    TPPrintService13PaInitBookThr(TPPrintService13Pa printService, TPPreviewFr pf){
      this.printService = printService;    
      di = new TPPrintService13PaInitDi(this);
      this.pf = pf;
     }

    /**
     * The first page uses the first-page height and top; every later page uses the following-page
     * values. With no paragraphs a single empty page is appended, so the book always has at least
     * one page.
     */
    public void run() {
      printService.calcBasicMeasurements();
      Paragraph[] arrPar = printService.createParagraphs();  
      if (arrPar != null) {
        double hTmp = printService.hMaxPgOne;
        double  yTmp = printService.yTopPgOne;
        // Pages are added until the last paragraph reports no more data and only while goOn stays
        // true.
        while (arrPar[arrPar.length-1].hasMoreData() && goOn){
          String str = res.getString("Erstelle_Seite")
                                   + printService.pgNum;
          // The progress dialog is centered and shown only once page 5 is reached, and it stays
          // open until run ends.
          if (printService.pgNum == 5) {
            di.setLocation(Service.toCenter(di));
            di.setVisible(true);
            di.laProgress.setText(res.getString(".laProgress_Text"));
	  }
          di.laProgress.requestFocus();
          di.laProgress.setText(str);
          di.laProgress.revalidate();
          di.laProgress.repaint();
          // The preview frame's title shows the page being built and is restored after the loop.
          if (pf != null)  pf.setTitle(pf.strTitle + ": "+ str);

          printService.actPage = printService.createActPage(printService.pgNum);
          printService.initBookPage(arrPar, hTmp,  yTmp, printService.pgNum);
          printService.book.append(printService.actPage, printService.
                                                                 pageFormat);
          printService.pgNum ++;
          hTmp = printService.hMaxProx;
          yTmp = printService.yTopProx;
        }
      }
      else {
        printService.actPage = printService.createActPage(printService.pgNum);
        printService.book.append(printService.actPage, printService.pageFormat
                                                                   );
      }
      di.dispose();
      di.setVisible(false);
      di = null;
      if (pf != null)  pf.setTitle(pf.strTitle);
    }



   }
//@formatter:on

  private void initBookPage(Paragraph[] arrPar, double hTmp, double yTmp, int pgNum) {
     // Fills the current page with the paragraphs that still fit on it.
      int iParPage = 0;
      // The loop stops when a calculation marks the page full or when every paragraph is placed. A
      // zero height means nothing of the paragraph fits, for example under the minimum-rows rule,
      // so it is left for the next page.
      while (    !actPage.isFull()
              &&  arrPar.length > iParDoc     ) {
        Paragraph par = arrPar[iParDoc];
        // The start is read before calcEndOffset advances the offset; start up to the new offset
        // is this page's slice.
        int start = par.getActOffset();
        double h = calcEndOffset(hTmp, par, iParPage, pgNum);
        if (h == 0) break;
        // The remaining height shrinks by the used height, including leading spacing, so the next
        // paragraph gets what is left.
        hTmp -= h;
        par.setStartOffset(start);
        par.setEndOffset(par.getActOffset());
        double y = getYPosComponent(yTmp, arrPar, iParPage, iParDoc);
        par.setYPos(y);
        Paragraph parP = null;         // ParagraphPrinted;
        // The page receives a new paragraph of the same kind, built from par after its offsets and
        // y position are set.
        if      (par instanceof ParagraphTable ) {
          parP = new ParagraphTable(par);
        }
        else if (par instanceof ParagraphTx ) {
          parP = new ParagraphTx(par);
        }
        actPage.addParagraph(parP);
        // iParDoc moves on only when the paragraph is fully used; a partly placed one has marked
        // the page full and resumes on the next page.
        if (par.getActOffset() >= par.getMaxOffset()) {
          iParDoc ++;
          iParPage ++;
        }
      }
  }

  /**
   * Page 1 gets the first-page content height and top; later pages get the following-page values.
   */
  private TPPreviewAndPrintPa createActPage(int pgNum) {
    TPPreviewAndPrintPa ap = null;
    if (pgNum == 1) {
      ap = new TPPreviewAndPrintPa(data,titles,formatGeneral,printerJob,
                                   hMaxPgOne, yTopPgOne,frPreview,pgNum, book,this);
    }
    else {
      ap = new TPPreviewAndPrintPa(data,titles,formatGeneral,printerJob,
                                   hMaxProx, yTopProx,frPreview,pgNum, book,this);
    }
    return ap;
  }






  /**
   * The first paragraph on a page starts at yTop; a later one starts below its predecessor (that
   * paragraph's y plus its height) plus its own top offset. Example: predecessor at y 100 with
   * height 200 and table spaceTop 10 gives 310.
   */
  private double getYPosComponent(double yTop, Paragraph[] arrPar, int iParPage, int iParDoc) {
    double yAbove = yTop, hAbove = 0, y = 0;
    if (iParPage > 0) {
      yAbove = arrPar[iParDoc - 1].getYPos();
      hAbove = arrPar[iParDoc-1].getHeight();
    }
    if (arrPar[iParDoc] instanceof ParagraphTable) {
      y = yAbove + formatGeneral.getFormatTable().getSpaceTop();
    }
    else if (arrPar[iParDoc] instanceof ParagraphTx) {
      // type 4: prefix, type 5: postfix
      if (((ParagraphTx)arrPar[iParDoc]).getType() == FormatTx.PREFIX) {
        y = yAbove + formatGeneral.getFormatPrefix().getPosY();
      }
      else if (((ParagraphTx)arrPar[iParDoc]).getType() == FormatTx.POSTFIX)  {
        y = yAbove + formatGeneral.getFormatPostfix().getPosY();
      }

    }
    y = y + hAbove;
    return y;

  }

  /**
   * Returns the height used, including leading spacing, or 0 when nothing was placed, and advances
   * the paragraph's offset as a side effect.
   */
  private double calcEndOffset(double hMax, Paragraph par, int iParPage, int pgNum) {
    double h = 0;
    if (par instanceof ParagraphTable) {
      h = calcEndOffsetTable(hMax, par, iParPage, pgNum);
    }
    else if (par instanceof ParagraphTx) {
      FormatTx fTx = null;   //formatPrefix, formatPostfix
      if (((ParagraphTx)par).getType() == FormatTx.PREFIX) {
        fTx = formatGeneral.getFormatPrefix();
      }
      else if (((ParagraphTx)par).getType() == FormatTx.POSTFIX) {
        fTx = formatGeneral.getFormatPostfix();
      }
      h = calcEndOffsetTx(hMax, par, fTx, iParPage, pgNum);
    }
    return h;
  }



  /**
   * Counts the rows that fit in hMax after top spacing, title, border and, when something sits
   * near the bottom, bottom spacing. Example: hMax 700, spaceTop 10, title 20, border 1,
   * spaceBottom 10 and row 15 give 659 / 15 = 43 rows.
   */
  private double calcEndOffsetTable(double hMax, Paragraph par, int iParPage, int pgNum) {
    int offset = -1;
    double h = 0;
    FormatTable ft = formatGeneral.getFormatTable();
    // Spacings are cut to whole units before use.
    int spaceT = (int)ft.getSpaceTop();
    int spaceB = (int)ft.getSpaceBottom();
    double bTB  = ft.getBorderLineTopBottom().getRelevantWidth();
    double hMinusTitel = hMax - spaceT - hTableTitle - bTB;
    if (     (pgNum ==1 && hasCompAtBottomPgOne )
          || (pgNum > 1 && hasCompAtBottomProx  )  ) {
      hMinusTitel = hMinusTitel - spaceB;
    }
    int rows = (int)(hMinusTitel / hTableRow);
    offset = par.getActOffset() + rows;
    // If fewer data rows remain than fit, only those are taken and the page stays open; an exact
    // fit or more rows marks the page full.
    if (data.length < offset) {
      offset = data.length;
      rows = offset - par.getActOffset();
    }
    else {
      actPage.setFull(true);
    }
    h = hTableTitle + rows * hTableRow - hMaxHorGridLine + bTB;
    // A table slice that is not first on the page and ends the page is dropped when it has fewer
    // rows than the minimum, so the whole table moves to the next page.
    if (iParPage > 0 && actPage.isFull() ) {
      int mr = formatGeneral.getFormatTable().getMinRowsToShow();
      h = (rows >= mr) ? h : 0;
    }
    if ( h > 0) {
      par.setActOffset(offset);
      par.setHeight(h);
      // The caller also needs the top spacing, but the stored height excludes it.
      h = h + spaceT;
    }
    return h;
  }

  /**
   * Wraps the remaining text to the inner width (width minus side margins and both border lines)
   * and counts the rows that fit in the inner height. The offset moves by the rows entry of the
   * last row taken.
   */
  private double calcEndOffsetTx(double hMax, Paragraph par, FormatTx fTx,
                                 int iParPage, int pgNum) {
    double h = 0;
    int offset = -1;
    String str = fTx.getContent().substring(par.getActOffset());
    double wMaxMinus = fTx.getWidth() - fTx.getMarginLeft() -fTx.getMarginRight() -
                       2 * fTx.getBorderLineWidth();
    Font font = fTx.getFont();
    int[] rows = Service.getRows(str, (int)wMaxMinus, font);
    int hOneRow = Service.getHeightOneRow(fTx);
    double hMaxMinus = hMax - fTx.getPosY();
    if (     (pgNum ==1 && hasCompAtBottomPgOne )
          || (pgNum > 1 && hasCompAtBottomProx  )  ) {
      hMaxMinus = hMaxMinus - fTx.getPosY();
    }
    double hMaxNoMargins = hMaxMinus -fTx.getMarginTop() -fTx.getMarginBottom()
                           - 2 * fTx.getBorderLineWidth();
    // Example: inner height 100 and row height 12 give 8 rows; with 5 text rows all are taken,
    // with 20 only 8 are taken and the page becomes full.
    int cRows = (int)(hMaxNoMargins / hOneRow);
    // The text is dropped from this page only when fewer rows fit than the minimum and the text
    // has more rows than fit.
    if (    (cRows < fTx.getMinRowsToShow()
             &&
             cRows < rows.length)                   )  {
      h = 0;
    }
    else if (cRows > rows.length) {
      h = rows.length * hOneRow + fTx.getMarginTop() + fTx.getMarginBottom()
          + 2 * fTx.getBorderLineWidth();
      offset = par.getActOffset() +rows[rows.length-1];
    }
    else {
      h = cRows * hOneRow + fTx.getMarginTop() + fTx.getMarginBottom()
          + 2 * fTx.getBorderLineWidth();
      offset = par.getActOffset() + rows[cRows-1];
      actPage.setFull(true);
    }

    if ( h > 0) {
      par.setActOffset(offset);
      par.setHeight(h);
      h = h + fTx.getPosY();
    }
    return h;
  }

  /**
   * Builds the paragraphs in the fixed order prefix, table, postfix, leaving out any text with
   * empty content and the table when there is no data. It returns null when none remain.
   */
  private Paragraph[] createParagraphs() {
    FormatGeneral fg= formatGeneral;
    FormatTx fPrefix = fg.getFormatPrefix();
    FormatTx fPostfix  = fg.getFormatPostfix();
    int anzPar = !fPrefix.getContent().equals("") ? 1:0;
    anzPar += data != null && data.length > 0  ? 1 : 0;
    anzPar += !fPostfix.getContent().equals("") ? 1 : 0;
    Paragraph[] arrPar = null;
    if (anzPar > 0) {
      arrPar = new Paragraph[anzPar];
      int index = 0;
      if (!fPrefix.getContent().equals("")) {
        // A non-positive text height is measured from the text and stored back into the format.
        if (fPrefix.getHeight() <= 0) {
          int h = Service.getTextPaneHeight(fPrefix, 0,0);
          fPrefix.setHeight(h);
        }
        arrPar[index] = new ParagraphTx(fPrefix);
        index ++;
      }
      if (data != null && data.length >0) {
        arrPar[index] = new ParagraphTable(titles,data);
        index++;
      }
      if (!fPostfix.getContent().equals("")) {
        if (fPostfix.getHeight() <= 0) {
          int h = Service.getTextPaneHeight(fPostfix, 0 ,0);
          fPostfix.setHeight(h);
        }
        arrPar[index] = new ParagraphTx(fPostfix);
        index ++;
      }
    }
    return arrPar;
  }


  /**
   * The page index is zero-based.
   */
  public Printable getPrintable(int page) {
    return book.getPrintable(page);
  }


/*
 Prüft nicht auf gültige Angaben, ein PrinterJob
 ist aktiv, wenn ein Drucker oder ein StreamPrintServer
 zur Verfügung stehen !
*/
  protected PrinterJob getPrinterJob() {
    return printerJob;
  }


  /**
   * The bottom values must be computed before pagination, because they also set the
   * hasCompAtBottom flags that the table and text calculations read.
   */
  private void calcBasicMeasurements() {
    yTopPgOne = getYTopPgOne();
    yBottomPgOne = getYBottomPgOne();
    hMaxPgOne = yBottomPgOne - yTopPgOne;
    
    yTopProx = getYTopProx();
    yBottomProx = getYBottomProx();
    hMaxProx = yBottomProx - yTopProx;
    
    hTableTitle = getMaxTitleHeight();
    hTableRow = getMaxCellHeight();
    
    hMaxHorGridLine = 0;
    if (data != null) {
		 // The column count comes from the last non-null row and is capped by the number of column
		 // formats.
		 int rowNotNull = -1;
		 for (int i = 0; i < data.length; i++) {
			 if (data[i] != null) rowNotNull = i;
		 }
		 // no row with data: no grid lines to measure
		 int colCount = rowNotNull >= 0 ? data[rowNotNull].length : 0;
		 for (int i = 0; i < colCount && i < formatGeneral.getFormatCols().length; i++){
      double tmp = formatGeneral.getFormatCols()[i].getHorizontalGrid().getRelevantWidth();
		   hMaxHorGridLine = hMaxHorGridLine < tmp? tmp :hMaxHorGridLine;
		 }
   }
  }
  
   /**
    * Sums top/bottom border, title margins, title font height and title line width for each column
    * and returns the largest. It is 0 when there are no column formats. Font heights come from
    * this panel's font metrics.
    */
   private double getMaxTitleHeight() {
    double hT = 0;
  	FormatCol[] fcs = formatGeneral.getFormatCols();
  	FormatTable ft = formatGeneral.getFormatTable();
  	FormatCol fc  = null;
    for (int i=0; i < fcs.length;i++) {
      fc = fcs[i];
  	  int titleFontHeight = this.getFontMetrics(fc.getTitleFont()).getHeight();
   	  double hTTmp = ft.getBorderLineTopBottom().getRelevantWidth() +
                 fc.getTitleMarginTop() +
                 titleFontHeight  +
                 fc.getTitleMarginBottom() +
                 fc.getTitleLine().getRelevantWidth() ;
      hT = Math.max(hT, hTTmp);
    }
  	return hT;
  }  


 
  /**
   * For each column, sums the cell margins, cell font height and horizontal grid width and returns
   * the largest. The caller stores the result in hTableRow.
   */
  private  double getMaxCellHeight() {
    double cH = 0;
  	FormatCol[] fcs = formatGeneral.getFormatCols();
    hTableRow = 0;
  	FormatCol fc  = null;
  	for (int i=0; i < fcs.length;i++) {
  	  fc = fcs[i];
  	  double cellFontHeight = this.getFontMetrics(fc.getCellFont()).getHeight();
  	  double cellH = fc.getCellMarginTop() + cellFontHeight +
                   fc.getCellMarginBottom() + fc.getHorizontalGrid()
                                                      .getRelevantWidth();
  	  cH = Math.max(cH, cellH);
  	}
  	return cH;
  }

  
  /**
   * Content starts below the lowest bottom edge (posY + height) among the page number, date/time
   * and header that print on page 1 and lie in the upper half, plus the top border. Example:
   * header 20 + 30 = 50, page number 10 + 15 = 25, top border 40 gives 90.
   */
  private double getYTopPgOne() {
    FormatPageNumber pgNum = formatGeneral.getFormatPageNumber();
    FormatDateTime  daTi = formatGeneral.getFormatDateTime();
    FormatTx header = formatGeneral.getFormatHeader();
    double yu = 0;
    // Components that do not print count as 0, which adds nothing.
    double yuPgNum = pgNum.printOnFirstPage() ? pgNum.getPosY()
                                    + pgNum.getHeight() : 0;
    double yuDaTi = daTi.printOnFirstPage() ? daTi.getPosY()
                                    + daTi.getHeight() : 0;
    double yuHeader = header.printOnFirstPage() ? header.getPosY()
                                    + header.getHeight() :0;

    yu = (isInUpperHalf(yuPgNum)) ? yuPgNum : 0;
    yu = (isInUpperHalf(yuDaTi) && yuDaTi > yu ) ? yuDaTi : yu;
    yu = (isInUpperHalf(yuHeader) && yuHeader > yu ) ? yuHeader : yu;
    double bt =  formatGeneral.getFormatPage().getPageBorderTop();
    yu =  yu +bt;
    return yu;
  }

  /**
   * Same rule as getYTopPgOne, using the components that print on the following pages.
   */
  private double getYTopProx() {
    FormatPageNumber pgNum = formatGeneral.getFormatPageNumber();
    FormatDateTime  daTi = formatGeneral.getFormatDateTime();
    FormatTx header = formatGeneral.getFormatHeader();
    double yu = 0;
    double yuPgNum = pgNum.printOnFollowingPages() ? pgNum.getPosY()
                                    + pgNum.getHeight()       : 0;
    double yuDaTi = daTi.printOnFollowingPages() ? daTi.getPosY()
                                    + daTi.getHeight()        : 0;
    double yuHeader = header.printOnFollowingPages() ? header.getPosY()
                                    + header.getHeight() :0;


    yu = (isInUpperHalf(yuPgNum)) ? yuPgNum : 0;
    yu = (isInUpperHalf(yuDaTi) && yuDaTi > yu ) ? yuDaTi : yu;
    yu = (isInUpperHalf(yuHeader) && yuHeader > yu ) ? yuHeader : yu;
    double bt =  formatGeneral.getFormatPage().getPageBorderTop();
    yu =  yu +bt;
    return yu;
  }


  /**
   * Content ends at the smallest posY among the page number, date/time and footer that print on
   * page 1 and lie in the lower half; the values that do not print are 0 and lie in the upper
   * half. Landscape uses the page width as its height.
   */
  private  double getYBottomPgOne() {
    FormatPageNumber pgNum = formatGeneral.getFormatPageNumber();
    FormatDateTime daTi = formatGeneral.getFormatDateTime();
    FormatTx footer = formatGeneral.getFormatFooter();
    double yu = 0;
    double yuPgNum = pgNum.printOnFirstPage() ? pgNum.getPosY()       : 0;
    double yuDaTi =  daTi.printOnFirstPage()  ? daTi.getPosY()        : 0;
    double yuFooter =  footer.printOnFirstPage()  ? footer.getPosY()  : 0;


    double hPage = 0;
    FormatPage fp = formatGeneral.getFormatPage();
  	if (fp.getPaperOrientation() == PageFormat.PORTRAIT) {
  	  hPage = fp.getPageHeight();
  	}
  	else {
      hPage = fp.getPageWidth();
  	}
    double marginBottom =formatGeneral.getFormatPage().getPageBorderBottom();
    double hPageMB= hPage - marginBottom;
    // Integer.MAX_VALUE marks that no bottom component was found; the content then runs to the
    // page height minus the bottom border.
    yu =  (!isInUpperHalf(yuPgNum)             ) ? yuPgNum : Integer.MAX_VALUE;
    yu =  (!isInUpperHalf(yuDaTi)   && yuDaTi  <=yu  ) ? yuDaTi : yu;
    yu =  (!isInUpperHalf(yuFooter) && yuFooter <=yu  ) ? yuFooter : yu;
    if (yu == Integer.MAX_VALUE) {
      yu = hPageMB;
      hasCompAtBottomPgOne = false;
    }
    else if (yu > hPageMB) {
      yu = hPageMB;
    }
    else {
      double bt =  formatGeneral.getFormatPage().getPageBorderTop();
      yu =  yu +bt;
    }
    return yu;
  }

  /**
   * Same rule as getYBottomPgOne, using the components that print on the following pages and
   * setting hasCompAtBottomProx.
   */
  private  double getYBottomProx() {
    FormatPageNumber pgNum = formatGeneral.getFormatPageNumber();
    FormatDateTime daTi = formatGeneral.getFormatDateTime();
    FormatTx footer = formatGeneral.getFormatFooter();
    double yu = 0;
    double yuPgNum = pgNum.printOnFollowingPages() ? pgNum.getPosY()       : 0;
    double yuDaTi =  daTi.printOnFollowingPages()  ? daTi.getPosY()        : 0;
    double yuFooter =  footer.printOnFollowingPages()  ? footer.getPosY()  : 0;

    double hPage = 0;
    FormatPage fp = formatGeneral.getFormatPage();
  	if (fp.getPaperOrientation() == PageFormat.PORTRAIT) {
  	  hPage = fp.getPageHeight();
  	}
  	else {
      hPage = fp.getPageWidth();
  	}

    double marginBottom =formatGeneral.getFormatPage().getPageBorderBottom();
    double hPageMB = hPage - marginBottom;
    yu =  (!isInUpperHalf(yuPgNum)             ) ? yuPgNum : Integer.MAX_VALUE;
    yu =  (!isInUpperHalf(yuDaTi)   && yuDaTi  <=yu  ) ? yuDaTi : yu;
    yu =  (!isInUpperHalf(yuFooter) && yuFooter <=yu  ) ? yuFooter : yu;
    if (yu == Integer.MAX_VALUE) {
      yu = hPageMB;
      hasCompAtBottomProx = false;
    }
    else if (yu > hPageMB) {
      yu = hPageMB;
    }
    else {
      double bt =  formatGeneral.getFormatPage().getPageBorderTop();
      yu =  yu +bt;
    }
    return yu;
  }

  /**
   * A y exactly at half the page height still counts as the upper half, e.g. 421 on a portrait
   * page of height 842.
   */
  private  boolean isInUpperHalf (double y) {
    boolean bool = false;
    double hPage = 0;
    FormatPage fp = formatGeneral.getFormatPage();
  	if (fp.getPaperOrientation() == PageFormat.PORTRAIT) {
  	  hPage = formatGeneral.getFormatPage().getPageHeight();
  	}
  	else {
      hPage = formatGeneral.getFormatPage().getPageWidth();
  	}
  	bool = !(y>hPage/2);
    return bool;
  }

  public Book  getBook() {
	  return book;
  }

  /**
   * Adds the first page only if the book already has pages; any exception while doing so is
   * ignored.
   */
  private void jbInit() throws Exception {
    setLayout(new BorderLayout());
    try {
      if (book != null && book.getNumberOfPages() > 0){
        TPPreviewAndPrintPa papp = (TPPreviewAndPrintPa)
                                                  book.getPrintable(0);
        add(papp, BorderLayout.CENTER);
      }
    }
    catch (Exception e) { }
  }
  /**
   * The page number is one-based, and numbers above the page count are ignored. The page is
   * initialised before it replaces the panel's current content.
   */
  protected void showPage(int pgNum) {
    if (book != null && pgNum <= book.getNumberOfPages()) {
      this.removeAll();
		  papp = (TPPreviewAndPrintPa) book.getPrintable(pgNum-1);
		  papp.init();
      add(papp, BorderLayout.CENTER);
      papp.revalidate();
	    this.revalidate();
		  papp.repaint();
		}
  }

  public void printPages(boolean showPrinterDialog) {
    // The whole book is passed as the Pageable, so the dialog's page range applies to it.
    printerJob.setPageable(book);
    if (showPrinterDialog) {
      // If the dialog is cancelled, nothing is printed.
      if (!printerJob.printDialog() ){
        return;
      }
    }
    try {
      printerJob.print();
    } catch (PrinterException e) {
      // Print errors are only written to standard output with a localized prefix.
      System.out.println(res.getString("Fehler_beim_Drucken_")+ e);
    }
  }






  private Object[][] cloneData(Object[][] data) {
    int colCount = data[0].length;
    Object[] tarr = null;
    Object[][] retArr = new Object[data.length][colCount];
    for (int i = 0; i < data.length; i++) {
      if (data[i] != null) {
        tarr = data[i].clone();
      }
      else {
        tarr = new Object[colCount];
      }
      retArr[i] = tarr;
    }
    return retArr;
  }

  private Object[] cloneTitles(Object[] titles) {
    return titles.clone();
  }





/*
        In Abhängigkeit von pageFormat und prnJob Größe und Position
        des bedruckbaren Bereichs für den Druck korrigieren.

        Es werden alle Werte nur nach Innen korregiert.
*/
  protected static Paper checkPaper(PageFormat pgFormat, PrinterJob prnJob) {
    // Only the imageable area changes. Its origin is raised to the validated minimum, and its
    // width and height are lowered to the validated maximum; for example, a requested x 10 and
    // width 575 against a validated x 18 and width 559 gives x 18 and width 559.
    Paper paper = pgFormat.getPaper();
    double wi_ist = paper.getImageableWidth();
    double hi_ist = paper.getImageableHeight();
    double rx_ist = paper.getImageableX();
    double ry_ist = paper.getImageableY();
                            ////////// Ermitteln der korregierten Werte
    PageFormat pgFormatKorr = prnJob.defaultPage();
                            // Papiergröße und bedruckbaren Bereich von pgFormat
                            // auf eine Default-Seite übertragen, um mit
                            // validatePage(pgFormatKorr) die korregierten
                            // Werte zu erhalten.
    Paper paperKorr = pgFormatKorr.getPaper();
    paperKorr.setSize(paper.getWidth(), paper.getHeight());
    paperKorr.setImageableArea(paper.getImageableX(), paper.getImageableY(),
                               paper.getImageableWidth(), paper.getImageableHeight());
    pgFormatKorr.setPaper(paperKorr);
    // validatePage returns a page format adjusted to the current printer.
    pgFormatKorr = prnJob.validatePage(pgFormatKorr);
    paperKorr = pgFormatKorr.getPaper();
    double wi_max = paperKorr.getImageableWidth();  // Nützliche Größen, normalisiert
    double hi_max = paperKorr.getImageableHeight(); // vom korregierten Wert, dadurch
    double rx_min = paperKorr.getImageableX();      // sind die Inneren Grenzen bekannt.
    double ry_min = paperKorr.getImageableY();  //// Korrekturen der Werte, die
                                                  // unterhalb der Grenzen liegen ...
    
    double rx = rx_ist < rx_min ?  rx_min : rx_ist;
    double ry = ry_ist < ry_min ?  ry_min : ry_ist;
    
     // ... und jetzt noch Korrektur Breite, Höhe,
    double wi = wi_ist > wi_max ?  wi_max : wi_ist; // darauf achten, daß diese
    double hi = hi_ist > hi_max ?  hi_max : hi_ist; // nicht Größer als die max.
                                                    // Durch den PrinterDriver map-
                                                    // bare Werte sind
    paperKorr.setImageableArea(rx, ry, wi, hi);

   return paperKorr;
  }


  /**
   * Corrects the four margins rather than origin and size. Each margin is raised to the printer's
   * minimum, and the imageable size is then paper size minus the corrected margins. Example: width
   * 600, left 10, image 580, right 10 against validated left 20, width 560, right 20 gives left
   * 20, right 20 and width 560.
   */
  protected static Paper checkPaperMargins(PageFormat pgFormat, PrinterJob prnJob) {
    Paper paper = pgFormat.getPaper();
    double wi_ist = paper.getImageableWidth();
    double hi_ist = paper.getImageableHeight();
    double rl_ist = paper.getImageableX();
    double ro_ist = paper.getImageableY();
    double rr_ist = paper.getWidth()  - rl_ist - wi_ist;
    double ru_ist = paper.getHeight() - ro_ist - hi_ist;
    PageFormat pfKorr = prnJob.validatePage(pgFormat);

    Paper paperKorr = pfKorr.getPaper();
    double wi_max = paperKorr.getImageableWidth();
    double hi_max = paperKorr.getImageableHeight();
    double rl_min = paperKorr.getImageableX();
    double ro_min = paperKorr.getImageableY();
    double rr_min = paperKorr.getWidth()  - rl_min - wi_max;
    double ru_min = paperKorr.getHeight() - ro_min - hi_max;

    // A validated paper of zero width or height takes the requested paper size.
    if (paperKorr.getHeight()== 0
        ||paperKorr.getWidth()== 0    ) {
      paperKorr.setSize(paper.getWidth(), paper.getHeight());
    }

    double rl = rl_ist;
    double rr = (rr_ist < rr_min ? rr_min : rr_ist);
    // When the left margin is raised, the right margin must be at least paper width - left -
    // maximum width, so the width stays within the validated maximum.
    if (rl < rl_min) {
      rl = rl_min;
      double rr_min_tmp = paper.getWidth()  - rl - wi_max;
      rr = (rr < rr_min_tmp ) ? rr_min_tmp : rr;
    }

    double ro = ro_ist;
    double ru = (ru_ist < ru_min ? ru_min : ru_ist);
    
     // Same rule for the top margin and the bottom margin.
     if (ro < ro_min) {
      ro = ro_min;
      double ru_min_tmp = paper.getHeight()  - ro - hi_max;
      ru = (ru < ru_min_tmp ) ? ru_min_tmp : ru; 
    }

    double wi = paper.getWidth()  - rl - rr;
    double hi = paper.getHeight() - ro - ru;
    paperKorr.setImageableArea(rl, ro, wi, hi);

   return paperKorr;
  }

}
