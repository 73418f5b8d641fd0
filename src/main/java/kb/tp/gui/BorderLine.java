package kb.tp.gui;

import java.awt.Color;
import java.io.Serializable;

/** Eine Linie, die einen Rahmen begrenzt.
 */
public class BorderLine implements Serializable {

  /**
   * Changing this breaks reading of previously serialized lines.
   */
  static final long serialVersionUID = 1000000000000000001L;
  public static final int version = 0;
  
  // Parameter:
  
  private double width  = 1.0;                // Linienbreite
  private Color  color  = Color.black;        // Linienfarbe
  /**
   * DEFAULTLINE is a compile-time constant, so using it before its declaration is legal and yields
   * 0.
   */
  private int    style  = DEFAULTLINE;        // Linienstil
  
  public static final int DEFAULTLINE = 0;
  protected static final int DOTTEDLINE  = 1;
  
  /**
   * Margins are not checked and may be negative.
   */
  private int margin1 = 0;                     // Abstand zu innen liegend.
  private int margin2 = 0;                     // Abstand zu außen liegend.
    
  
  //  --------------------------- Konstruktoren ----------------------------------

  /** Konstruktor für eine Linie.
   */
  public BorderLine() { }
  
  /** Konstruktor für eine Linie einer gegebenen Breite.
   * @param width Breite der Linie.
   * @param color Farbe der Linie.
   */
  public BorderLine(double width, Color color) {

    setWidth(width);
    setColor(color);
  }
  
  /** Konstruktor für eine Linie.
   */
  public BorderLine(double width, int style,
                    Color color,
                    int margin1, int margin2) {   
    setWidth(width);  
    setStyle(style);
    setColor(color);
    setMargin1(margin1);
    setMargin2(margin2);
  }
  
  //  --------------------------- Getter ----------------------------------
  
  /** Ermittelt die Breite der Linie.
   * @return Breite der Linie.
   */
  public double  getWidth()  { return width;  }
  
  /** Ermittelt die ganzzahlige Breite der Linie.
   * Ein Nachkommaanteil ab 0.25 wird aufgerundet, sonst abgeschnitten.
   * @return Breite der Linie innerhalb einer JComponent (Pixel).
   */
  public int getRelevantWidth() { 

	// Rounds up from a fractional part of 0.25, not 0.5: width 1.25 gives 2, width 1.2 gives 1.
	// Only meant for non-negative widths, which setWidth enforces.
	double deltaMax = 0.25;
	int rwi = (int) width;
	double delta = width - rwi;
	if (delta >= deltaMax) rwi++;
	return rwi;
  }

  /** Ermittelt den Stil der Linie.
   */
  public int getStyle() { return style; }

  /** Ermittelt die Farbe der Linie.
   */
  public Color getColor() { return color; }  
  
  /** Ermittelt den Abstand der Linie nach innen.
   */
  public int getMargin1() { return margin1; }
  
  /** Ermittelt den Abstand der Linie nach außen.
   */
  public int getMargin2() { return margin2; }
  
  
  //  --------------------------- Setter ----------------------------------
   
  
  /** Setzt die Breite der Linie; negative Werte werden ignoriert.
   * @param width Breite der Linie.
   */
  public void setWidth(double width) { 
    // A negative width is ignored and the previous value stays, so the constructors fall back to
    // 1.0.
    if (width >= 0.) this.width  = width; 
  }
  
  /** Setzt den Stil der Linie; nur DEFAULTLINE wird übernommen.
   */
  public void setStyle(int style) {
    // Any other value, including DOTTEDLINE, is silently dropped, so the style always stays
    // DEFAULTLINE.
    if (style == DEFAULTLINE) this.style = style;
  }
  
  public void setColor(Color color) { 
    // A null color is ignored and the line keeps its previous color, black by default, so getColor
    // never returns null.
    if (color != null) this.color  = color; 
  }

  /** Setzt den Abstand der Linie nach innen.
   */
  public void setMargin1(int margin1) { this.margin1 = margin1; }
  
  /** Setzt den Abstand der Linie nach außen.
   */
  public void setMargin2(int margin2) { this.margin2 = margin2; }
  
  
}
