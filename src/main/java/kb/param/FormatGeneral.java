package kb.param;

import java.awt.FontMetrics;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import kb.gui.KBStandardDialogs;
import kb.service.DateTime;
import kb.service.Service;

/**
* This class controls all printing parameters needed to control the print output</p>
*/
public class FormatGeneral implements Serializable {
	public final static int version = 2;
	static final long serialVersionUID = 1000000000000000000L;
	static ResourceBundle res = null;

	private String path = "Default";		//the path where the print settings should be saved
	private boolean changeable = true;		//indicates if this format settings can be changed by the user
	private String changeablePw = "";		//copy of password to turn changeable to true

	private Locale locale = null;			//the locale which should be used for printing
	private transient UserData userData = null;	//not yet used! the data about the print user

	private FormatPage formatPage = null;
	private FormatTable formatTable = null;
	private FormatCol[] formatCols = null;
	private FormatTx formatPrefix = null;
	private FormatTx formatPostfix = null;
	private FormatTx formatHeader = null;
	private FormatTx formatFooter = null;
	private FormatDateTime formatDateTime = null;
	private FormatPageNumber formatPageNumber = null;

	private static final int minColWidth = 20;

	private static transient boolean isDemo = true;


	protected FormatGeneral() {
		this(null);
	}


	protected FormatGeneral(Locale locale) {
		// isDemo is static, so creating or reading any scheme updates the flag for all instances.
		isDemo = UserData.getName().toLowerCase().equals("demo");
		this.locale = locale;
		if(this.locale == null) this.locale = Locale.getDefault();		//the current locale
		res = ResourceBundle.getBundle("kb.param.Res", this.locale);

		formatPage = new FormatPage(System.getProperty("java.version"), this.locale);

		FormatCol formatCol = new FormatCol();		//the number of columns must be set later
		formatCols = new FormatCol[1];
		formatCols[0] = formatCol;
		formatDateTime = new FormatDateTime();
		formatFooter = new FormatTx(FormatTx.FOOTER, this);
		formatHeader = new FormatTx(FormatTx.HEADER);
		formatPageNumber = new FormatPageNumber();
		formatPrefix = new FormatTx(FormatTx.PREFIX);
		formatPostfix = new FormatTx(FormatTx.POSTFIX);
		formatTable = new FormatTable();
	}



	/**
	* Sets the changeable parameter for this settings which indicates if this settings can be changed by the user.
	* The parameter is set to <b>'false'</b> automatically when writing the settings with a password, so that no
	* instance of this class can be changed unless the correct password is set by the method checkPw().</p>
	*/
	protected void setChangeable(boolean changeable) {
		this.changeable = changeable;
	}



	/**
	* Sets the changeable password of this settings</p>
	* @param changeablePw The password to turn changeable to true
	*/
	protected void setChangeablePw(String changeablePw) {
		if(changeablePw == null) changeablePw = "";
		this.changeablePw = changeablePw;
	}



	/**
	* Set the path for this settings</p>
	*/
	public void setPath(String path) {
		if(path == null) return;
		this.path = path;
	}



	/**
	* Sets the <b>locale</b> which is instantiated with the language and country value of the parameter
	* <b>locale</b> or the default locale, if the parameter is null.</p>
	* @param locale the locale to set (language and country)
	*/
	public void setLocale(Locale locale) {
		// The JVM default locale is changed to UK for the whole program, so a null argument always
		// results in UK.
		Locale.setDefault(Locale.UK);
		if(locale != null) {
			String lang = locale.getLanguage();
			// Only German is kept. Any other language is replaced by English while the country is
			// kept, e.g. fr_FR becomes en_FR.
			if(!lang.equals(Locale.GERMANY.getLanguage())) {
				lang = Locale.UK.getLanguage();
			}
			String country = locale.getCountry();
			this.locale = new Locale(lang, country);
		}
		else this.locale = Locale.getDefault();
	}



	/**
	* Sets the column width of the columns in the parameter array
	* @param colWidth A double array with the width the columns should have
	*/
	public void setColWidth(double[] colWidth) {
		FormatCol[] arrCols = getFormatCols();
		int endIndex = 0;
		// Only as many columns as both arrays cover are set. Extra widths or columns are left
		// unchanged.
		if(colWidth.length > arrCols.length) endIndex = arrCols.length;
		else endIndex = (arrCols.length >= colWidth.length) ? colWidth.length : arrCols.length;
		for(int i = 0; i < endIndex; i++) {
			arrCols[i].setColWidth(colWidth[i]);
		}
	}



	/**
	* Returns the format for the postfix</p>
	*/
	public FormatTx getFormatPostfix() {
		return formatPostfix;
	}



	/**
	* Sets the format for the postfix</p>
	*/
	public void setFormatPostfix(FormatTx formatPostfix) {
		if(formatPostfix != null) this.formatPostfix = formatPostfix;
	}



	/**
	* Returns an array of format settings for each column</p>
	*/
	public FormatCol[] getFormatCols() {
		return formatCols;
	}



	/**
	* Sets the format settings for the columns</p>
	*/
	public void setFormatCols(FormatCol[] formatCols) {
		if(formatCols != null) {
			this.formatCols = formatCols;
		}
	}



	/**
	* Sets the number of columns</p>
	*/
	public void setColCount(int colCount) {
		int oldColCount = getFormatCols().length;
		// The column array only grows. A smaller count keeps the existing columns, and the formats
		// already set are kept in front of the new ones.
		if(oldColCount >= colCount) return;
		FormatCol[] fcsNew = new FormatCol[colCount];
		int i = 0;
		for(i = 0; i < oldColCount; i++) {
			fcsNew[i] = getFormatCol(i);
		}
		while(i < colCount) {
			fcsNew[i++] = new FormatCol();
		}
		setFormatCols(fcsNew);
	}



	/**
	* Sets a format for a column in the collection of formats</p>
	*/
	public void setFormatCol(FormatCol formatCol, int colN) {
		// An index beyond the array is ignored and never grows it.
		if(colN >= formatCols.length) return;
		formatCols[colN] = formatCol;
	}



	/**
	* Returns the format of a column from the collection of formats</p>
	* @param colNumber The column number (intern, not the printable column number)
	* @return The format of the column or null, if there is no format for this column
	*/
	public FormatCol getFormatCol(int colNumber) {
		FormatCol fc = null;
		if(formatCols == null) return fc;
		if(colNumber >= formatCols.length) return fc;
		fc = formatCols[colNumber];
		return fc;
	}



	/**
	* Returns the format for the date and time string</p>
	*/
	public FormatDateTime getFormatDateTime() {
		return formatDateTime;
	}



	/**
	* Sets the format for the date and time string</p>
	*/
	public void setFormatDateTime(FormatDateTime formatDateTime) {
		if(formatDateTime != null) this.formatDateTime = formatDateTime;
	}



	/**
	* Returns the format for the footer</p>
	*/
	public FormatTx getFormatFooter() {
		return formatFooter;
	}



	/**
	* Sets the format for the footer</p>
	*/
	public void setFormatFooter(FormatTx formatFooter) {
		if(formatFooter != null) this.formatFooter = formatFooter;
	}



	/**
	* Returns the format for the header</p>
	*/
	public FormatTx getFormatHeader() {
		return formatHeader;
	}



	/**
	* Sets the format for the header</p>
	*/
	public void setFormatHeader(FormatTx formatHeader) {
		if(formatHeader != null) this.formatHeader = formatHeader;
	}



	/**
	* Returns the format for the page</p>
	*/
	public FormatPage getFormatPage() {
		return formatPage;
	}



	/**
	* Sets the format for the page</p>
	*/
	public void setFormatPage(FormatPage formatPage) {
		if(formatPage != null) this.formatPage = formatPage;
	}



	/**
	* Returns the format for the page number</p>
	*/
	public FormatPageNumber getFormatPageNumber() {
		return formatPageNumber;
	}



	/**
	* Sets the format for the page number</p>
	*/
	public void setFormatPageNumber(FormatPageNumber formatPageNumber) {
		if(formatPageNumber != null) this.formatPageNumber = formatPageNumber;
	}



	/**
	* Returns the format for the prefix</p>
	*/
	public FormatTx getFormatPrefix() {
		return formatPrefix;
	}



	/**
	* Sets the format for the prefix</p>
	*/
	public void setFormatPrefix(FormatTx formatPrefix) {
		if(formatPrefix != null) this.formatPrefix = formatPrefix;
	}



	/**
	* Returns the format for the table</p>
	*/
	public FormatTable getFormatTable() {
		return formatTable;
	}



	/**
	* Returns a new object with the data about the user</p>
	*/
	protected UserData getUserData() {
		return new UserData();
	}



	/**
	* Returns true, if the current user name is "demo"</p>
	*/
	public boolean isDemo() {
		return isDemo;
	}


	/**
	 * Sets the formatTable.</p>
	 * @param formatTable The formatTable to set
	 */
	public void setFormatTable(FormatTable formatTable) {
		if(formatTable != null) this.formatTable = formatTable;
	}


	/**
	* Returns the name of this format settings</p>
	*/
	public String getName() {
		String name = "";

		String sep = System.getProperty("file.separator");
		int li = path.lastIndexOf(sep);
		// A path without a separator, or one that ends with the separator, is returned whole as
		// the name.
		if(li == -1 || path.length() <= (li+1)) {
			name = path;
		}
		else {
			name = path.substring(li+1, path.length());
		}
		// The ".kbs" extension is removed from the name, but a name that is exactly ".kbs" stays
		// as it is.
		if(name.length() > 4 && name.substring(name.length() - 4, name.length()).equals(".kbs")) {
			name = name.substring(0, name.length() - 4);
		}
		return name;
	}



	/**
	* Returns the path of this format settings</p>
	*/
	public String getPath() {
		return path;
	}



	/**
	* Returns 'false', if this settings cannot be changed</p>
	*/
	protected boolean isChangeable() {
		return changeable;
	}



	/**
	* Returns the locale which should be used for printing with this settings</p>
	*/
	public Locale getLocale() {
		return locale;
	}



	/**
	* Checks if the parameter is equal to the password which is registered to turn the 'changeable' value from
	* false to true</p>
	* @param changeablePw A password to check
	* @return true, if the password corresponds with the correct password, otherwise false.
	*/
	protected boolean checkPw(String changeablePw) {
		boolean correctPw = false;
		// A null argument throws NullPointerException, since the stored password is never null.
		if(changeablePw.equals(this.changeablePw)) correctPw = true;
		return correctPw;
	}



	/**
	* Writes the FormatGeneral object to a file</p>
	* @param scheme The FormatGeneral object to write
	* @return true, if the write process could be performed without errors, otherwise false
	*/
	private static boolean writeFormatGeneral(FormatGeneral scheme) {
		boolean success = true;

		try {
			File file = new File(scheme.getPath());
			// If the file cannot be written, the parent directories are created; a plain file name
			// has no parent and is written to the working directory.
			if(!file.canWrite() && file.getParentFile() != null) file.getParentFile().mkdirs();
			try(FileOutputStream fos = new FileOutputStream(file);
				ObjectOutputStream oos = new ObjectOutputStream(fos)) {
				oos.writeObject(scheme);
			}
		}
		catch(Exception e) {
			success = false;
			System.out.println(res.getString("Fehler_beim_Schreiben") + e);
		}
		return success;
	}



	/**
	* Writes the FormatGeneral settings to a file</p>
	* @param path The path to save the file
	* @return true, if the write process could be performed without errors, otherwise false
	*/
	public boolean writeScheme(String path) {
		// The path is normalised before it is stored, so the saved object holds the final path
		// with the ".kbs" extension.
		path = checkPath(path);		//ckecks if the path ends with '.kbs' and char '/' or '\' is right
		setPath(path);
		boolean success = writeFormatGeneral(this);
		return success;
	}



	/**
	* Loads a FormatGeneral settings from a file specified by 'schemePath' and returns it. If 'schemePath' is null
	* or empty, or the file cannot be read, default settings are used.</p>
	* @param schemePath The path to read the FormatGeneral settings from
	* @return The FormatGeneral object
	*/
	public static FormatGeneral loadScheme(String schemePath) {
		FormatGeneral fg = null;
		if(schemePath == null || schemePath.equals("")) {
			fg = FormatGeneral.getDefaultSettings(null);
		}
		else {
			schemePath = checkPath(schemePath);
			fg = readFormatGeneral(schemePath);
			if(fg == null) {
				System.out.println(res.getString("Error_Unable_to_read"));
				Object[] c = {res.getString("OK")};
				// After an unreadable file the user is told, and default settings are used below.
				KBStandardDialogs.showOptionPane(new JFrame(), res.getString("Schemadatei_kann"), res.getString("Starte_mit_Default"), JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION, null, c, null);
			}
		}

		// A scheme read without a locale gets the default locale, so later formatting never sees a
		// null locale.
		if(fg != null && fg.getLocale() == null) {
			fg.setLocale(Locale.getDefault());
		}
		else if(fg == null) {
			fg = FormatGeneral.getDefaultSettings(Locale.getDefault());
		}
		return fg;
	}



	/**
	* Checks if the path ends with .kbs and the correct file separator was used (Windows: \; Linux: /)</p>
	* @param schemePath The path to check
	* @return The path which ends with ".kbs" and the correct file separator
	*/
	private static String checkPath(String schemePath) {
		char fs = System.getProperty("file.separator").charAt(0);
		if(fs == '/') schemePath = schemePath.replace('\\', fs);
		else if(fs == '\\') schemePath = schemePath.replace('/', fs);
		if(!schemePath.endsWith(".kbs")) schemePath = schemePath + ".kbs";
		return schemePath;
	}



	/**
	* Reads a FormatGeneral object from the file with the specified path</p>
	* @param path The path where the file is located
	* @return The FormatGeneral object or <i>null</i>, if an error occurs
	*/
	protected static FormatGeneral readFormatGeneral(String path) {
		FormatGeneral fg = null;
		// The bundle is loaded here because res is static and may not yet exist if no instance was
		// created before loading.
		res = ResourceBundle.getBundle("kb.param.Res", Locale.getDefault());


		try {
			File file = new File(path);
			if(file == null || !file.exists()) {
				res = ResourceBundle.getBundle("kb.param.Res", Locale.getDefault());
				Object[] c = {res.getString("OK")};
				KBStandardDialogs.showOptionPane(new JFrame(), res.getString("Fehler_beim_Lesen_der") + path, res.getString("Schema_kann_nicht"), JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION, null, c, null);
				return null;
			}
			try(FileInputStream fis = new FileInputStream(file);
				ObjectInputStream ois = openSchemeStream(fis)) {
				fg = (FormatGeneral)ois.readObject();
			}
		}
		catch(IOException e) {
			System.out.println(res.getString("Fehler_beim_Lesen_der") + path + "\n" + e);
			res = ResourceBundle.getBundle("kb.param.Res", Locale.getDefault());
			Object[] c = {res.getString("OK")};
			KBStandardDialogs.showOptionPane(new JFrame(), res.getString("Fehler_beim_Lesen_der") + path, res.getString("Schema_kann_nicht"), JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION, null, c, null);
		}
		catch(ClassNotFoundException e) {
			System.out.println(res.getString("Fehler_beim_Umwandeln") + e);
			Object[] c = {res.getString("OK")};
			KBStandardDialogs.showOptionPane(new JFrame(), res.getString("Fehler_beim_Umwandeln1"), res.getString("Dateiinhalt_kann"), JOptionPane.ERROR_MESSAGE, JOptionPane.YES_NO_OPTION, null, c, null);
		}
		// The path the file was read from replaces the stored one, so a moved file is saved back
		// to its new location.
		if(fg != null) fg.setPath(path);
		isDemo = UserData.getName().toLowerCase().equals("demo");
		return fg;
	}



	/**
	* Opens an object stream for a scheme file which only resolves the classes a scheme is made of</p>
	* @param in The stream to read the scheme from
	* @return The object stream
	*/
	private static ObjectInputStream openSchemeStream(InputStream in) throws IOException {
		// The stream only resolves classes whose names start with "kb.", "java." or
		// "javax.swing.", plus arrays of primitives; any other class in the file makes readObject
		// throw InvalidClassException, which readFormatGeneral reports through its IOException
		// branch and then returns null.
		return new ObjectInputStream(in) {
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				// Array classes arrive as descriptor names such as "[[Lkb.param.FormatCol;"; the
				// leading '[' characters are counted and stripped so the element type can be
				// checked.
				int i = 0;
				while(i < name.length() && name.charAt(i) == '[') i++;
				String base = name.substring(i);
				// Only for arrays is the "L...;" wrapper removed, so "[Lkb.param.FormatCol;" is
				// checked as "kb.param.FormatCol". A one-character base after at least one '[' is
				// a primitive element type such as "[D".
				if(i > 0 && base.startsWith("L") && base.endsWith(";")) base = base.substring(1, base.length() - 1);
				boolean allowed = (i > 0 && base.length() == 1)
						|| base.startsWith("kb.")
						|| base.startsWith("java.")
						|| base.startsWith("javax.swing.");
				if(!allowed) throw new InvalidClassException(name, "Unexpected class in scheme file");
				return super.resolveClass(desc);
			}
		};
	}



	/**
	* Returns a new default FormatGeneral Settings Object
	* @param locale The locale which should be set in the FormatGeneral object. If this value is null, the default locale will be used
	* @return The new default FormatGeneral object
	*/
	public static FormatGeneral getDefaultSettings(Locale locale) {
		FormatGeneral fg = new FormatGeneral(locale);
		return fg;
	}



	/**
	* First, the needed column width in the cells and the column titles is calculated. So a column
	* has to be as wide as the longest string in it. Then this settings will be changed, so that the
	* table fits into the available print space.
	* <p> If the table does not fit, the user will be asked for the orientation of the print or to cancel.
	* <p> The return value can be controlled with the parameter <b>exitOnCancel</b>
	* @param data The table content
	* @param titles The column titles if there are some
	* @param exitOnCancel Process should be exited, if the cancel button has been clicked in a dialog<br>
	*     (The value <i>true</i> is returned)
	* @param considerCells Set true, if the width of the content for each column should be calculated
	* @param considerTitles Set true, if the width of all titles should be calculated
	* @return <i>True</i> if the cancel button has been clicked and <b>exitOnCancel</b> is set to <i>true</i><br>
	*     If <b>exitOnCancel</b> == <i>false</i> or if the cancel button has not been clicked, the method
	*     returns <i>false</i>
	**/
	public boolean autosizeColumns(Object[][] data, Object[] titles, boolean exitOnCancel, boolean considerCells, boolean considerTitles) {
		return autosizeColumns(data, titles, exitOnCancel, considerCells, considerTitles, -1);
	}



	/**
	* First, the needed column width in the cells and the column titles is calculated. So a column
	* has to be as wide as the longest string in it. Then this settings will be changed, so that the
	* table fits into the available print space.
	* <p> If the table does not fit, the user will be asked for the orientation of the print or to cancel.
	* <p> The return value can be controlled with the parameter <b>exitOnCancel</b>
	* @param data The table content
	* @param titles The column titles if there are some
	* @param exitOnCancel Process should be exited, if the cancel button has been clicked in a dialog<br>
	*     (The value <i>true</i> is returned)
	* @param considerCells Set true, if the width of the content for each column should be calculated
	* @param considerTitles Set true, if the width of all titles should be calculated
	* @param maxWidth Maximum table width the table shoud have, or -1 to use the maximum printable width
	* @return <i>True</i> if the cancel button has been clicked and <b>exitOnCancel</b> is set to <i>true</i><br>
	*     If <b>exitOnCancel</b> == <i>false</i> or if the cancel button has not been clicked, the method
	*     returns <i>false</i>
	**/
	public boolean autosizeColumns(Object[][] data, Object[] titles, boolean exitOnCancel, boolean considerCells, boolean considerTitles, double maxWidth) {
		boolean canceled = false;
		// With neither data nor titles, or with nothing to measure, the column widths and text
		// fields stay unchanged and false is returned.
		if(data == null && titles == null) return canceled;
		if(!considerCells && !considerTitles) return canceled;
		// A maxWidth of exactly -1 selects the printable width of the current page. Any other
		// value, including 0, is used as the limit unchanged.
		double maxPrintableWidth = (maxWidth == -1) ? getMaxPrintableWidth() : maxWidth;		//table must be smaller than this
		if(titles == null) considerTitles = false;
		if(data == null) considerCells = false;
		double[] colWidthNeeded = getNeededColumnWidth(data, titles, considerCells, considerTitles);		//width to print table without cutting cells
		double tableWidthNeeded = getNeededTableWidth(colWidthNeeded);		//sum of colWidthNeeded

		// The page is switched to landscape before measuring again, because getMaxPrintableWidth
		// reads the current orientation.
		if(tableWidthNeeded > maxPrintableWidth && getFormatPage().getPaperOrientation() == FormatPage.PORTRAIT) {		//table does not fit on portrait orientation
			getFormatPage().setPaperOrientation(FormatPage.LANDSCAPE);
			double maxPrintableWidthLandscape = getMaxPrintableWidth();
			if(tableWidthNeeded > maxPrintableWidthLandscape) {		//it doesn fit on printable width on landscape too
				Object[] options = {res.getString("Anzeige_im_Querformat"), res.getString("Anzeige_im_Hochformat"), res.getString("Abbrechen")};			//landscape, portrait, cancel autosizing
				int n = KBStandardDialogs.showOptionPane(new JFrame(), res.getString("Der_Platz_auf_der"), res.getString("Tabelle_f_r_Seite_zu"), JOptionPane.WARNING_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, null, options, null);
				if(n == 0) {		//print table on landscape
					setCalculatedColumnWidth(maxPrintableWidthLandscape, tableWidthNeeded, colWidthNeeded);
					maxPrintableWidth = maxPrintableWidthLandscape;
				}
				else if(n == 1) {		//set portrait format
					// Choosing portrait has to restore the orientation, because it was changed to
					// landscape above before the dialog was shown.
					getFormatPage().setPaperOrientation(FormatPage.PORTRAIT);
					setCalculatedColumnWidth(maxPrintableWidth, tableWidthNeeded, colWidthNeeded);
				}
				else {			//cancel or closed: the page goes back to portrait
					getFormatPage().setPaperOrientation(FormatPage.PORTRAIT);
					if(exitOnCancel) {
						canceled = true;
					}
				}
			}
			else {		//it fits on printable width on landscape
				Object[] options = {res.getString("Anzeige_im_Querformat"), res.getString("Anzeige_im_Hochformat"), res.getString("Abbrechen")};
				JFrame f = new JFrame();
				Service.toCenter(f);
				int n = KBStandardDialogs.showOptionPane(f, res.getString("Tabelle_f_r_Seite_im"), res.getString("Der_Platz_auf_der1"), JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_CANCEL_OPTION, null, options, options[0]);
				if(n == 0) {		//print table on landscape
					setCalculatedColumnWidth(maxPrintableWidthLandscape, tableWidthNeeded, colWidthNeeded);
					maxPrintableWidth = maxPrintableWidthLandscape;
				}
				else if(n == 1) {		//set portrait format
					getFormatPage().setPaperOrientation(FormatPage.PORTRAIT);
					setCalculatedColumnWidth(maxPrintableWidth, tableWidthNeeded, colWidthNeeded);
				}
				else {			//cancel or closed: the page goes back to portrait
					getFormatPage().setPaperOrientation(FormatPage.PORTRAIT);
					if(exitOnCancel) {
						canceled = true;
					}
				}
			}
		}
		else if(tableWidthNeeded > maxPrintableWidth && getFormatPage().getPaperOrientation() == FormatPage.LANDSCAPE) {		//table doesn not fit on landscape orientation
			Object[] options = {res.getString("Anzeige_im_Querformat"), res.getString("Abbrechen")};			//print on landscape orientation, cancel autosizing
			JFrame f = new JFrame();
			Service.toCenter(f);
			int n = KBStandardDialogs.showOptionPane(f, res.getString("Tabelle_f_r_Seite_zu"), res.getString("Der_Platz_auf_der2"), JOptionPane.ERROR_MESSAGE, JOptionPane.OK_CANCEL_OPTION, null, options, options[0]);
			if(n == 0) {		//print table on landscape
				setCalculatedColumnWidth(maxPrintableWidth, tableWidthNeeded, colWidthNeeded);
			}
			else if(n == 1) {			//cancel
				if(exitOnCancel) {
					canceled = true;
				}
			}
		}
		else {
			setCalculatedColumnWidth(maxPrintableWidth, tableWidthNeeded, colWidthNeeded);
		}

		autosizeTextFields(maxPrintableWidth);

		return canceled;
	}



	/**
	* Sets the page number, header, footer and prefix/postfix text to a needed width</p>
	* @param maxPrintableWidth The maximum printable width
	**/
	private void autosizeTextFields(double maxPrintableWidth) {
		// The page number is placed against the right edge of the printable width.
		double pos = maxPrintableWidth - getFormatPageNumber().getWidth();
		getFormatPageNumber().setPosX(pos);
		getFormatHeader().setWidth(maxPrintableWidth);
		getFormatFooter().setWidth(maxPrintableWidth);
		if(getFormatPage().getPaperOrientation() == FormatPage.PORTRAIT) {
			// The footer is placed at the bottom of the printable height, which in landscape runs
			// along the page width.
			pos = getFormatPage().getPageHeight() - getFormatPage().getPageBorderTop() - getFormatPage().getPageBorderBottom() - getFormatFooter().getHeight();
		}
		else {
			pos = getFormatPage().getPageWidth() - getFormatPage().getPageBorderLeft() - getFormatPage().getPageBorderRight() - getFormatFooter().getHeight();
		}
		getFormatFooter().setPosY(pos);
		getFormatPrefix().setWidth(maxPrintableWidth);
		getFormatPostfix().setWidth(maxPrintableWidth);
	}



	/**
	* Sets the calculated column width into this FormatGeneral settings</p>
	* @param maxPrintableWidth The width the table can maximum be printed on
	* @param tableWidthNeeded The needed width for the table without cropping cell content
	* @param colWidthNeeded An array of double where the neede width of each  column is stored
	**/
	private void setCalculatedColumnWidth(double maxPrintableWidth, double tableWidthNeeded, double[] colWidthNeeded) {
		FormatCol[] fcs = getFormatCols();
		if(maxPrintableWidth > tableWidthNeeded) {			//there is more space than needed
			int exsMax = 50;		//how much wider the column should be drawn with respect to the needed width (maximum!)
			int relCol = 0;
			for(int i = 0; i < colWidthNeeded.length; i++) {		//number of possible columns for adding width
				if(colWidthNeeded[i] != 0) relCol++;
			}
			// The spare width is shared equally among the columns that are not cut off (needed
			// width not 0), truncated to whole units. If every needed width is 0, relCol is 0 and
			// this integer division throws ArithmeticException.
			int exs = ((int)((maxPrintableWidth - tableWidthNeeded) / relCol));		//how much wider the col should be drawn with respect to the needed width
			int diff = 0;			//diff between printible and used space which is not yet drawn
			if(exs > exsMax) {
				exs = exsMax;			//extra space which must be added to the columns
			}
			else {
				// The remainder lost by the truncation is handed out below one unit at a time,
				// e.g. 103 spare over 4 columns gives 25 each and 3 columns get one extra. When
				// exs is capped at 50 the remaining space is not distributed.
				diff = (int) (maxPrintableWidth - tableWidthNeeded - (exs * relCol));
			}
			for(int i = 0; i < colWidthNeeded.length; i++) {
				int add = 0;
				if(diff >= 1 && fcs[i].getColWidth() != 0) {
					add = 1;
					diff--;
				}
				if(fcs[i].getColWidth() != 0) fcs[i].setColWidth(colWidthNeeded[i] + exs + add);
			}
		}
		else if(maxPrintableWidth / colWidthNeeded.length <= minColWidth) {		//not all rows can be drawn
			int widthPerCol = (int) (maxPrintableWidth / colWidthNeeded.length);
			int diff = (int) (maxPrintableWidth - (widthPerCol * colWidthNeeded.length));
			for(int i = 0; i < fcs.length; i++) {
				int add = 0;
				if(diff >= 1) {
					add = 1;
					diff--;
				}
				fcs[i].setColWidth(widthPerCol + add);
			}
		}
		else {
			double wColReady = 0d;			//width of the columns which are ready defined
			int rowsRest = fcs.length - 1;	//rows which had not yet been drawn
			int rowAct = 0;					//which row is defined
			// Columns are given their full needed width from the left as long as each remaining
			// column could still get at least minColWidth. The loop stops at the first column that
			// would break this.
			while(true) {		//every col got space needed in their cells or even more
				if(wColReady + (colWidthNeeded[rowAct]) + (rowsRest * minColWidth) < maxPrintableWidth) {
					fcs[rowAct].setColWidth(colWidthNeeded[rowAct]);
					wColReady = wColReady + colWidthNeeded[rowAct];
					rowAct++;
					rowsRest--;
				}
				else break;
			}
			// After the loop rowsRest counts the columns beyond the current one, so one is added
			// to include the current column, which is the first to share the rest.
			rowsRest++;		// +1 because this value is one too much for calculation below
			int wColRest = (int)((maxPrintableWidth - wColReady) / rowsRest);		//equally divide rest of the width to the remaining cols
			// The fraction lost when the rest is divided into whole units is added one unit each
			// to the first of the remaining columns, e.g. a rest of 95 over 3 columns gives 32, 32
			// and 31.
			int diff = (int) (maxPrintableWidth - wColReady - (wColRest * rowsRest));
			for(int i = (fcs.length - rowsRest); i < fcs.length; i++) {
				int add = 0;
				if(diff >= 1) {
					add = 1;
					diff--;
				}
				fcs[i].setColWidth(wColRest + add);
			}
		}
	}



	/**
	* Calculates the needed column width in the cells and the column titles and returns the bigger values</p>
	* @param data The table content
	* @param titles the column title
	* @param considerCells Set this to true, if the width of the cells should be calculated
	* @param considerTitles Set this to true, if the title widths shoul be calculated
	* @return An array of double that contains the needed width of the columns
	**/
	private double[] getNeededColumnWidth(Object[][] data, Object[] titles, boolean considerCells, boolean considerTitles) {
		// data[0] decides the number of columns, so data must have at least one row; without data
		// the titles do.
		int cols = (data != null) ? data[0].length : titles.length;
		double[] colWidthNeededCells = new double[cols];		//contains the column with needed in the cells of each col
		double[] colWidthNeededTitles = new double[cols];	//contains the column with needed for the titles
		if(considerCells) colWidthNeededCells = getNeededColumnWidthCells(data);
		if(considerTitles) colWidthNeededTitles = getNeededColumnWidthTitles(titles);
		double[] colWidthNeeded = new double[cols];		//needed values where the maximum is taken
		for(int i = 0; i < cols; i++) {
			if(considerCells && considerTitles) colWidthNeeded[i] = (colWidthNeededCells[i] > colWidthNeededTitles[i]) ? colWidthNeededCells[i] : colWidthNeededTitles[i];
			else if(considerCells && !considerTitles) colWidthNeeded[i] = colWidthNeededCells[i];
			else if(!considerCells && considerTitles) colWidthNeeded[i] = colWidthNeededTitles[i];
		}
		return colWidthNeeded;
	}



	/**
	* Calculates the needed column width in the cells</p>
	* @param data The table content
	* @return An array of double that contains the needed width of the columns
	**/
	private double[] getNeededColumnWidthCells(Object[][] data) {
		FormatCol[] fcs = getFormatCols();
		double[] colWidthNeeded = new double[data[0].length];
		for(int i = 0; i < data[0].length; i++) {
			FormatCol fc = fcs[i];
			colWidthNeeded[i] = getNeededColumnWidthCells(fc, data, i);
		}
		return colWidthNeeded;
	}



	/**
	* Calculates the needed column width in the titles</p>
	* @param titles The title row of the table content
	* @return An array of double that contains the needed width of the columns
	**/
	private double[] getNeededColumnWidthTitles(Object[] titles) {
		FormatCol[] fcs = getFormatCols();
		double[] colWidthNeeded = new double[fcs.length];
		for(int i = 0; i < fcs.length; i++) {		//throughout the columns
			FormatCol fc = fcs[i];
			colWidthNeeded[i] = getNeededColumnWidthTitles(fc, titles, i);
		}
		return colWidthNeeded;
	}



	/**
	* Calculates the needed column width for the cell content in one column</p>
	* @param fc The column format
	* @param data The table data
	* @param col The column which is asked for the needed width
	* @return The needed column width in the cells
	**/
	private double getNeededColumnWidthCells(FormatCol fc, Object[][] data, int col) {
		double wMax = 0;
		// A width of 0 marks a column to be cut off, so it needs no space and is skipped when the
		// spare width is shared out.
		if(fc.getColWidth() == 0d) return wMax;		//column is to be cut off
		// The type of the first row decides the column type. Cells in an icon column that are not
		// ImageIcon are ignored.
		if(data[0][col] instanceof ImageIcon) {
			wMax = getMaxImageIconWidth(data, col);
		}
		else {
			wMax = getMaxStringWidth(fc, data, col);
		}
		wMax = wMax + fc.getCellMarginLeft() + fc.getCellMarginRight();		//cell margins
		// col never equals data[0].length here, so every column gets the grid width added.
		if(col != data[0].length) wMax = wMax + fc.getHorizontalGrid().getRelevantWidth();
		// The first and last columns also get the left or right table border width. A single
		// column is both and gets it only once.
		if(col == 0 || col == data[0].length - 1) wMax = wMax + getFormatTable().getBorderLineLeftRight().getRelevantWidth();	//table border
		return wMax;
	}



	/**
	* Calculates the needed column width for String cell content in one column</p>
	* @param fc The column format
	* @param data The table data
	* @param col The column which is asked for the needed width
	* @return The needed column width in the cells
	**/
	private double getMaxStringWidth(FormatCol fc, Object[][] data, int col) {
		double wMax = 0;
		FontMetrics fm = (new JPanel()).getFontMetrics(fc.getCellFont());
		for(int i = 0; i < data.length; i++) {
			Object contObj = data[i][col];
			String contStr = getStringToCalculate(fc, contObj);
			double sl = fm.stringWidth(contStr);
			wMax = (sl > wMax) ? sl : wMax;
		}
		return wMax;
	}



	/**
	* Calculates the needed column width for ImageIcon cell content in one column</p>
	* @param data The table data
	* @param col The column which is asked for the needed width
	* @return The needed column width in the cells
	**/
	private double getMaxImageIconWidth(Object[][] data, int col) {
		double wMax = 0;
		for(int i = 0; i < data.length; i++) {
			if(data[i][col] instanceof ImageIcon) {
				ImageIcon icon = (ImageIcon) data[i][col];
				int iw = icon.getIconWidth();
				wMax = (iw > wMax) ? iw : wMax;
			}
		}
		return wMax;
	}



	/**
	* Calculates the needed column width for the title content in one column</p>
	* @param fc The column format
	* @param titles The table column title of all columns
	* @param col The column which is asked for the needed width
	* @return The needed column width in the cells
	**/
	private double getNeededColumnWidthTitles(FormatCol fc, Object[] titles, int col) {
		double wMax = 0;
		if(fc.getColWidth() == 0d) return wMax;		//column is to be cut off
		if(titles.length > col) {
			FontMetrics fm = (new JPanel()).getFontMetrics(fc.getTitleFont());
			String contStr = (String)titles[col];
			// A non-empty title set in the column format takes the place of the passed title. A
			// passed title that is not a String makes this cast throw ClassCastException.
			if(fc.getTitle() != null && !fc.getTitle().equals("")) contStr = fc.getTitle();
			contStr = (contStr == null) ? "" : contStr;
			wMax = fm.stringWidth(contStr);
			wMax = wMax + fc.getTitleMarginLeft() + fc.getTitleMarginRight();		//border around and margins in column
			if(col != titles.length) wMax = wMax + fc.getHorizontalGrid().getRelevantWidth();
			if(col == 0 || col == titles.length - 1) wMax = wMax + getFormatTable().getBorderLineLeftRight().getRelevantWidth();	//table border
		}
		return wMax;
	}



	/**
	* Returns a String which contains the content that must be calculated</p>
	* @param fc The column format
	* @param contObj The content in this column
	* @return The String to use for calculation
	**/
	private String getStringToCalculate(FormatCol fc, Object contObj) {
		if(contObj == null) return "";
		String contStr = "";		//content in one cell
		if(fc.getType() == FormatCol.INTEGER) {
			contStr = (String) Service.checkScaleInteger(contObj, locale);
		}
		else if(fc.getType() == FormatCol.DOUBLE) {
			contStr = (String) Service.checkScaleDouble(contObj, fc.getScale(), fc.getRoundingMode(), locale);
		}
		else if(fc.getType() == FormatCol.DATE) {
			Date date = null;
			if(contObj instanceof Date) {
				date = (Date)contObj;
			}
			else {
				String std = contObj.toString();
				date = DateTime.parseStringToDate(std, fc.getDateFormatString(), fc.getDateSeparator(), this.locale);
			}
			DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			String str = null;
			if(date != null) str = df.format(date);
			// A date that cannot be parsed is measured as the text "NaD".
			contStr = (str != null) ? str : "NaD";
		}
		else if(contStr != null && !(contObj instanceof Date)) {
			contStr = contObj.toString();
		}
		else {
			DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			String str = null;
			Date date = (Date) contObj;
			if(date != null) str = df.format(date);
			contStr = (str != null) ? str : "NaD";
		}
		return contStr;
	}



	/**
	* Calculates the needed table width (without cropping the content in the cells) and returns it
	* @param colWidthNeeded The needed width for the columns
	* @return The needed table width
	**/
	private double getNeededTableWidth(double[] colWidthNeeded) {
		double tableWidthNeeded = 0;
		// The table width is the sum of the column widths. Borders and grid lines are already
		// counted in each column.
		for(int i = 0; i < colWidthNeeded.length; i++) {
			tableWidthNeeded += colWidthNeeded[i];
		}
		return tableWidthNeeded;
	}



	/**
	* Uses a PrinterJob object to find out the max size left for printing</p>
	* @return The maximum width printable on paper between the margins
	**/
	private double getMaxPrintableWidth() {	//printable area of the page
		PrinterJob printerJobTmp = PrinterJob.getPrinterJob();
		PageFormat pageFormat = printerJobTmp.defaultPage();
		Paper paperTmp = pageFormat.getPaper();
		// Asking for an imageable area as large as possible and then validating the page makes the
		// printer clamp it, so the validated paper reports the smallest margins the printer can
		// handle.
		paperTmp.setImageableArea(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
		pageFormat.setPaper(paperTmp);
		pageFormat = printerJobTmp.validatePage(pageFormat);
		FormatPage fp = getFormatPage();
		double rlMin = pageFormat.getPaper().getImageableX();											//border margins
		// The right and bottom minimum margins are what is left after the left or top margin and
		// the imageable size are taken from the paper size, e.g. width 595, imageable width 559,
		// left 18 gives 18.
		double rrMin = pageFormat.getPaper().getWidth() - pageFormat.getPaper().getImageableWidth() - rlMin;
		double rtMin = pageFormat.getPaper().getImageableY();
		double rbMin = pageFormat.getPaper().getHeight() - pageFormat.getPaper().getImageableHeight() - rtMin;
		double rlIs = fp.getPageBorderLeft();
		double rrIs = fp.getPageBorderRight();
		double rtIs = fp.getPageBorderTop();
		double rbIs = fp.getPageBorderBottom();
		// The configured border is used unless it is smaller than the printer's minimum, so the
		// table is never sized into an area the printer cannot reach.
		double rlZul = (rlIs < rlMin) ? rlMin : rlIs;		//bigger margin
		double rrZul = (rrIs < rrMin) ? rrMin : rrIs;
		double rtZul = (rtIs < rtMin) ? rtMin : rtIs;
		double rbZul = (rbIs < rbMin) ? rbMin : rbIs;
		double avSpace = 0.0d;			//available printable width on paper
		if(fp.getPaperOrientation() == FormatPage.PORTRAIT) {
			pageFormat.setOrientation(PageFormat.PORTRAIT);
			avSpace = formatPage.getPageWidth() - rlZul - rrZul;		//width minus margins
		}
		else {																//Landscape
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
			avSpace = formatPage.getPageHeight() - rtZul - rbZul;		//height minus margins
		}

		return avSpace;
	}

}
