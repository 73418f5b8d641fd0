/*
 * Swing button that takes its font from the user settings at construction. When the settings allow
 * bold, the font is rebuilt with the same family and size in plain bold, which drops any italic;
 * any exception falls back to Dialog bold 12.
 */
package kb.gui.comp;

import java.awt.Font;

import javax.swing.JButton;

import kb.param.UserSettings;

/**
 * Buttons im TP-Style.
 */
public class TPButton extends JButton
{
  public static final int version = 0;

  public TPButton()
  {
    setTPFont();
  }

  public TPButton(String text)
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
