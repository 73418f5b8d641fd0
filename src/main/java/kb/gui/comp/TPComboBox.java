/*
 * Combo box that applies the settings font after the superclass constructor, so the item list
 * given to it is already in place. A permitted bold style replaces the font's own style, keeping
 * family and size; on any exception it uses Dialog bold 12.
 */
package kb.gui.comp;

import java.awt.Font;

import javax.swing.JComboBox;

import kb.param.UserSettings;

/**
 * JComboBox im einheitlichen TP-Style.
 */
public class TPComboBox extends JComboBox
{
  public static final int version = 0;

  public TPComboBox()
  {
    setTPFont();
  }

  public TPComboBox(Object[] items)
  {
    super(items);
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
