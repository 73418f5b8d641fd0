/*
 * Passes edits from TPTableFormatOneColumnPa's combo boxes and text documents back to that panel.
 * Every document insert, removal or attribute change sets the panel's isDirty flag directly. Item
 * events, after the very first one, go to the panel's itemChanged when an entry becomes selected.
 */
package kb.gui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Event handler for the <code>TPTableFormatOneColumnPa</code>
 */
class TPTableFormatOneColumnPaEv implements ItemListener, DocumentListener {

    public static final int version = 0;

    private TPTableFormatOneColumnPa pa = null;

    /**
     * Shared by both combo boxes, so whichever fires first has its event dropped.
     */
    private boolean firstItemEvent = true;

    public TPTableFormatOneColumnPaEv(TPTableFormatOneColumnPa pa) {
        super();
        this.pa = pa;
    }

    public void changedUpdate(DocumentEvent e) {
        pa.isDirty = true;
    }

    public void insertUpdate(DocumentEvent e) {
        pa.isDirty = true;
    }

    public void removeUpdate(DocumentEvent e) {
        pa.isDirty = true;
    }

    public void itemStateChanged(ItemEvent e) {
        // the first item event is ignored
        if (firstItemEvent) {
            firstItemEvent = false;
            return;
        }

        // Deselection events are dropped, so each combo change is handled once, on the newly
        // selected entry.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            pa.itemChanged(e);
        }
    }

}
