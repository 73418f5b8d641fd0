package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**Event-listener for EditPrefixPostfixDi.
 */
class EditPrefixPostfixDiEv extends WindowAdapter implements ActionListener, DocumentListener {
    /**
     * One instance serves as window, button and document listener for a single dialog, changing
     * its package-visible state directly.
     */
    public static final int version = 0;

    /**reference to the dialog that contains this listener. */
    EditPrefixPostfixDi dialog = null;


    /**Konstruktor:
     * @param dialog dialog that belongs to this listener
     */
    public EditPrefixPostfixDiEv(EditPrefixPostfixDi dialog) {
        this.dialog = dialog;
    }


    /**Calls dialogs closing routine when closing.
     * @param e WindowEvent
     */
    public void windowClosing(WindowEvent e) {
        // Because the dialog is set to DO_NOTHING_ON_CLOSE, this is the only route from the window
        // cross to disposal.
        dialog.closeDialog();
    }


    /** Overwrites window closed method, do nothing.
     * @param e WindowEvent
     */
    public void windowClosed(WindowEvent e) {
        // do nothing
    }


    /**Calls the corresponding functionality when the actionPerformed on the dialogs components take place.
     * @param e ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        // Compares identity against the two buttons; events from other sources are ignored.
        if (src.equals(dialog.buOk)) {
            dialog.saveChanges();
        } else if (src.equals(dialog.buAbbrechen)) {
            dialog.closeDialog();
        }
    }


    /**Sets the dirty flag of the dialog to true because something was changed on the structure.
     * @param e DocumentEvent
     */
    public void changedUpdate(DocumentEvent e) {
        // Attribute changes also count as edits, so a style change alone marks the dialog dirty.
        dialog.dirty = true;
    }


    /**activates dirty flag cause the document has changed.
     * @param e DocumentEvent
     */
    public void removeUpdate(DocumentEvent e) {
        // document text changed
        dialog.dirty = true;
    }


    /**activates dirty flag cause the document has changed.
     * @param e DocumentEvent
     */
    public void insertUpdate(DocumentEvent e) {
        // document text changed
        dialog.dirty = true;
    }
}
