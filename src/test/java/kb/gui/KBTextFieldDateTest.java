/*
 * Checks how the date field completes and validates input when focus leaves it. typeAndLeave types
 * into an empty field, fires focusLost on every listener and reads the result back.
 */
package kb.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

class KBTextFieldDateTest {

  /** Types text into an empty field and leaves it, as a user does. */
  static String typeAndLeave(String typed) throws Exception {
    KBTextFieldDate field = new KBTextFieldDate();
    field.setText("");
    field.getDocument().insertString(0, typed, null);
    for (FocusListener l : field.getFocusListeners())
      l.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
    return field.getText();
  }

  @Test
  void completesAndChecksWhatIsTyped() throws Exception {
    int year = Calendar.getInstance().get(Calendar.YEAR);
    // Day and month alone take the current year and come out as yyyy-MM-dd. An impossible date or
    // a lone number clears the field.
    assertEquals(year + "-03-12", typeAndLeave("12.03"));
    assertEquals("2004-02-29", typeAndLeave("29.02.2004"));
    assertEquals("", typeAndLeave("29.02.2003"));
    assertEquals("", typeAndLeave("1"));
  }
}
