/*
 * Tabbed pane whose font, and so the font of its tab titles, comes from the user settings. Bold is
 * applied with the same family and size when allowed; any exception gives Dialog bold 12.
 */
package kb.gui.comp;

import java.awt.Font;

import javax.swing.JTabbedPane;

import kb.param.UserSettings;

/**
 * TabbedPane im einheitlichen TP-Style.
 */
public class TPTabbedPane extends JTabbedPane
{
  public static final int version = 0;

  public TPTabbedPane()
  {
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
