/*
 * Holds the serializable layout settings for one table column: the data type with its numeric
 * scale, rounding mode and date format, plus the title and cell fonts, colours, margins,
 * alignment, width and grid lines. Most setters check their argument and silently keep the
 * previous value when it is null or not one of the allowed constants. Two static counters hold the
 * tallest cell and title height across all instances. setMaxHeight can only raise them, so
 * delMaxHeight has to be called before a fresh measurement pass.
 */
package kb.param;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ResourceBundle;

import kb.service.DateTime;
import kb.tp.gui.BorderLine;

/**
  * FormatCol, Objekte dieser Klasse steuern das Layout für Spalten.
 */

public class FormatCol implements Serializable{
  static ResourceBundle res = ResourceBundle.getBundle("kb.param.Res");

  /**
   * Fixed UID so serialized column formats stay readable as long as this value is not changed.
   */
  static final long serialVersionUID = 1000000000000000001L;
  /**gibt die Versionsnummber des der Klasse an, mit der eine Datei geschrieben wurde.
   * Aufbauend auf dieser Nummer kann dann ggf. eine Konvertierung in neues FormatInfo vorgenommen werden */
  public final static int version = 1;

  /**
   * Holds one of the codes TEXT..IMAGEICON (0 to 5); setType rejects anything else.
   */
  private int type          = TEXT;     // Typ der Spalte
  /**
   * -1 is both the default and the smallest value setScale accepts.
   */
  private int scale         = -1;       // Scale bei Double
  /**
   * Uses the legacy int rounding constants of BigDecimal, which are 0 to 7; setRoundingMode
   * accepts exactly these eight.
   */
  private int roundingMode  = BigDecimal.ROUND_HALF_EVEN;     // Rundungsmodus

  private String dateFormatString = "YYYY-MM-DD";             // Akzeptierte Strukturen des Datumstrings
  /**
   * The default "-" matches the default pattern; setDateFormatString recomputes both fields
   * together so they stay in step.
   */
  private String dateSeparator = "-";                       // Datumsseparator abgeleitet vom dateFormatString

  /**
   * Because the field is transient, Java serialization does not restore it and the initializer
   * does not run again, so a deserialized column reads false here.
   */
  private transient boolean printable = true;         // soll Spalte drucken
  private String title                = "";           // Titel
  private String titleOriginal        = "";           // Originaltitel
  private int titleAlignment          = CENTER;       // Ausrichtung Titel
  private Color titleBackground       = Color.white;  // Hintergrundfarbe für Titel
  private double colWidth   = 100;           // Spaltenbreite
  private int textAlignment = LEFT;          // Text Ausrichtung in der Spalte
  private Color colBackground = Color.white;      // Hintergrundfarbe für Text
  /**
   * This default and the one for horizontalGrid are replaced in the constructor by thin black
   * lines.
   */
  private BorderLine verticalGrid = new BorderLine();

  private BorderLine horizontalGrid = new BorderLine();

  /**
   * setTitleLine does no null check, unlike the grid setters, so getTitleLine can return null.
   */
  private BorderLine titleLine = new BorderLine(2.0d, Color.black);   // schwarze Linie unter der Spalte

  private int cellMarginTop     = 0;
  private int cellMarginBottom  = 0;
  private int cellMarginLeft    = 3;
  private int cellMarginRight   = 3;

  /**
   * Size 11 is also the size setCellFont and setTitleFont substitute for fonts smaller than 1.
   */
  private Font cellFont         = new Font("Dialog", Font.PLAIN, 11);
  private Color cellFontColor   = Color.black;          // rest ==  positive Zahlen etc.
  private Color cellFontColorNeg= new Color(200,0,0);    // Farbe fuer negative Zahlen

  private int titleMarginTop    = 0;
  private int titleMarginBottom = 0;
  private int titleMarginLeft   = 3;
  private int titleMarginRight  = 3;

  private Font titleFont        = new Font("Dialog", Font.BOLD, 13);
  private Color titleFontColor  = Color.black;

  /**
   * Static fields are shared by every FormatCol and are not part of any serialized instance.
   */
  private static transient int maxHeight = 0;       // Die höchste Zeile aller Kolumnen aller Formate wird ermittelt
  private static transient int maxHeightTitle = 0;  // Die höchste Column Titel aller Kolumnen aller Formate wird ermittelt

  public final static int TEXT      = 0;
  public final static int INTEGER   = 1;
  public final static int DOUBLE    = 2;
  public final static int DATE      = 3;
  public final static int BOOLEAN   = 4;
  public final static int IMAGEICON = 5;

  public final static int LEFT    = 0;
  public final static int CENTER  = 1;
  public final static int RIGHT   = 2;

  public FormatCol(){
    horizontalGrid = new BorderLine(0.2d, BorderLine.DEFAULTLINE, Color.black, 0, 0);     // dünne schwarze Linie unter der Zeile
    verticalGrid = new BorderLine(0.2d, BorderLine.DEFAULTLINE, Color.black, 0, 0);
  }

  /** SET */
  public void setType(int type) {
    // An unknown code is ignored: setType(6) on a new column leaves it at TEXT.
    if(    type == TEXT
        || type == INTEGER
        || type == DOUBLE
        || type == DATE
        || type == BOOLEAN
        || type == IMAGEICON
    ) {
      this.type = type;
    }
  }

  public void setScale(int i) {
    // setScale(-2) is ignored; any value from -1 upward is stored.
    if(i>= -1)
      this.scale = i;
  }
  public void setRoundingMode(int i) {
    // A value outside 0..7, for example 8, leaves the current mode unchanged.
    if(  i == BigDecimal.ROUND_CEILING
      || i == BigDecimal.ROUND_DOWN
      || i == BigDecimal.ROUND_FLOOR
      || i == BigDecimal.ROUND_HALF_EVEN
      || i == BigDecimal.ROUND_HALF_UP
      || i == BigDecimal.ROUND_UNNECESSARY
      || i == BigDecimal.ROUND_UP
      || i == BigDecimal.ROUND_HALF_DOWN
    )
      this.roundingMode = i;
  }
  protected void setPrintable(boolean b) {
    printable = b;
  }
  public void setTitle(String s) {
    if(s!=null)
      title = s;
  }
  public void setTitleAlignment(int i) {
    if(i == LEFT || i == CENTER || i == RIGHT)
      titleAlignment = i;
  }
  protected void setTitleOriginal(String s){
    if(s!=null)
      this.titleOriginal = s;
  }
  public void setTitleBackground(Color color) {
    if(color!=null)
      this.titleBackground = color;
  }
  public void setTitleFont(Font font) {
    if(font!= null) {
      // Example: Font("Dialog", BOLD, 0) is rebuilt as Font("Dialog", BOLD, 11), keeping the
      // family and style.
      if(font.getSize() < 1 )    // Schriftgröße < 1 wird durch 11 ersetzt
        font = new Font(font.getFamily(), font.getStyle(), 11);
      this.titleFont = font;
    }
  }
  public void setTitleFontColor(Color color) {
    if(color!= null)
      this.titleFontColor = color;
  }
  public void setTitleLine(BorderLine borderLine) {
    // Accepts null without a check.
    titleLine = borderLine;
  }
  public void setTitleMarginLeft(int i) {
    // The margin setters accept any int, including negatives.
    titleMarginLeft = i;
  }
  public void setTitleMarginRight(int i) {
    titleMarginRight = i;
  }
  public void setTitleMarginTop(int i) {
    titleMarginTop = i;
  }
  public void setTitleMarginBottom(int i) {
    titleMarginBottom = i;
  }
  public void setColWidth(double d) {
    // Zero is accepted; negative widths are ignored.
    if(d>=0.0d)
      colWidth = d;
  }
  public void setTextAlignment(int i) {
    if(i == LEFT || i == CENTER || i == RIGHT)
      textAlignment = i;
  }
  public void setColBackground(Color color) {
    // Accepts null, unlike setTitleBackground.
    this.colBackground = color;
  }
  public void setVerticalGrid(BorderLine borderLine) {
    if(borderLine != null)
      verticalGrid = borderLine;
  }
  public void setCellMarginTop(int i) {
    this.cellMarginTop = i;
  }
  public void setCellMarginBottom(int i) {
    this.cellMarginBottom = i;
  }
  public void setCellMarginLeft(int i) {
    this.cellMarginLeft = i;
  }
  public void setCellMarginRight(int i) {
    this.cellMarginRight = i;
  }
  public void setCellFont(Font font) {
    if(font!=null){
      if(font.getSize() < 1 ) {   // Schriftgröße < 1 wird durch 11 ersetzt
        font = new Font(font.getFamily(), font.getStyle(), 11);
      }
      this.cellFont = font;
    }
  }
  public void setCellFontColor(Color color) {
    if(color != null)
      this.cellFontColor = color;
  }
  public void setCellFontColorNeg(Color color) {
    if(color != null)
      this.cellFontColorNeg = color;
  }
  public void setHorizontalGrid(BorderLine borderLine) {
    if(borderLine!= null)
      horizontalGrid = borderLine;
  }

  public void setDateFormatString(String s) {
    if(s!=null) {
      // The pattern is stored upper-cased, so "dd.mm.yyyy" becomes "DD.MM.YYYY", but the separator
      // is derived from the string as passed, before upper-casing.
      dateFormatString = s.toUpperCase();
      dateSeparator = DateTime.getDateSeparator(s);
    }
  }

  /** GET */
  public int getType() {
    return type;
  }

  public int getScale() {
    return scale;
  }

  public int getRoundingMode() {
    return roundingMode;
  }

  protected boolean isPrintable() {
    return printable;
  }

  public String getTitle() {
    return title;
  }
  protected String getTitleOriginal() {
    return titleOriginal;
  }
  public Font getTitleFont() {
    return titleFont;
  }
  public Color getTitleFontColor() {
    return titleFontColor;
  }

  public BorderLine getTitleLine(){
    return titleLine;
  }

  public int getTitleAlignment() {
    return titleAlignment;
  }
  public Color getTitleBackground() {
    return titleBackground;
  }

  public int getTitleMarginLeft() {
    return titleMarginLeft;
  }
  public int getTitleMarginRight() {
    return titleMarginRight;
  }
  public int getTitleMarginTop() {
    return titleMarginTop;
  }
  public int getTitleMarginBottom() {
    return titleMarginBottom;
  }

  public double getColWidth() {
    return colWidth;
  }
  public int getTextAlignment() {
    return textAlignment;
  }
  public int getCellMarginTop() {
    return cellMarginTop;
  }
  public int getCellMarginBottom() {
    return cellMarginBottom;
  }
  public int getCellMarginLeft() {
    return cellMarginLeft;
  }
  public int getCellMarginRight() {
    return cellMarginRight;
  }
  public Font getCellFont() {
    return cellFont;
  }
  public Color getCellFontColor() {
    return cellFontColor;
  }
  public Color getCellFontColorNeg() {
    return cellFontColorNeg;
  }
  public BorderLine getHorizontalGrid() {
    return horizontalGrid;
  }
  public Color getColBackground() {
    return colBackground;
  }
  public BorderLine getVerticalGrid() {
    return verticalGrid;
  }

  public String getDateFormatString() {
    return dateFormatString;
  }

  public String getDateSeparator() {
    return dateSeparator;
  }

  /** Ermittlung der jeweils höchsten Zeile */
  public static void setMaxHeight(int maxCellH, int maxTitleH) {
    // Each value only grows. With stored heights 20/15, a call with (18, 25) leaves the cell
    // height at 20 and raises the title height to 25.
    if(maxCellH > FormatCol.maxHeight)
      FormatCol.maxHeight = maxCellH;
    if(maxTitleH > FormatCol.maxHeightTitle)
      FormatCol.maxHeightTitle = maxTitleH;
  }

  /** max Cell Height aller Formate */
  public static int getMaxHeightCell() {
    return FormatCol.maxHeight;
  }
  /** max Title Height aller Formate */
  public static int getMaxHeightTitle() {
    return FormatCol.maxHeightTitle;
  }

  public static void delMaxHeight(){
    // Resets both shared maxima so the next setMaxHeight pass can establish smaller values.
    FormatCol.maxHeight = 0;
    FormatCol.maxHeightTitle = 0;
  }

}
