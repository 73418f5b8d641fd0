/*
 * Builds the table formatting editor: a tabbed pane with table, column and block sub-panels above
 * a preview panel, all created from the same titles, data and FormatGeneral. update() takes the
 * column formats and the table format from the FormatGeneral, reloads each sub-panel and clears
 * the dirty flag. The sub-panels call the protected update methods, which copy their field values
 * into the shared FormatTable, mark the panel dirty and, in most cases, refresh the preview.
 */
package kb.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import kb.gui.comp.TPLabel;
import kb.gui.comp.TPTabbedPane;
import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.FormatTable;
import kb.tp.gui.BorderLine;

/**
 * Panel for formatting table columns.<br/>
 * The panel consists basically of two components:<br/>
 * a) the preview panel (to see how the table will be rendered)<br/>
 * b) the tabbed panel (to set the table, column and block properties)
 */
public class TPTableFormatPa extends TPPanel {

    /**
     * Static, so every instance shares it; each full constructor replaces it with the bundle for
     * its FormatGeneral's locale.
     */
    static ResourceBundle res = null;

    public static final int version = 0;

    /**
     * Null until update runs; getFormatCols and getFormatCol read from it.
     */
    private FormatCol[] formatCols = null;

    /**
     * Null until update runs; the methods that copy field values into it need update to have been
     * called first.
     */
    private FormatTable formatTable = null;

    Object[] titles = null;

    Object[][] data = null;

    /**
     * Lets paintComponent clear the dirty flag once, on the first paint only.
     */
    private boolean firstPaint = true;

    TPTableFormatTablePa paTable = null;

    TPTableFormatColumnsPa paColumns = null;

    TPTableFormatBlockPa paBlock = null;

    private TPTablePreviewPa paTablePreview = null;

    private TPLabel laFormatOneCol2 = new TPLabel();

    public TPTableFormatPa() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * formatGeneral is set before the sub-panels are built, since they and the bundle lookup read
     * from it; each sub-panel except the preview gets this panel as its owner for callbacks.
     */
    public TPTableFormatPa(Object[] titles, Object[][] data, FormatGeneral formatGeneral, TPPageAndPrinterPa paPageAndPrinter, TPParamFr paramFr) {
        super();
        this.titles = titles;
        this.data = data;
        this.formatGeneral = formatGeneral;
        res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());

        paTable = new TPTableFormatTablePa(titles, data, formatGeneral, this, paPageAndPrinter, paramFr);
        paColumns = new TPTableFormatColumnsPa(titles, data, formatGeneral, this);
        paBlock = new TPTableFormatBlockPa(titles, data, formatGeneral, this);
        paTablePreview = new TPTablePreviewPa(titles, data, this.formatGeneral, 100);

        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The tabbed pane fills the top of the panel and the preview sits below it.
     */
    private void jbInit() throws Exception {
        this.setLayout(null);
        this.setPreferredSize(new Dimension(787, 464));
        this.setSize(new Dimension(787, 464));
        paTablePreview.setOpaque(false);
        paTablePreview.setBounds(new Rectangle(5, 238, 774, 218));
        laFormatOneCol2.setBounds(new Rectangle(211, 163, 199, 17));
        laFormatOneCol2.setText(res.getString("laFormatOneCol2_Text"));

        tabIntern.setBounds(new Rectangle(5, 3, 775, 233));
        tabIntern.add(paTable, res.getString("Tabellenabstand_und"));
        tabIntern.add(paColumns, res.getString("Spaltenparameter"));
        tabIntern.add(paBlock, res.getString("Tabellenumrandung_und"));

        this.add(paTablePreview, null);
        this.add(tabIntern, null);
    }

    public void update() {
        formatCols = formatGeneral.getFormatCols();
        formatTable = formatGeneral.getFormatTable();
        paTable.update();
        paColumns.update();
        paBlock.update();
        // Cleared after the sub-panels reload, so freshly loaded values count as unchanged.
        setDirty(false);
    }

    public void paintComponent(Graphics g) {
        // Any dirty state set before the panel is first drawn is discarded.
        if (firstPaint) {
            firstPaint = false;
            setDirty(false);
        }
        super.paintComponent(g);
    }

    private int[][] arrWidthNeeded = null;

    private TPTabbedPane tabIntern = new TPTabbedPane();

    private void calculateInitialTableColsWidth() {
        arrWidthNeeded = new int[data.length][2];
    }

    /**
     * Returns a new array of the same length holding the same FormatCol references, so changing an
     * element changes the held format.
     */
    protected FormatCol[] getFormatCols() {
        int size = this.formatCols.length;
        FormatCol[] formatCols = new FormatCol[size];
        for (int i = 0; i < formatCols.length; i++) {
            FormatCol fc = getFormatCol(i);
            formatCols[i] = fc;
        }
        return formatCols;
    }

    protected FormatCol getFormatCol(int index) {
        FormatCol formatCol = this.formatCols[index];
        return formatCol;
    }

    /**
     * call this to update a column that has been modified
     */
    protected void updateTablePreviewColumnProperties() {
        // A column change refreshes the whole table preview through the table properties path.
        updateTablePreviewTableProperties();
    }

    /**
     * call this to update the entire table as one of the properties has changed
     */
    protected void updateTablePreviewTableProperties() {
        // Marks the panel dirty, then copies spacing, minimum rows, block size and both border
        // lines from the table and block sub-panels into the FormatTable.
        setDirty(true);

        formatTable.setSpaceLeft(paTable.txSpaceLeftPoints.getDoubleValue());
        formatTable.setSpaceTop(paTable.txSpaceTopPoints.getDoubleValue());
        formatTable.setMinRowsToShow(paTable.txMinRowsToShow.getIntegerValue());

        formatTable.setRowBlock(paBlock.txBlockSize.getIntegerValue());

        // A border line is built from width, style index, color and two spacing values.
        BorderLine blLr = new BorderLine(paBlock.txBorderLeftRightWidth.getDoubleValue(), paBlock.cobBorderLeftRightStyle.getSelectedIndex(), paBlock.buBorderLeftRightColor.getColorToShow(),
                paBlock.txBorderLeftRightSpace1.getIntegerValue(), paBlock.txBorderLeftRightSpace2.getIntegerValue());
        formatTable.setBorderLineLeftRight(blLr);
        BorderLine blTb = new BorderLine(paBlock.txBorderTopBottomWidth.getDoubleValue(), paBlock.cobBorderTopBottomStyle.getSelectedIndex(), paBlock.buBorderTopBottomColor.getColorToShow(), paBlock.txBorderTopBottomSpace1
                .getIntegerValue(), paBlock.txBorderTopBottomSpace2.getIntegerValue());
        formatTable.setBorderLineTopBottom(blTb);

        // The preview is updated and then revalidated and repainted, so the new layout is shown.
        paTablePreview.update();
        paTablePreview.revalidate();
        paTablePreview.repaint();
    }

    /**
     * Only recomputes the table width in the table sub-panel; neither the FormatTable nor the
     * preview is touched.
     */
    protected void updateMeasurements() {
        setDirty(true);
        paTable.recalcTableWidth();
        paTable.repaint();
    }

    protected void updateMeasurementsFirstLastCol() {
        // Refreshes the whole table, just as a column change does.
        updateTablePreviewTableProperties();
    }

    protected void updateMeasurementsColsGrid(int col) {

    }

    protected void updateMeasurementsCols(int col) {

    }

    /**
     * Stores the same three spacing values as the full table update, but without refreshing the
     * preview.
     */
    protected void updateSpaces() {
        formatTable.setSpaceTop(paTable.txSpaceTopPoints.getDoubleValue());
        formatTable.setSpaceLeft(paTable.txSpaceLeftPoints.getDoubleValue());
        formatTable.setMinRowsToShow(paTable.txMinRowsToShow.getIntegerValue());
        setDirty(true);
    }

}
