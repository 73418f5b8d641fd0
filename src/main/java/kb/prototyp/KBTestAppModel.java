/*
 * Fixed five-row, three-column table model serving static arrays in which text cells are mixed
 * with image icons. The icons are loaded from files named relative to the working directory.
 */
package kb.prototyp;

import javax.swing.ImageIcon;
import javax.swing.table.AbstractTableModel;

class KBTestAppModel
		extends AbstractTableModel{

	private static final long serialVersionUID = 5859709190330874611L;
    static public ImageIcon ii1 = new ImageIcon("Icon.gif"),
							ii2 = new ImageIcon("dot.jpg"),
							ii3 = new ImageIcon("zuBreit.jpg");

	static public Object[][] data = {
						 {"The Root", "Path root", "ii1"},
						 {"E1 1", ii1, ii2},
						 {"E2 1","Path 2", "hier kein Bild"},
						 {"E1 2","Path 3", ii3},
						 {"E2 2","Path 4", "hier auch nicht"}
					};
	static public Object[] columnNames = {"Ebene", "Pfad", "Image"};

	/** returns the type */
	public Class getColumnClass(int c){
		// Reports the class of the first row's cell, so column 2 reports String, since row 0 holds
		// the text "ii1", even though later rows hold ImageIcon values.
		return getValueAt(0, c).getClass();
	}

	/** Number of columns */
	public int getColumnCount(){
		return columnNames.length;
	}

	/** returns the value of a cell */
	public Object getValueAt(int row, int col){
		return data[row][col];
	}

	/** Number of rows */
	public int getRowCount(){
		return data.length;
	}

	/** Name of the column */
	public String getColumnName(int col){
		return columnNames[col].toString();
	}

}
