/*
 * Text area that uses the settings font exactly as stored, with no bold step, set after the
 * JTextArea constructor. If reading the settings throws, Dialog bold 12 is used.
 */
package kb.gui.comp;

import java.awt.Font;

import javax.swing.JTextArea;

import kb.param.UserSettings;

/**
 * JTextArea im einheitlichen TP-Style.
 */
public class TPTextArea extends JTextArea
{
  public static final int version = 0;

  public TPTextArea()
  {
    setTPFont();
  }

  public TPTextArea(String text)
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
    }
    catch(Exception ex)
    {
      font = new Font("Dialog", Font.BOLD, 12);
    }
    setFont(font);
  }

}
