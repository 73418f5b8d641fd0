/*
 * Shows how the width the table's columns need compares with the width the page offers, and lets
 * the user autosize the columns to fit. recalcTableWidth sums the column widths and subtracts the
 * owning TPTableFormatTablePa's left margin from the printable page width. It writes the needed
 * width, the available width and their difference into read-only fields, in points and in the
 * user's length unit. The sign of the difference decides which of three outlined symbols
 * paintComponent fills. The Autosize button passes the two consider check boxes and the available
 * width to the owning panel's autosize.
 */
package kb.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import kb.gui.comp.KBTPTextFieldDouble2;
import kb.gui.comp.KBTPTextFieldInteger;
import kb.gui.comp.TPButton;
import kb.gui.comp.TPCheckBox;
import kb.gui.comp.TPLabel;
import kb.param.FormatCol;
import kb.param.FormatGeneral;
import kb.param.UserSettings;
import kb.service.Service;

/**
 * Paint a panel which allows to set several things which are related to the
 * width of the table.
 *
 * The paintable symbols can be set via {@link #paintSign(int)}.
 */
public class TPTableFormatTableColumnAutosizePa extends JPanel {
    /** For {@link #paintSign(int)} */
    public final static int PLUS = 0;
    /** For {@link #paintSign(int)} */
    public final static int EQUAL = 1;
    /** For {@link #paintSign(int)} */
    public final static int MINUS = 2;

    /**
     * Holds PLUS, EQUAL or MINUS as set by paintSign; the initial -1 matches none of them, so
     * paintComponent draws only the three empty outlines until recalcTableWidth picks a sign.
     */
    private int sign = -1; // do not paint any sign

    /**
     * Centre of the EQUAL symbol; MINUS is centred 42 pixels to its left (x 33) and PLUS 40 pixels
     * to its right (x 115), all on ym = 102. xmm and xmp are computed from xm when the fields are
     * initialised, so changing xm alone does not move them.
     */
    private int xm = 75; // centring of the symbols
    private int xmm = xm - 42;
    private int xmp = xm + 40;
    private int ym = 102;

    /**
     * Built once by createGraphics from the centre fields; paintComponent draws both outlines on
     * every paint, so they must exist before the panel is shown.
     */
    private Polygon polPlus = null;
    private Polygon polMinus = null;

    /**
     * Owning panel: supplies the left margin used in recalcTableWidth, the data and titles checked
     * in jbInit, and the autosize call the button triggers.
     */
    private TPTableFormatTablePa paTableFormatTable = null;
    private FormatGeneral formatGeneral = null;
    /**
     * Column formats taken from formatGeneral at construction; recalcTableWidth sums their widths.
     */
    private FormatCol[] formatCols = null;
    TPPageAndPrinterPa paPageAndPrinter = null;

    private TPButton buAutosize = new TPButton();
    private TPLabel laAutosize = new TPLabel();
    private TPLabel laTableWidthMax = new TPLabel();
    private TPLabel laTableWidthIs = new TPLabel();
    private TPLabel laTableWidthDivergence = new TPLabel();
    private KBTPTextFieldDouble2 txTableWidthMaxLength = new KBTPTextFieldDouble2();
    private KBTPTextFieldDouble2 txTableWidthIsLength = new KBTPTextFieldDouble2();
    private KBTPTextFieldDouble2 txTableWidthDivergenceLength = new KBTPTextFieldDouble2();
    private KBTPTextFieldInteger txTableWidthMaxPoints = new KBTPTextFieldInteger();
    private KBTPTextFieldInteger txTableWidthIsPoints = new KBTPTextFieldInteger();
    private KBTPTextFieldInteger txTableWidthDivergencePoints = new KBTPTextFieldInteger();
    private KBTxGroupPointsToLength gpTableWidthMax =
        new KBTxGroupPointsToLength(
            txTableWidthMaxPoints, txTableWidthMaxLength,
            UserSettings.getUserSettings().getUnit());
    private KBTxGroupPointsToLength gpTableWidthIs =
        new KBTxGroupPointsToLength(
            txTableWidthIsPoints, txTableWidthIsLength,
            UserSettings.getUserSettings().getUnit());
    private KBTxGroupPointsToLength gpTableWidthDivergence =
        new KBTxGroupPointsToLength(
            txTableWidthDivergencePoints, txTableWidthDivergenceLength,
            UserSettings.getUserSettings().getUnit());
    private TPLabel laPoints = new TPLabel();
    private TPLabel laPoints1 = new TPLabel();
    private TPLabel laPoints2 = new TPLabel();
    private TPLabel laUnits = new TPLabel();
    private TPLabel laUnits1 = new TPLabel();
    private TPLabel laUnits2 = new TPLabel();
    private ButtonGroup bgConsider = new ButtonGroup();

    /**
     * Protected so the owning TPTableFormatTablePa can read their state before an autosize run and
     * restore it afterwards.
     */
    protected TPCheckBox cbConsiderTitles = new TPCheckBox();
    protected TPCheckBox cbConsiderCells = new TPCheckBox();

    public TPTableFormatTableColumnAutosizePa(FormatGeneral formatGeneral, 
                TPTableFormatTablePa paTableFormatTable,
                TPPageAndPrinterPa paPageAndPrinter) {
        this.formatGeneral = formatGeneral;
        // res is static and shared by all instances, so the locale of the latest constructed panel
        // wins; it must be loaded before jbInit, which reads every label text from it.
        res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
        this.formatCols = formatGeneral.getFormatCols();
        this.paPageAndPrinter = paPageAndPrinter;
        this.paTableFormatTable = paTableFormatTable;
        // Runs before jbInit and recalcTableWidth so the polygons exist before any paint can
        // happen.
        createGraphics();
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fills the width fields and chooses the sign right away; it does nothing if the page
        // panel or the owning panel is null.
        recalcTableWidth(); // initialize the fields 
    }
    /**
     * Create the signs for the status of the difference between the size needed by
     * the table and the
     * size of the page.
     */
    private void createGraphics() {
        // PLUS shape: a shaft from xmp-15 to xmp+5, 8 pixels high (ym-4 to ym+4), then a head from
        // ym-10 to ym+10 with its tip at (xmp+15, ym), so it points right; with xmp = 115 the tip
        // is at (130, 102).
        int[] xpp = {xmp-15, xmp+5, xmp+5, xmp+15, xmp+5,  xmp+5, xmp-15};
        int[] ypp = {ym +4, ym +4, ym +10, ym, ym -10, ym -4, ym -4};
        int npp = 7;
        polPlus = new Polygon(xpp, ypp, npp);

        // MINUS mirrors PLUS around xmm: the tip is at (xmm-15, ym) and the shaft runs to xmm+15,
        // so it points left; with xmm = 33 the tip is at (18, 102).
        int[] xpm = {xmm-15, xmm-5, xmm-5, xmm+15, xmm+15, xmm-5, xmm-5 };
        int[] ypm = {ym ,      ym+10, ym+4, ym+4,     ym-4,  ym-4, ym-10 };
        int npm = 7;
        polMinus = new Polygon(xpm, ypm, npm);
    }// createGraphics

    /**
     * Sets the sign which will be painted.
     * @param sign The sign which will be painted and may have one of the
     *  values of this class ( <b>PLUS, EQUAL, MINUS</b> )
     */
    public void paintSign(int sign) {
        // Only stores the value; the filled symbol appears when Swing next calls paintComponent.
        // Any value other than the three constants leaves every symbol unfilled.
        this.sign = sign;
    }

    public void paintComponent(Graphics g) {
        // Lets JPanel paint its background first, which clears a previously filled symbol when the
        // sign changes.
        super.paintComponent(g);
        if (sign == PLUS) {
            g.setColor(Color.green);
            g.fillPolygon(polPlus);
        } else if (sign == EQUAL) {
            g.setColor(Color.blue);
            // EQUAL is two 22 by 5 bars spanning x 63 to 85, one from y 95 and one from y 104,
            // leaving a 4-pixel gap between them.
            g.fillRect(xm-12, ym -7, 22, 5);
            g.fillRect(xm-12, ym +2, 22, 5);
        } else if (sign == MINUS) {
            g.setColor(Color.red);
            g.fillPolygon(polMinus);
        }
        // The outlines are drawn after the fill whatever the sign, so unselected symbols stay
        // visible as empty shapes and the filled one gets a dark border.
        g.setColor(Color.darkGray);
        g.drawPolygon(polPlus);
        g.drawRect(xm-12, ym -7, 22, 5);
        g.drawRect(xm-12, ym +2, 22, 5);
        g.drawPolygon(polMinus);
    }//paintComponent

    private void autosize() {
        boolean considerCells = cbConsiderCells.isSelected();
        boolean considerTitles = cbConsiderTitles.isSelected();
        // Read from the read-only points field that recalcTableWidth last filled, so it reflects
        // the margins at the time of the last recalculation.
        double maxWidth = txTableWidthMaxPoints.getDoubleValue();

        // automatically adjust all columns according to the settings:
        paTableFormatTable.autosize(considerCells, considerTitles, maxWidth);
    }//autosize

    private void jbInit() throws Exception {
        // Null layout: every child is placed by the absolute bounds below, and the owning panel
        // gives this panel the same 760 by 119 size.
        setLayout(null);
        setSize(new Dimension(760, 119));
        buAutosize.setBounds(new Rectangle(479, 32, 151, 24));
        // A key missing from res makes getString throw; the constructor then only prints the stack
        // trace, and the panel stays partly built.
        buAutosize.setText(res.getString("buAutosize_Text"));
        buAutosize.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    autosize();
                }
            });
        laAutosize.setText(res.getString("laAutosize_Text"));
        laAutosize.setBounds(new Rectangle(477, 12, 262, 17));
        laTableWidthMax.setHorizontalTextPosition(SwingConstants.LEADING);
        laTableWidthMax.setText(res.getString("laTableWidthMax_Text"));
        laTableWidthMax.setBounds(new Rectangle(14, 16, 151, 17));
        laTableWidthIs.setBounds(new Rectangle(14, 41, 151, 17));
        laTableWidthIs.setText(res.getString("laTableWidthIs_Text"));
        laTableWidthDivergence.setBounds(new Rectangle(14, 66, 151, 17));
        laTableWidthDivergence.setText(res.getString("laTableWidthDivergence_Text"));
        txTableWidthMaxLength.setHorizontalAlignment(SwingConstants.CENTER);
        txTableWidthMaxLength.setBounds(new Rectangle(165, 14, 55, 21));
        // All six width fields are read-only; they only show values computed by recalcTableWidth.
        txTableWidthMaxLength.setEditable(false);
        txTableWidthIsLength.setBounds(new Rectangle(165, 39, 55, 21));
        txTableWidthIsLength.setHorizontalAlignment(SwingConstants.CENTER);
        txTableWidthIsLength.setEditable(false);
        txTableWidthDivergenceLength.setHorizontalAlignment(SwingConstants.CENTER);
        txTableWidthDivergenceLength.setBounds(new Rectangle(165, 64, 55, 21));
        txTableWidthDivergenceLength.setEditable(false);
        txTableWidthMaxPoints.setEditable(false);
        txTableWidthMaxPoints.setBounds(new Rectangle(289, 14, 55, 21));
        txTableWidthMaxPoints.setHorizontalAlignment(SwingConstants.CENTER);
        txTableWidthIsPoints.setEditable(false);
        txTableWidthIsPoints.setHorizontalAlignment(SwingConstants.CENTER);
        txTableWidthIsPoints.setBounds(new Rectangle(289, 39, 55, 21));
        txTableWidthDivergencePoints.setEditable(false);
        txTableWidthDivergencePoints.setBounds(new Rectangle(289, 64, 55, 21));
        txTableWidthDivergencePoints.setHorizontalAlignment(SwingConstants.CENTER);
        laPoints.setText(res.getString("laPageBorderBottomPoints_Text"));
        laPoints.setBounds(new Rectangle(349, 16, 75, 17));
        laPoints1.setBounds(new Rectangle(349, 41, 75, 17));
        laPoints1.setText(res.getString("laPageBorderBottomPoints_Text"));
        laPoints2.setBounds(new Rectangle(349, 66, 75, 17));
        laPoints2.setText(res.getString("laPageBorderBottomPoints_Text"));
        laUnits.setBounds(new Rectangle(225, 16, 60, 17));
        laUnits1.setBounds(new Rectangle(225, 41, 60, 17));
        laUnits2.setBounds(new Rectangle(225, 66, 60, 17));
        // A failure while reading the unit label is printed, and the remaining setup still runs.
        try {
            laUnits.setText(UserSettings.getUserSettings().getUnitLabel());
            laUnits1.setText(UserSettings.getUserSettings().getUnitLabel());
            laUnits2.setText(UserSettings.getUserSettings().getUnitLabel());

        } catch (Exception e) {
            System.out.println(res.getString("Fehler_beim_Setzen") + e);
        }
        cbConsiderTitles.setOpaque(false);
        // Titles start selected; the branches below may override this and set the cells box
        // according to the owning panel's data and titles.
        cbConsiderTitles.setSelected(true);
        cbConsiderTitles.setText(res.getString("cbConsiderTitles_Text"));
        cbConsiderTitles.setBounds(new Rectangle(479, 65, 262, 20));
        cbConsiderCells.setBounds(new Rectangle(478, 86, 262, 20));
        cbConsiderCells.setText(res.getString("cbConsiderCells_Text"));
        cbConsiderCells.setOpaque(false);
        // update if there is no data:
        if (paTableFormatTable.data == null && paTableFormatTable.titles == null) {
            cbConsiderCells.setSelected(false);
            cbConsiderCells.setEnabled(false);
            cbConsiderTitles.setSelected(false);
            cbConsiderTitles.setEnabled(false);
            buAutosize.setEnabled(false);
        } else if (paTableFormatTable.data == null || paTableFormatTable.data.length == 0
                || paTableFormatTable.data[0] == null) {
            cbConsiderCells.setSelected(false);
            cbConsiderCells.setEnabled(false);
        }else {
            cbConsiderCells.setSelected(true);
        }
        add(laTableWidthMax, null);
        add(txTableWidthMaxLength, null);
        add(laTableWidthIs, null);
        add(laTableWidthDivergence, null);
        add(txTableWidthIsLength, null);
        add(txTableWidthDivergenceLength, null);
        add(laUnits, null);
        add(laUnits1, null);
        add(laUnits2, null);
        add(laAutosize, null);
        add(buAutosize, null);
        add(cbConsiderTitles, null);
        add(cbConsiderCells, null);
        add(txTableWidthIsPoints, null);
        add(txTableWidthDivergencePoints, null);
        add(laPoints, null);
        add(laPoints1, null);
        add(laPoints2, null);
        add(txTableWidthMaxPoints, null);
    }// jbInit

    /** The version of the program: */
    public static final int version = 0;

    static ResourceBundle res = null;

    /**
     * Called at the end of the constructor and, through the owning panel, after each margin edit.
     * Both panels must be set, otherwise the fields keep their previous values and the sign is
     * unchanged.
     */
    protected void recalcTableWidth() {
        if (paPageAndPrinter != null && paTableFormatTable != null) {
            // recalculate only necessary if <b>paPageAndPrinter</b> and <b>paTableFormatTable</b>
            // are not null
            // first, calculate the width the current table needs:
            double tableWidth = 0.0;
            // Example: column widths 200 and 250 give a tableWidth of 450 points.
            for (int i = 0; i < formatCols.length; i++) {
                tableWidth += formatCols[i].getColWidth();
            }//for
            txTableWidthIsPoints.setDoubleValue(tableWidth);
            txTableWidthIsLength.setDoubleValue(Service.pointsToLength(tableWidth));
            // Second, calculate the width of the printable area of the page:
            double max = paPageAndPrinter.getPrintableWidth() -
                        paTableFormatTable.txSpaceLeftPoints.getDoubleValue();
            txTableWidthMaxPoints.setDoubleValue(max);
            txTableWidthMaxLength.setDoubleValue(Service.pointsToLength(max));
            // Third, calculate the divergence of the two values and set the symbolic
            // graphics in the panel:
            double div = tableWidth - max;
            txTableWidthDivergencePoints.setDoubleValue(div);
            txTableWidthDivergenceLength.setDoubleValue(Service.pointsToLength(div));
            // set the symbol (which will be painted in the panel) visible:
            if (div > -1 && div <= 0.0) { // with rounding errors of tenth millimetres this cannot be absolutely right...
                paintSign(TPTableFormatTableColumnAutosizePa.EQUAL);
            }else if (div < 0.0) {
                paintSign(TPTableFormatTableColumnAutosizePa.PLUS);
            }else { //  div > 0
                paintSign(TPTableFormatTableColumnAutosizePa.MINUS);
            }
        }//if
    }//recalcTableWidth
}// class TPTableFormatTableColumnAutosizePa
