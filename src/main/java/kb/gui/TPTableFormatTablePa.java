/*
 * Holds the table-wide settings: left, top and bottom margins shown in points and in the user's
 * length unit, the minimum rows to show, and the TPTableFormatTableColumnAutosizePa width
 * sub-panel. The constructor stores titles, data and format objects, builds the sub-panel, then
 * lays out the controls. Later, update loads values from FormatGeneral and registers document
 * listeners on its first call. Margin edits reach updateFromGroupPointsToLength, which writes them
 * into the FormatTable, marks the parent dirty and recalculates the sub-panel. The sub-panel's
 * Autosize button calls autosize here, which resizes columns and refreshes the preview through the
 * parent panels.
 */
package kb.gui;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import kb.gui.comp.KBTPTextFieldDouble2;
import kb.gui.comp.KBTPTextFieldInteger;
import kb.gui.comp.TPLabel;
import kb.gui.comp.TPTitledBorder;
import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.FormatTable;
import kb.param.UserSettings;

/**
 * Paint a panel which allows to set several things related to the whole table
 * or to columns.<br>
 * <br>
 * It also contains the sub-panel {@link kb.gui.TPTableFormatTableColumnAutosizePa}.
 */
public class TPTableFormatTablePa extends JPanel
                implements KBTxGroupPointsToLengthInterface {

    // The format informations:
    private FormatGeneral formatGeneral = null;

    /**
     * Taken from formatGeneral in the constructor and again in update, so the margin setters write
     * to the FormatTable that was current at the last update.
     */
    private FormatCol[] formatCols = null;
    private FormatTable formatTable = null;
    /** Set once update() has registered the listeners. */
    private boolean listenersAdded;

    /**
     * Package-visible because the width sub-panel's jbInit reads them to enable its check boxes;
     * autosize also passes them to autosizeColumns.
     */
    Object[] titles = null;
    Object[][] data = null;

    // Panels, other containers and layout information:
    TPTableFormatPa paParent = null;
    TPPageAndPrinterPa paPageAndPrinter = null;
    TPParamFr paramFr = null;

    protected TPLabel laSpaceLeftUnit = new TPLabel();
    protected TPLabel laSpaceTopPoints = new TPLabel();
    protected TPLabel laSpaceLeft = new TPLabel();
        protected JPanel paMargins = new JPanel();
    protected TPLabel laSpaceTopUnit = new TPLabel();
    protected TPLabel laSpaceLeftPoints = new TPLabel();
    protected TPLabel laSpaceTop = new TPLabel();
        protected JPanel paOthers = new JPanel();
        protected KBTPTextFieldInteger txMinRowsToShow =
                        new KBTPTextFieldInteger(true, 1, Integer.MAX_VALUE);
        protected TPLabel laMinRowsToShow = new TPLabel();
        /**
         * Created in the constructor before jbInit, which sets its border and bounds and adds it;
         * jbInit would fail on a null here.
         */
        protected TPTableFormatTableColumnAutosizePa paTableWidth = null;

    private TPLabel laSpaceBottom = new TPLabel();
    private TPLabel laSpaceBottomUnit = new TPLabel();
    private TPLabel laSpaceBottomPoints = new TPLabel();

    protected KBTPTextFieldInteger txSpaceTopPoints =
        new KBTPTextFieldInteger(10, true);
    protected KBTPTextFieldDouble2 txSpaceTopLength =
        new KBTPTextFieldDouble2("6.2", true, true, true);
    /**
     * Each group is given this panel as its KBTxGroupPointsToLengthInterface, whose method here is
     * updateFromGroupPointsToLength.
     */
    private KBTxGroupPointsToLength gpSpaceTop =
        new KBTxGroupPointsToLength(
            txSpaceTopPoints, txSpaceTopLength,
            UserSettings.getUserSettings().getUnit(), this);
    protected KBTPTextFieldInteger txSpaceLeftPoints =
        new KBTPTextFieldInteger(true, Integer.MIN_VALUE, Integer.MAX_VALUE);
    protected KBTPTextFieldDouble2 txSpaceLeftLength =
        new KBTPTextFieldDouble2("6.2", true, true, true);
    private KBTxGroupPointsToLength gpSpaceLeft =
        new KBTxGroupPointsToLength(
            txSpaceLeftPoints, txSpaceLeftLength,
            UserSettings.getUserSettings().getUnit(), this);
    private KBTPTextFieldInteger txSpaceBottomPoints =
        new KBTPTextFieldInteger(true, Integer.MIN_VALUE, Integer.MAX_VALUE);
    private KBTPTextFieldDouble2 txSpaceBottomLength =
        new KBTPTextFieldDouble2("6.2", true, true, true);
    private KBTxGroupPointsToLength gpSpaceBottom =
        new KBTxGroupPointsToLength(
            txSpaceBottomPoints, txSpaceBottomLength,
            UserSettings.getUserSettings().getUnit(), this);

    TitledBorder borderPaMargins = null;
    TitledBorder borderPaOthers  = null;
    TitledBorder borderPaTableWidth  = null;

    public TPTableFormatTablePa(Object[] titles, Object[][] data, FormatGeneral formatGeneral,
            TPTableFormatPa paParent, TPPageAndPrinterPa paPageAndPrinter,
            TPParamFr paramFr) {
        // titles and data are stored before the sub-panel is built, because its constructor runs
        // its own jbInit, which reads them through this panel.
        this.titles = titles;
        this.data   = data;
        this.formatGeneral = formatGeneral;
        // Static bundle shared by every instance; jbInit reads all border and label texts from it,
        // so it is loaded first.
        res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
        this.formatCols = formatGeneral.getFormatCols();
        this.formatTable = formatGeneral.getFormatTable();
        this.paParent = paParent;
        this.paPageAndPrinter = paPageAndPrinter;
        this.paramFr = paramFr;

        // Initialise 'paTableWidth' (must be done before jbInit()):
       
        paTableWidth = new TPTableFormatTableColumnAutosizePa(formatGeneral,
                            this, paPageAndPrinter);

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//TPTableFormatTablePa()

    private void jbInit() throws Exception {
        setLayout(null);
        // Null layout with absolute bounds: the margins box sits on the left, the others box on
        // the right, and the 760 by 119 width sub-panel below them from y 85.
        setSize(new Dimension(775, 200));
        borderPaMargins = new TPTitledBorder(res.getString("Raender"));
        borderPaOthers  = new TPTitledBorder(res.getString("Sonstiges"));
        borderPaTableWidth  = new TPTitledBorder(res.getString("Tabellenbreite"));

        paMargins.setLayout(null);
        paMargins.setBorder(borderPaMargins);
        paMargins.setBounds(new Rectangle(6, 0, 339, 84));
        laSpaceLeft.setText(res.getString("laSpaceLeft_Text"));
        laSpaceLeft.setToolTipText("");
        laSpaceLeft.setBounds(new Rectangle(16, 16, 81, 17));
        txSpaceTopLength.setBounds(new Rectangle(98, 36, 63, 21));
        laSpaceTopPoints.setText(res.getString("laPageBorderBottomPoints_Text"));
        laSpaceTopPoints.setBounds(new Rectangle(282, 38, 54, 17));
        laSpaceLeftUnit.setText(UserSettings.getUserSettings().getUnitLabel());
        laSpaceLeftUnit.setBounds(new Rectangle(163, 16, 52, 17));
        txSpaceLeftPoints.setBounds(new Rectangle(217, 14, 63, 21));
        laSpaceTopUnit.setText(UserSettings.getUserSettings().getUnitLabel());
        laSpaceTopUnit.setBounds(new Rectangle(163, 38, 52, 17));
        txSpaceLeftLength.setBounds(new Rectangle(98, 14, 63, 21));
        laSpaceLeftPoints.setBounds(new Rectangle(282, 16, 54, 17));
        laSpaceLeftPoints.setText(res.getString("laPageBorderBottomPoints_Text"));
        laSpaceTop.setText(res.getString("laSpaceTop_Text"));
        laSpaceTop.setBounds(new Rectangle(16, 38, 81, 17));
        txSpaceTopPoints.setBounds(new Rectangle(217, 36, 63, 21));
        paOthers.setBorder(borderPaOthers);
        paOthers.setBounds(new Rectangle(352, 0, 339, 84));
        paOthers.setLayout(null);
        txMinRowsToShow.setBounds(new Rectangle(244, 16, 63, 21));
        laMinRowsToShow.setText(res.getString("laMinRowsToShow_Text"));
        laMinRowsToShow.setBounds(new Rectangle(16, 18, 225, 17));
        paTableWidth.setBorder(borderPaTableWidth);
        paTableWidth.setBounds(new Rectangle(6, 85, 760, 119));
        // Matches the null layout that the sub-panel's own jbInit already set; its children rely
        // on absolute bounds.
        paTableWidth.setLayout(null);
        txSpaceBottomPoints.setBounds(new Rectangle(217, 58, 63, 21));
        txSpaceBottomLength.setBounds(new Rectangle(98, 58, 63, 21));
        laSpaceBottom.setBounds(new Rectangle(16, 60, 81, 17));
        laSpaceBottom.setText(res.getString("laSpaceBottom_Text"));
        laSpaceBottomUnit.setBounds(new Rectangle(163, 60, 52, 17));
        laSpaceBottomUnit.setText(UserSettings.getUserSettings().getUnitLabel());
        laSpaceBottomPoints.setBounds(new Rectangle(282, 60, 54, 17));
        laSpaceBottomPoints.setText(res.getString("laPageBorderBottomPoints_Text"));
        paMargins.add(laSpaceBottom, null);
        paMargins.add(laSpaceTop, null);
        paMargins.add(laSpaceLeft, null);
        paMargins.add(txSpaceBottomLength, null);
        paMargins.add(txSpaceLeftLength, null);
        paMargins.add(txSpaceTopLength, null);
        paMargins.add(laSpaceLeftUnit, null);
        paMargins.add(laSpaceTopUnit, null);
        paMargins.add(laSpaceBottomUnit, null);
        paMargins.add(txSpaceLeftPoints, null);
        paMargins.add(txSpaceTopPoints, null);
        paMargins.add(txSpaceBottomPoints, null);
        paMargins.add(laSpaceLeftPoints, null);
        paMargins.add(laSpaceTopPoints, null);
        paMargins.add(laSpaceBottomPoints, null);
        add(paOthers, null);
        add(paTableWidth, null);
        paOthers.add(laMinRowsToShow, null);
        paOthers.add(txMinRowsToShow, null);
        add(paMargins, null);
    }//jbInit

    /**
     * Automatically formats the columns of the table.<br>
     */    
    protected void autosize(boolean considerCells, boolean considerTitles, double maxWidth) {
        // save the current format settings:
        paPageAndPrinter.safeFormatPage();
        paramFr.save();
        // make sure the settings which may have been changed cannot be
        // overwritten by table preview refresh(!):
        boolean statC = paTableWidth.cbConsiderCells.isSelected();
        boolean statT = paTableWidth.cbConsiderTitles.isSelected();

        // adjust the column widths:
        formatGeneral.autosizeColumns(data, titles, false, considerCells,
                                      considerTitles, maxWidth);
        // Runs after autosizeColumns, so the panels are re-initialised from the new column widths,
        // using the page panel's printer job.
        paramFr.initPanelTable(paPageAndPrinter.getPrinterJob());

        // rebuild the preview panel and paint it:
        paParent.updateTablePreviewTableProperties();

        /* Update the width table settings which are <b>not</b> included in
           FormatGeneral. <br>They must be saved and reset since they may have
           been overwritten by the table preview refresh in <paramFr>:
           */
        paramFr.paTableFormat.paTable.paTableWidth.cbConsiderCells.setSelected(
                statC);
        // The restore goes through paramFr's path to the width sub-panel, not this panel's
        // paTableWidth field, so it reaches whichever sub-panel paramFr holds after the
        // re-initialisation.
        paramFr.paTableFormat.paTable.paTableWidth.cbConsiderTitles.setSelected(
                statT);
    }//autosize

    /**
    * Updates the spaces of the whole table.<br>
    * This method works for actions caused by changes of the values
    * in the text fields which are allowed to be edited.
    */
    public void updateFromGroupPointsToLength() {
        // Reads the points fields, not the length fields, so the FormatTable receives margins in
        // points. recalcTableWidth reads the left margin straight from txSpaceLeftPoints, not from
        // the FormatTable.
        formatTable.setSpaceLeft( txSpaceLeftPoints.getDoubleValue() );  
        formatTable.setSpaceTop( txSpaceTopPoints.getDoubleValue() );
        formatTable.setSpaceBottom( txSpaceBottomPoints.getDoubleValue() );

        // Flags the settings as changed since update last loaded them.
        paParent.setDirty(true);
        // Update the table width panel:
        recalcTableWidth();
    }//updateFromGroupPointsToLength

    /**
     * Delegates to the sub-panel, which does nothing unless both its page panel and this panel are
     * set.
     */
    protected void recalcTableWidth() {
        paTableWidth.recalcTableWidth();
    }//recalcTableWidth

    /**
     * Reloads formatCols and formatTable before filling the fields, so the fields and later edits
     * use the objects FormatGeneral returns now.
     */
    public void update() {
        formatCols = formatGeneral.getFormatCols();
        formatTable = formatGeneral.getFormatTable();

        txSpaceLeftPoints.setDoubleValue( formatTable.getSpaceLeft() );
        txSpaceTopPoints.setDoubleValue( formatTable.getSpaceTop() );
        txSpaceBottomPoints.setDoubleValue( formatTable.getSpaceBottom() );

        // A stored minimum of zero or less is shown as 10; a stored 0 shows 10, a stored 3 shows
        // 3.
        int rs = formatTable.getMinRowsToShow() > 0 ? 
                    formatTable.getMinRowsToShow() : 10;
        txMinRowsToShow.setIntegerValue(rs);

        // Add Listener to several items (for changes in the dimension of margins
        // or of the printable area of the page):
        // Listeners are added on the first call only; a later update refills the same fields.
        if (!listenersAdded) {
            TPTableFormatTablePaTxCalcEv calcListener = new TPTableFormatTablePaTxCalcEv(this);
            txSpaceLeftPoints.getDocument().addDocumentListener(calcListener);
            txSpaceTopPoints.getDocument().addDocumentListener(calcListener);
            txSpaceBottomPoints.getDocument().addDocumentListener(calcListener);
            txMinRowsToShow.getDocument().addDocumentListener(calcListener);
            listenersAdded = true;
        }

        // set the status of dirty to <false>:
        paParent.setDirty(false);
    }//update

    protected void updateTablePreviewTableProperties() {
        paParent.updateTablePreviewTableProperties();
    }//updateTablePreviewTableProperties

    protected void updateTablePreviewColumnProperties() {
        paParent.updateTablePreviewColumnProperties();
    }//updateTablePreviewColumnProperties

    /**
     * TPTableFormatTablePaTxCalcEv calls this on every document change in the three margin points
     * fields and the minimum-rows field.
     */
    protected void updateMeasurementsFirstLastCol() {
        paParent.updateMeasurementsFirstLastCol();
    }//updateMeasurementsFirstLastCol

    /** The version of the program: */
    public static final int version = 0;  
    
    /**
     * Loaded in the constructor; separate from the width sub-panel's own static res.
     */
    static ResourceBundle res = null;
} // class TPTableFormatTablePa
