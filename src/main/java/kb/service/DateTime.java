package kb.service;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

/**
 * Helper-Class: Datum und Zeit lesen, pruefen und formatieren.
 */
public class DateTime {
  /**	Versionsnummer */
  public final static int version = 0;

/**
 * Reads a date written in format, e.g. "YYYY-MM-DD" or "DD.MM.YYYY": the letters Y, M and D name
 * the parts, joined by separator. Parts need no leading zeros, and a day 0 or a day past the
 * month's end rolls over as a lenient calendar does ("1990-2-31" is the 3rd of March).
 * @return the date, or null when text has not three numeric parts in the order of format
 */
public static Date parseStringToDate(String text, String format, String separator, Locale locale) {
  // An empty separator is refused because it cannot divide the text into parts.
  if (text == null || format == null || separator == null || separator.equals("")) return null;
  StringTokenizer stFormat = new StringTokenizer(format, separator);
  // Empty parts are kept, so "2004--12" has three parts and is refused for the empty one.
  String[] parts = text.trim().split(Pattern.quote(separator), -1);
  if (stFormat.countTokens() != 3 || parts.length != 3) return null;
  int year = -1, month = -1, day = -1;
  for (int i = 0; i < 3; i++) {
    String part = parts[i].trim();
    // A part of at most nine digits stays below Integer.MAX_VALUE, so parseInt cannot overflow.
    if (part.equals("") || part.length() > 9) return null;
    for (int c = 0; c < part.length(); c++)
      if (!Character.isDigit(part.charAt(c))) return null;
    int value = Integer.parseInt(part);
    // Only the first letter of each format part counts, in either case, so "yy" and "YYYY" both
    // mean year.
    char letter = Character.toUpperCase(stFormat.nextToken().charAt(0));
    if (letter == 'Y') year = value;
    else if (letter == 'M') month = value;
    else if (letter == 'D') day = value;
  }
  // A format that lacks one of Y, M or D, e.g. "YYYY-MM-MM", leaves that value at -1 and gives
  // null.
  if (year < 0 || month < 0 || day < 0) return null;
  Calendar cal = Calendar.getInstance(locale);
  // Clearing unsets the time fields as well, so the date falls at midnight.
  cal.clear();
  cal.setLenient(true);
  // Calendar months count from 0; because the calendar is lenient, month 13 rolls into January of
  // the next year.
  cal.set(year, month - 1, day);
  return cal.getTime();
}

/**
 * The separator of a date format: "YYYY-MM-DD" gives "-", "DD.MM.YYYY" gives ".".
 * @return the characters after the first run of Y, M or D letters, "" when there are none
 */
public static String getDateSeparator(String format) {
  StringBuffer sep = new StringBuffer();
  int i = 0;
  while (i < format.length() && "YMD".indexOf(Character.toUpperCase(format.charAt(i))) != -1) i++;
  while (i < format.length() && "YMD".indexOf(Character.toUpperCase(format.charAt(i))) == -1) {
    sep.append(format.charAt(i));
    i++;
  }
  return sep.toString();
}

/**
 * @return today as yyyy-MM-dd, e.g. 2003-12-12
 */
public static String getDate() {
  return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
}

/**
 * @param month 1..12
 * @return true when day exists in that month of that year
 */
public static boolean checkDay(int year, int month, int day) {
  if (month < 1 || month > 12 || day < 1) return false;
  // The calendar is set to the 1st, so the month itself sets the maximum: February 2004 gives 29
  // and 2003 gives 28.
  GregorianCalendar cal = new GregorianCalendar(year, month - 1, 1);
  return day <= cal.getActualMaximum(Calendar.DAY_OF_MONTH);
}

/**
 * @return today in the MEDIUM date style of locale
 */
public static String getFormatedDate(Locale locale) {
  return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(new Date());
}

/**
 * @return the current time in the SHORT time style of locale
 */
public static String getFormatedTime(Locale locale) {
  return DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(new Date());
}

}
