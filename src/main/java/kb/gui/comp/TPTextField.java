/*
 * Single-line text field using the settings font unchanged, never forced to bold, applied once
 * after construction. A failure while reading the settings leads to Dialog bold 12.
 */
package kb.gui.comp;

import java.awt.Font;

import javax.swing.JTextField;

import kb.param.UserSettings;

/**
 * JTextField im einheitlichen TP-Style.
 */
public class TPTextField extends JTextField
{
  public static final int version = 0;

  public TPTextField()
  {
    setTPFont();
  }

  public TPTextField(String text)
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
