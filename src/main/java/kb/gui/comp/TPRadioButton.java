/*
 * Radio button that sets the user-settings font once after construction. Bold, when the settings
 * allow it, is applied with unchanged family and size; any exception while reading the settings
 * falls back to Dialog bold 12.
 */
package kb.gui.comp;

import java.awt.Font;

import javax.swing.JRadioButton;

import kb.param.UserSettings;

/**
 * JRadioButton im einheitlichen TP-Style.
 */
public class TPRadioButton extends JRadioButton
{
  public static final int version = 0;

  public TPRadioButton()
  {
    setTPFont();
  }

  public TPRadioButton(String text)
  {
    super(text);
    setTPFont();
  }

  private void setTPFont()
  {
    Font font = null;
    try
    {
      UserSettings us = UserSettings.getUserSettings();
      font = us.getFont();
      if(us.isFontBoldStyleAllowed()) font = new Font(font.getFamily(),
                                                      Font.BOLD, font.getSize());
    }
    catch(Exception ex)
    {
      font = new Font("Dialog", Font.BOLD, 12);
    }
    setFont(font);
  }

}
