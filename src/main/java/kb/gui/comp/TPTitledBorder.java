/*
 * Titled border whose title font comes from the user settings, made bold with the same family and
 * size when the settings allow it. A border is not a component, so the font goes to the title
 * through setTitleFont instead of setFont. Any exception while reading the settings falls back to
 * Dialog bold 12.
 */
package kb.gui.comp;

import java.awt.Font;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

import kb.param.UserSettings;

/**
 * TitledBorder im einheitlichen TP-Style.
 */
public class TPTitledBorder extends TitledBorder
{
  public static final int version = 0;

  public TPTitledBorder(String title)
  {
    super(title);
    setTPFont();
  }

  public TPTitledBorder(Border border, String title)
  {
    super(border, title);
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
    setTitleFont(font);
  }

}
