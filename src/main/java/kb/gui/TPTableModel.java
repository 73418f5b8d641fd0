package kb.gui;

import javax.swing.table.DefaultTableModel;

import kb.param.FormatCol;

class TPTableModel extends DefaultTableModel {
  FormatCol[] fcs = null;

  TPTableModel(Object[][] data, Object[] colNames, FormatCol[] fcs) {
    super(data, colNames);
    this.fcs = fcs;
  }

  /**
   * Class objects are looked up by name once and cached in these statics; later calls reuse the
   * cached value.
   */
  static Class imageIconClass;
  static Class booleanClass;
  static Class stringClass;

  // Liefert die Klasse der Spalte mit der Spaltennr. col zurück
  public Class getColumnClass(int col) {
    // Type 5 yields ImageIcon, type 4 Boolean and every other type String, so the preview table
    // renders and edits cells by that class.
    Class cl = null;
    if (fcs[col].getType() == 5) {
      Class c = imageIconClass;
      if (c == null) {
        try {
          c = Class.forName("javax.swing.ImageIcon");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        imageIconClass = c;
      }
      cl = c;
    } else if (fcs[col].getType() == 4) {
      Class c = booleanClass;
      if (c == null) {
        try {
          c = Class.forName("java.lang.Boolean");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        booleanClass = c;
      }
      cl = c;
    } else {
      Class c = stringClass;
      if (c == null) {
        try {
          c = Class.forName("java.lang.String");
        } catch (ClassNotFoundException e) {
          throw new NoClassDefFoundError(e.getMessage());
        }
        stringClass = c;
      }
      cl = c;
    }
    return cl;
  }

}
