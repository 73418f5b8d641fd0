/*
 * Menu item that applies the settings font after its JMenuItem constructor. A permitted bold style
 * keeps family and size but replaces the style; when the settings cannot be read, Dialog bold 12
 * is used.
 */
package kb.gui.comp;

import java.awt.Font;

import javax.swing.JMenuItem;

import kb.param.UserSettings;

/**
 * JMenuItem im einheitlichen TP-Style.
 */
public class TPMenuItem extends JMenuItem
{
  public static final int version = 0;

  public TPMenuItem()
  {
    setTPFont();
  }

  public TPMenuItem(String text)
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
