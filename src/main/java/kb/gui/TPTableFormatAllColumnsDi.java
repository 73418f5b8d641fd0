/*
 * A modal dialog edits column format properties through a TPTableFormatAllColumnsPa and writes
 * them back into the shared FormatGeneral. The constructor loads resources, builds the layout in
 * jbInit and then calls update, which fills the panel from the FormatCol at index colInit. Both
 * buttons route through TPTableFormatAllColumnsDiEv to buttonEvent. OK saves only when the panel
 * is dirty, then refreshes the column preview of the owning TPTableFormatColumnsPa and marks it
 * dirty. Cancel asks before discarding unsaved edits.
 */
package kb.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import javax.swing.JDialog;
import javax.swing.JPanel;

import kb.gui.comp.TPButton;
import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.service.Service;

/**
 * A dialog to show the properties of all columns.
 * @version 0
 */
public class TPTableFormatAllColumnsDi extends JDialog {
    public static final int version = 0;
    /**
     * Shared by all instances and reloaded for each dialog's locale; it is loaded before jbInit
     * because jbInit reads the button texts from it.
     */
    static ResourceBundle res = null;
    
    private FormatGeneral formatGeneral = null;
    /**
     * Index into formatGeneral.getFormatCols() that update shows; it must be a valid index, or
     * update throws ArrayIndexOutOfBoundsException.
     */
    private int colInit = 0;
    private TPTableFormatColumnsPa paTableFormat = null;
    
    TPTableFormatAllColumnsPa paAllColumns = null;
    private JPanel paButtons = new JPanel();
    private TPButton buOk = new TPButton();
    private TPButton buAbbrechen = new TPButton();
    
    public TPTableFormatAllColumnsDi(FormatGeneral formatGeneral,
    TPTableFormatColumnsPa paTableFormat, int colInit) {
        this.formatGeneral = formatGeneral;
        res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
        this.paTableFormat = paTableFormat;
        paAllColumns = new TPTableFormatAllColumnsPa(formatGeneral.getLocale());
        this.colInit = colInit;
        // Layout exceptions are only printed, and the constructor goes on to call update either
        // way.
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        update();
    }
    
    private void jbInit() throws Exception {
        setModal(true);
        paButtons.setSize(new Dimension(0,55));
        // With a null layout the buttons are placed by their bounds; the fixed height of 55 leaves
        // room for the 22-pixel buttons placed at y 13.
        paButtons.setLayout(null);
        paButtons.setPreferredSize(new Dimension(0,55));
        // Each button gets its own listener instance; both forward to buttonEvent, which tells the
        // buttons apart by the event's source.
        buOk.addActionListener(new TPTableFormatAllColumnsDiEv(this));
        buOk.setText(res.getString("buOk_Text1"));
        buOk.setBounds(new Rectangle(15, 13, 129, 22));
        buOk.setPreferredSize(new Dimension(100, 22));
        buOk.setMargin(new Insets(2, 2, 2, 2));
        buAbbrechen.addActionListener(new TPTableFormatAllColumnsDiEv(this));
        buAbbrechen.setPreferredSize(new Dimension(100, 22));
        buAbbrechen.setMargin(new Insets(2, 2, 2, 2));
        buAbbrechen.setBounds(new Rectangle(153, 13, 129, 22));
        buAbbrechen.setText(res.getString("buAbbrechen_Text"));
        getContentPane().add(paAllColumns, BorderLayout.CENTER);
        getContentPane().add(paButtons, BorderLayout.SOUTH);
        paButtons.add(buOk, null);
        paButtons.add(buAbbrechen, null);
        pack();
        setLocation(Service.toCenter(this));
        setResizable(false);
    }
    
    protected void buttonEvent(ActionEvent e){
        Object src = e.getSource();
        if (src.equals(buOk))
            saveChanges();
        else if (src.equals(buAbbrechen))
            closeDialog();
    }
    
    /**
     * Writes back only when the panel reports changes, then clears the panel's isDirty field
     * before closeDialog runs its own dirty check.
     */
    protected void saveChanges(){
        if (paAllColumns.isDirty()){
            save();
            paTableFormat.updateTablePreviewColumnProperties();
            paTableFormat.setDirty(true);
        }
        paAllColumns.isDirty = false;
        closeDialog();
    }
    
    /**
     * With unsaved edits, the user is asked. Choice 0 saves, and saveChanges then calls
     * closeDialog again and ends in dispose. Choice 2 keeps the dialog open. Any other choice
     * discards the edits and disposes.
     */
    private void closeDialog(){
        if (paAllColumns.isDirty()){
            int choosen = KBStandardDialogs.showSaveChangesDialog(this);
            if (choosen == 0){
                saveChanges();
                return;
            }
            else if (choosen == 2) return;
        }
        dispose();
    }
    
    /**
     * Shows only the column at colInit; the panel's update receives that single FormatCol.
     */
    protected void update(){
        FormatCol[] formatCols = formatGeneral.getFormatCols();
        FormatCol fc = formatCols[colInit];
        paAllColumns.update(fc);
    }
    
    /**
     * Passes the whole FormatCol array to the panel, not just the column at colInit.
     */
    private void save(){
        FormatCol[] fcs = formatGeneral.getFormatCols();
        paAllColumns.save(fcs);
    }
    
    /**
     * Parses four comma-separated integers, in the order top, left, bottom, right, from the
     * txCellMargins text. The field argument picks which margins of fc are set and names the field
     * in messages. Example: "2,4,2,4" gives top 2, left 4, bottom 2 and right 4.
     */
    private void setMargins(String field, FormatCol fc){
        String str = paAllColumns.txCellMargins.getText();
        StringTokenizer st = new StringTokenizer(str, ",");
        int tokens = st.countTokens();
        // Any count other than four prints a message and leaves fc unchanged.
        if (tokens != 4) {
            System.out.println(res.getString("Ungueltige_Anzahl_von") + field + ".");
            return;
        }
        int top = 0;
        int left = 0;
        int bottom = 0;
        int right = 0;
        // The first value that fails to parse prints a message and returns before any setter runs,
        // so fc is never partly updated. Spaces around a value also make parseInt fail.
        try {top = Integer.parseInt(st.nextToken());}
        catch (NumberFormatException e) {
            System.out.println(res.getString("Ungueltiges_Format") + field + ": " + e);
            return;}
        try {left = Integer.parseInt(st.nextToken());}
        catch (NumberFormatException e) {
            System.out.println(res.getString("Ungueltiges_Format") + field + ": " + e);
            return;}
        try {bottom = Integer.parseInt(st.nextToken());}
        catch (NumberFormatException e) {
            System.out.println(res.getString("Ungueltiges_Format") + field + ": " + e);
            return;}
        try {right = Integer.parseInt(st.nextToken());}
        catch (NumberFormatException e) {
            System.out.println(res.getString("Ungueltiges_Format")+ field + ": " + e);
            return;}
        
        // Any other field name is parsed but sets nothing.
        if (field.equals("txCellMargins")){
            fc.setCellMarginTop(top);
            fc.setCellMarginLeft(left);
            fc.setCellMarginBottom(bottom);
            fc.setCellMarginRight(right);
        }
        else if (field.equals("txTitleMargins")){
            fc.setTitleMarginTop(top);
            fc.setTitleMarginLeft(left);
            fc.setTitleMarginBottom(bottom);
            fc.setTitleMarginRight(right);
        }
    }
    
    /**
     * Opens the dialog for column 0 on default settings, with null for the panel's other
     * constructor arguments.
     */
    public static void main(String[] args) {
        FormatGeneral fg = FormatGeneral.getDefaultSettings(null);
        TPTableFormatAllColumnsDi d = new TPTableFormatAllColumnsDi(fg, new TPTableFormatColumnsPa(null, null, fg, null), 0);
        d.setVisible(true);
    }
}
