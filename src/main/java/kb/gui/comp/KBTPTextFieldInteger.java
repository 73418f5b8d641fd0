/*
 * Integer input field built on KBTextFieldInteger whose constructors forward their limits and
 * flags, then apply the font from the user settings. The font is set once here and is not updated
 * when the settings change later.
 */
package kb.gui.comp;

import java.awt.Font;

import kb.gui.KBTextFieldInteger;
import kb.param.UserSettings;

/**
 * KBTextFieldInteger (Integer-Wert) im einheitlichen TP-Style.
 */
public class KBTPTextFieldInteger extends KBTextFieldInteger
{
  public static final int version = 0;

  public KBTPTextFieldInteger()
  {
    setTPFont();
  }

  /**
   * Passes false as the second argument of the superclass's two-argument constructor.
   */
  public KBTPTextFieldInteger(int maxChar)
  {
    super(maxChar, false);
    setTPFont();
  }

  /**
   * Passes true in the third position, the one the next constructor names negativeValuesAllowed,
   * so this variant allows negative values.
   */
  public KBTPTextFieldInteger(int maxChar,
                              boolean selectedWhenGotFocus)
  {
    super(maxChar, selectedWhenGotFocus, true);
    setTPFont();
  }

  public KBTPTextFieldInteger(int maxChar,
                              boolean selectedWhenGotFocus,
                              boolean negativeValuesAllowed)
  {
    super(maxChar, selectedWhenGotFocus, negativeValuesAllowed);
    setTPFont();
  }

  public KBTPTextFieldInteger(boolean selectedWhenGotFocus,
                              int minVal,
                              int maxVal)
  {
    super(selectedWhenGotFocus, minVal, maxVal);
    setTPFont();
  }

  /**
   * Keeps the settings font as it is, with no bold step; any exception falls back to Dialog bold
   * 12.
   */
  private void setTPFont()
  {
    Font font = null;
    try
    {
      UserSettings us = UserSettings.getUserSettings();
      font = us.getFont();
    }
    catch(Exception ex)
    {
      font = new Font("Dialog", Font.BOLD, 12);
    }
    setFont(font);
  }

}
