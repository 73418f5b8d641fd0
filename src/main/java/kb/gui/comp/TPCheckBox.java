/*
 * Checkbox whose font comes from the user settings once, after the JCheckBox constructor has run.
 * If bold is allowed the family and size are kept but the style becomes bold; if anything throws,
 * Dialog bold 12 is used.
 */
package kb.gui.comp;

import java.awt.Font;

import javax.swing.JCheckBox;

import kb.param.UserSettings;

/**
 * JCheckBox im einheitlichen TP-Style.
 */
public class TPCheckBox extends JCheckBox
{
  public static final int version = 0;

  public TPCheckBox()
  {
    setTPFont();
  }

  public TPCheckBox(String text)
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
