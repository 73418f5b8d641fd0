/*
 * Tests Service's static helpers: breaking text into rows against a pixel width, formatting
 * numbers and dates per locale, text pane heights, converting points to the user's unit and back,
 * and creating folders. Widths are measured with the same font at test time, so the expected break
 * points come from the running machine's font metrics rather than from fixed pixel values.
 */
package kb.service;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.FormatTx;
import kb.param.UserSettings;

class ServiceTest {

  static final Font FONT = new Font("Dialog", Font.PLAIN, 12);

  static int width(String s) {
    // A 1x1 offscreen image supplies a Graphics2D, so FontMetrics can be had without a screen.
    FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics(FONT);
    return fm.stringWidth(s);
  }

  @Test
  void getRowsBreaksAtSpacesLineBreaksAndInsideLongWords() {
    // getRows returns the end offset of each row: the width of "aaa bbb" fits "aaa bbb " up to
    // offset 8, then "ccc" ends at 11.
    assertArrayEquals(new int[] {8, 11}, Service.getRows("aaa bbb ccc", width("aaa bbb"), FONT));
    // A line break ends a row even when the width would fit more: row one ends at 3, after the
    // "\n".
    assertArrayEquals(new int[] {3, 5}, Service.getRows("ab\ncd", 1000, FONT));
    // Ten letters with room for four are cut inside the word at 4 and 8, and end at 10; empty text
    // gives the single offset 0.
    assertArrayEquals(new int[] {4, 8, 10}, Service.getRows("aaaaaaaaaa", width("aaaa"), FONT));
    assertArrayEquals(new int[] {0}, Service.getRows("", 100, FONT));
  }

  @Test
  void checkScaleDoubleRoundsFormatsAndRefusesNonNumbers() {
    // Grouping follows the locale. 2.5 at scale 0 becomes 2 with HALF_EVEN and 3 with HALF_UP, and
    // the negative scale -1 leaves 1234.568 unrounded.
    assertEquals("1,234.57", Service.checkScaleDouble(1234.5678, 2, BigDecimal.ROUND_HALF_UP, Locale.US));
    assertEquals("2", Service.checkScaleDouble(2.5, 0, BigDecimal.ROUND_HALF_EVEN, Locale.US));
    assertEquals("3", Service.checkScaleDouble(2.5, 0, BigDecimal.ROUND_HALF_UP, Locale.US));
    assertEquals("1,234.568", Service.checkScaleDouble(1234.568, -1, BigDecimal.ROUND_HALF_UP, Locale.US));
    // A numeric string is also accepted, and HALF_UP rounds -18.555 away from zero to -18.56.
    assertEquals("-18.56", Service.checkScaleDouble("-18.555", 2, BigDecimal.ROUND_HALF_UP, Locale.US));
    assertEquals("1.234,50", Service.checkScaleDouble(1234.5, 2, BigDecimal.ROUND_HALF_UP, Locale.GERMANY));
    // Non-numeric text and null are each expected to give "NaN".
    assertEquals("NaN", Service.checkScaleDouble("abc", 2, BigDecimal.ROUND_HALF_UP, Locale.US));
    assertEquals("NaN", Service.checkScaleDouble(null, 2, BigDecimal.ROUND_HALF_UP, Locale.US));
  }

  @Test
  void checkScaleIntegerFormatsWholeNumbers() {
    assertEquals("1,234,567", Service.checkScaleInteger(1234567, Locale.US));
    // With Locale.GERMANY, thousands are grouped with a dot.
    assertEquals("1.234", Service.checkScaleInteger("1234", Locale.GERMANY));
    assertEquals("NaN", Service.checkScaleInteger("12a", Locale.US));
  }

  @Test
  void checkDateFormatsDatesParsesTextAndMarksTheRest() {
    FormatCol fc = new FormatCol();
    // GregorianCalendar months count from 0, so 2 is March.
    Date d = new GregorianCalendar(2004, 2, 5).getTime();
    String medium = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.US).format(d);
    assertEquals(medium, Service.checkDate(d, Locale.US, fc));
    // A date string is parsed and shown in the same MEDIUM form; text that cannot be read gives
    // "NaD".
    assertEquals(medium, Service.checkDate("2004-3-5", Locale.US, fc));
    assertEquals("NaD", Service.checkDate("5th of March", Locale.US, fc));
  }

  @Test
  void getTextPaneHeightAddsRowsMarginsAndBorder() {
    // 4 * 10 + 2 + 3 + 2 * 1 = 47 takes the last two arguments as row count and row height, adds
    // the second and third once and the fourth twice.
    assertEquals(4 * 10 + 2 + 3 + 2 * 1, Service.getTextPaneHeight(FONT, 2, 3, 1, 4, 10));

    FormatTx fTx = FormatGeneral.getDefaultSettings(Locale.US).getFormatPrefix();
    fTx.setFont(FONT);
    fTx.setMargins("2,3,4,5");
    fTx.setBorderLineWidth(1);
    fTx.setContent("aaa bbb ccc");
    // The width adds the second and fourth margins (3 and 5) and twice the border of 1 to the text
    // width of "aaa bbb", so "aaa bbb ccc" needs two rows.
    fTx.setWidth(width("aaa bbb") + 3 + 5 + 2);
    int hOneRow = Service.getHeightOneRow(FONT);
    // Height is two rows, plus the first and third margins (2 and 4), plus twice the border.
    assertEquals(2 * hOneRow + 2 + 4 + 2, Service.getTextPaneHeight(fTx, 0, 0));
    // With a row count and row height passed in, 5 * 7 + 2 + 4 + 2 = 43 is expected instead of the
    // measured rows.
    assertEquals(5 * 7 + 2 + 4 + 2, Service.getTextPaneHeight(fTx, 5, 7));
  }

  @Test
  void pointsAndLengthsConvertBothWaysInTheUsersUnit() {
    UserSettings us = UserSettings.getUserSettings(Locale.US);
    us.setLocale(Locale.US);
    // For Locale.US the unit is the inch: 72 points = 1. For Locale.GERMANY it is the centimetre:
    // 72 points = 2.54.
    assertEquals(1, Service.pointsToLength(72), 1e-9);
    assertEquals(72, Service.lengthToPoints(1), 1e-9);
    us.setLocale(Locale.GERMANY);
    assertEquals(2.54, Service.pointsToLength(72), 1e-9);
    assertEquals(72, Service.lengthToPoints(2.54), 1e-9);
  }

  @Test
  void createPathIfNecessaryMakesTheFolderOfAFileOrTheFolderItself(@TempDir Path tmp) {
    File settings = tmp.resolve("usersettings").resolve("UserSettings.data").toFile();
    // For this file path the test expects only its parent folder to be made, not the file.
    assertTrue(Service.createPathIfNecessary(settings.getPath()));
    assertTrue(settings.getParentFile().isDirectory());
    assertFalse(settings.exists());

    File schemes = tmp.resolve("a").resolve("schemes").toFile();
    // For this path the folder itself, with its missing parent "a", is expected to be made.
    assertTrue(Service.createPathIfNecessary(schemes.getPath()));
    assertTrue(schemes.isDirectory());
  }
}
