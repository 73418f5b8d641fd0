package kb.gui;

import javax.swing.JPanel;

/**
 * Tabellen-Breite-Tab
 */
public class TPTableFormatTableWidthPa extends JPanel {
}
