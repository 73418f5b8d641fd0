package kb.service;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JComboBox;

import kb.param.FormatCol;
import kb.param.FormatTx;
import kb.param.UserSettings;

/**
 * Helper-Class: Fenster zentrieren, Zahlen und Datum formatieren, Text in Zeilen umbrechen,
 * Pfade des Programms.
 */
public class Service {
  /**	Versionsnummer */
  public final static int version = 0;

/**
 * @return the top-left point that puts c, at its current size, in the middle of the screen;
 * never negative
 */
public static Point toCenter(Component c) {
  Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
  Dimension size = c.getSize();
  // A component larger than the screen is pinned at 0 instead of reaching off the top or left
  // edge.
  return new Point(Math.max(0, (screen.width - size.width) / 2),
                   Math.max(0, (screen.height - size.height) / 2));
}

/**
 * Adds each item to the combo box, in order.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public static void addItems(JComboBox cob, Object[] items) {
  for (int i = 0; i < items.length; i++)
    cob.addItem(items[i]);
}

/**
 * A Number, or a text that parses as one, as BigDecimal; null for anything else.
 */
private static BigDecimal toBigDecimal(Object o) {
  if (o == null) return null;
  try {
    // trim() lets " 12.5 " parse, and exponent forms such as "1.0E10" parse too; "NaN" does not
    // and gives null.
    return new BigDecimal(o.toString().trim());
  } catch (NumberFormatException e) {
    return null;
  }
}

/**
 * A floating-point cell as text in the number format of locale.
 * @param scale number of decimals, rounded with roundingMode; -1 keeps the value's own decimals
 * @param roundingMode one of the BigDecimal.ROUND_* constants
 * @return always a String, "NaN" when o is not a number
 */
public static Object checkScaleDouble(Object o, int scale, int roundingMode, Locale locale) {
  BigDecimal bd = toBigDecimal(o);
  if (bd == null) return "NaN";
  // RoundingMode.valueOf takes the BigDecimal.ROUND_* ints; a value outside them throws
  // IllegalArgumentException.
  if (scale >= 0) bd = bd.setScale(scale, RoundingMode.valueOf(roundingMode));
  // Minimum and maximum fraction digits both equal the scale, so trailing zeros show: 2.5 at scale
  // 2 gives "2.50" in the US. A negative scale, e.g. from "1E+3", shows no decimals.
  int decimals = Math.max(0, bd.scale());
  NumberFormat nf = NumberFormat.getNumberInstance(locale);
  nf.setMinimumFractionDigits(decimals);
  nf.setMaximumFractionDigits(decimals);
  return nf.format(bd);
}

/**
 * A whole-number cell as text in the number format of locale, no decimals.
 * @return always a String, "NaN" when o is not a number
 */
public static Object checkScaleInteger(Object o, Locale locale) {
  BigDecimal bd = toBigDecimal(o);
  if (bd == null) return "NaN";
  // The integer instance rounds a fraction half-even, so 2.5 gives "2" and 3.5 gives "4".
  return NumberFormat.getIntegerInstance(locale).format(bd);
}

/**
 * A date cell as the MEDIUM date of locale; a value that is no Date is parsed with the column's
 * date format first.
 * @return the formatted date, "NaD" when o is no date
 */
public static String checkDate(Object o, Locale locale, FormatCol fc) {
  Date date = null;
  // A Date is used as is, and anything else goes through toString and the column's format. Null
  // and unparseable text both end as "NaD".
  if (o instanceof Date)
    date = (Date) o;
  else if (o != null)
    date = DateTime.parseStringToDate(o.toString(), fc.getDateFormatString(),
                                      fc.getDateSeparator(), locale);
  if (date == null) return "NaD";
  return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date);
}

/**
 * The place the program's classes are loaded from: its jar, or the class folder.
 */
private static File getCodeSource() {
  try {
    // Going through toURI decodes escapes such as %20 in the path; any failure, e.g. a missing
    // code source, gives null.
    return new File(Service.class.getProtectionDomain().getCodeSource().getLocation().toURI());
  } catch (Exception e) {
    return null;
  }
}

/**
 * @return the folder that holds the program's jar (or its class folder), ending with the file
 * separator; the user settings and the schemes live there
 */
public static String getBasicPath() {
  File f = getCodeSource();
  if (f == null) return null;
  // For a jar the folder holding it is wanted; for a class folder, the folder itself.
  if (f.isFile()) f = f.getParentFile();
  return f.getAbsolutePath() + File.separator;
}

/**
 * Creates the folder of path when it does not exist yet: for a path whose last part names a
 * file (has an extension) its parent folder, else the path itself.
 * @return true when the folder exists afterwards
 */
public static boolean createPathIfNecessary(String path) {
  File f = new File(path);
  // A name with a dot after its first character counts as a file, so "a/b/x.kbs" creates "a/b",
  // while ".config" is taken as a folder.
  File dir = (f.getName().indexOf('.') > 0) ? f.getAbsoluteFile().getParentFile() : f;
  // mkdirs also creates missing parents; its result is ignored, because isDirectory decides the
  // answer.
  if (!dir.exists()) dir.mkdirs();
  return dir.isDirectory();
}

/**
 * @return the URL of the program's jar, e.g. jar:file:/opt/tp/KBTablePrinter.jar, or null when
 * the program does not run from a jar
 */
public static String getBasicJarPath() {
  File f = getCodeSource();
  // A class folder is not a file, so outside a jar this gives null.
  if (f == null || !f.isFile()) return null;
  try {
    return "jar:" + f.toURI().toURL();
  } catch (MalformedURLException e) {
    return null;
  }
}

private static FontMetrics getFontMetrics(Font font) {
  // A 1x1 image supplies a graphics context for font metrics without any visible component.
  Graphics2D g2 = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
  FontMetrics fm = g2.getFontMetrics(font);
  g2.dispose();
  return fm;
}

/**
 * @return the height of one text row of fTx's font in points
 */
public static int getHeightOneRow(FormatTx fTx) {
  return getHeightOneRow(fTx.getFont());
}

/**
 * @return the height of one text row in font in points
 */
public static int getHeightOneRow(Font font) {
  return getFontMetrics(font).getHeight();
}

/**
 * Breaks text into rows no wider than width: at line breaks, at the last space of a row that
 * would overflow, and inside a word that alone is too wide.
 * @return element i is the character offset in text where row i ends; the last element is
 * text.length(), an empty text is one row ending at 0
 */
public static int[] getRows(String text, int width, Font font) {
  FontMetrics fm = getFontMetrics(font);
  Vector<Integer> ends = new Vector<Integer>();
  int n = text.length();
  int start = 0;
  // The body runs once before the test, which is what gives an empty text its single row.
  do {
    int i = start;
    int lastSpace = -1;
    while (i < n && text.charAt(i) != '\n') {
      // The width is measured over the whole row so far, not summed per character.
      if (fm.stringWidth(text.substring(start, i + 1)) > width) break;
      if (text.charAt(i) == ' ') lastSpace = i;
      i++;
    }
    if (i >= n)
      start = n;
    // A line break, or a space that overflows, ends the row and belongs to it.
    else if (text.charAt(i) == '\n' || text.charAt(i) == ' ')
      start = i + 1;
    else if (lastSpace >= 0)
      start = lastSpace + 1;
    // A word wider than the row is cut, at least one character a row.
    else
      start = Math.max(i, start + 1);
    ends.addElement(Integer.valueOf(start));
  } while (start < n);
  int[] rows = new int[ends.size()];
  for (int r = 0; r < rows.length; r++)
    rows[r] = ends.elementAt(r).intValue();
  return rows;
}

/**
 * @return rows * hOneRow plus the margins and twice the border width
 */
public static int getTextPaneHeight(Font font, int marginTop, int marginBottom, int borderWidth,
                                    int rows, int hOneRow) {
  return rows * hOneRow + marginTop + marginBottom + 2 * borderWidth;
}

/**
 * The height of fTx's text box in points.
 * @param rows rows <= 0 counts the rows of fTx's content in its width
 * @param hOneRow hOneRow <= 0 takes the row height of fTx's font
 */
public static int getTextPaneHeight(FormatTx fTx, int rows, int hOneRow) {
  double border = fTx.getBorderLineWidth();
  if (rows <= 0) {
    // The usable width is the box less both side margins and both borders, e.g. 200 - 5 - 5 - 2 *
    // 1 = 188.
    double w = fTx.getWidth() - fTx.getMarginLeft() - fTx.getMarginRight() - 2 * border;
    rows = getRows(fTx.getContent(), (int) w, fTx.getFont()).length;
  }
  if (hOneRow <= 0) hOneRow = getHeightOneRow(fTx);
  // The border is a double, so the sum is truncated only once, at the end.
  return (int) (rows * hOneRow + fTx.getMarginTop() + fTx.getMarginBottom() + 2 * border);
}

/**
 * Points (72 an inch) to the user's unit, UserSettings.getUserSettings().getUnit(): inches for
 * INCH, centimetres (2.54 an inch) for CM and while no UserSettings exists.
 */
public static double pointsToLength(double points) {
  UserSettings us = UserSettings.getUserSettings();
  // Example: 144 points are 2 inches, or 5.08 cm.
  return points / 72d * (us != null && us.getUnit() == UserSettings.INCH ? 1d : 2.54d);
}

/**
 * The user's unit (see pointsToLength) to points (72 an inch).
 */
public static double lengthToPoints(double length) {
  // pointsToLength(72) is one inch in the user's unit, so 2.54 cm gives 2.54 / 2.54 * 72 = 72
  // points.
  return length / pointsToLength(72d) * 72d;
}

}
