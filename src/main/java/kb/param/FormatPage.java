/*
 * Holds the serializable page setup: paper size and borders in points (1/72 inch), orientation,
 * printer, quality, colour flag, page order and a print-API level. The constructor first sets the
 * size and 15 mm borders from the locale. It then parses the Java version string to choose one of
 * four init variants that reset orientation, printer, quality and colour. Setters ignore negative
 * sizes and unknown constants.
 */
package kb.param;

import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class FormatPage implements Serializable{
  static ResourceBundle res = ResourceBundle.getBundle("kb.param.Res");
  static final long serialVersionUID = 1000000000000000004L;

  /**gibt die Versionsnummber des der Klasse an, mit der eine Datei geschrieben wurde.
   * Aufbauend auf dieser Nummer kann dann ggf. eine Konvertierung in neues FormatInfo vorgenommen werden */
  public final static int version = 0;

  private double  pageWidth   = 0.0;  // const point = 1/72 Zoll
  private double  pageHeight  = 0.0;

  private String  printer        = "";
  private int     paperOrientation = PORTRAIT;     // siehe Printerjob
  private String  quality       = "";
  private boolean color         = true;
  private int     order         = ASCENDING;

  private double  pageBorderTop    = 0.0;
  private double  pageBorderBottom = 0.0;
  private double  pageBorderLeft   = 0.0;
  private double  pageBorderRight  = 0.0;

  private int javaPrintVersion = -1;

  public final static int JRE11   = 10;
  public final static int JRE13   = 30;
  public final static int JRE14   = 40;

  public final static int PORTRAIT    = 1;
  public final static int LANDSCAPE   = 0;

  public final static int ASCENDING   = 5;
  public final static int DESCENDING  = 6;

  protected static final String HIGH  = "HIGH";       // for language independence
  protected static final String NORMAL= "NORMAL";
  protected static final String DRAFT = "DRAFT";


  protected FormatPage(String javaVersion, Locale loc){
                                                // detection of Java2-version from System.getProperty("java.version");

    StringTokenizer st = new StringTokenizer(javaVersion,".");
    int majorVersion = 0;
    int minorVersion = 0;
    // A parse failure is swallowed and leaves the values read so far. "17" gives major 17 before
    // the missing second token throws, and "abc" leaves both at 0.
    try{
      majorVersion = Integer.parseInt(st.nextToken());
      minorVersion = Integer.parseInt(st.nextToken());
    }catch(Exception e){}

    init(loc);

    // "1.8.0" gives minor 8 and "17.0.2" gives major 17, so both take initFor14. "1.3.1" fails the
    // test and matches startsWith("1.3"). An unparsable string such as "abc" falls through to the
    // last else and also gets initFor14.
    if(majorVersion > 1 || minorVersion > 3) {  // ab Version 1.4
      initFor14();
    } else if (javaVersion.startsWith("1.3")){
      initFor13();
    } else if (javaVersion.startsWith("1.2")){
      initFor12();
    } else if (javaVersion.startsWith("1.1")){
      initFor11();
    }else{    // alle übrigen Versionen
      initFor14();
    }
  }

  private void init(Locale loc) {
    // 72/25.4 ≈ 2.8346 points per millimetre; the divisor is a double literal, so this is
    // floating-point division.
    double f = 72/25.4;                            // Umrechnung mm -> Punkt (1/72 Zoll)

    // default für A4
    if(loc.getCountry().equals("US")) {
      pageWidth  = 8.5*25.4*f;                     // US Letter
      pageHeight = 279.4*f;
    } else {
      pageWidth  = 210.0*f;                        // generell Europa
      pageHeight = 210*Math.pow(2.,0.5)*f;         // DIN A4
    }
    // 15 mm on each side is about 42.52 points.
    pageBorderLeft   = 15*f;
    pageBorderRight  = 15*f;
    pageBorderTop    = 15*f;
    pageBorderBottom = 15*f;
  }

  private void initFor14(){
    paperOrientation = PORTRAIT;
    printer       = "";
    quality       = "";
    color         = true;

  }

  private void initFor13(){
    paperOrientation = PORTRAIT;
    printer       = "";
    quality       = "300";
    color         = true;

  }

  private void initFor12(){
    paperOrientation = PORTRAIT;
    printer       = "";
    try{
      quality       = "";
    }catch(Exception e){}
    color         = true;

  }
  private void initFor11(){
    // -1 cannot be set through setPaperOrientation, which accepts only PORTRAIT or LANDSCAPE.
    paperOrientation = -1;
    printer       = "";
    quality       = "";
    color         = true;
  }

  /** SET */
  public void setJavaPrintVersion(int i){
    // Other values are ignored, so the field stays -1 until one of the three JRE constants is
    // passed.
    if(i == JRE11 || i == JRE13 || i == JRE14)
      javaPrintVersion = i;
  }

  protected void setColor(boolean b) {
    color = b;
  }

  public void setOrder(int i) {
    if(i == ASCENDING || i == DESCENDING)
      order = i;
  }

  public void setPageBorderBottom(double d) {
    if(d>=0.0d)
      pageBorderBottom = d;
  }

  public void setPageBorderLeft(double d) {
    if(d>=0.0d)
      pageBorderLeft = d;
  }

  public void setPageBorderRight(double d) {
    if(d>=0.0d)
      pageBorderRight = d;
  }

  public void setPageBorderTop(double d) {
    if(d>=0.0d)
      pageBorderTop = d;
  }

  public void setPageHeight(double d) {
    if(d>=0.0d)
      pageHeight = d;
  }

  public void setPageWidth(double d) {
    if(d>=0.0d)
      pageWidth = d;
  }

  public void setPaperOrientation(int i) {
    if(i == PORTRAIT || i == LANDSCAPE)
      paperOrientation = i;
  }

  protected void setPrinter(String s) {
    if(s!=null)
      printer = s;
  }

  protected void setQuality(String s) {
    // Null and "" are ignored. Both branches store s, so any other string is kept; only the three
    // keywords also print a line to standard output.
    if(s!=null && !s.equals("") ) {
      if (  s.equals(HIGH)
          ||s.equals(NORMAL)
          ||s.equals(DRAFT)
      )
      {
        quality = s;
        System.out.println("is "+s);
      }else{
        int i = 0;
        for(i=0; i<s.length();i++) {
          if(!Character.isDigit(s.charAt(i)))
            break;
        }
        quality = s;
      }
    }
  }

  /** GET */
  public int getJavaPrintVersion() {
    return javaPrintVersion;
  }

  protected boolean getColor() {
    return color;
  }

  public int getOrder(){
    return order;
  }

  public double getPageBorderBottom() {
    return pageBorderBottom;
  }

  public double getPageBorderLeft() {
    return pageBorderLeft;
  }

  public double getPageBorderRight() {
    return pageBorderRight;
  }

  public double getPageBorderTop() {
    return pageBorderTop;
  }

  public double getPageHeight() {
    double hRet = this.pageHeight;

    // A height set to 0 through setPageHeight reads back as the A4 height of 841.8897638 points;
    // getPageWidth does the same with 595.2755906.
    if(this.pageHeight == 0) {
      hRet = 841.8897638;               // DIN A4 595.2755906 x 841.8897638
    }

    return hRet;
  }

  public double getPageWidth() {
    double wRet = this.pageWidth;

    if(this.pageWidth == 0) {
      wRet = 595.2755906;               // DIN A4 595.2755906 x 841.8897638
    }
    return wRet;
  }

  public int getPaperOrientation() {
    return paperOrientation;
  }

  protected String getPrinter() {
    return printer;
  }

  protected String getQuality() {
    return quality;
  }


  public static void main(String[] args) {
    // Builds a German-locale page for the running JVM and switches it to colour and landscape.
    FormatPage fp = new FormatPage(System.getProperty("java.version"), Locale.GERMANY);
    String jv = System.getProperty("java.version");
    System.out.println("jv:"+jv);
    fp.setColor(true);
    fp.setPaperOrientation(LANDSCAPE);
  }
}
