/*
 * Label whose font comes from the user settings, switched to bold of the same family and size when
 * the settings allow it. A failure while reading the settings leaves Dialog bold 12.
 */
package kb.gui.comp;

import java.awt.Font;

import javax.swing.JLabel;

import kb.param.UserSettings;

/**
 * JLabel im einheitlichen TP-Style.
 */
public class TPLabel extends JLabel
{
  public static final int version = 0;

  /**
   * Empty text, no icon and leading alignment, the same values the plain JLabel constructor uses.
   */
  public TPLabel()
  {
    super("", null, LEADING);
    setTPFont();
  }

  public TPLabel(String text)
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
