package kb.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Locale;

import javax.swing.JTable;

import kb.param.FormatCol;
import kb.param.FormatTable;

/**
 * Renderer für Boolsche Spalten.
 * Das Renderer in dieser Klasse erzeugt ein Component {@link kb.gui.KBCellRendererBooleanPa} um es dann dem Table auszuliefern.
 * @see FormatTable
 * @see FormatCol
 */
public class KBCellRendererBoolean extends KBCellRenderer {

    public static final int version = 1;

    public KBCellRendererBoolean(FormatCol formatCol, FormatTable formatTable, Locale tableLocale, boolean demo) {
        super(formatCol, formatTable, tableLocale, demo);
        // Replaces the component built by the superclass constructor, so the boolean painter takes
        // effect; the font set there stays on the discarded component's label only.
        this.comp = new KBCellRendererBooleanPa(formatCol, formatTable, tableLocale, demo);
    }

	/**
	 * Liefert das Cellcomponent
	 * @return gets a component to show in cell
	 */
	public Component getTableCellRendererComponent(JTable table, Object obj,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// The shared boolean painter is reconfigured per cell; nothing is painted until Swing
		// paints the returned component.
		comp.table = table;
		comp.content = obj;
		comp.selected = isSelected;
		comp.focus = hasFocus;
		comp.row = row;
		comp.col = column;

		return comp;
	}

	public Dimension getPreferredSize() {
		return comp.getPreferredSize();
	}

}
