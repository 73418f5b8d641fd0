/*
 * Checks the input limits of the project's text fields. Text is inserted straight into each
 * field's document, as typing does, and the resulting text is read back. Each field kind keeps its
 * own rule: a length limit, a decimal format, an int range or a colour that survives a cancelled
 * chooser.
 */
package kb.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.util.Locale;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import kb.gui.comp.KBTPTextFieldInteger;

/** The input fields limit and check what is typed into them. */
class KBTextFieldsTest {

  @AfterEach
  void closeWindows() {
    Windows.disposeAll();
  }

  static String type(JTextField field, int offs, String typed) throws Exception {
    field.getDocument().insertString(offs, typed, null);
    return field.getText();
  }

  @Test
  void aFullTextFieldKeepsItsLimitWhenTypedIntoBeforeTheEnd() throws Exception {
    // A full five-character field accepts an insert before its end and drops characters at the
    // end: X inserted at offset 2 of abcde gives abXcd.
    KBTextField field = new KBTextField(5);
    field.setText("abcde");
    assertEquals("abXcd", type(field, 2, "X"));
    field.setText("abcd");
    assertEquals("aXYZb", type(field, 1, "XYZ"));
  }

  @Test
  void aDecimalFieldTakesItsLimitSignAndDecimalsFromItsFormat() throws Exception {
    // With format 8.3, setDoubleValue(2.5) shows 2.500. A minus sign or a ten-digit number is
    // refused and leaves 0.0.
    KBTextFieldDouble2 field = new KBTextFieldDouble2("8.3", false, false, false);
    field.setText("");
    assertEquals("0.0", type(field, 0, "-"));
    field.setText("");
    assertEquals("0.0", type(field, 0, "1234567890"));
    field.setText("");
    assertEquals("12345.123", type(field, 0, "12345.123"));
    field.setDoubleValue(2.5);
    assertEquals("2.500", field.getText());

    KBTextFieldDouble plain = new KBTextFieldDouble(8, false, false);
    plain.setText("");
    type(plain, 0, ".");
    // A lone decimal point reads as 0.0 rather than failing.
    assertEquals(0.0, plain.getDoubleValue());
  }

  @Test
  void anIntegerFieldRefusesWhatIsNoAllowedIntAndKeepsItsMinimumWhole() throws Exception {
    KBTPTextFieldInteger positive = new KBTPTextFieldInteger(5, false, false);
    positive.setText("");
    assertEquals("0", type(positive, 0, "-"));

    KBTextFieldInteger field = new KBTextFieldInteger(10, false, true);
    field.setText("");
    // Ten nines exceed the int range (9999999999 > 2147483647), so the insert is refused even
    // though it fits the ten-character limit.
    assertEquals("", type(field, 0, "9999999999"));
    field.setText("-5");
    // A second minus in front of -5 is refused.
    assertEquals("-5", type(field, 0, "-"));

    KBTextFieldInteger min10 = new KBTextFieldInteger(false, 10, 99);
    // With a range of 10..99 the field starts at 10. Inserting 5 at offset 1 would give 150, which
    // is above 99, so 10 stays.
    assertEquals("10", type(min10, 1, "5"));
    KBTextFieldInteger scale = new KBTextFieldInteger(false, -1, 99);
    // With a minimum of -1, the value -1 can be set and read back.
    scale.setIntegerValue(-1);
    assertEquals(-1, scale.getIntegerValue());
  }

  @Test
  void cancellingTheColourChooserKeepsTheColour() {
    KBColorButton button = new KBColorButton(Color.RED, Locale.US);
    // Cancel in the chooser must leave the button red.
    Windows.whenDialogs(d -> Windows.press(d, "Cancel"));
    button.colorChangeAction();
    assertEquals(Color.RED, button.getColorToShow());
  }
}
