package kb.param;

import java.util.ResourceBundle;

/**
 * Defaults to an 8 cm by 0.6 cm box at the origin; both the date and the time are shown.
 */
public class FormatDateTime  extends FormatTx {

  static ResourceBundle res = ResourceBundle.getBundle("kb.param.Res");
  /**
   * Written into serialized streams; changing it breaks files saved before the change.
   */
  static final long serialVersionUID = 1000000000000000003L;

  /**gibt die Versionsnummber des der Klasse an, mit der eine Datei geschrieben wurde.
   * Aufbauend auf dieser Nummer kann dann ggf. eine Konvertierung in neues FormatInfo vorgenommen werden */
  public final static int version = 0;

  private boolean showDate  = true;
  private boolean showTime  = true;

  private String addTxPrefix = "";
  private String addTxPostfix = "";
  /**
   * Text placed between date and time; its order depends on showDateFirst.
   */
  private String addTxCenter = " / ";   // string between date and time
  private boolean showDateFirst = true; // false == time ist zuerst

  protected FormatDateTime() {
    super();
    initDateTime();
  }

  private void initDateTime(){
    setPosX(0.0d);
    setPosY(0.0d);
    setWidth(226.7716535);      // 8 cm
    setHeight(17.00787401);     // 0,6 cm
    setType(DATI);
  }


  public void setAddTxCenter(String s){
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

  public void setShowDate(boolean b){
    showDate = b;
  }
  public void setShowDateFirst(boolean b){
    showDateFirst = b;
  }
  public void setShowTime(boolean b){
    showTime = b;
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

  public boolean showDate(){
   return showDate;
  }
  public boolean showDateFirst(){
    return showDateFirst;
  }
  public boolean showTime(){
    return showTime;
  }
}
