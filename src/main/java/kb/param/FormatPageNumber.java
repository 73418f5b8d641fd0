/*
 * Configures a text box that shows page numbers. The constructor runs the FormatTx setup and then
 * initPageNumber, which places and sizes the box, right-aligns it and sets its type to PGNUMBERS.
 * The flags choose whether the current number and the total appear and which comes first, and the
 * three strings go before, between and after them.
 */
package kb.param;

import java.util.ResourceBundle;

public class FormatPageNumber extends FormatTx {

  static ResourceBundle res = ResourceBundle.getBundle("kb.param.Res");
  static final long serialVersionUID = 1000000000000000005L;

  /**gibt die Versionsnummber des der Klasse an, mit der eine Datei geschrieben wurde.
   * Aufbauend auf dieser Nummer kann dann ggf. eine Konvertierung in neues FormatInfo vorgenommen werden */
  public final static int version = 0;

  private boolean showPgNumber      = true;
  private boolean showPgNumberTotal = true;

  private String addTxPrefix = "";
  private String addTxPostfix = "";
  private String addTxCenter = " / ";
  private boolean showPgNumberFirst = true;

  protected FormatPageNumber() {
    super();
    initPageNumber();
  }

  private void initPageNumber(){
    // The box starts at 10.5 cm and is 8 cm wide (1 cm ≈ 28.3465 points), so its right edge lies
    // at 524.41 points, i.e. 18.5 cm.
    setPosX(297.6377952);       // 10,5 cm
    setPosY(0.0d);
    setWidth(226.7716535);      // 8 cm
    setHeight(17.00787401);     // 0,6 cm
    setTextAlignment(RIGHT);
    setType(PGNUMBERS);
  }

  public void setAddTxCenter(String s){
    // Null is ignored, so each of the three text parts is never null.
    if(s!=null)
      addTxCenter = s;
  }
  public void setAddTxPostfix(String s){
    if(s!=null)
      addTxPostfix = s;
  }
  public void setAddTxPrefix(String s){
    if(s!=null)
      addTxPrefix = s;
  }

  public void setShowPgNumber(boolean b){
    this.showPgNumber = b;
  }

  public void setShowPgNumberFirst(boolean b){
    showPgNumberFirst = b;
  }

  public void setShowPgNumberTotal(boolean b){
    showPgNumberTotal = b;
  }

  public String getAddTxCenter(){
    return addTxCenter;
  }
  public String getAddTxPostfix(){
    return addTxPostfix;
  }
  public String getAddTxPrefix(){
    return addTxPrefix;
  }

  public boolean showPgNumber(){
    return showPgNumber;
  }
  public boolean showPgNumberFirst(){
    return showPgNumberFirst;
  }
  public boolean showPgNumberTotal(){
    return showPgNumberTotal;
  }
}
