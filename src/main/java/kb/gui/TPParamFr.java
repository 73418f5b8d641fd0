/*
 * A Swing frame for editing the table-print parameters of a FormatGeneral scheme. It builds nine
 * parameter panels around the given table titles and data and shows eight of them as
 * scroll-wrapped tabs, with a menu bar for scheme files, fonts and help and buttons for print,
 * preview and cancel. Menu items and buttons share one TPParamFrEv listener constructed with this
 * frame. The frame keeps no change state of its own: isDirty asks every panel in tpPanels and
 * setDirty sets them all, so the panels must exist before either is called. Print, preview,
 * opening another scheme and closing first offer to save changes, and loading a scheme or changing
 * the font rebuilds all panels from formatGeneral.
 */
package kb.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterJob;
import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import kb.gui.comp.TPButton;
import kb.gui.comp.TPMenu;
import kb.gui.comp.TPMenuItem;
import kb.gui.comp.TPTabbedPane;
import kb.param.FormatGeneral;
import kb.param.FormatTx;
import kb.param.UserSettings;
import kb.service.Service;

/**
* Diese Klasse dient zur Eingabe/Veraenderung der TablePrinter-Parameter.
*/
public class TPParamFr
    extends JFrame
{
	/**
	 * Versionsnummer des TPParamFr
	 */
	public static final int version=0;
	
  /**
   * Resource bundle kb.gui.Res for the scheme's locale; every label, title and dialog text is read
   * from it, so it must be set before jbInit runs. It is loaded once in the constructor and is not
   * reloaded when another scheme is opened.
   */
  ResourceBundle res = null;
  private boolean firstInitPanels=true;
  /**
   * The scheme being edited; all panels are built on it, and openScheme replaces it with the
   * loaded scheme before rebuilding the panels.
   */
  private FormatGeneral formatGeneral;
  protected boolean isDirty;
	
  /**
   * Column titles and row data of the table to print; they are only passed on to the table panel,
   * the print service and the preview, and are never changed here.
   */
  private Object[] titles=null;
  private Object[][] data=null;
  /**
   * Help page for each tab, indexed by the selected tab in showModulHelp: eight entries for the
   * eight tabs added in jbInit, in the same order, with header and footer sharing one page and
   * prefix and postfix sharing another.
   */
  private String[] arrModuls= 
    {"moduls/dmpPage.html","moduls/dmpTable.html",
     "moduls/dmpPgNum.html","moduls/dmpDaTi.html",
     "moduls/dmpHeaderFooter.html","moduls/dmpHeaderFooter.html",
     "moduls/dmpPrefixPostfix.html","moduls/dmpPrefixPostfix.html"
    };
	
  private JMenuBar menuBar = new JMenuBar();
  private TPMenu menuFile = new TPMenu();
  protected TPMenuItem miOpen=new TPMenuItem(), 
											 miSave=new TPMenuItem(), 
											 miSaveAs=new TPMenuItem(), 
											 miCancel=new TPMenuItem();
  private TPMenu menuEdit = new TPMenu();
  protected TPMenuItem miFont=new TPMenuItem();
  private TPMenu menuHelp = new TPMenu();
  protected TPMenuItem miCommon=new TPMenuItem(),
	                     miActualModul=new TPMenuItem(),
	                     miAbout=new TPMenuItem();
  /**
   * Button strip at the bottom; it uses no layout manager, so the buttons are placed only by the
   * bounds set in jbInit.
   */
  private JPanel paButtons=new JPanel(); 
  protected TPButton buPrint=new TPButton(),
                     buPreview=new TPButton(),
                     buCancel=new TPButton();
	
  TPTabbedPane tabPar=new TPTabbedPane();
  /**
   * One scroll pane per parameter panel; the panels are the viewport views, so initPanels can swap
   * in new panels while the tabs keep the same scroll panes.
   */
  private JScrollPane scrPageAndPrinter=new JScrollPane(),
											scrTableFormat=new JScrollPane(),
											scrPgNumFormat=new JScrollPane(),
											scrDaTiFormat=new JScrollPane(),
		                  scrHeaderFormat=new JScrollPane(),
		                  scrFooterFormat=new JScrollPane(),
		                  scrPrefixFormat=new JScrollPane(),
		                  scrPostfixFormat=new JScrollPane(),
	                    scrImagesFormat=new JScrollPane();
  private TPPageAndPrinterPa paPageAndPrinter=null;
  protected TPTableFormatPa paTableFormat=null;
  private TPPgNumFormatPa paPgNumFormat=null;
  private TPDaTiFormatPa paDaTiFormat=null;
  private TPHeaderFooterFormatPa paHeaderFormat=null,
	                               paFooterFormat=null;
	private TPPrefixPostfixFormatPa paPrefixPa=null,
	                                paPostfixPa=null;
	private TPImagesFormatPa paImagesPa=null;

  /**
   * All nine parameter panels in a fixed order; isDirty and setDirty walk this array, so every
   * slot must be filled by initPanels or initPanelTable before they are called.
   */
  private TPPanel[] tpPanels = new TPPanel[9];

	
  /**
  * Konstruktor dieser Klasse. Diese Klasse rufen Sie ueber diesen Konstruktor auf.
  */
  public TPParamFr(Object[] titles, Object[][] data, FormatGeneral formatGeneral) {
    // Fields are set before initPanels because the panels are built from titles, data and
    // formatGeneral, and res is needed by jbInit for every text.
    this.titles=titles;
    this.data=data;
    this.formatGeneral=formatGeneral;  
    this.res=ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
    // Panels are built before jbInit so the scroll panes already hold their views when they are
    // added as tabs.
    initPanels();

    try {
      // A failure in jbInit is only printed; the constructor still returns a frame, possibly with
      // part of its menus and tabs missing.
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }



  /**
  * Alternativer Konstruktor dieser Klasse. Diese Klasse rufen Sie ueber diesen Konstruktor auf.
  * Bei diesem Konstruktor muss ein PrinterJob uebergeben werden!
  */
  public TPParamFr(Object[] titles, Object[][] data, 
                   FormatGeneral formatGeneral, PrinterJob printerJob) {
    this.titles=titles;
    this.data=data;
    this.formatGeneral=formatGeneral;
    this.res=ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
    // The printer job goes into the page panel's constructor, and setPrinterJob is called on that
    // panel once more after initPanelTable returns.
    initPanelTable(printerJob);
    paPageAndPrinter.setPrinterJob(printerJob);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

  }



  /**
   *  Erzeugt alle Parameter-Panels mit dem uebergebenen PrinterJob und
   *  haengt sie in die Scroll-Bereiche ein.
   */
  protected void initPanelTable(PrinterJob printerJob) {
    // Same steps as initPanels, except that the page panel gets the printer job, which print and
    // preview later read back through getPrinterJob.
    paPageAndPrinter=new TPPageAndPrinterPa(formatGeneral, printerJob);
    paPageAndPrinter.setPrinterJob(printerJob);
    // The table panel also receives the page panel and this frame, so it must be created after
    // paPageAndPrinter; update() is called right away on the new panel.
    paTableFormat=new TPTableFormatPa(titles,data,formatGeneral,paPageAndPrinter,this);
    paTableFormat.update();
    paPgNumFormat=new TPPgNumFormatPa(formatGeneral);
    paDaTiFormat=new TPDaTiFormatPa(formatGeneral);
    paHeaderFormat=new TPHeaderFooterFormatPa(FormatTx.HEADER,formatGeneral);
    paFooterFormat=new TPHeaderFooterFormatPa(FormatTx.FOOTER,formatGeneral);
    paPrefixPa=new TPPrefixPostfixFormatPa(FormatTx.PREFIX,formatGeneral);
    paPostfixPa=new TPPrefixPostfixFormatPa(FormatTx.POSTFIX,formatGeneral);
    paImagesPa=new TPImagesFormatPa();
    firstInitPanels=false;

    // This order fixes the order in which isDirty checks the panels.
    tpPanels[0]=paPageAndPrinter;
    tpPanels[1]=paTableFormat;
    tpPanels[2]=paPgNumFormat;
    tpPanels[3]=paDaTiFormat;
    tpPanels[4]=paHeaderFormat;
    tpPanels[5]=paFooterFormat;
    tpPanels[6]=paPrefixPa;
    tpPanels[7]=paPostfixPa;
    tpPanels[8]=paImagesPa;

    // A JViewport holds one view, so adding a panel replaces whatever panel an earlier call put
    // there.
    scrPageAndPrinter.getViewport().add(paPageAndPrinter,null);
    scrTableFormat.getViewport().add(paTableFormat, null);
    scrPgNumFormat.getViewport().add(paPgNumFormat,null);
    scrDaTiFormat.getViewport().add(paDaTiFormat,null);
    scrHeaderFormat.getViewport().add(paHeaderFormat,null);
    scrFooterFormat.getViewport().add(paFooterFormat,null);
    scrPrefixFormat.getViewport().add(paPrefixPa,null);
    scrPostfixFormat.getViewport().add(paPostfixPa,null);
    scrImagesFormat.getViewport().add(paImagesPa);

    repaint();
  }



  /**
   *  Erzeugt alle Parameter-Panels und haengt sie in die Scroll-Bereiche ein.
   */
  protected void initPanels() {
    // Rebuilds every panel from the current formatGeneral; it is called from the first
    // constructor, after a scheme is loaded and after a font change. The new panels replace the
    // old ones in tpPanels and in the viewports, so entries not yet written by save() are dropped.
    paPageAndPrinter=new TPPageAndPrinterPa(formatGeneral);
    paTableFormat=new TPTableFormatPa(titles,data,formatGeneral,paPageAndPrinter,this);
    paTableFormat.update();
    paPgNumFormat=new TPPgNumFormatPa(formatGeneral);
    paDaTiFormat=new TPDaTiFormatPa(formatGeneral);
    paHeaderFormat=new TPHeaderFooterFormatPa(FormatTx.HEADER,formatGeneral);
    paFooterFormat=new TPHeaderFooterFormatPa(FormatTx.FOOTER,formatGeneral);
    paPrefixPa=new TPPrefixPostfixFormatPa(FormatTx.PREFIX,formatGeneral);
    paPostfixPa=new TPPrefixPostfixFormatPa(FormatTx.POSTFIX,formatGeneral);
    paImagesPa=new TPImagesFormatPa();
    firstInitPanels=false;

    tpPanels[0]=paPageAndPrinter;
    tpPanels[1]=paTableFormat;
    tpPanels[2]=paPgNumFormat;
    tpPanels[3]=paDaTiFormat;
    tpPanels[4]=paHeaderFormat;
    tpPanels[5]=paFooterFormat;
    tpPanels[6]=paPrefixPa;
    tpPanels[7]=paPostfixPa;
    tpPanels[8]=paImagesPa;

    scrPageAndPrinter.getViewport().add(paPageAndPrinter,null);
    scrTableFormat.getViewport().add(paTableFormat, null);
    scrPgNumFormat.getViewport().add(paPgNumFormat,null);
    scrDaTiFormat.getViewport().add(paDaTiFormat,null);
    scrHeaderFormat.getViewport().add(paHeaderFormat,null);
    scrFooterFormat.getViewport().add(paFooterFormat,null);
    scrPrefixFormat.getViewport().add(paPrefixPa,null);
    scrPostfixFormat.getViewport().add(paPostfixPa,null);
    scrImagesFormat.getViewport().add(paImagesPa);

    // Repaints so that a rebuild on an already visible frame shows the new panels.
    repaint();
  }

  /**
  * Z. Zt. zu TEST-zwecken! Hauptroutine zum ersten Testen.
  */
  public static void main(String[] args) {
    // Sample table of three columns and six rows, including negative numbers in the second column,
    // for a quick start of the frame.
    String[] titles=new String[]
    {"Tier","max.Alter","Wichtigste Eigenschaft"};
    Object[][] data = new Object[][]
    {{"Hund","12","Haarig"},
     {"Katze","15","Kratzig"},
     {"Hamster","-5","Klein"},
     {"Kaninchen","5","D\u00e4mlich"},
     {"Kanarienvogel","-25","Pfeife"},
     {"Schabe","100","L\u00e4stig"}};

    TPParamFr f=new TPParamFr(titles,data,FormatGeneral.loadScheme(null));
    f.show();
  }



  private void jbInit() throws Exception {
    // Fixed size of 800 by 600 pixels; the frame cannot be resized, and its location is computed
    // only after the size is set.
    this.setSize(new Dimension(800, 600));
    this.setResizable(false);
    this.setLocation(Service.toCenter(this));
    setFrameTitle(this.formatGeneral.getName());
    // Closing the window does nothing by itself; the listener routes it to cancel(), so unsaved
    // changes are offered for saving and the user can keep the frame open.
    this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    this.addWindowListener(new WindowAdapter() {
                           public void windowClosing(WindowEvent e) {
                             cancel();
                           }
                           });

    // One listener for every menu item and button, built with this frame.
    TPParamFrEv events=new TPParamFrEv(this);

    menuFile.setText(res.getString("menuFile_Text"));
    miOpen.setText(res.getString("miOpen_Text"));
    miOpen.addActionListener(events);
    miSave.setText(res.getString("miSave_Text"));
    miSave.addActionListener(events);		
    miSaveAs.setText(res.getString("miSaveAs_Text"));
    miSaveAs.addActionListener(events);
    miCancel.setText(res.getString("miCancel_Text"));
    miCancel.addActionListener(events);
    menuEdit.setText(res.getString("menuEdit_Text"));
    miFont.setText(res.getString("miFont_Text"));
    miFont.addActionListener(events);
    menuHelp.setText(res.getString("menuHelp_Text"));		
    miCommon.setText(res.getString("miCommon_Text"));
    miCommon.addActionListener(events);
    miActualModul.setText(res.getString("miActualModul_Text"));
    miActualModul.addActionListener(events);
    miAbout.setText(res.getString("miAbout_Text"));		
    miAbout.addActionListener(events);		

    // Buttons are 142 pixels wide and 24 high, placed at x 31, 181 and 331, which leaves 8 pixels
    // between them (31+142+8=181).
    buPrint.setBounds(new Rectangle(31, 10, 142, 24));
    buPrint.setText(res.getString("buPrint_Text"));
    buPrint.addActionListener(events);
  	
    buPreview.setText(res.getString("Vorschau"));
  	buPreview.setBounds(new Rectangle(181, 10, 142, 24));
    buPreview.addActionListener(events);
		
    buCancel.setText(res.getString("buAbbrechen_Text"));		
    buCancel.setBounds(new Rectangle(331, 10, 142, 24));
    buCancel.addActionListener(events);

  	menuBar.add(menuFile);
    menuBar.add(menuEdit);
    menuBar.add(menuHelp);
    menuFile.add(miOpen);
    menuFile.add(miSave);
    menuFile.add(miSaveAs);
    menuFile.add(miCancel);
    menuHelp.add(miCommon);		
    menuHelp.add(miActualModul);
    menuHelp.add(miAbout);
  	
    scrPageAndPrinter.setBorder(null);
    scrTableFormat.setBorder(null);
    scrPgNumFormat.setBorder(null);
    scrDaTiFormat.setBorder(null);
    scrHeaderFormat.setBorder(null);
    scrFooterFormat.setBorder(null);
    scrPrefixFormat.setBorder(null);
    scrPostfixFormat.setBorder(null);
    scrImagesFormat.setBorder(null);
  	
    paButtons.setLayout(null);		
    paButtons.setBackground(Color.lightGray);

    // BorderLayout uses only the preferred height in the south area, so the strip is 50 pixels
    // high and is stretched to the frame width.
    paButtons.setPreferredSize(new Dimension(this.getContentPane().getWidth(), 50));		    
    paButtons.add(buPrint, null);
    paButtons.add(buPreview, null);
    paButtons.add(buCancel, null);

  	// The menu bar is put into the content pane's north area, above the tabs.
  	getContentPane().add(menuBar, BorderLayout.NORTH);
    getContentPane().add(paButtons, BorderLayout.SOUTH);
  	getContentPane().add(tabPar, BorderLayout.CENTER);
  	
		// Tab order must match arrModuls and the index 1 checked by the mouse listener below:
		// page, table, page numbers, date and time, header, footer, prefix, postfix.
		tabPar.add(scrPageAndPrinter, res.getString("Seite_Drucker"));
		tabPar.add(scrTableFormat, res.getString("Tabelle"));
    tabPar.add(scrPgNumFormat, res.getString("Seitennummerierung"));
		tabPar.add(scrDaTiFormat, res.getString("Datum_Zeit"));
 		tabPar.add(scrHeaderFormat, res.getString("Kopfzeile"));
 		tabPar.add(scrFooterFormat, res.getString("Fu_zeile"));
 		tabPar.add(scrPrefixFormat, res.getString("Prefix"));
 		tabPar.add(scrPostfixFormat, res.getString("Postfix"));
 		
 		
    menuEdit.add(miFont);

    // Beim Wechsel auf den Tabellen-Reiter die Tabellenbreite neu berechnen
    tabPar.addMouseListener(new MouseAdapter() {
                            public void mousePressed(MouseEvent e) {
                              int it = tabPar.getSelectedIndex();
                              // Index 1 is the table tab.
                              if (it==1) {
                                  paTableFormat.paTable.recalcTableWidth();
                              }
                            }
                            });
  }

	
	/**
	* Abhaengig vom Titel des Abzuspeichernden Schemas wird der Fenster-
  * Titel gesetzt.
	* @param scheme String
	*/
  private void setFrameTitle(String scheme){
    // The title is the resource text followed directly by the scheme name, with no separator added
    // here, so any space must be part of the resource text.
    this.setTitle(res.getString("TPParamFrTitle")+scheme);
  }
	
	
  /**
  * Bei Drucken wird hier nochmal das Dokument
  * gezeichnet _und_ gedruckt.
  */
  void print(ActionEvent e){  	
    // With changes pending the save question is asked; cancel, or a save whose file chooser was
    // cancelled, stops printing, while answering no continues with the unsaved scheme.
    if (isDirty() && !openScheme_safeChangesBeforeOpenNew())
    		return;

    // save() runs in every case, so the current panel entries are written through the panels
    // before the print service is built.
    save();
  	
    // The print service gets the printer job held by the page panel; the last argument is passed
    // as null.
    TPPrintService13Pa paPrintService13=new TPPrintService13Pa(data,titles,
                                                         formatGeneral,paPageAndPrinter.getPrinterJob(),null);
    paPrintService13.init();
    paPrintService13.printPages(true);
  }


  /**
  * Bei Preview wird hier nochmal das Dokument gezeichnet
  * und in einer Vorschau dargestellt.
  */
  void preview(ActionEvent e){  	
    // Same save question as in print, with the same outcomes.
    if (isDirty() && !openScheme_safeChangesBeforeOpenNew())
    		return;

    save();

    TPPreviewFr preview=new TPPreviewFr(data,titles,formatGeneral,false,
                                        false, paPageAndPrinter.getPrinterJob());
    // The parameter frame is disposed before the preview is shown, so it does not stay open behind
    // the preview.
    this.dispose();
    preview.setVisible(true);
    preview.repaint();
  }

  /**
  * Hilfsklasse, die das Vorschaufenster TPPreviewFr in einem
  * eigenen Thread sichtbar macht.
  */
  static class StartPreviewThr extends Thread {

    /**
     * The preview frame is created in the constructor, on the thread that creates this object; run
     * only shows and repaints it.
     */
    TPPreviewFr preview;
    StartPreviewThr(Object[][] data, Object[] titles, FormatGeneral formatGeneral,
                    PrinterJob printerJob) {
      preview=new TPPreviewFr(data,titles,formatGeneral,false,
                              false, printerJob);
    }

    public void run() {
      preview.setVisible(true);
      preview.repaint();
    }
  }


  
  /**
  * Methode zum Beenden dieses Frames. Bei geaenderten Daten wird
  * zuvor gefragt, ob das Schema gespeichert werden soll.
  */
  void cancel() {
    // With no changes the frame closes at once. Otherwise the three-button question decides: yes
    // saves and closes only if the save cleared the change flags, no closes without saving, and
    // cancel or any other return value leaves the frame open.
    if (isDirty()){
      int i=-1;
      Object[] options={res.getString("Ja"), res.getString("Nein"), res.getString("Abbrechen")};
      i=KBStandardDialogs.showOptionPane(this,res.getString("Daten_des_aktuellen"), res.getString("Speichern_der"),
                                         JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION,
                                         null,options,null);
      if (i==JOptionPane.YES_OPTION){
        safeScheme();
        // A cancelled file chooser saves nothing, and the frame stays open.
        if (!isDirty()) dispose();
      }
      else if (i==JOptionPane.NO_OPTION) dispose();
      else if (i==JOptionPane.CANCEL_OPTION) return;
    }
    else dispose();
  }



  /**
   *  Laedt ein neues Schema. Sollen zuvor noch Aen. gespeichert werden?
   * @param e ActionEvent
   */
  protected void openScheme(ActionEvent e){

  	// Separator used to build the schemes directory path below the base path.
  	String sep = System.getProperty("file.separator");
  	
    //Falls Schema sich geaendert hat, abspeichern ?
    if (isDirty() && !openScheme_safeChangesBeforeOpenNew())
      return;

    String pfad="";
    pfad=Service.getBasicPath();
    pfad=pfad+sep+"schemes";
    // The schemes directory is created if needed so the file chooser can start in it.
    Service.createPathIfNecessary(pfad);
    JFileChooser fc = new JFileChooser(pfad);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    
    int i = fc.showOpenDialog(this);  

    // A null selection ends here without touching the change flags.
    if (fc.getSelectedFile()==null)
      return;
    
    // Only an approved choice loads; a null result from openScheme_loadScheme keeps the current
    // scheme and panels.
    if (i == JFileChooser.APPROVE_OPTION) {
      FormatGeneral fg =openScheme_loadScheme(fc.getSelectedFile());
      if (fg != null) {
        formatGeneral=fg;
        setFrameTitle(formatGeneral.getName());
        // The panels are rebuilt from the loaded scheme, which drops the old panels and their
        // entries.
        initPanels();
      }
    }
    // Clears the change flags of all panels, whether a new scheme was loaded or the current one
    // kept.
    setDirty(false);
    return;
  }


  /**
   *  Fragt, ob die Aenderungen vor dem Laden eines neuen Schemas
   *  gespeichert werden sollen.
   * @return boolean - true => laden; false => abbrechen
   */
  private boolean openScheme_safeChangesBeforeOpenNew(){
    // Starts false, so a return value other than yes, no or cancel means do not continue.
    boolean loadNewScheme=false;
    int i=-1;
    Object[] options={res.getString("Ja"), res.getString("Nein"), res.getString("Abbrechen")};
            
    i=KBStandardDialogs.showOptionPane(this,res.getString("Speichern_der"), res.getString("Daten_des_aktuellen1"),
        JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION,
        null,options,null);

    if (i==JOptionPane.YES_OPTION){
      safeScheme();
      // A cancelled file chooser saves nothing, and the scheme stays loaded.
      loadNewScheme=!isDirty();
    }
    else if (i==JOptionPane.NO_OPTION)
      loadNewScheme=true;
    else if (i==JOptionPane.CANCEL_OPTION)
      loadNewScheme=false;
    
    return loadNewScheme;
  }



  /**
   *  Laedt ein Schema.
   * @param fileToOpen File
   * @return FormatGeneral
   */
  private FormatGeneral openScheme_loadScheme(File fileToOpen) {
    FormatGeneral foGe=null;
    // Only names ending in .kbs, checked case-sensitively, are loaded; a file named report.KBS
    // gets the error message instead, and null is returned.
    if (fileToOpen.toString().endsWith(".kbs")){
      foGe=FormatGeneral.loadScheme(fileToOpen.getAbsolutePath());
    }
    else
      JOptionPane.showMessageDialog(this,
          res.getString("Bitte_waehlen_Sie_eine"),
          res.getString("Fehler_bei"),
          JOptionPane.ERROR_MESSAGE);
    return foGe;
  }

  
  
  /**
  * Speichert das Schema unter dem aktuellen Schemanamen, bzw. nach einem
  * kleinen Fensterchen bei "unbekannt" ab.
  */
  protected void safeScheme(){
    // Nothing is written when no panel is changed; callers then still see isDirty() as false and
    // go on.
    if (!isDirty())
      return;
    
    // Panel entries are stored before the scheme is written.
    save();

    String sep = System.getProperty("file.separator");
    String path = formatGeneral.getPath();
    String fileName=formatGeneral.getName();

    //falls neue Datei
    if (path.equals("Default")){
      // A path of Default marks a scheme without a file, so the user picks one in the schemes
      // directory.
      path=Service.getBasicPath();
      path=path+sep+"schemes";
      Service.createPathIfNecessary(path);
      JFileChooser fc = new JFileChooser(path);
      fc.setFileSelectionMode(JFileChooser.FILES_ONLY);

      // If the chooser is not approved nothing is written and the change flags stay set, which
      // cancel and openScheme_safeChangesBeforeOpenNew check afterwards.
      int i = fc.showSaveDialog(this);
      if (i == JFileChooser.APPROVE_OPTION) {
        // For a choice named report the path gets .kbs appended, because its last four characters
        // are not .kbs, and fileName stays report; for report.kbs the path is kept and fileName
        // becomes report. A name of exactly .kbs is not shortened, since that needs more than four
        // characters.
        fileName = fc.getSelectedFile().getName();
        path = fc.getSelectedFile().getAbsolutePath();

        //falls keine fileEndung angehaengt wurde
        if (path.length()<4)
          path+=".kbs";
        else if (!path.substring(path.length()-4,path.length()).equals(".kbs"))
          path+=".kbs";

        if (fileName.length()>4 &&
            fileName.substring(fileName.length()-4,fileName.length()).equals(".kbs"))
          fileName=fileName.substring(0,fileName.length()-4);

        // The frame title shows the name without its extension.
        formatGeneral.writeScheme(path);
        setFrameTitle(fileName);
        setDirty(false);
      }
    }
    else if (path!=null){    //Alte Datei
      // Known file: the scheme is written back to its own path.
      formatGeneral.writeScheme(formatGeneral.getPath());
      setDirty(false);
    }
  }



  /**
  * Speichert das Schema unter dem neu einzugebenden Schemanamen ab.
  */
  protected void safeSchemeAs(){
    // Unlike safeScheme, this runs even without changes and always asks for a file; the extension
    // handling is the same, so a choice of table is written as table.kbs and the title shows
    // table.
    this.save();
    String sep = System.getProperty("file.separator");
    String path
      = Service.getBasicPath();
    path=path+sep+"schemes";
    Service.createPathIfNecessary(path);
    JFileChooser fc = new JFileChooser(path);
    fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
    fc.setDialogTitle(res.getString("miSaveAs_Text"));
    int i = fc.showSaveDialog(this);
    // A cancelled chooser writes nothing and leaves the change flags as they were, although save()
    // has already run.
    if (i == JFileChooser.APPROVE_OPTION) {
      String fileName = fc.getSelectedFile().getName();
      path = fc.getSelectedFile().getAbsolutePath();

      //falls keine fileEndung angehaengt wurde
      if (path.length()<4)
        path+=".kbs";
      else if (!path.substring(path.length()-4,path.length()).equals(".kbs"))
        path+=".kbs";

      if (fileName.length()>4 &&
          fileName.substring(fileName.length()-4,fileName.length()).equals(".kbs"))
        fileName=fileName.substring(0,fileName.length()-4);
      
      formatGeneral.writeScheme(path);
      setFrameTitle(fileName);
      setDirty(false);
    }
  }



  /**
   *  Schreibt alle Dialogwerte in die entsprechenden Member-Variablen.
   */
  protected void save() {
    // Copies the entries of seven panels through their safe methods; header and footer share one
    // panel class and prefix and postfix another, so each call names the part it stores.
    paPageAndPrinter.safeFormatPage();
    paPgNumFormat.safeFormatPageNumber();
    paDaTiFormat.safeFormatDateTime();
    paHeaderFormat.safeFormatHeaderFooter(FormatTx.HEADER);
    paFooterFormat.safeFormatHeaderFooter(FormatTx.FOOTER);
    paPrefixPa.safeFormatPrefixPostfix(FormatTx.PREFIX);
    paPostfixPa.safeFormatPrefixPostfix(FormatTx.POSTFIX);
  }


  /**
  * Oeffnet die allgemeine Hilfe.
  */
  
  protected void showCommonHelp(ActionEvent e) {
    // Opens the help viewer at its start page, in the scheme's locale.
    String urlStart = "index.html";
    HTMLViewer help = new HTMLViewer(urlStart, false, formatGeneral.getLocale());
    help.setVisible(true);
  }
  
  /**
  * Oeffnet die moduleabhaengige Hilfe.
  */
  protected void showModulHelp(ActionEvent e) {
  	// The selected tab index picks the page from arrModuls, so the tabs and the array entries must
  	// stay in the same order.
  	int index = tabPar.getSelectedIndex();
  	
  	String urlStart = arrModuls[index];
    HTMLViewer help = new HTMLViewer(urlStart, false, formatGeneral.getLocale());
    help.setVisible(true);
  }
  
  
  /**
  * Oeffnet den About-Dialog.
  */
  protected void showAbout(ActionEvent e){

    // Demo schemes get the demo dialog, all others the user dialog; each is centred before it is
    // shown.
    if (formatGeneral.isDemo()){
          DemoDi demoDi = new DemoDi(formatGeneral.getLocale());
          demoDi.setLocation(Service.toCenter(demoDi));
          demoDi.setVisible(true);
    }
    else{
          UserDi userDi = new UserDi(formatGeneral.getLocale());
          userDi.setLocation(Service.toCenter(userDi));
          userDi.setVisible(true);
    }
  }


  /**
   *  Show the LNF-Config-Dlg. Input of the new, actual fonts follow.
   */
  protected void showSettingsDi(){
    TPParamFontSettingsDi fontDi=new TPParamFontSettingsDi(formatGeneral.getLocale());
    // Font and bold setting are read before and after the dialog, and the panels are rebuilt only
    // when they differ.
    Font actFont=UserSettings.getUserSettings().getFont();
    boolean actBold=UserSettings.getUserSettings().isFontBoldStyleAllowed();
    // The change state is kept because initPanels replaces the panels; setDirty restores it after
    // each rebuild.
    boolean dirtyTmp=isDirty();
    fontDi.setVisible(true);
    Font newFont=UserSettings.getUserSettings().getFont();
    boolean newBold=UserSettings.getUserSettings().isFontBoldStyleAllowed();
    // Rebuild when a new font is set and differs from the old one, or no font was set before; a
    // 12-point font before and a 14-point font after rebuilds, while a font cleared to null does
    // not.
    if ( (newFont!=null && ( (actFont!=null && !newFont.equals(actFont)) || (actFont==null) ) ) ) {
      initPanels();
      setDirty(dirtyTmp);
      updateFonts();
    }
    // A change of the bold setting alone also rebuilds; when both the font and the bold setting
    // change, the rebuild runs twice.
    if (actBold != newBold) {
      initPanels();
      setDirty(dirtyTmp);
      updateFonts();
    }
  }


  /**
   *  Setzt die Schrift aus den Benutzereinstellungen an Menues, Buttons und Reitern.
   */
  private void updateFonts() {
    // fb is the user font, or a bold font of the same family and size when bold is allowed; with
    // no user font fb is null and the components inherit their parent's font.
    Font font=UserSettings.getUserSettings().getFont(),
	       fb=font;
	if (font != null && UserSettings.getUserSettings().isFontBoldStyleAllowed())
		fb=new Font(font.getFamily(),Font.BOLD,font.getSize());

	buCancel.setFont(fb);
	buPreview.setFont(fb);
	buPrint.setFont(fb);
	menuEdit.setFont(fb);
	menuFile.setFont(fb);
	menuHelp.setFont(fb);
	miAbout.setFont(fb);
	miActualModul.setFont(fb);
	miCancel.setFont(fb);
	miCommon.setFont(fb);
	miFont.setFont(fb);
	miOpen.setFont(fb);
	miSave.setFont(fb);
	miSaveAs.setFont(fb);
	// Of the panels, only the table panel gets the font here.
	paTableFormat.setFont(fb);
	tabPar.setFont(fb);
  }


  /**
   *  Check, if a value is changed.
   * @return boolean
   */
  boolean isDirty(){
    // Returns true at the first changed panel in tpPanels order and false only when all nine
    // report no change; an empty slot would throw.
    boolean dirty=false;
    for (int i=0; i<tpPanels.length;i++){
      TPPanel tpp=tpPanels[i];
      dirty=tpp.isDirty();
      dirty=tpPanels[i].isDirty();
      if (dirty)
        break;
    }
    return dirty;
  }


  /**
   *  Setzt den Aenderungsstatus aller Panels.
   * @param dirty boolean
   */
  public void setDirty(boolean dirty){
    // Applies the same value to all nine panels in tpPanels, which must already exist.
    for (int i=0; i<tpPanels.length;i++)
      tpPanels[i].setDirty(dirty);
  }


}
