/*
 * Renders a column title by handing out one shared component, built once from the column and table
 * formats with the title font. Each call to getTableCellRendererComponent overwrites that
 * component's table, text, selection, focus, row and column before returning it, so the state only
 * belongs to the cell currently drawn.
 */
package kb.gui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import kb.param.FormatCol;
import kb.param.FormatTable;

/**
 *
 * KBTitleRenderer: <br>
 * Eigener Renderer fuer Ausgabe der Spaltentitel einer Tabelle
 *
 */
class KBTitleRenderer implements TableCellRenderer
{
	public static final int version=0;
	
	KBTitleRendererPa comp = null;	
	private Font font;
	
	public KBTitleRenderer(FormatCol formatCol, FormatTable formatTable)
	{
		font = null;
		comp = new KBTitleRendererPa(formatCol, formatTable);
    setFont(formatCol.getTitleFont());
		comp.textArea.setFont(formatCol.getTitleFont());
	}
	
	public void setFont(Font font)
	{
		this.font = font;
	}

	public Font getFont()
	{
		return font;
	}

	/**
	 * Return 'Titel'-Komponente 
	 */
  public Component getTableCellRendererComponent(JTable table, 
		Object value, boolean isSelected, boolean hasFocus, 
		int row, int col)
	{
		// The casts need a TPTable and a String value, or they throw ClassCastException; the
		// painter later reads this table's column count.
		comp.table = (TPTable) table;
		comp.content = (String) value;
		comp.selected = isSelected;
		comp.focus	 = hasFocus;
		comp.row = row;
		comp.col = col;
    return comp;
	}
}
