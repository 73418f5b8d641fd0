/*
 * Supplies the fixed lists the program offers for choices such as page formats, text alignment,
 * font styles, column types and rounding modes, plus the font families installed on the local
 * system. Each getter that builds its list from an array literal returns a new array per call, so
 * a caller can change it without affecting later calls; the page arrays are shared static fields
 * instead.
 */
package kb.gui;

import java.awt.GraphicsEnvironment;
import java.util.Locale;

/**
 * Hier sind insbesondere die Listen enthalten, die im Programm zur Bestimmung von
 * Papierformaten, Schriftarten etc. benötigt werden.
 */
public class Values
{
  public static final int version = 0;

  protected static String[] arrPageNames =
  {
    "DIN A 5",
    "DIN A 4",
    "DIN A 3",
    "Executive",
    "Letter",
    "Legal",
    "User"
  };

  /**
   * Pairs by index with arrPageNames and arrPageHeight: index 1 gives "DIN A 4" a width of
   * 595.2755906 and a height of 841.8897638. These arrays hold six sizes for seven names, so
   * "User" at index 6 has no entry here.
   */
  protected static double[] arrPageWidth =
  {
    420.9448819,
    595.2755906,
    841.8897638,
    525.6,
    612.0,
    612.0
  };

  protected static double[] arrPageHeight =
  {
    595.2755906,
    841.8897638,
    1190.551181,
    756.0,
    792.0,
    1008.0
  };


  public static String[] getTextAlignmentItems(Locale locale)
  {
    String[] items = {"Left", "Centered", "Right"};
    // Only the language part of the locale is compared, so de_DE and de_AT both get the German
    // list and every other language gets English.
    if(locale.getLanguage().equals("de"))
    {
      String[] is = {"Links", "Zentriert", "Rechts"};
      items = is;
    }
    return items;
  }

  public static String[] getFontNames()
  {
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    // Family names are localized for the JVM default locale rather than for a locale passed by the
    // caller.
    String[] arrFontFam = ge.getAvailableFontFamilyNames(Locale.getDefault());
    return arrFontFam;
  }

  public static String[] getFontStyles(Locale locale)
  {
    // The index equals the java.awt.Font style value: 0 plain, 1 BOLD, 2 ITALIC, 3 BOLD | ITALIC,
    // so a selected index can be passed to Font directly.
    String[] fontStyles =
    {"Standard",
     "Fat",         // Font.BOLD
     "Italic",      // Font.ITALIC
     "Fat + Italic" // Font.BOLD | Font.ITALIC
    };
    if(locale.getLanguage().equals("de"))
    {
      String[] fs =
      {"Standard",
       "Fett",         // Font.BOLD
       "Kursiv",      // Font.ITALIC
       "Fett + Kursiv" // Font.BOLD | Font.ITALIC
      };
      fontStyles = fs;
    }
    return fontStyles;
  }

  public static String[] getLineStyles()
  {
    String[] styles = {"Standard"};
    return styles;
  }

  public static String[] getColumnTypes()
  {
    String[] colTypes = {"Text", "Integer", "Double", "Date", "Boolean", "ImageIcon"};
    return colTypes;
  }

  public static String[] getRoundingModes()
  {
    String[] rm =
    {
      "ROUND_UP",        //away from zero
      "ROUND_DOWN",      //towards zero
      "ROUND_CEILING",  //Towards positive infinity.
      "ROUND_FLOOR",    //Towards negative infinity.
      "ROUND_HALF_UP",
      "ROUND_HALF_DOWN",
      "ROUND_HALF_EVEN",
      "ROUND_UNNECESSARY"
    };
    return rm;
  }




}
