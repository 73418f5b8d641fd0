package kb.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Locale;

import javax.swing.JTable;

import kb.param.FormatCol;
import kb.param.FormatTable;

/**
 * Renderer für Datumsspalten.
 * Das Renderer in dieser Klasse erzeugt ein Component {@link kb.gui.KBCellRendererDateTimePa} um es dann dem Table auszuliefern.
 * @see FormatTable
 * @see FormatCol
 */
public class KBCellRendererDateTime extends KBCellRenderer {

    public static final int version = 0;

    public KBCellRendererDateTime(FormatCol formatCol, FormatTable formatTable, Locale tableLocale, boolean demo) {
        super(formatCol, formatTable, tableLocale, demo);
        // Replaces the generic painter from the superclass constructor with the date painter.
        this.comp = new KBCellRendererDateTimePa(formatCol, formatTable, tableLocale, demo);
    }

	/**
	 * Liefert das Cellcomponent
	 * @return gets a component to show in cell
	 */
	public Component getTableCellRendererComponent(JTable table, Object obj,
			boolean isSelected, boolean hasFocus, int row, int column) {
		// Same per-cell state transfer as the base renderer; drawing is deferred to paint time.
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
