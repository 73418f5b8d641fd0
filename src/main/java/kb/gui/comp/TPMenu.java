/*
 * Menu whose font is taken from the user settings when it is built. If bold is permitted the style
 * becomes bold with the same family and size; any exception gives Dialog bold 12 instead.
 */
package kb.gui.comp;

import java.awt.Font;

import javax.swing.JMenu;

import kb.param.UserSettings;

/**
 * JMenu im einheitlichen TP-Style.
 */
public class TPMenu extends JMenu
{
  public static final int version = 0;

  public TPMenu()
  {
    setTPFont();
  }

  public TPMenu(String text)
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
