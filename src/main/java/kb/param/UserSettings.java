package kb.param;

import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Locale;
import java.util.ResourceBundle;

import kb.service.Service;

/**
 * Important settings of the machine user for utitlity classes.
 */
public class UserSettings implements Serializable{

    static ResourceBundle res = ResourceBundle.getBundle("kb.param.Res");

    static final long serialVersionUID = 1000000000000001007L;
    /** For storing with persistency-mechanism, the version help to ensure the correct read of the objects of this class */

    public static final int version = 0;

    /**
     * Distance unit derived from the locale as an integer, see constants below.
     */
    int unit = CM;

    /**
     * Distance unit derived from the locale as a string.
     */
    String unitLabel = "cm";

    private static UserSettings userSettings = null;

    private Locale locale = null;

    private Font font = new Font("Dialog", Font.PLAIN, 12);
    private boolean fontBoldStyleAllowed = true;

    public static final int CM = 0;
    public static final int INCH = 1;

    /**
     * Constructor, sets the locale and the distance unit
     */
    protected UserSettings(Locale locale) {
        this.locale = locale;
        init();
    }

    /**
     * Initialization, used in constructor and setLocale()
     */
    private void init() {
        setUnit();
    }

    /**
     * Returns the current instance, may be null if not yet created
     */
     public static UserSettings getUserSettings() {
         return userSettings;
     }

    /**
     * Creating the instance (only once), initializing it with the read object settings
     */
     public static UserSettings getUserSettings(Locale locale) {

         // Lazy single instance; the check is not synchronized, so concurrent first calls can each
         // read the file.
         if (userSettings == null) {
         // May stay null when reading fails, so the next call tries again.
         userSettings = readUserSettings(locale);
         }

         return userSettings;
     }

     private static String getUserSettingsPath() {
         String path = "";
         String sep = System.getProperty("file.separator");
         path = Service.getBasicPath();
         // When getBasicPath returns null, the path stays null and new File(path) throws a
         // NullPointerException, which the catch blocks do not handle.
         if (path != null) {
             path = path + "usersettings" + sep + "UserSettings.data";
         }
         return path;
     }

     /**
      * Reads the settings from file or creates new ones; the locale is always set.
      */
    public static UserSettings readUserSettings(Locale locale) {
        UserSettings us = null;
        String path = getUserSettingsPath();
        try {
            File file = new File(path);
            // With no settings file a fresh instance is created; it is written to disk only
            // through writeUserSettings.
            if (!file.exists()) {
                us = new UserSettings(locale);
            } else {
                try (FileInputStream fis = new FileInputStream(file);
                     ObjectInputStream ois = new ObjectInputStream(fis)) {
                    us = (UserSettings)ois.readObject();
                }
                // The stored locale is always replaced by the caller's, so the unit follows the
                // current locale rather than the file.
                us.setLocale(locale);
            }
        } catch (ClassNotFoundException e) {
            System.out.println(res.getString("Klasse_nicht_gefunden") + e);
        } catch (IOException e) {
            System.out.println(res.getString("Fehler_beim_Lesen_von") + e);
        }
        return us;
    }

     /**
      * Writes these settings to file
      */
     public void writeUserSettings() {
         String path = getUserSettingsPath();
         try {
             // The settings are written only if the directory could be created; if not, nothing is
             // written and nothing is reported.
             boolean success = Service.createPathIfNecessary(path);
             if (success) {
                 File file = new File(path);
                 try (FileOutputStream fos = new FileOutputStream(file);
                      ObjectOutputStream oos = new ObjectOutputStream(fos)) {
                     oos.writeObject(this);
                 }
             }
         } catch (IOException e) {
             System.out.println(res.getString("Fehler_beim_Schreiben1") + e);
         }
     }


    /**
     * Setting the locale, distance unit is set according to the
     * national identifier
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
        init();
    }
    /**
     * Returns the distance unit, see constants CM and INCH
     */
    public int getUnit() {
        return unit;
    }
    /**
     * Returns the label of the distance unit
     */
    public String getUnitLabel() {
        return unitLabel;
    }

    private void setUnit() {

        // A null locale is replaced with the JVM default, so a later setUnit never has to handle
        // null.
        if (locale == null) {
            locale = Locale.getDefault();
        }

        // Only a country of "US" switches the unit to inch; any other country, or none, gives cm.
        if (locale.getCountry().equals(Locale.US.getCountry())) {
            unit = INCH;
            unitLabel = "inch";
        } else {
            unit = CM;
            unitLabel = "cm";
        }
    }

    /**
     * Setting the font
     */
    public void setFont(Font font) {
        if (font != null) {
            this.font = font;
        }
    }

    /**
     * Getting the font
     */
    public Font getFont() {
      return font;
    }

    /**
     * Setting whether bold-styles of the font are allowed in additional-texts
     * like prefix...
     */
    public void setFontBoldStyleAllowed(boolean fontBoldStyleAllowed) {
        this.fontBoldStyleAllowed = fontBoldStyleAllowed;
    }

    /**
     * Whether bold-styles of the font are allowed in additional-texts
     * like prefix...
     */
    public boolean isFontBoldStyleAllowed() {
        return fontBoldStyleAllowed;
    }

    /**
     * Setting the font-size
     */
    public void setFontSize(int fontSize) {
        // Zero is accepted; negative sizes are ignored.
        if (fontSize >= 0) {
            font = new Font(this.font.getName(), this.font.getStyle(), fontSize);
        }
    }

    /**
     * Getting the font size
     */
    public int getFontSize() {
      return font.getSize();
    }



}
