package kb.gui;

/**
 * Parameterseite fuer Bilder. FormatImage hat noch keine Felder, daher bleibt die Seite leer.
 */
public class TPImagesFormatPa extends TPPanel {

    private static final long serialVersionUID = -2389761547262907561L;

    public final static int version = 0;

    public TPImagesFormatPa() {
        // Only the TPPanel setup runs, so the page adds no components.
        super();
    }
}
