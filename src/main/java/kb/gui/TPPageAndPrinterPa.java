package kb.gui;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PrinterJob;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;

import kb.gui.comp.TPComboBox;
import kb.gui.comp.TPLabel;
import kb.param.FormatGeneral;
import kb.param.FormatPage;
import kb.service.Service;

/**
 * Page-Definition and Printer-Definition
 *
 * @see TPPageAndPrinterJDK13Pa
 */
public class TPPageAndPrinterPa extends TPPanel {
    private static final long serialVersionUID = 6224187750475284299L;

    public final static int version = 0;

    /**
     * uses Java Resource Bundle
     */
    static ResourceBundle res = null;

    private PrinterJob              printerJob = null;
    private FormatGeneral         formatGeneral = null;

    private int                     javaVersion = -1;

    TPPageAndPrinterJDK13Pa paPageAndPrinterJDK13 = null;

    private String[]                arrJRE14        = { "JRE 1.3" };
    private String[]                arrJRE13        = { "JRE 1.3" };
    private ButtonGroup    bgOrder            = new ButtonGroup();
    private ButtonGroup    bgOrientation        = new ButtonGroup();

    private TPLabel          laJavaVersion        = new TPLabel();

    protected TPComboBox          cobJavaVersion      = new TPComboBox();

    public TPPageAndPrinterPa(FormatGeneral formatGeneral) {
        super();
        this.formatGeneral = formatGeneral;
        // The bundle is static, so each new instance replaces it with one for its own locale, and
        // every instance then reads from that one.
        res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());

        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public TPPageAndPrinterPa(FormatGeneral formatGeneral, PrinterJob printerJob) {
        super();
        this.formatGeneral = formatGeneral;
        this.printerJob = printerJob;
        res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());

        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialisiert die Dialogelemente je nach laufender Java-Version
     * @exception Exception the exception
     */
    private void jbInit() throws Exception {
        this.setLayout(null);
        this.setPreferredSize(new Dimension(709, 464));
        this.setSize(new Dimension(709, 464));

        // The branch depends only on the leading characters of the system property.
        String jreSys = System.getProperty("java.version");
        // Versions 1.3, 1.4 and 1.5 and any version without a "1." prefix (e.g. "17") all get the
        // same 1.3 sub-panel, which later calls go through.
        if(jreSys.startsWith("1.5") || !jreSys.startsWith("1.")) {
            initGUIForJRE13();
        }
        else if(jreSys.startsWith("1.4")) {
            initGUIForJRE13();
        }
        else if(jreSys.startsWith("1.3")) {
            initGUIForJRE13();
        }
        else if(jreSys.startsWith("1.2")) {
        }
        else if(jreSys.startsWith("1.1")) {
            cobJavaVersion.requestDefaultFocus();
        }

        // This reads res, so the bundle must already be loaded; both constructors load it before
        // calling jbInit.
        laJavaVersion.setText(res.getString("laJavaVersion_Text"));
        laJavaVersion.setBounds(new Rectangle(39, 35, 131, 17));
        cobJavaVersion.setBounds(new Rectangle(177, 33, 121, 21));
// --- Items von JavaVersion generieren ----------
        initCobJavaVersion();
// -----------------------------------------------
        add(cobJavaVersion, null);
        add(laJavaVersion, null);
    }

    /**
     * In diese Combobox wird die Java-PrintVersion ausgesucht,
     * je nach Java-Version kommen unterschiedliche Eintraege
     */
    private void initCobJavaVersion() {
        String javaVersion = System.getProperty("java.version");
    // Both parts stay 0 if parsing fails, for example with only one token; then neither test
    // passes and the 1.3 prefix check decides.
    int major=0,minor=0;
        StringTokenizer st = new StringTokenizer(javaVersion, ".");
        try {
            major = Integer.parseInt(st.nextToken());
            minor = Integer.parseInt(st.nextToken());
        }catch(Exception ex) {  }
        // A major version above 1 (e.g. "17" gives 17) or a 1.x minor above 3 (e.g. "1.6" gives 6)
        // counts as 40. A single-number version such as "17" makes the second parseInt throw, but
        // major has already been set.
        if(major > 1 || minor > 3) {
            Service.addItems(cobJavaVersion, arrJRE14);
            this.javaVersion = FormatPage.JRE14;
        }
        else {
            if(javaVersion.startsWith("1.3")) {
                Service.addItems(cobJavaVersion, arrJRE13);
                this.javaVersion = FormatPage.JRE13;
            }
            else Service.addItems(cobJavaVersion, arrJRE14);
        }
    }

    /**
     * Dialogfelder aktualisieren, je nach Java-Printversion
     */
    public void update() {
// ---- print-version filtern (setzen: aktuelle bzw. bis zu welcher die Java-Version enthaelt)
        int javaPrintVersion = setJavaPrintVersion();
        // Both known versions use the same JDK 1.3 sub-panel. A result of -1 skips the update, and
        // jbInit has then created no sub-panel.
        if(javaPrintVersion == FormatPage.JRE14) {
            paPageAndPrinterJDK13.update();
        }
        else if(javaPrintVersion == FormatPage.JRE13) {
            paPageAndPrinterJDK13.update();
        }
        System.out.println(res.getString("Java_Druckversion") + javaPrintVersion);
    }

// Filter fuer JRE-Version
// FormatPage: setzen: aktuelle bzw. bis zu welcher die Java-Version enthaelt
    private int setJavaPrintVersion() {
        int javaPrintVersion = -1;
        FormatPage f = formatGeneral.getFormatPage();
        // -1 in the FormatPage means "not set", so the running version is used. A stored value
        // above the running version is lowered to the running version. Example: stored 40 on
        // version 30 gives 30.
        if(f.getJavaPrintVersion() == -1) javaPrintVersion = javaVersion;
        else if(f.getJavaPrintVersion() > javaVersion) javaPrintVersion = javaVersion;
        else javaPrintVersion = f.getJavaPrintVersion();
        return javaPrintVersion;
    }

    /**
     * Je nach ausgew?hlter Java-Versiondie Printversion, die Parameter in die Format-Page speichern (Print-Teil)
     * aus den Dialogfeldern -> Werte lesen
     */
    protected void safeFormatPage() {
        // Only a "JRE 1.3" selection is saved; any other entry leaves the FormatPage untouched.
        String jre = (String)cobJavaVersion.getSelectedItem();
        FormatPage f = formatGeneral.getFormatPage();
        if(jre.startsWith("JRE 1.3")) {
            f.setJavaPrintVersion(FormatPage.JRE13);
            paPageAndPrinterJDK13.save();
        }
    }

    /**
     * In Listener der ComboBox bei Auswahl Java-Version
     * die Dialogelelemente entsprechend darstellen
     */
    protected void cobJavaVersionEv() {
       String  str  = (String)cobJavaVersion.getSelectedItem();
       // Only "JRE 1.3" acts, and only while jbInit has added no sub-panel yet.
       if(str.equals("JRE 1.4")) {
       } else if(str.equals("JRE 1.3") && paPageAndPrinterJDK13 == null) {
           initGUIForJRE13();
       }
       else if(str.equals("JRE 1.2")) {
       }
       else if(str.equals("JRE 1.1")) {
       }
    }
// ------------- Hole PrinterJob und reiche Methode durch ---------------------------------
    protected PrinterJob getPrinterJob() {
        // Both delegates need the sub-panel, which exists only after initGUIForJRE13 has run.
        return(paPageAndPrinterJDK13.getPrinterJob());
    }
    protected void setPrinterJob(PrinterJob printerJob) {
        paPageAndPrinterJDK13.setPrinterJob(printerJob);
    }
//----------------------------------------------------------------------------------------

    /**
     * GUI Initialisierung fuer JDK 1.3
     */
    private void initGUIForJRE13() {
        // This uses the printerJob given to the constructor; it is null when the one-argument
        // constructor was used.
        paPageAndPrinterJDK13 = new TPPageAndPrinterJDK13Pa(formatGeneral, printerJob);
        // It sits at y 75, below the Java-version row at y 33..54, in the null layout.
        paPageAndPrinterJDK13.setLocation(new Point(0, 75));
        add(paPageAndPrinterJDK13, null);
        // Revalidate and repaint are needed because the component is added after the panel may
        // already be shown.
        revalidate();
        repaint();
    }

    /**
     * @return die druckbare Breite in Punkten
     */
    public double getPrintableWidth() {
        double width = paPageAndPrinterJDK13.txPageWidthPoints.getDoubleValue();
        double left = paPageAndPrinterJDK13.txPageBorderLeftPoints.getDoubleValue();
        double right = paPageAndPrinterJDK13.txPageBorderRightPoints.getDoubleValue();
        // All values are in points. Example: width 595, borders 50 and 45 give 500. Borders wider
        // than the page make the result negative.
        double printable = width-left-right;
        return printable;
    }

    /**
     * Main
     * @param args args
     */
    public static void main(String[] args) {

        // This builds the panel without adding it to any window and runs update, which prints the
        // chosen print version.
        FormatGeneral fg = FormatGeneral.loadScheme(null);
        TPPageAndPrinterPa t = new TPPageAndPrinterPa(fg);
        t.update();
    }
}
