/*
 * Shows a print preview window for tabular data and lets the user page through it, zoom it, print
 * it or switch to the print parameter window. The constructor only stores its inputs, loads the
 * resource bundle and builds the controls; the print component is created and measured in init,
 * which runs each time the frame is made visible, after the frame has a real size. calcPreviewSize
 * places and sizes the scroll pane from the content pane size and the zoom choice, and it runs
 * again on every resize and zoom change. Page navigation from buttons, the page field and its
 * focus events all go through goToPage, which keeps tmpPgNr as the last valid page.
 */
package kb.gui;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterJob;
import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

import kb.gui.comp.KBTPTextFieldInteger;
import kb.gui.comp.TPButton;
import kb.gui.comp.TPComboBox;
import kb.gui.comp.TPLabel;
import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.FormatPage;
import kb.service.Service;
import kb.service.TestData;
import kb.tp.gui.BorderLine;

public class TPPreviewFr extends JFrame {

    public static final int version = 0;
 

    /**
     * Static, so every preview frame shares one bundle, and the most recently constructed frame's
     * locale wins; jbInit and the init helpers read it for all labels and tool tips.
     */
    static ResourceBundle res = null;

    private int printVersion = -1;

    private boolean showPageDialogBeforePrinting = false;

    private boolean showPrinterDialogBeforePrinting = false;

    /**
     * Lower bounds that checkMinFrameSize enforces on each resize of the preview panel.
     */
    private int minWidth = 640;

    private int minHeight = 480;

    /**
     * Fixed heights of the top navigation strip and the bottom button strip; calcPreviewSize
     * subtracts both from the content pane height to get the room left for the page.
     */
    private int paPageControlHeight = 37;

    private int paControlHeight = 46;

    /**
     * default = 10;
     */
    private int borderPreviewTopBottom = 10;
    /**
     * default = 13;
     */
    private int borderPreviewLeftRight = 13;

    private int previewWidthMax = 0;

    private int previewHeightMin = 0;

    /**
     * Page size with orientation already applied: for landscape, init puts the format's height
     * here and its width in pageHeight.
     */
    private double pageWidth = 0;

    private double pageHeight = 0;

    private int previewWidth = 0;

    private int previewHeight = 0;

    /**
     * Zoom factor from the last calcPreviewSize call: 1.0 means one page unit per pixel, so zoom
     * item "75" gives 0.75.
     */
    private double scale = 1;

    private JPanel paPageControl = new JPanel();

    private JScrollPane scrPreview = new JScrollPane();

    private KBPreviewPa paPreview = new KBPreviewPa(this, scrPreview);

    private JPanel paControl = new JPanel();

    private TPPrintService13Pa paPrintService13 = null;

    /**
     * Last page that goToPage accepted; invalid entries in txActPage are reset to this value.
     */
    private int tmpPgNr = 1;

    protected String strTitle = "";

    private Object[] titles = null;

    private Object[][] data = null;

    private FormatGeneral formatGeneral = null;

    private PrinterJob printerJob = null;

    private TPLabel laBrowse = new TPLabel();

    private TPButton buFirstPage = new TPButton();

    private TPButton buPreviousPage = new TPButton();

    private TPButton buNextPage = new TPButton();

    private TPButton buLastPage = new TPButton();

    /**
     * Zoom choices for cobZoom; index 0 is replaced by a localized text in jbInit and means fit
     * the whole page, all other entries are percentages parsed in calcPreviewSize.
     */
    private String[] arrZoom = {"", "200", "100", "75", "50", "25"};

    private TPComboBox cobZoom = new TPComboBox();

    private TPButton buPrint = new TPButton();

    private TPButton buPrintDirect = new TPButton();

    private TPButton buProperties = new TPButton();

    private TPButton buCancel = new TPButton();

    private TPLabel laPage = new TPLabel();

    private KBTPTextFieldInteger txActPage = new KBTPTextFieldInteger(10,
            true);

    /**
     * Page number held when txActPage gained focus, so focusLost only navigates when the user
     * actually changed it.
     */
    private int oldTxActPageValue = 1;

    private KBTPTextFieldInteger txPages = new KBTPTextFieldInteger(10, true);

    private TPLabel laPageOf = new TPLabel();

    private TPButton buRepaint = new TPButton();

    private TPLabel laZoom = new TPLabel();


    public TPPreviewFr(Object[][] data,
                       Object[] titles,
                       FormatGeneral formatGeneral,
                       boolean showPageDialogBeforePrinting,
                       boolean showPrinterDialogBeforePrinting,
                       PrinterJob printerJob
    ) {

        // res must be set before jbInit, because jbInit reads every label text from it; an
        // exception from jbInit is only printed, leaving a frame that may lack some controls.
        this.data = data;
        this.titles = titles;
        this.formatGeneral = formatGeneral;
        res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
        this.showPageDialogBeforePrinting = showPageDialogBeforePrinting;
        this.showPrinterDialogBeforePrinting = showPrinterDialogBeforePrinting;
        this.printerJob = printerJob;

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * init runs after the frame is shown so that the content pane already has its final size when
     * calcPreviewSize first measures it.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            init();
        }
    }


    /**
     * Builds the print component from the stored data, computes the page count and shows page 1;
     * every call creates a new print component and adds another resize listener.
     */
    private void init() {
        paPrintService13 = new TPPrintService13Pa(data,
                titles,
                formatGeneral,
                printerJob,
                this);

        FormatPage fp = formatGeneral.getFormatPage();
        // For landscape the page dimensions are exchanged, so a 595 by 842 portrait format becomes
        // 842 wide and 595 high in the preview.
        if (fp.getPaperOrientation() == FormatPage.PORTRAIT) {
            pageWidth = fp.getPageWidth();
            pageHeight = fp.getPageHeight();
        } else {
            pageWidth = fp.getPageHeight();
            pageHeight = fp.getPageWidth();
        }

        //Printable-Objekte initialisieren, Seiten berechnen...
        paPrintService13.init();
        // The page count comes from the book after init(), so paPrintService13.init() must run
        // first.
        int pages = paPrintService13.getBook().getNumberOfPages();
        paPrintService13.showPage(1);

        // The page field is limited to 1..pages; txPages holds the total and is also the upper
        // bound that goToPage and the focus and action handlers check.
        txActPage.setMinVal(1);
        txActPage.setMaxVal(pages);
        txActPage.setIntegerValue(1);
        txPages.setIntegerValue(pages);

        // The navigation buttons start disabled in initPaPageControl; with more than one page only
        // forward movement is enabled, because the first page is shown.
        if (pages > 1) {
            buNextPage.setEnabled(true);
            buLastPage.setEnabled(true);
        }

        paPreview.add(scrPreview, null);
        calcPreviewSize();

        scrPreview.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        scrPreview.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

        // The print component becomes the scroll pane's view, so its preferred size set in
        // calcPreviewSize decides when scroll bars appear.
        scrPreview.getViewport().add(paPrintService13, null);

        //Resize überwachen
        paPreview.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                checkMinFrameSize();
                calcPreviewSize();
            }
        });
    }


    /**
     * Sets up the frame itself, the zoom list and both control strips; the print component is not
     * built here but in init.
     */
    private void jbInit() throws Exception {

        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        this.setSize(new Dimension(800, 600));
        this.setLocation(Service.toCenter(this));

        strTitle = res.getString("Druckvorschau");
        this.setTitle(strTitle);

        // Enabling these event masks lets the frame receive component, focus, mouse motion and
        // window events through its process methods even without listeners.
        this.enableEvents(AWTEvent.COMPONENT_EVENT_MASK
                | AWTEvent.FOCUS_EVENT_MASK
                | AWTEvent.MOUSE_MOTION_EVENT_MASK
                | AWTEvent.WINDOW_EVENT_MASK);

        // Closing the window goes through exitPreview, so it behaves like the cancel button.
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exitPreview();
            }
        });

        //"Automatisch" - Zoomsteuerung
        arrZoom[0] = res.getString("Seite");
        Service.addItems(cobZoom, arrZoom);
        // Index 2 is the "100" entry, so the preview opens at 100 percent rather than fit to page.
        cobZoom.setSelectedIndex(2);

        // One listener instance, built with this frame, serves every button, the page field and
        // the zoom box; actionEvent tells them apart by event source.
        TPPreviewFrALi aLi = new TPPreviewFrALi(this);

        //Panel oben mit Buttons
        initPaPageControl(aLi);
        //Panel unten mit Hauptsteuerung
        initPaControl(aLi);

        this.getContentPane().add(paControl, BorderLayout.SOUTH);
        this.getContentPane().add(paPreview, BorderLayout.CENTER);
        this.getContentPane().add(paPageControl, BorderLayout.NORTH);

        txActPage.requestDefaultFocus();
    }


    /**
     * Places the navigation controls with absolute bounds, because this strip uses a null layout;
     * positions must be changed by hand if a control grows.
     */
    private void initPaPageControl(ActionListener aLi) {
        laBrowse.setText(res.getString("laBrowse_Text"));
        laBrowse.setBounds(new Rectangle(16, 12, 71, 17));
        //Erste Seite
        buFirstPage.setBounds(new Rectangle(92, 7, 32, 27));
        buFirstPage.setEnabled(false);
        buFirstPage.setToolTipText(res.getString("buFirstPage_ToolTipText"));
        buFirstPage.setMargin(new Insets(2, 2, 2, 2));
        buFirstPage.setText("<<");
        buFirstPage.addActionListener(aLi);

        //Vorhergehende Seite
        buPreviousPage.setText("<");
        buPreviousPage.setMargin(new Insets(2, 2, 2, 2));
        buPreviousPage.setBounds(new Rectangle(125, 7, 32, 27));
        buPreviousPage.setEnabled(false);
        buPreviousPage.setToolTipText(res.getString(
                "buPreviousPage_ToolTipText"));
        buPreviousPage.addActionListener(aLi);

        //Nächste Seite
        buNextPage.setText(">");
        buNextPage.setMargin(new Insets(2, 2, 2, 2));
        buNextPage.setBounds(new Rectangle(157, 7, 32, 27));
        buNextPage.setEnabled(false);
        buNextPage.setToolTipText(res.getString("buNextPage_ToolTipText"));
        buNextPage.addActionListener(aLi);

        //Letzte Seite
        buLastPage.setText(">>");
        buLastPage.setMargin(new Insets(2, 2, 2, 2));
        buLastPage.setBounds(new Rectangle(190, 7, 32, 27));
        buLastPage.setEnabled(false);
        buLastPage.setToolTipText(res.getString("buLastPage_ToolTipText"));
        buLastPage.addActionListener(aLi);

        //Seitelabel
        laPage.setHorizontalAlignment(SwingConstants.TRAILING);
        laPage.setText(res.getString("Seite"));
        laPage.setBounds(new Rectangle(255, 12, 41, 17));

        //Aktuelle Seite (als Text)
        txActPage.setDisabledTextColor(Color.black);
        txActPage.setHorizontalAlignment(SwingConstants.CENTER);
        txActPage.setBounds(new Rectangle(301, 10, 35, 21));
        // Negative input is refused here; values above the page count are caught later in
        // actionEvent and focusLost.
        txActPage.setNegativValuesAllowed(false);
        txActPage.setToolTipText(res.getString("txActPage_ToolTipText"));
        txActPage.addActionListener(aLi);

        // The focus listener pairs with focusGained and focusLost, which remember the value on
        // entry and navigate on exit.
        TPPreviewFrFLi fLi = new TPPreviewFrFLi(this);
        txActPage.addFocusListener(fLi);

        //Anzahl Seiten (als Text - disabled)
        txPages.setBounds(new Rectangle(368, 10, 35, 21));
        // txPages is display only: it shows the total page count set by init and never takes user
        // input.
        txPages.setEnabled(false);
        txPages.setBorder(null);
        txPages.setDisabledTextColor(Color.black);
        txPages.setHorizontalAlignment(SwingConstants.CENTER);
        txPages.setToolTipText(res.getString("txPages_ToolTipText"));

        //Text "von"
        laPageOf.setBounds(new Rectangle(336, 12, 35, 17));
        laPageOf.setHorizontalAlignment(SwingConstants.CENTER);
        laPageOf.setText(res.getString("laPageOf_Text"));

        //Zoom
        cobZoom.setToolTipText(res.getString("cobZoom_ToolTipText"));
        cobZoom.setName("cobZoom");
        cobZoom.setNextFocusableComponent(buPrint);
        cobZoom.addActionListener(aLi);
        cobZoom.setBounds(new Rectangle(496, 8, 117, 25));

        //laPageControl
        paPageControl.setLayout(null);
        // The strip keeps a fixed height equal to paPageControlHeight, which calcPreviewSize
        // relies on when subtracting it.
        paPageControl.setPreferredSize(new Dimension(getWidth(),
                                                     paPageControlHeight));
        paPageControl.setSize(new Dimension(getWidth(), paPageControlHeight));

        paPageControl.add(laBrowse, null);
        paPageControl.add(cobZoom, null);
        paPageControl.add(buLastPage, null);
        paPageControl.add(buFirstPage, null);
        paPageControl.add(buPreviousPage, null);
        paPageControl.add(buNextPage, null);
        // buRepaint is configured in initPaControl but placed here in the top strip; its bounds
        // put it right after the last page button.
        paPageControl.add(buRepaint, null);
        paPageControl.add(txActPage, null);
        paPageControl.add(txPages, null);
        paPageControl.add(laPageOf, null);
        // laZoom is likewise configured in initPaControl yet added to the top strip next to the
        // zoom box.
        paPageControl.add(laZoom, null);
        paPageControl.add(laPage, null);
    }


    /**
     * Lays out the bottom strip with the four main buttons at fixed positions, 145 pixels wide
     * each, and also configures the repaint button and zoom label used by the top strip.
     */
    private void initPaControl(ActionListener aLi) {
        //paControl
        paControl.setPreferredSize(new Dimension(getWidth(), paControlHeight));
        paControl.setLayout(null);

        buPrint.setBounds(new Rectangle(15, 5, 145, 27));
        buPrint.setText(res.getString("buPrint_Text"));
        buPrint.addActionListener(aLi);
        buPrint.setToolTipText(res.getString("buPrint_ToolTipText"));

        //Direkt drucken
        buPrintDirect.setText(res.getString("buPrintDirect_Text"));
        buPrintDirect.setBounds(new Rectangle(169, 5, 145, 27));
        buPrintDirect.addActionListener(aLi);
        buPrintDirect.setToolTipText(res.getString("buPrintDirect_ToolTipText"));

        //Eigenschaften
        buProperties.setText(res.getString("buProperties_Text"));
        buProperties.setBounds(new Rectangle(322, 5, 145, 27));
        buProperties.addActionListener(aLi);
        buProperties.setToolTipText(res.getString("buProperties_ToolTipText"));

        //Abbrechen
        buCancel.setBounds(new Rectangle(476, 5, 145, 27));
        buCancel.setText(res.getString("buAbbrechen_Text"));
        buCancel.addActionListener(aLi);
        buCancel.setToolTipText(res.getString("buCancel_ToolTipText"));

        //Repaint
        buRepaint.setBounds(new Rectangle(225, 7, 20, 27));
        buRepaint.setMargin(new Insets(0, 0, 0, 0));
        buRepaint.setText(res.getString("buRepaint_Text"));
        buRepaint.addActionListener(aLi);
        buRepaint.setToolTipText(res.getString("buRepaint_ToolTipText"));

        //Labels
        laZoom.setHorizontalAlignment(SwingConstants.TRAILING);
        laZoom.setHorizontalTextPosition(SwingConstants.LEADING);
        laZoom.setText(res.getString("laZoom_Text"));
        laZoom.setBounds(new Rectangle(435, 12, 53, 17));

        paControl.add(buProperties, null);
        paControl.add(buCancel, null);
        paControl.add(buPrint, null);
        paControl.add(buPrintDirect, null);
    }


    public void paint(Graphics g) {
        super.paint(g);
    }


    /**
     * Wichtig!!!!!!!:
     * Check, ob die Vorschau größer als die Seite wäre. Wenn ja, die
     * Scrollbars einblenden.
     * @return double
     */
    final double calcPreviewSize() {

        int hScrollW = 15;
        int vScrollH = 15;
        int hScrollPaneBorder = 3;
        int vScrollPaneBorder = 3;

        // Example: a content pane of 784 by 562 gives wMaxScr 784 - 26 - 3 = 755 and hMaxScr 562 -
        // 20 - 37 - 46 - 3 = 456, so wMaxScrContent 752 and hMaxScrContent 453.
        int wCp = getContentPane().getWidth();
        int hCp = getContentPane().getHeight();

        //Abzgl. der Border für die scrollPane und ihres Scrollbalken
        int wMaxScr = wCp - 2 * borderPreviewLeftRight - vScrollPaneBorder;
        int hMaxScr = hCp - 2 * borderPreviewTopBottom - paPageControlHeight
                - paControlHeight - hScrollPaneBorder;
        //Abzgl. der Creted-Ressourcen des Scrollbalken
        int wMaxScrContent = wMaxScr - vScrollPaneBorder;
        int hMaxScrContent = hMaxScr - hScrollPaneBorder;

        double wPaper = pageWidth;
        double hPaper = pageHeight;

        double wPaperZoomed = wPaper;
        double hPaperZoomed = hPaper;

        // Fit mode compares aspect ratios: with a 595 by 842 page, 0.707 is below 752 / 453 =
        // 1.66, so the height is the limit; hPaperZoomed becomes 453, wPaperZoomed 453 * 595 / 842
        // = 320.1 and scale 0.538.
        if (cobZoom.getSelectedIndex() == 0) {
            //Automatisch: Es muß der Wert bestimmt / gesucht werden, bei dem
            //höhe und breite unter dem jeweiligen max. Maß liegt.
            if (wPaper / hPaper >= ( (double) wMaxScrContent) / hMaxScrContent) {
                wPaperZoomed = wMaxScrContent;
                hPaperZoomed = wPaperZoomed * hPaper / wPaper;
                scale = hPaperZoomed / hPaper;
            } else {
                hPaperZoomed = hMaxScrContent;
                wPaperZoomed = hPaperZoomed * wPaper / hPaper;
                scale = wPaperZoomed / wPaper;
            }
        } else {
            // Only entries after index 0 reach this line, so the selected item is always one of
            // the numeric strings; "200" gives scale 2.0.
            scale = Integer.parseInt( (String) cobZoom.getSelectedItem()) / 100.;
            wPaperZoomed = wPaper * scale;
            hPaperZoomed = hPaper * scale;
        }

        // Rounding up keeps the component at least as large as the zoomed page, so 320.1 becomes
        // 321 and no fraction of the page is clipped.
        int wpzI = (new BigDecimal(wPaperZoomed)).setScale(0, BigDecimal.ROUND_UP).
                intValue();
        int hpzI = (new BigDecimal(hPaperZoomed)).setScale(0, BigDecimal.ROUND_UP).
                intValue();

        //Scrollpanel
        int wScr = wpzI >= wMaxScrContent ? wMaxScr : wpzI + hScrollPaneBorder;
        int hScr = hpzI >= hMaxScrContent ? hMaxScr : hpzI + vScrollPaneBorder;

        //Je größer wPaperZoomed desto näher an rand1+rand2
        //Je kleiner wPaperZoomed desto näher an wMax
        int xPos = borderPreviewLeftRight / 2; //default
        int yPos = borderPreviewTopBottom / 2;
        // Centering: in the fit example xPos = 6 + (int)((755 - 324) / 2) = 221; yPos stays 5
        // because 456 - 456 leaves no spare height. A gap of 1 pixel or less is not centered.
        if ( (wMaxScr - (wpzI + hScrollPaneBorder)) > 1) {
            xPos = xPos + (int) ( (wMaxScr - (wpzI + hScrollPaneBorder)) / 2.);
        }
        if ( (hMaxScr - (hpzI + vScrollPaneBorder)) > 1) {
            yPos = (int) ( (hMaxScr - (hpzI + vScrollPaneBorder)) / 2.);
        }

        // When the page is taller than the free height a vertical scroll bar will appear, so 15
        // pixels are added to the width; at 100 percent the 842 high page gives wScrCorr 598 + 15
        // = 613.
        int wScrCorr = hMaxScrContent < hpzI ? wScr + hScrollW : wScr;
        int hScrCorr = wMaxScrContent < wpzI ? hScr + vScrollH : hScr;

        //Neue Position / Breite der scrollPane setzen.
        scrPreview.setBounds(new Rectangle(xPos, yPos, wScrCorr, hScrCorr));
        //Neue (true-) Größe der Seite setzen - und damit Scrollautomatik(?)
        //einschalten.
        paPrintService13.setPreferredSize(new Dimension(wpzI, hpzI));
        paPrintService13.setMinimumSize(new Dimension(wpzI, hpzI));

        //Scrolling by pixel
        int uiV = (int) (hScrCorr / 5 * scale);
        int uiH = (int) (wScrCorr / 5 * scale);
        scrPreview.getVerticalScrollBar().setUnitIncrement(uiV);
        scrPreview.getHorizontalScrollBar().setUnitIncrement(uiH);

        // Revalidating both the pane and its viewport makes the new bounds and the view's new
        // preferred size take effect before the repaint.
        scrPreview.revalidate();
        scrPreview.getViewport().revalidate();
        repaint();

        return scale;
    }


    /**
     * Check ob der Frame nicht kleiner als minXXX wird.
     * @return true, wenn eine Korrektur der Größe vorgenommen wurde.
     */
    final boolean checkMinFrameSize() {

        boolean corrected = false;
        if (this.getWidth() < minWidth || this.getHeight() < minHeight) {
            int w = this.getWidth() < minWidth ? minWidth : this.getWidth();
            int h = this.getHeight() < minHeight ? minHeight : this.getHeight();
            this.setSize(new Dimension(w, h));
            corrected = true;
        }
        return corrected;
    }


    /**
     * Dispatches by comparing the event source with each control; both print buttons call the same
     * method, true for the print button and false for direct printing.
     */
    protected void actionEvent(ActionEvent e) {
        Object src = e.getSource();

        if (src.equals(buPrint)) {
            paPrintService13.printPages(true);

        } else if (src.equals(buPrintDirect)) {
            paPrintService13.printPages(false);

        } else if (src.equals(buProperties)) {
            showParameterFr();

        } else if (src.equals(buCancel)) {
            exitPreview();

        } else if (src.equals(buFirstPage)) {
            goToPage(1);

        } else if (src.equals(buPreviousPage)) {
            // Previous and next may compute 0 or pages + 1; goToPage ignores such numbers because
            // it checks the range first.
            goToPage(txActPage.getIntegerValue() - 1);

        } else if (src.equals(buNextPage)) {
            goToPage(txActPage.getIntegerValue() + 1);

        } else if (src.equals(buLastPage)) {
            goToPage(txPages.getIntegerValue());

        } else if (src.equals(buRepaint)) {
            repaint();

        } else if (src.equals(txActPage)) {
            int p = txActPage.getIntegerValue();
            // An entry outside the range is reset to the page shown, tmpPgNr.
            if (p >= 1 && p <= txPages.getIntegerValue()) {
                goToPage(p);
            } else {
                txActPage.setIntegerValue(tmpPgNr);
            }

        } else if (src.equals(cobZoom)) {
            // A zoom change only recomputes geometry; the page shown stays the same.
            calcPreviewSize();
        }
    }


    /**
     * Schließt die Vorschau (Abbrechen und Fenster schließen).
     */
    final void exitPreview() {
        this.setVisible(false);
        this.dispose();
    }


    /**
     * Remembers the page number when the field gains focus, for comparison in focusLost.
     */
    protected void focusGained(FocusEvent e) {
        oldTxActPageValue = txActPage.getIntegerValue();
    }


    /**
     * On leaving the field a valid, changed number shows that page, an unchanged one does nothing,
     * and an out of range one is replaced by tmpPgNr; for example typing 9 with 5 pages restores
     * the page last shown.
     */
    protected void focusLost(FocusEvent e) {
        int p = txActPage.getIntegerValue();
        if (p >= 1 && p <= txPages.getIntegerValue()) {
            if (p != oldTxActPageValue) {
                goToPage(p);
            }
        } else {
            txActPage.setIntegerValue(tmpPgNr);
        }
    }


    /**
     * Numbers outside 1..txPages are silently ignored. For a valid page the print component shows
     * it, the field is updated, and all four buttons are enabled before the ones pointing past an
     * end are turned off again.
     */
    private void goToPage(int pgNr) {

        if (pgNr >= 1 && pgNr <= txPages.getIntegerValue()) {
            // tmpPgNr keeps the page shown and serves as the fallback for invalid input.
            tmpPgNr = pgNr;
            paPrintService13.showPage(pgNr);
            txActPage.setIntegerValue(pgNr);

            buNextPage.setEnabled(true);
            buLastPage.setEnabled(true);
            buPreviousPage.setEnabled(true);
            buFirstPage.setEnabled(true);

            // The last page check comes first, so at the last page next and last are disabled;
            // otherwise page 1 disables previous and first.
            if (txActPage.getIntegerValue() == txPages.getIntegerValue()) {
                buNextPage.setEnabled(false);
                buLastPage.setEnabled(false);
            } else if (txActPage.getIntegerValue() == 1) {
                buPreviousPage.setEnabled(false);
                buFirstPage.setEnabled(false);
            }

            scrPreview.getViewport().revalidate();
            scrPreview.revalidate();
            repaint();
        }
    }


    /**
     * Opens the parameter window with the same data and format and the print component's printer
     * job, then closes this preview; the new frame gets setDirty(false) after it is shown.
     */
    private void showParameterFr() {

        PrinterJob priJo = paPrintService13.getPrinterJob();
        TPParamFr paramFr = new TPParamFr(titles, data, formatGeneral, priJo);
        paramFr.setVisible(true);
        paramFr.setDirty(false);

        this.dispose();
    }


    /*==============================================*
                Getter & Setter
     *==============================================*/

    /**
     * Parameter für die Geometrie des Previews
     * @return double
     */
    protected double getScale() {
        return this.scale;
    }


    /**
     * Null until setVisible(true) has run init at least once.
     */
    protected TPPrintService13Pa getPaPrintService13() {
        return paPrintService13;
    }


    /**
     * Zum Testen des Fensters
     * @param args String[]
     */
    public static void main(String[] args) {

        TPPreviewFr p = createTPPreviewFr();

        p.setLocation(Service.toCenter(p));
        p.setVisible(true);
        p.getToolkit().beep();
    }


    /**
     * Builds a preview over 100 generated rows of 7 columns with a loaded format scheme, adjusted
     * borders, header, footer and column grid lines, without showing it.
     */
    static TPPreviewFr createTPPreviewFr() {
        String cont2 = "Man sollte gar nicht für möglich halten, was bei einem so kleinen Ausflug so alles passieren kann \n   oder könnte. ";

        FormatGeneral fg = FormatGeneral.loadScheme(null);

        //Grunddaten (Balken)
        Object[] titles = TestData.createTestTitles(7);
        Object[][] data = TestData.createTestData(100, 7, false);

        //Prefix
        String pref = "";
        String post = "";
        int anzPrefix = 0;
        int anzPostfix = 0;

        String str = cont2;
        // Each repetition is prefixed with its counter padded to seven digits, such as "0000012"
        // for 12; with the counts set to 0 above, the loop body never runs and pref stays empty.
        for (int i = 1; i < anzPrefix + 1; i++) {
            if (i < 10) {
                pref += "000000" + i + str;
            } else if (i >= 10 && i < 100) {
                pref += "00000" + i + str;
            }

            else if (i >= 100 && i < 1000) {
                pref += "0000" + i + str;
            }

            else if (i >= 1000 && i < 10000) {
                pref += "000" + i + str;
            }
        }

        //TextBoxhöhe des Prefix bestimmen
        Font font = fg.getFormatPrefix().getFont();
        // The usable text width is the prefix width minus left and right margins; the number of
        // wrapped rows from getRows feeds the text pane height calculation.
        double wGes = fg.getFormatPrefix().getWidth();
        double w = wGes - fg.getFormatPrefix().getMarginLeft() -
                fg.getFormatPrefix().getMarginRight();
        int ap[] = Service.getRows(pref, (int) w, font);
        Service.getTextPaneHeight(fg.getFormatPrefix(), ap.length, -1);

        //Postfix
        str = cont2;
        for (int i = 1; i < anzPostfix + 1; i++) {
            if (i < 10) {
                post += "000000" + i + str;
            } else if (i >= 10 && i < 100) {
                post += "00000" + i + str;
            }

            else if (i >= 100 && i < 1000) {
                post += "0000" + i + str;
            }

            else if (i >= 1000 && i < 10000) {
                post += "000" + i + str;
            }
        }
        //TextBoxHöhe des Postfix bestimmen

        Service.getRows(pref, (int) w, font);

        //FormatPage
        double wp = fg.getFormatPage().getPageWidth();
        double hp = fg.getFormatPage().getPageHeight();
        fg.getFormatPage().setPageWidth(hp);
        fg.getFormatPage().setPageHeight(wp);

        //FormatPrefix
        fg.getFormatPrefix().setBorderLineColor(Color.gray);
        fg.getFormatPrefix().setMarginBottom(5);
        fg.getFormatPrefix().setMarginTop(5);
        fg.getFormatPrefix().setMarginLeft(5);
        fg.getFormatPrefix().setMarginRight(5);

        //Header
        fg.getFormatHeader().setContent("Dies ist die Kopfzeile");
        fg.getFormatHeader().setPrintOnFirstPage(true);
        fg.getFormatHeader().setPrintOnFollowingPages(true);

        //Footer
        fg.getFormatFooter().setContent("Dies ist die Fußzeile");
        fg.getFormatFooter().setPrintOnFirstPage(true);
        fg.getFormatFooter().setPrintOnFollowingPages(true);

        //Spalten
        fg.getFormatTable().setRowBlock(1);
        int b = 1;

        fg.getFormatTable().setBorderLineLeftRight(new BorderLine(4,
                BorderLine.DEFAULTLINE, Color.green.darker(),
                0, 0));
        fg.getFormatTable().setBorderLineTopBottom(new BorderLine(1,
                BorderLine.DEFAULTLINE, Color.orange.darker(),
                0, 0));

        FormatCol[] fcs = new FormatCol[titles.length];
        for (int i = 0; i < titles.length; i++) {
            FormatCol fc = fg.getFormatCol(0);
            fc.setHorizontalGrid(new BorderLine(b,
                    BorderLine.DEFAULTLINE, Color.black, 0,
                    0));
            fc.setVerticalGrid(new BorderLine(b, BorderLine.DEFAULTLINE,
                                              Color.blue, 0,
                                              0));
            fc.setTitleLine(new BorderLine(b, BorderLine.DEFAULTLINE,
                                           Color.green.darker(),
                                           0,
                                           0));
            fcs[i] = fc;
        }
        fg.setFormatCols(fcs);

        // Neither dialog is shown before printing, and the platform's default printer job is
        // passed in.
        TPPreviewFr p = new TPPreviewFr(data, titles, fg, false, false,
                                        PrinterJob.getPrinterJob());

        return p;
    }
}
