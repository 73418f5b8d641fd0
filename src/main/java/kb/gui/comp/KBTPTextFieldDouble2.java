/*
 * Double input field that keeps the behaviour of KBTextFieldDouble2 and then applies the user's
 * configured font. Each constructor calls setTPFont after the superclass constructor, so the
 * settings font replaces any font set there.
 */
package kb.gui.comp;

import java.awt.Font;

import kb.gui.KBTextFieldDouble2;
import kb.param.UserSettings;

/**
 * KBTextFieldDouble (Double-Wert) im einheitlichen TP-Style.
 */
public class KBTPTextFieldDouble2 extends KBTextFieldDouble2
{
  public static final int version = 0;

  public KBTPTextFieldDouble2()
  {
    setTPFont();
  }

  public KBTPTextFieldDouble2(String format)
  {
    super(format);
    setTPFont();
  }

  public KBTPTextFieldDouble2(String format,
                              boolean selectedWhenGotFocus,
                              boolean commaAllowed,
                              boolean negativeValuesAllowed)
  {
    super(format, selectedWhenGotFocus, commaAllowed, negativeValuesAllowed);
    setTPFont();
  }

  /**
   * Unlike the labels and buttons, this never switches to bold; if reading the settings throws,
   * Dialog bold 12 is used.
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
