/*
 * A Swing panel base that keeps a FormatGeneral and a dirty flag, and reads and writes its locale
 * through that FormatGeneral instead of through the component itself; update does nothing here.
 */
package kb.gui;

import java.util.Locale;

import javax.swing.JPanel;

import kb.param.FormatGeneral;

/**
 * Basis-Panel mit FormatGeneral und Dirty-Flag
 */
public class TPPanel extends JPanel {

    private static final long serialVersionUID = 7749985112617841573L;

    public final static int version = 0;

    protected FormatGeneral  formatGeneral = null;
    private boolean          isDirty = false;

    /**
     * Returns true if this object has been marked as dirty
     */
    protected boolean isDirty() {
        return isDirty;
    }

    protected void setDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }

    protected void setFormatGeneral(FormatGeneral formatGeneral) {
        this.formatGeneral = formatGeneral;
    }

    /**
     * formatGeneral must be set first, by setFormatGeneral or a subclass, or this and getLocale
     * throw a NullPointerException.
     */
    public void setLocale(Locale locale) {
        formatGeneral.setLocale(locale);
    }

    public Locale getLocale() {
        return formatGeneral.getLocale();
    }

    public void update() {}
}
