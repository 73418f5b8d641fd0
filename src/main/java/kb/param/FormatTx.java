package kb.param;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Data for additional texts, i.e. Prefix, Postfix, Header, Footer
 *
 */
public class FormatTx implements Serializable{

    /**
     * Shared by all instances and static, so it is not part of the serialized state; resolves to
     * Res or Res_de depending on the default locale.
     */
    static ResourceBundle res = ResourceBundle.getBundle("kb.param.Res");
    static final long serialVersionUID = 1000000000000000006L;
    /** For storing with persistency-mechanism, the version help to ensure the correct read of the objects of this class */
    public static final int version = 0;

    /**
     * Only read while the footer defaults are set up, to place the footer at the lower page
     * border.
     */
    private FormatGeneral formatGeneral = null;
    private String content = ""; // the text to show
    private boolean printOnFirstPage = true;
    private boolean printOnFollowingPages = true;
    private int minRowsToShow = 5;
    private double posX = 0.0;
    private double posY = 0.0;
    private double width = 0.0;
    /**
     * Units are points (72 per inch): 6 mm = 6 / 25.4 * 72 = 17.00787401.
     */
    private double height = 17.00787401; //  Default: 6 mm
    private double borderLineWidth = 0.0;
    private Color borderLineColor = Color.black;
    private Color background = null;
    private int marginTop = 0;
    private int marginBottom = 0;
    private int marginLeft = 0;
    private int marginRight = 0;
    private Font font = new Font("Dialog", Font.PLAIN, 11);
    private Color fontColor = Color.black;
    /**
     * LEFT is declared further down, but a static final constant may be used here because it is a
     * compile-time constant.
     */
    private int textAlignment = LEFT;

    /**
     * For identification of type: Header, Footer, PageNumbers, Dati
     * Value only available after the instanciation
     */
    private int type = -1;

    /**
     * Type codes; the constructor only accepts HEADER, FOOTER, PREFIX and POSTFIX, while setType
     * also accepts PGNUMBERS and DATI.
     */
    public static final int HEADER = 0;
    public static final int FOOTER = 1;
    public static final int PGNUMBERS = 2;
    public static final int DATI = 3;
    public static final int PREFIX = 4;
    public static final int POSTFIX = 5;

    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;

    /**
     * for use in de-serialization
     */
    protected FormatTx() {
    }

    /**
     * Constructor
     */
    protected FormatTx(int type) {
        // Without page geometry a footer falls back to the A4 estimate in initFooter.
        this(type, null);
    }

    /**
     * Constructor
     * @param type Integer, see constants of this class
     * @param formatGeneral Information on page geometry, used for the position of the footer
     */
    protected FormatTx(int type, FormatGeneral formatGeneral) {
        // Page geometry only for adjusting the position of footer
        this.formatGeneral = formatGeneral;
        // Any other type code leaves type at -1 and keeps the field defaults, since no init method
        // runs.
        if (type == HEADER || type == FOOTER || type == PREFIX || type == POSTFIX) {
            this.type = type;
            // Must run after formatGeneral is assigned, because initFooter reads it.
            setInitialValues(type);
        }
    }

    /**
    * Initial values of variables, for the moment only parts are implemented yet, this means printing in color selection fehlt ...
    * @param type Integer, see constants of this class
    */
    private void setInitialValues(int type) {
        if (type == HEADER) {
            initHeader();
        }
        else if (type == FOOTER) {
            initFooter();
        }
        else if (type == PREFIX) {
            initPrefix();
        }
        else if (type == POSTFIX) {
            initPostfix();
        }
    }

    /**
    * Initial values for header line
    * Needs to be called, when the type changes
    */
    private void initHeader() {
        posX = 0.0;
        // 72 / 2.54 = 28.35 points, i.e. 1 cm.
        posY = 72.0 / 2.54;                 // Header: Distance between border and text: 1 cm
        // 18.5 cm = 18.5 / 2.54 * 72 = 524.41 points.
        width = 524.4094488;                // 18.5 cm
        height = 17.00787401;               // 6 mm
        // Header and footer start switched off on every page until enabled through the setters.
        printOnFirstPage = false;
        printOnFollowingPages = false;
    }

    /**
     * Initial values for footer line, should be called when the type is changed
     */
    private void initFooter() {
        posX = 0.0;
        width = 524.4094488;                // 18.5 cm
        height = 17.00787401;               // 6 mm
        if (formatGeneral != null) {
            FormatPage fp = formatGeneral.getFormatPage();
            // Places the footer box so its bottom edge meets the printable area's bottom: page
            // height minus both borders minus the footer height.
            double ph = fp.getPageHeight();
            double bt = fp.getPageBorderTop();
            double bb = fp.getPageBorderBottom();
            // Footer: aligned to the lower border
            posY = ph - bt - bb - height;
        }
        else {
            // Crude estimate for A4: Footer: distance to lower border: 2.5 cm
            posY = (21.0 * Math.pow(2.0, 0.5) - 2.5) * 72.0 / 2.54 - height;
        }
        printOnFirstPage = false;
        printOnFollowingPages = false;
    }

    /**
     * Initial values for Prefix Line
     */
    private void initPrefix() {
        posX = 0.0;
        posY = 20.0; // dummy value
        width = 524.4094488; // 18.5 cm
        // Prefix and postfix start with height 0 and a 3 point margin on every side; the print
        // flags keep their default of true.
        height = 0.0;
        marginTop = 3;
        marginLeft = 3;
        marginBottom = 3;
        marginRight = 3;
    }

    /**
     * Initial values for Postfix Line
     */
    private void initPostfix() {
        posX = 0.0;
        posY = 20.0; // dummy value
        width = 524.4094488; // 18.5 cm
        height = 0.0;
        marginTop = 3;
        marginLeft = 3;
        marginBottom = 3;
        marginRight = 3;
    }

    /**
     * The minimum number of rows to be shown on a page before the table is cut.
     *
     * <br><b>Default value is 5</b>
     */
    public void setMinRowsToShow(int minRowsToShow) {
        this.minRowsToShow = minRowsToShow;
    }

    /**
     * Setting the background color
     */
    public void setBackground(Color background) {
        this.background = background;
    }

    /**
     * Setting the color for the border line, Default is <b>Color.black</b>.
     */
    public void setBorderLineColor(Color borderLineColor) {
        if (borderLineColor != null) {
            this.borderLineColor = borderLineColor;
        }
    }

    /**
     * Setting the width of the border line.
     */
    public void setBorderLineWidth(double borderLineWidth) {
        this.borderLineWidth = borderLineWidth;
    }

    /**
    * Setting the content text to be printed
    * @param content  The content as a String
    */
    public void setContent(String content) {
        // Null is ignored so content is never null; an empty string is accepted.
        if (content != null) {
            this.content = content;
        }
    }

    /**
     * Setting the used font
     */
    public void setFont(Font font) {
        if (font != null) {
            this.font = font;
        }
    }

    /**
     * Setting the font-color, Default is Color.black.
     */
    public void setFontColor(Color fontColor) {
        if (fontColor != null) {
            this.fontColor = fontColor;
        }
    }

    /**
     * Setting of the height
     */
    public void setHeight(double height) {
        this.height = height;
    }

    /**
     * Setting the margin-value on the bottom in points.
     */
    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    /**
     * Setting the margin-value on the left side in points.
     */
    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    /**
     * Setting the margin-value on the right side in points.
     */
    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    /**
     * Setting the margin-value on the top in points.
     */
    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    /**
     * Setting all of the margin-values from a string "top,left,bottom,right"
     */
    public boolean setMargins(String marginsPar) {
        // Expects exactly four comma-separated integers in the order top,left,bottom,right, e.g.
        // "3,3,3,3"; returns false and leaves all margins unchanged on null, empty, a wrong count
        // or a non-number.
        boolean success = false;
        String str = marginsPar == null ? null : marginsPar.trim();

        if (str != null && !str.equals("")) {
            StringTokenizer st = new StringTokenizer(str, ",");

            // StringTokenizer skips empty tokens, so "1,,2,3" counts as three tokens and is
            // rejected.
            if (st.countTokens() == 4) {
                String[] toks = new String[4];
                int[] ints = new int[4];

                for (int i = 0; i < toks.length; i++) {
                    toks[i] = st.nextToken();
                }

                boolean err = false;

                for (int i = 0; i < toks.length; i++) {
                    try {
                        // Tokens are not trimmed, so "1, 2,3,4" fails on " 2".
                        ints[i] = Integer.parseInt(toks[i]);
                    } catch (NumberFormatException ex) {
                        System.out.println(res.getString("Fehler_beim_Speichern"));
                        err = true;
                        break;
                    }
                }

                // Margins are applied only after all four parsed, so a bad string never leaves
                // them half-updated.
                if (!err) {
                    setMarginTop(ints[0]);
                    setMarginLeft(ints[1]);
                    setMarginBottom(ints[2]);
                    setMarginRight(ints[3]);
                    success = true;
                }
            }
        }

        return success;
    }

    /**
     * Setting the x-position in points
     */
    public void setPosX(double posX) {
        this.posX = posX;
    }

    /**
     * Setting the y-position in points
     */
    public void setPosY(double posY) {
        this.posY = posY;
    }

    /**
     * Should the text be printed on the first page?
     */
    public void setPrintOnFirstPage(boolean printOnFirstPage) {
        this.printOnFirstPage = printOnFirstPage;
    }

    /**
     * Should the text be printed on the following pages?
     */
    public void setPrintOnFollowingPages(boolean printOnFollowingPages) {
        this.printOnFollowingPages = printOnFollowingPages;
    }

    /**
     * Setting the text-alignment, should be one of the class-constants LEFT, RIGHT, CENTER
     */
    public void setTextAlignment(int textAlignment) {
        // Values other than LEFT, CENTER or RIGHT are ignored silently.
        if (textAlignment == CENTER || textAlignment == LEFT || textAlignment == RIGHT) {
            this.textAlignment = textAlignment;
        }
    }

    /**
     * Setting the type, should be one of the type constants of this class
     */
    protected void setType(int type) {
        // Changes only the type code; unlike the constructor it does not reapply the per-type
        // defaults.
        if (type == FormatTx.POSTFIX || type == FormatTx.DATI || type == FormatTx.FOOTER || type == FormatTx.HEADER ||
            type == FormatTx.PGNUMBERS || type == FormatTx.PREFIX) {
            this.type = type;
        }
    }


    /**
     * Setting of the width
     */
    public void setWidth(double width) {
        this.width = width;
    }

    /**
     * Get the minimum-rows-value
     */
    public int getMinRowsToShow() {
        return minRowsToShow;
    }

    /**
     * Get the background color
     */
    public Color getBackground() {
        return background;
    }

    /**
     * Returns the color of the border line.
     */
    public Color getBorderLineColor() {
        return borderLineColor;
    }

    /**
     * Returns the width of the border line. Default is 0
     */
    public double getBorderLineWidth() {
        return borderLineWidth;
    }

    /**
     * Get the content
     */
    public String getContent() {
        return content;
    }

    /**
     * Get the font used
     */
    public Font getFont() {
        return font;
    }

    /**
     * Get the font-color
     */
    public Color getFontColor() {
        return fontColor;
    }

    /**
     * Get the width of this element
     */
    public double getWidth() {
        return width;
    }

    /**
     * Get the height  of this element
     */
    public double getHeight() {
        return height;
    }

    /**
     * Gets the margin-value on the bottom in points.
     */
    public int getMarginBottom() {
        return marginBottom;
    }

    /**
     * Gets the margin-value on the left side in points.
     */
    public int getMarginLeft() {
        return marginLeft;
    }

    /**
     * Gets the margin-value on the right side in points.
     */
    public int getMarginRight() {
        return marginRight;
    }

    /**
     * Gets the margin-value on the top in points.
     */
    public int getMarginTop() {
        return marginTop;
    }

    /**
     * Get handy string-representation of margin-values
     */
    public String getMargins() {
        // Same order setMargins reads, "top,left,bottom,right", so the result can be passed back
        // to it.
        return getMarginTop() + "," + getMarginLeft() + "," + getMarginBottom() + ","
            + getMarginRight();
    }

    /**
     * get the x-position in points
     */
    public double getPosX() {
        return posX;
    }

    /**
     * get the y-position in points
     */
    public double getPosY() {
        return posY;
    }

    /**
     * Should the text be printed on the first page?
     */
    public boolean printOnFirstPage() {
        return printOnFirstPage;
    }

    /**
     * Should the text be printed on the following pages?
     */
    public boolean printOnFollowingPages() {
        return printOnFollowingPages;
    }

    /**
     * get the text-alignment
     */
    public int getTextAlignment() {
        return textAlignment;
    }

    /**
     * get the type
     */
    public int getType() {
        return type;
    }
}
