package kb.gui;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

import kb.param.FormatCol;

class TPTableModel extends DefaultTableModel {
  FormatCol[] fcs = null;

  TPTableModel(Object[][] data, Object[] colNames, FormatCol[] fcs) {
    super(data, colNames);
    this.fcs = fcs;
  }

  // Liefert die Klasse der Spalte mit der Spaltennr. col zurück
  public Class getColumnClass(int col) {
    // An image column yields ImageIcon, a boolean column Boolean and every other type String, so
    // the preview table renders and edits cells by that class.
    Class cl = null;
    if (fcs[col].getType() == FormatCol.IMAGEICON) {
      cl = ImageIcon.class;
    } else if (fcs[col].getType() == FormatCol.BOOLEAN) {
      cl = Boolean.class;
    } else {
      cl = String.class;
    }
    return cl;
  }

}
