/*
 * Shows and edits the format of one table column: its width in points with a paired length field,
 * its title, its type, and type-specific settings (decimal scale and rounding mode, or a date
 * format string). The constructor lays out absolutely positioned components for one column object
 * and locale. update() copies a FormatCol into the fields and, on its first call, attaches a
 * TPTableFormatOneColumnPaEv listener. save() writes the fields back into that same FormatCol, so
 * update must run before save. Edits set isDirty, and a change of type switches which
 * type-specific sub-panel is visible.
 */
package kb.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import kb.gui.comp.KBTPTextFieldDouble2;
import kb.gui.comp.KBTPTextFieldInteger;
import kb.gui.comp.TPCheckBox;
import kb.gui.comp.TPComboBox;
import kb.gui.comp.TPLabel;
import kb.gui.comp.TPTextField;
import kb.gui.comp.TPTitledBorder;
import kb.param.FormatCol;
import kb.param.UserSettings;

/**
 * Panel for displaying and/or editing all the table column properties
 */
public class TPTableFormatOneColumnPa extends JPanel implements KBTxGroupPointsToLengthInterface {

    public static final int version = 0;

    /**
     * Static, so it is shared by all instances and replaced by each constructor with the bundle
     * for that constructor's locale.
     */
    static ResourceBundle res = null;

    /**
     * Only ever set to true in this class: by the listener, by itemChanged and by the
     * points/length group callback; nothing here resets it.
     */
    protected boolean isDirty = false;

    /**
     * The column format held between update and save; null until update has run.
     */
    private FormatCol fc = null;

    /**
     * Used only in jbInit, where a Date instance disables the format string field.
     */
    private Object colObject = null;

    private Locale locale = null;

    private TitledBorder borderPaOneCol = null;

    private JPanel paOneCol = new JPanel();

    protected TPCheckBox cbPrintable = new TPCheckBox();

    private TPLabel laColWidth = new TPLabel();

    private TPLabel laColWidthLength = new TPLabel();

    private TPLabel laColWidthPoints = new TPLabel();

    protected KBTPTextFieldDouble2 txColWidthLength = new KBTPTextFieldDouble2("6.2", true, true, false);

    /**
     * The points value is what save stores as the column width.
     */
    protected KBTPTextFieldInteger txColWidthPoints = new KBTPTextFieldInteger(true, 0, Integer.MAX_VALUE);

    /**
     * Built in jbInit with the user's unit, pairing the points and length fields; this panel is
     * passed as the KBTxGroupPointsToLengthInterface whose callback marks it dirty.
     */
    protected KBTxGroupPointsToLength gpColWidth = null;

    protected TPTextField txTitle = new TPTextField();

    private TPLabel laTitleOriginal = new TPLabel();

    /**
     * Read-only; shows the column title passed to update, next to the editable title.
     */
    protected TPTextField txTitleOriginal = new TPTextField();

    private TPLabel laTitle = new TPLabel();

    /**
     * The selected index is used directly as the column type code, compared with FormatCol.DOUBLE
     * and FormatCol.DATE.
     */
    protected TPComboBox cobType = new TPComboBox();

    /**
     * Holds the scale and rounding mode controls; shown only while the type is DOUBLE.
     */
    private JPanel paTypeDouble = new JPanel();

    private TPLabel laScale = new TPLabel();

    protected KBTPTextFieldInteger txScale = new KBTPTextFieldInteger(true, -1, Integer.MAX_VALUE);
    /** Set once update() has registered the listeners. */
    private boolean listenersAdded;

    /**
     * Occupies the same bounds as paTypeDouble; itemChanged shows at most one of the two.
     */
    private JPanel paTypeDate = new JPanel();

    private TPLabel laFormatString = new TPLabel();

    protected KBTextField txFormatString = new KBTextField(10, true);

    private TPLabel laType = new TPLabel();

    /**
     * Its selected index is stored as the rounding mode code in save.
     */
    private TPComboBox cobRoundingMode = new TPComboBox();

    private TPLabel laRoundingMode = new TPLabel();

    /**
     * Errors while building the components are printed, and the panel is left as far as it got.
     */
    public TPTableFormatOneColumnPa(Object colObject, Locale locale) {
        res = ResourceBundle.getBundle("kb.gui.Res", locale);
        this.locale = locale;
        this.colObject = colObject;
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses a null layout, so every component is placed with fixed bounds inside a 620 by 122
     * panel.
     */
    private void jbInit() throws Exception {
        this.setLayout(null);
        this.setSize(new Dimension(620, 122));
        this.setPreferredSize(new Dimension(620, 122));
        borderPaOneCol = new TPTitledBorder(res.getString("Spalteneigenschaften"));

        // Created before the fields get bounds because it only needs the two field references and
        // the unit.
        gpColWidth = new KBTxGroupPointsToLength(txColWidthPoints, txColWidthLength, UserSettings.getUserSettings().getUnit(), this);
        paOneCol.setBounds(new Rectangle(0, 0, 620, 122));
        paOneCol.setBorder(borderPaOneCol);
        paOneCol.setLayout(null);
        cbPrintable.setSelected(true);
        cbPrintable.setText(res.getString("cbPrintable_Text"));
        cbPrintable.setBounds(new Rectangle(11, 17, 121, 25));
        cbPrintable.setVisible(false);
        txColWidthLength.setBounds(new Rectangle(140, 43, 48, 21));
        txColWidthPoints.setBounds(new Rectangle(243, 43, 48, 21));
        laColWidthPoints.setText(res.getString("laPageBorderBottomPoints_Text"));
        laColWidthPoints.setBounds(new Rectangle(293, 45, 49, 17));
        // If the unit label cannot be read, the length label stays empty and layout continues.
        try {
            laColWidthLength.setText(UserSettings.getUserSettings().getUnitLabel());
        } catch (Exception e) {

        }
        laColWidthLength.setBounds(new Rectangle(194, 45, 41, 17));
        laColWidth.setText(res.getString("laColWidth_Text"));
        laColWidth.setBounds(new Rectangle(11, 45, 127, 17));
        txTitle.setBounds(new Rectangle(140, 91, 232, 21));
        laTitleOriginal.setBounds(new Rectangle(11, 71, 127, 17));
        laTitleOriginal.setText(res.getString("laTitleOriginal_Text"));
        txTitleOriginal.setEditable(false);
        txTitleOriginal.setBounds(new Rectangle(140, 69, 232, 21));
        txTitleOriginal.setBackground(Color.white);
        laTitle.setText(res.getString("laTitle_Text1"));
        laTitle.setBounds(new Rectangle(11, 93, 127, 17));
        cobType.setBounds(new Rectangle(489, 18, 115, 22));
        // Item order matters: the position of each type name is the code that update selects and
        // save stores.
        String[] colTypes = Values.getColumnTypes();
        try {
            for (int i = 0; i < colTypes.length; i++) {
                cobType.addItem(colTypes[i]);
            }
        } catch (Exception e) {
        }
        paTypeDouble.setLayout(null);
        paTypeDouble.setBounds(new Rectangle(395, 47, 216, 68));
        laScale.setBounds(new Rectangle(0, 2, 163, 17));
        laScale.setText(res.getString("laScale_Text"));
        txScale.setText("2");
        txScale.setIntegerValue(99);
        txScale.setBounds(new Rectangle(159, 0, 48, 21));

        // As with the types, each rounding mode's position in this list is its stored code.
        String[] roundModes = Values.getRoundingModes();
        try {
            for (int i = 0; i < roundModes.length; i++) {
                cobRoundingMode.addItem(roundModes[i]);
            }
        } catch (Exception e) {
        }

        laType.setText(res.getString("laType_Text"));
        laType.setBounds(new Rectangle(379, 21, 109, 17));
        cobRoundingMode.setBounds(new Rectangle(0, 43, 211, 22));
        laRoundingMode.setBounds(new Rectangle(0, 24, 98, 17));
        laRoundingMode.setText(res.getString("laRoundingMode_Text"));
        paTypeDouble.add(txScale, null);
        paTypeDouble.add(laScale, null);
        paTypeDouble.add(cobRoundingMode, null);
        paTypeDouble.add(laRoundingMode, null);
        // Stays hidden until update or itemChanged selects the DOUBLE type.
        paTypeDouble.setVisible(false);
        paTypeDate.setLayout(null);

        // date columns get no editable format string
        if (colObject instanceof Date) {
            txFormatString.setEnabled(false);
        }

        paTypeDate.setBounds(new Rectangle(395, 47, 216, 68));
        laFormatString.setBounds(new Rectangle(0, 2, 210, 17));
        laFormatString.setText(res.getString("laFormatString_Text"));
        txFormatString.setBounds(new Rectangle(0, 22, 210, 22));
        paTypeDate.add(laFormatString, null);
        paTypeDate.add(txFormatString, null);
        paOneCol.add(laType, null);
        paTypeDate.setVisible(false);
        paOneCol.add(cobType, null);
        paOneCol.add(cbPrintable, null);
        paOneCol.add(laColWidthLength, null);
        paOneCol.add(txTitle, null);
        paOneCol.add(laTitle, null);
        paOneCol.add(txColWidthLength, null);
        paOneCol.add(txTitleOriginal, null);
        paOneCol.add(txColWidthPoints, null);
        paOneCol.add(laColWidthPoints, null);
        paOneCol.add(laTitleOriginal, null);
        paOneCol.add(laColWidth, null);
        paOneCol.add(paTypeDouble, null);
        paOneCol.add(paTypeDate, null);
        this.add(paOneCol, null);
    }

    /**
     * Loads a column format and its original title into the fields. On the first call the
     * listeners are attached only after all fields are filled, so this loading does not reach the
     * listener.
     */
    protected void update(FormatCol formatCol, String titleOfCol) {
        fc = formatCol;
        cobType.setSelectedIndex(formatCol.getType());
        // Only the sub-panel for the loaded type is made visible here; for other types neither is
        // shown.
        if (cobType.getSelectedIndex() == FormatCol.DOUBLE) {
            paTypeDouble.setVisible(true);
        } else if (cobType.getSelectedIndex() == FormatCol.DATE) {
            paTypeDate.setVisible(true);
        }
        txFormatString.setText(fc.getDateFormatString());

        int rm = fc.getRoundingMode();
        cobRoundingMode.setSelectedIndex(rm);
        txColWidthPoints.requestFocus();
        txColWidthPoints.setDoubleValue(formatCol.getColWidth());
        txScale.setIntegerValue(formatCol.getScale());
        txTitle.setText(formatCol.getTitle());
        txTitleOriginal.setText(titleOfCol);
        // Listeners are added on the first call only; a later update refills the same fields.
        if (!listenersAdded) {
            TPTableFormatOneColumnPaEv li = new TPTableFormatOneColumnPaEv(this);
            cobType.addItemListener(li);
            cobRoundingMode.addItemListener(li);
            txScale.getDocument().addDocumentListener(li);
            txTitle.getDocument().addDocumentListener(li);
            txTitleOriginal.getDocument().addDocumentListener(li);
            txFormatString.getDocument().addDocumentListener(li);
            listenersAdded = true;
        }
    }

    /**
     * Copies the field values into the FormatCol given to update; the title is trimmed, and the
     * type and rounding mode are stored as combo indexes.
     */
    protected void save() {
        fc.setColWidth(txColWidthPoints.getDoubleValue());
        fc.setScale(txScale.getIntegerValue());
        fc.setTitle(txTitle.getText().trim());
        fc.setType(cobType.getSelectedIndex());
        fc.setDateFormatString(txFormatString.getText());
        fc.setRoundingMode(cobRoundingMode.getSelectedIndex());
    }

    /**
     * Called back by gpColWidth when the width changes, and only marks the panel dirty.
     */
    public void updateFromGroupPointsToLength() {
        isDirty = true;
    }

    public boolean isDirty() {
        return isDirty;
    }

    /**
     * Reached from the listener only for SELECTED events. Any combo change marks the panel dirty,
     * but only a type change swaps sub-panels: choosing the index equal to FormatCol.DATE hides
     * the double panel and shows the date panel, and any type other than DOUBLE or DATE hides
     * both.
     */
    protected void itemChanged(ItemEvent e) {
        isDirty = true;
        Object src = e.getSource();
        if (src.equals(cobType)) {
            int index = cobType.getSelectedIndex();
            if (index == FormatCol.DOUBLE) {
                paTypeDate.setVisible(false);
                paTypeDouble.setVisible(true);
            } else if (index == FormatCol.DATE) {
                paTypeDouble.setVisible(false);
                paTypeDate.setVisible(true);
            } else {
                paTypeDouble.setVisible(false);
                paTypeDate.setVisible(false);
            }
        }
    }
}
