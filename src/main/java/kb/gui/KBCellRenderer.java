/*
 * Each renderer hands the JTable a single KBCellRendererPa and reuses it for every cell of its
 * column. Each call to getTableCellRendererComponent copies the table, value, selection, focus and
 * position into that component's fields. The component reads those fields back when it paints. The
 * font is stored here and on the component's label, so both must be set together.
 */
package kb.gui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import kb.param.FormatCol;
import kb.param.FormatTable;

/**
 * Renderer für Tabellenzellen.
 * Erzeugt ein Component {@link kb.gui.KBCellRendererPa} um gesamtpaket zu rendern
 */
public class KBCellRenderer implements TableCellRenderer {

    public static final int version = 0;

    /**
     * Shared across all cells painted by this renderer; subclass constructors replace it after
     * this constructor has run.
     */
    KBCellRendererPa comp = null;
    
    private Font font = null;

    public KBCellRenderer(FormatCol formatCol, FormatTable formatTable, Locale tableLocale, boolean demo) {
        this.comp = new KBCellRendererPa(formatCol, formatTable, tableLocale, demo);
        setFont(formatCol.getCellFont());
        comp.textArea.setFont(formatCol.getCellFont());
    }

    public void setFont(Font f) {
        font = f;
        comp.textArea.setFont(f);
    }

    public Font getFont() {
        return font;
    }

    /**
     * Liefert das Cellcomponent
     * @return gets a component to show in cell
     */
    public Component getTableCellRendererComponent(JTable table, Object obj,
            boolean isSelected, boolean hasFocus, int row, int column) {
        // These fields must be written before the component is returned, because painting reads
        // them and the same object serves the next cell.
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
