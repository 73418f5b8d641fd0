package kb.param;

import java.io.Serializable;

/**
  * FormatImage, Objekte dieser Klasse steuern das Layout für Bilder
 */

public class FormatImage implements Serializable{
  /**
   * Written into serialized streams; changing it breaks files saved before the change.
   */
  static final long serialVersionUID = 1000000000000000008L;
  /**gibt die Versionsnummber des der Klasse an, mit der eine Datei geschrieben wurde.
   * Aufbauend auf dieser Nummer kann dann ggf. eine Konvertierung in neues FormatInfo vorgenommen werden */
  public final static int version = 0;

}
