/*
 * Tests DateTime's static helpers: parsing a date string against a pattern and separator, reading
 * the separator out of a pattern, and checking a day against month lengths and leap years.
 */
package kb.service;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class DateTimeTest {

  static Date date(int year, int month, int day) {
    // Months are 1-based here, while GregorianCalendar counts from 0, hence month - 1; the time is
    // midnight in the default zone.
    return new GregorianCalendar(year, month - 1, day).getTime();
  }

  @Test
  void parseStringToDateReadsUnpaddedPartsAndRollsOver() {
    assertEquals(date(1975, 3, 5), DateTime.parseStringToDate("1975-3-5", "YYYY-MM-DD", "-", Locale.US));
    // Out-of-range days roll over: day 0 of March 1975 gives 28 February, and 31 February 1990
    // runs three days past 28 February to 3 March.
    assertEquals(date(1975, 2, 28), DateTime.parseStringToDate("1975-3-0", "YYYY-MM-DD", "-", Locale.US));
    assertEquals(date(1990, 3, 3), DateTime.parseStringToDate("1990-2-31", "YYYY-MM-DD", "-", Locale.US));
    assertEquals(date(1975, 3, 5), DateTime.parseStringToDate("05.03.1975", "DD.MM.YYYY", ".", Locale.US));
  }

  @Test
  void parseStringToDateRefusesWhatIsNoDate() {
    // Text that is not a number, a missing part or a letter in a part are each expected to give
    // null.
    assertNull(DateTime.parseStringToDate("hello", "YYYY-MM-DD", "-", Locale.US));
    assertNull(DateTime.parseStringToDate("1975-03", "YYYY-MM-DD", "-", Locale.US));
    assertNull(DateTime.parseStringToDate("1975-x-03", "YYYY-MM-DD", "-", Locale.US));
  }

  @Test
  void getDateSeparatorReadsTheFormat() {
    assertEquals("-", DateTime.getDateSeparator("YYYY-MM-DD"));
    assertEquals(".", DateTime.getDateSeparator("DD.MM.YYYY"));
  }

  @Test
  void checkDayKnowsMonthLengthsAndLeapYears() {
    assertTrue(DateTime.checkDay(2004, 2, 29));
    assertFalse(DateTime.checkDay(2003, 2, 29));
    // 1900 is divisible by 100 but not by 400, so it is no leap year; 2004 is divisible by 4 and
    // is one.
    assertFalse(DateTime.checkDay(1900, 2, 29));
    assertFalse(DateTime.checkDay(2004, 4, 31));
    // Month 0 is out of range because months are 1-based here.
    assertFalse(DateTime.checkDay(2004, 0, 1));
  }
}
