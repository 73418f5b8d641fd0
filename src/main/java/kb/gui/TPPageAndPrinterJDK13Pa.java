/*
 * Lets the user view and edit page setup for printing: paper size, page borders, orientation, sort
 * order and printer choice, each size shown in points and in the user's length unit. The
 * constructor turns the stored FormatPage into a PageFormat fitted to the printer
 * (initPageFormat), builds the widgets (jbInit) and fills them from that PageFormat (update and
 * updateData). The printer and page dialogs replace or refit the shared pageFormat and refresh the
 * fields. Edits made through the points-to-length groups rebuild it in
 * updateFromGroupPointsToLength, and save writes the point values back into the FormatPage. Every
 * change marks the parent panel dirty.
 */
package kb.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import kb.gui.comp.KBTPTextFieldDouble2;
import kb.gui.comp.KBTPTextFieldInteger;
import kb.gui.comp.TPButton;
import kb.gui.comp.TPCheckBox;
import kb.gui.comp.TPLabel;
import kb.gui.comp.TPRadioButton;
import kb.gui.comp.TPTextField;
import kb.gui.comp.TPTitledBorder;
import kb.param.FormatGeneral;
import kb.param.FormatPage;
import kb.param.UserSettings;
import kb.service.Service;

public class TPPageAndPrinterJDK13Pa extends JPanel implements KBTxGroupPointsToLengthInterface
{

	private static final long serialVersionUID = -6760455420798216485L;

	public static final int version = 1;

	/**
	 * Shared by all instances. Each constructor reloads it for its own FormatGeneral's locale, so
	 * the panel built last decides the language jbInit reads its labels in.
	 */
	static ResourceBundle				res						= null;

	private FormatGeneral				formatGeneral			= null;
	private FormatPage					formatPage				= null;

	/**
	 * Either passed in or the platform default. It supplies the default page and both dialogs, and
	 * TPPrintService13Pa.checkPaper uses it to fit the paper.
	 */
	private PrinterJob					printerJob				= null;
	/**
	 * Current page setup shown by the fields. updateData reads it, while initPageFormat,
	 * setPageParameter, setPrinterParameter and updateFromGroupPointsToLength replace or change
	 * it.
	 */
	private PageFormat					pageFormat				= null;
	/**
	 * Unit label from UserSettings, shown beside every length field.
	 */
	private String						unitStr					= "";
	//	Borders:

	TitledBorder						borderPrintParam		= null;
	TitledBorder						borderPageBorders		= null;
	private JPanel						paPrinterParam			= new JPanel();
	private TPButton					buPrinterSettings		= new TPButton();
	private TPLabel						laPrinterSettings		= new TPLabel();
	/**
	 * The orientation buttons are disabled in jbInit and only mirror pageFormat's orientation.
	 * saveFormatPage reads rbPortrait to decide how the shown values map to stored ones.
	 */
	protected TPRadioButton				rbLandscape				= new TPRadioButton();
	private TPLabel						laPaperOrientation		= new TPLabel();
	protected TPRadioButton				rbPortrait				= new TPRadioButton();
	private JPanel						paBorders				= new JPanel();
	private TPLabel						laPageBorderRight		= new TPLabel();
	private TPLabel						laPageBorderBottomPoints = new TPLabel();
	private TPLabel						laPageBorderRightPoints = new TPLabel();
	protected KBTPTextFieldInteger		txPageBorderTopPoints	= new KBTPTextFieldInteger(5, true);
	private TPLabel						laPageBorderBottom		= new TPLabel();
	protected KBTPTextFieldDouble2		txPageBorderLeftLength	= new KBTPTextFieldDouble2("7.2", true, true, true);
	protected KBTPTextFieldDouble2		txPageBorderRightLength	= new KBTPTextFieldDouble2("7.2", true, true, true);
	private TPLabel						laPageBorderRightUnit	= new TPLabel();
	protected KBTPTextFieldInteger		txPageBorderBottomPoints = new KBTPTextFieldInteger(5, true);
	private TPLabel						laPageBorderLeftPoints	= new TPLabel();
	private TPLabel						laPageBorderBottomUnit	= new TPLabel();
	protected KBTPTextFieldDouble2		txPageBorderTopLength	= new KBTPTextFieldDouble2("7.2", true, true, true);
	private TPLabel						laPageBorderLeft		= new TPLabel();
	private TPLabel						laPageBorderTop			= new TPLabel();

	protected KBTPTextFieldInteger		txPageBorderLeftPoints	= new KBTPTextFieldInteger(5, true);
	private TPLabel						laPageBorderTopPoints	= new TPLabel();
	private TPLabel						laPageBorderTopUnit		= new TPLabel();
	protected KBTPTextFieldDouble2		txPageBorderBottomLength = new KBTPTextFieldDouble2("7.2", true, true, true);
	protected KBTPTextFieldInteger		txPageBorderRightPoints	= new KBTPTextFieldInteger(5, true);
	private TPLabel						laPageBorderLeftUnit	= new TPLabel();
	private TPButton					buPageSettings			= new TPButton();
	private ButtonGroup					bgrOrientation			= new ButtonGroup();
	private TPLabel						laSort					= new TPLabel();
	private ButtonGroup					bgrSort					= new ButtonGroup();
	private TPRadioButton				rbAscending				= new TPRadioButton();
	private TPRadioButton				rbDescending			= new TPRadioButton();
	private TPLabel						laPageWidthUnit			= new TPLabel();
	private TPLabel						laPaper					= new TPLabel();

	private KBTPTextFieldDouble2		txPageWidthLength		= new KBTPTextFieldDouble2("7.2", true, true, true);
	private TPLabel						laPageWidthPoints		= new TPLabel();
	private TPLabel						laPageHeight			= new TPLabel();
	protected KBTPTextFieldInteger		txPageHeightPoints		= new KBTPTextFieldInteger(5, true);
	private TPLabel						laPageWidth				= new TPLabel();
	private TPLabel						laPageHeightUnit		= new TPLabel();
	private TPLabel						laPageHeightPoints		= new TPLabel();
	private KBTPTextFieldDouble2		txPageHeightLength		= new KBTPTextFieldDouble2("7.2", true, true, true);
	protected KBTPTextFieldInteger		txPageWidthPoints		= new KBTPTextFieldInteger(5, true);
	private TPTextField					txPageName				= new TPTextField();
	private TPLabel						laPage					= new TPLabel();
	/**
	 * Unlocks or locks the eight border fields through allowManualBorderSettings. The page size
	 * fields stay read-only either way.
	 */
	private TPCheckBox					cbAllowManualBorderSettings	= new TPCheckBox();
	/**
	 * Each group is built in jbInit from a points field, its length field and the user's unit,
	 * with this panel passed as the KBTxGroupPointsToLengthInterface that provides
	 * updateFromGroupPointsToLength.
	 */
	private KBTxGroupPointsToLength		gpTlPageWidth			= null;
	private KBTxGroupPointsToLength		gpTlPageHeight			= null;
	private KBTxGroupPointsToLength		gpTlPageBorderTop		= null;
	private KBTxGroupPointsToLength		gpTlPageBorderLeft		= null;
	private KBTxGroupPointsToLength		gpTlPageBorderBottom	= null;
	private KBTxGroupPointsToLength		gpTlPageBorderRight		= null;
	private double						pageWidthTmp			= 595.2755906;
	private double						pageHeightTmp			= 841.8897638;

	public TPPageAndPrinterJDK13Pa( FormatGeneral formatGeneral)
	{
		// Passing null makes the other constructor use the platform's default PrinterJob.
		this(formatGeneral,null);
	}
	/**
	 * The order of steps matters: pageFormat must exist before update reads it, and jbInit must
	 * create the widgets before update fills them. An exception from jbInit is only printed, and
	 * update still runs on whatever was built.
	 */
	public TPPageAndPrinterJDK13Pa( FormatGeneral formatGeneral, PrinterJob printerJob)
	{
		this.formatGeneral = formatGeneral;

		TPPageAndPrinterJDK13Pa.res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());

		formatPage = formatGeneral.getFormatPage();

		if ( printerJob == null)
		{
			this.printerJob = PrinterJob.getPrinterJob();
		}
		else
		{
			this.printerJob = printerJob;
		}
		unitStr = UserSettings.getUserSettings().getUnitLabel();
		// On the first init the borders are taken from the stored FormatPage rather than from the
		// still empty fields.
		boolean firstInit = true;
		initPageFormat( firstInit);
		try
		{
			jbInit();
		}
		catch ( Exception e)
		{
			e.printStackTrace();
		}
		update();
	}

	// -------------------------------------------------------------------------	

	protected void initPageFormat( boolean first)
	{
		// Called with false, it returns at once and leaves the current pageFormat unchanged.
		if ( first == false)
		{
			return;
		}
		// The printer job's default page is only a base, used the first time; its paper is
		// replaced below.
		if ( pageFormat == null)
		{
			pageFormat = printerJob.defaultPage();
		}

		// pageFormat festlegen
		Paper paper = new Paper();

		double rl;
		double rr;
		double rt;
		double rb;

		// erste Init.: Ränder aus dem FormatPage übernehmen
		if ( first)
		{
			rl = formatPage.getPageBorderLeft();
			rr = formatPage.getPageBorderRight();
			rt = formatPage.getPageBorderTop();
			rb = formatPage.getPageBorderBottom();
		}
		else
		{
			rl = txPageBorderLeftPoints.getDoubleValue();
			rr = txPageBorderRightPoints.getDoubleValue();
			rt = txPageBorderTopPoints.getDoubleValue();
			rb = txPageBorderBottomPoints.getDoubleValue();
		}

		// The imageable area is the stored paper minus the borders, all in points. For example, pw
		// 595 and ph 842 with every border 36 give an area at (36, 36) of 523 by 770.
		double pw = formatPage.getPageWidth();
		double ph = formatPage.getPageHeight();
		paper.setSize( pw, ph);

		double iw = pw - rl - rr;
		double ih = ph - rt - rb;
		paper.setImageableArea( rl, rt, iw, ih);

		pageFormat.setPaper( paper);


		// an die Möglichkeiten des Druckers anpassen
		paper = TPPrintService13Pa.checkPaper( pageFormat, printerJob);
		// checkPaper works on a pageFormat that already holds the requested paper, which is why
		// setPaper runs before it and again with its result.
		pageFormat.setPaper( paper);
		// Only PORTRAIT and LANDSCAPE are applied; any other stored value keeps the orientation of
		// the default page.
		if ( formatPage.getPaperOrientation() == PageFormat.PORTRAIT)
		{
			pageFormat.setOrientation( PageFormat.PORTRAIT);
		}
		else
		if ( formatPage.getPaperOrientation() == PageFormat.LANDSCAPE)
		{
			pageFormat.setOrientation( PageFormat.LANDSCAPE);
		}

	}

	/**
	 * Called by the TPPageAndPrinterJDK13PaEv listener that jbInit registers on both buttons, the
	 * sort buttons and the checkbox. Any other source is ignored.
	 */
	protected void actionEvent( ActionEvent e)
	{
		Object src = e.getSource();
		if ( src.equals( buPageSettings))
		{
			setPageParameter();
		}
		else
		if ( src.equals( buPrinterSettings))
		{
			setPrinterParameter();
		}
		else
		if ( src.equals( rbAscending) || src.equals( rbDescending))
		{
			// The sort choice is only flagged dirty here; saveFormatPage reads the selected button
			// later.
			setDirty( true);
		}
		else
		if ( src.equals( cbAllowManualBorderSettings))
		{
			allowManualBorderSettings( cbAllowManualBorderSettings.isSelected());
		}

	}

	// -------------------------------------------------------------------------	

	private void allowManualBorderSettings( boolean allowMan)
	{
		// Switches the points and length field of all four borders together, so the two fields of
		// a pair never differ in editability. The page size fields are not touched.
		if ( allowMan == true)
		{
			txPageBorderBottomLength.setEditable( true);
			txPageBorderBottomPoints.setEditable( true);
			txPageBorderLeftLength.setEditable( true);
			txPageBorderLeftPoints.setEditable( true);
			txPageBorderRightLength.setEditable( true);
			txPageBorderRightPoints.setEditable( true);
			txPageBorderTopLength.setEditable( true);
			txPageBorderTopPoints.setEditable( true);
		}
		else
		{
			txPageBorderBottomLength.setEditable( false);
			txPageBorderBottomPoints.setEditable( false);
			txPageBorderLeftLength.setEditable( false);
			txPageBorderLeftPoints.setEditable( false);
			txPageBorderRightLength.setEditable( false);
			txPageBorderRightPoints.setEditable( false);
			txPageBorderTopLength.setEditable( false);
			txPageBorderTopPoints.setEditable( false);

		}
	}

	// -------------------------------------------------------------------------	
	// Printerparameter

	void setPrinterParameter()
	{
		// printDialog returns false on cancel, which changes nothing. After a confirmed choice the
		// paper is fitted again to the printer, which may now be a different one, and the fields
		// are refreshed with focus given back to the button.
		if ( printerJob.printDialog() == true)
		{
			setDirty( true);
			Paper pTmp = TPPrintService13Pa.checkPaper( pageFormat, printerJob);
			pageFormat.setPaper( pTmp);
			//  update der GUI
			updateData( buPrinterSettings);
		}
	}


	protected PrinterJob getPrinterJob()
	{
		return printerJob;
	}

	/**
	 * Replaces only the job. pageFormat is not refitted until one of the dialogs runs.
	 */
	protected void setPrinterJob( PrinterJob printerJob)
	{
		this.printerJob = printerJob;
	}

	/**
	 * Shows the page dialog on the current pageFormat. pageDialog returns the original object when
	 * the user cancels, so the inequality test skips a cancel. Otherwise the chosen orientation is
	 * stored in formatPage at once, with every non-portrait result, reverse landscape included,
	 * stored as LANDSCAPE. The new format is then fitted to the printer and shown in the fields.
	 */
	private void setPageParameter()
	{
		boolean firstInit = false;
		initPageFormat( firstInit);
		PageFormat pageFormatNew = printerJob.pageDialog( pageFormat);
		if ( pageFormat.equals( pageFormatNew) == false)
		{
			setDirty( true);
			int po = ( pageFormatNew.getOrientation() == PageFormat.PORTRAIT ? PageFormat.PORTRAIT
					: PageFormat.LANDSCAPE);
			formatPage.setPaperOrientation( po);

			pageFormat = pageFormatNew;
			Paper pTmp = TPPrintService13Pa.checkPaper( pageFormat, printerJob);
			pageFormat.setPaper( pTmp);

			//  update der GUI
			updateData( buPageSettings);

		}
	}

	/**
	 * Builds the widgets, creates the six points-to-length groups and wires a single listener. res
	 * must already be loaded, because every label text comes from it.
	 */
	private void jbInit() throws Exception
	{

		borderPrintParam = new TPTitledBorder( res
				.getString( "Drucker"));
		borderPageBorders = new TPTitledBorder( res
				.getString( "SeitengrSeitenr"));

		// All six groups get the same unit from UserSettings and this panel as their callback
		// target.
		gpTlPageWidth = new KBTxGroupPointsToLength( txPageWidthPoints, txPageWidthLength,
				UserSettings.getUserSettings().getUnit(), this);
		gpTlPageHeight = new KBTxGroupPointsToLength( txPageHeightPoints, txPageHeightLength,
				UserSettings.getUserSettings().getUnit(), this);
		gpTlPageBorderTop = new KBTxGroupPointsToLength( txPageBorderTopPoints, txPageBorderTopLength,
				UserSettings.getUserSettings().getUnit(), this);
		gpTlPageBorderLeft = new KBTxGroupPointsToLength( txPageBorderLeftPoints,
				txPageBorderLeftLength, UserSettings.getUserSettings().getUnit(), this);
		gpTlPageBorderBottom = new KBTxGroupPointsToLength( txPageBorderBottomPoints,
				txPageBorderBottomLength, UserSettings.getUserSettings().getUnit(), this);
		gpTlPageBorderRight = new KBTxGroupPointsToLength( txPageBorderRightPoints,
				txPageBorderRightLength, UserSettings.getUserSettings().getUnit(), this);


		// With a null layout every child needs explicit bounds, as set below; a widget added
		// without setBounds has zero size and does not show.
		setLayout( null);
		setPreferredSize( new Dimension( 709, 414));
		setSize( new Dimension( 793, 414));

		paPrinterParam.setLayout( null);
		paPrinterParam.setBounds( new Rectangle( 8, 0, 777, 380));
		paPrinterParam.setOpaque( false);
		paBorders.setBounds( new Rectangle( 11, 145, 751, 168));
		paBorders.setLayout( null);
		paBorders.setBorder( borderPageBorders);
		paBorders.setOpaque( false);
		paPrinterParam.setBorder( borderPrintParam);
		laPrinterSettings.setText( res.getString( "laPrinterSettings_Text"));  //  @jve:decl-index=0:
		laPrinterSettings.setBounds( new Rectangle( 26, 30, 524, 17));
		buPrinterSettings.setBounds( new Rectangle( 34, 57, 239, 27));
		buPrinterSettings.setText( res.getString( "buPrinterSettings_Text"));
		laPaperOrientation.setBounds( new Rectangle( 378, 45, 146, 17));
		laPaperOrientation.setHorizontalTextPosition( SwingConstants.LEADING);
		laPaperOrientation.setText( res.getString( "laPaperOrientation_Text"));
		laPageBorderRight.setText( res.getString( "laPageBorderRight_Text"));
		laPageBorderRight.setBounds( new Rectangle( 367, 76, 60, 17));
		laPageBorderBottomPoints.setBounds( new Rectangle( 628, 124, 88, 17));
		laPageBorderBottomPoints.setText( res.getString( "laPageBorderBottomPoints_Text"));
		laPageBorderRightPoints.setBounds( new Rectangle( 628, 76, 88, 17));
		laPageBorderRightPoints.setText( res.getString( "laPageBorderBottomPoints_Text"));
		laPageBorderBottom.setText( res.getString( "laPageBorderBottom_Text"));
		laPageBorderBottom.setBounds( new Rectangle( 367, 124, 60, 17));
		laPageBorderRightUnit.setBounds( new Rectangle( 496, 75, 60, 17));
		laPageBorderRightUnit.setText( unitStr);
		laPageBorderLeftPoints.setBounds( new Rectangle( 628, 52, 88, 17));
		laPageBorderLeftPoints.setText( res.getString( "laPageBorderBottomPoints_Text"));
		laPageBorderBottomUnit.setBounds( new Rectangle( 496, 124, 60, 17));
		laPageBorderBottomUnit.setText( unitStr);
		laPageBorderLeft.setText( res.getString( "laPageBorderLeft_Text"));
		laPageBorderLeft.setBounds( new Rectangle( 367, 52, 60, 17));
		laPageBorderTop.setBounds( new Rectangle( 367, 100, 60, 17));
		laPageBorderTop.setText( res.getString( "laPageBorderTop_Text"));
		laPageBorderTopPoints.setBounds( new Rectangle( 628, 100, 88, 17));
		laPageBorderTopPoints.setText( res.getString( "laPageBorderBottomPoints_Text"));
		laPageBorderTopUnit.setBounds( new Rectangle( 496, 99, 60, 17));
		laPageBorderTopUnit.setText( unitStr);
		laPageBorderLeftUnit.setBounds( new Rectangle( 496, 52, 60, 17));
		laPageBorderLeftUnit.setText( unitStr);
		buPageSettings.setText( res.getString( "buPageSettings_Text"));
		buPageSettings.setBounds( new Rectangle( 34, 96, 239, 27));
		// The border fields start read-only; the checkbox unlocks them through
		// allowManualBorderSettings.
		txPageBorderLeftLength.setEditable( false);
		txPageBorderLeftLength.setBounds( new Rectangle( 429, 50, 63, 21));
		txPageBorderLeftPoints.setBounds( new Rectangle( 560, 50, 63, 21));
		txPageBorderLeftPoints.setEditable( false);
		txPageBorderRightLength.setEditable( false);
		txPageBorderRightLength.setBounds( new Rectangle( 429, 74, 63, 21));
		txPageBorderRightPoints.setBounds( new Rectangle( 560, 74, 63, 21));
		txPageBorderRightPoints.setEditable( false);
		txPageBorderTopLength.setBounds( new Rectangle( 429, 98, 63, 21));
		txPageBorderTopLength.setEditable( false);
		txPageBorderTopPoints.setBounds( new Rectangle( 560, 98, 63, 21));
		txPageBorderTopPoints.setEditable( false);
		txPageBorderBottomLength.setBounds( new Rectangle( 429, 122, 63, 21));
		txPageBorderBottomLength.setEditable( false);
		txPageBorderBottomPoints.setBounds( new Rectangle( 560, 122, 63, 21));
		txPageBorderBottomPoints.setEditable( false);
		rbLandscape.setBounds( new Rectangle( 530, 64, 175, 25));
		rbLandscape.setText( res.getString( "rbLandscape_Text"));  //  @jve:decl-index=0:
		rbLandscape.setOpaque( false);
		rbLandscape.setBackground( SystemColor.control);
		// Disabled, so the orientation can change only through the page dialog.
		rbLandscape.setEnabled( false);
		rbPortrait.setBackground( SystemColor.control);
		rbPortrait.setOpaque( false);
		rbPortrait.setText( res.getString( "rbPortrait_Text"));  //  @jve:decl-index=0:
		rbPortrait.setBounds( new Rectangle( 530, 41, 175, 25));
		rbPortrait.setEnabled( false);
		rbAscending.setBackground( SystemColor.control);
		rbAscending.setOpaque( false);
		rbAscending.setText( res.getString( "rbAscending_Text"));  //  @jve:decl-index=0:
		rbAscending.setBounds( new Rectangle( 530, 87, 175, 25));
		rbDescending.setBackground( SystemColor.control);
		rbDescending.setOpaque( false);
		rbDescending.setText( res.getString( "rbDescending_Text"));  //  @jve:decl-index=0:
		rbDescending.setBounds( new Rectangle( 530, 110, 175, 25));
		laSort.setHorizontalTextPosition( SwingConstants.LEADING);
		laSort.setText( res.getString( "laSort_Text"));
		laSort.setBounds( new Rectangle( 378, 91, 146, 17));
		laPageWidthUnit.setBounds( new Rectangle( 161, 76, 41, 17));
		laPageWidthUnit.setText( unitStr);
		laPaper.setBounds( new Rectangle( 15, 52, 72, 17));
		laPaper.setText( res.getString( "laPaper_Text"));
		txPageWidthLength.setBounds( new Rectangle( 94, 74, 63, 21));
		txPageWidthLength.setEditable( false);
		laPageWidthPoints.setText( res.getString( "laPageBorderBottomPoints_Text"));
		laPageWidthPoints.setBounds( new Rectangle( 277, 76, 69, 17));
		laPageHeight.setBounds( new Rectangle( 15, 100, 72, 17));
		laPageHeight.setText( res.getString( "laPageHeight_Text"));
		txPageHeightPoints.setBounds( new Rectangle( 209, 98, 63, 21));
		txPageHeightPoints.setEditable( false);
		laPageWidth.setBounds( new Rectangle( 15, 76, 72, 17));
		laPageWidth.setText( res.getString( "laPageWidth_Text"));
		laPageHeightUnit.setBounds( new Rectangle( 161, 100, 41, 17));
		laPageHeightUnit.setText( unitStr);
		laPageHeightPoints.setBounds( new Rectangle( 277, 100, 69, 17));
		laPageHeightPoints.setText( res.getString( "laPageBorderBottomPoints_Text"));
		txPageHeightLength.setBounds( new Rectangle( 94, 98, 63, 21));
		txPageHeightLength.setEditable( false);
		txPageWidthPoints.setBounds( new Rectangle( 209, 74, 63, 21));
		txPageWidthPoints.setEditable( false);
		txPageName.setBounds( new Rectangle( 94, 50, 178, 21));
		txPageName.setEditable( false);
		laPage.setForeground( Color.black);
		laPage.setText( res.getString( "laPage_Text"));
		laPage.setBounds( new Rectangle( 15, 25, 259, 17));
		cbAllowManualBorderSettings.setOpaque( false);
		cbAllowManualBorderSettings.setText( res.getString( "cbAllowManualBorderSettings_Text"));
		cbAllowManualBorderSettings.setBounds( new Rectangle( 365, 21, 338, 25));
		add( paPrinterParam, null);

		paBorders.add( laPageBorderRightPoints, null);
		paBorders.add( laPageBorderTopPoints, null);
		paBorders.add( laPageBorderBottomPoints, null);
		paBorders.add( laPageBorderLeft, null);
		paBorders.add( laPageBorderRight, null);
		paBorders.add( laPageBorderTop, null);
		paBorders.add( laPageBorderBottom, null);
		paBorders.add( txPageBorderLeftLength, null);
		paBorders.add( txPageBorderRightLength, null);
		paBorders.add( txPageBorderTopLength, null);
		paBorders.add( txPageBorderBottomLength, null);
		paBorders.add( laPageBorderLeftUnit, null);
		paBorders.add( laPageBorderRightUnit, null);
		paBorders.add( laPageBorderTopUnit, null);
		paBorders.add( laPageBorderBottomUnit, null);
		paBorders.add( txPageBorderLeftPoints, null);
		paBorders.add( txPageBorderRightPoints, null);
		paBorders.add( txPageBorderTopPoints, null);
		paBorders.add( txPageBorderBottomPoints, null);
		paBorders.add( laPageBorderLeftPoints, null);
		paBorders.add( txPageHeightPoints, null);
		paBorders.add( laPageWidthPoints, null);
		paBorders.add( laPageHeightPoints, null);

		paBorders.add( laPaper, null);
		paBorders.add( laPageWidth, null);
		paBorders.add( laPageHeight, null);
		paBorders.add( txPageName, null);
		paBorders.add( txPageWidthLength, null);
		paBorders.add( txPageHeightLength, null);
		paBorders.add( laPageWidthUnit, null);
		paBorders.add( laPageHeightUnit, null);
		paBorders.add( txPageWidthPoints, null);
		paBorders.add( laPage, null);
		paPrinterParam.add( paBorders, null);
		paPrinterParam.add( laPaperOrientation, null);
		paPrinterParam.add( laSort, null);
		paPrinterParam.add( laPrinterSettings, null);
		paPrinterParam.add( buPrinterSettings, null);
		paPrinterParam.add( buPageSettings, null);
		paPrinterParam.add( rbLandscape, null);
		paPrinterParam.add( rbAscending, null);
		paPrinterParam.add( rbDescending, null);
		paPrinterParam.add( rbPortrait, null);

		// One listener instance routes all events to actionEvent.
		TPPageAndPrinterJDK13PaEv events = new TPPageAndPrinterJDK13PaEv( this);

		rbAscending.addActionListener( events);
		rbDescending.addActionListener( events);
		buPageSettings.addActionListener( events);
		buPrinterSettings.addActionListener( events);
		cbAllowManualBorderSettings.addActionListener( events);

		// Each button group allows at most one selection; updateData selects one button in each
		// group.
		bgrOrientation.add( rbPortrait);
		bgrOrientation.add( rbLandscape);
		bgrSort.add( rbAscending);
		bgrSort.add( rbDescending);
		paBorders.add( cbAllowManualBorderSettings, null);

	}

	// ------------------------------------------------------------------------	

	public void updateFromGroupPointsToLength()
	{
		// Rebuilds pageFormat from the points fields, not the length fields, whenever a group
		// reports a change. The orientation comes from formatPage, not from the radio buttons, and
		// the fields themselves are not refreshed.
		Paper paper = new Paper();
		double pw = 0;
		double ph = 0;

		pw = txPageWidthPoints.getDoubleValue();
		ph = txPageHeightPoints.getDoubleValue();
		double bl = txPageBorderLeftPoints.getDoubleValue();
		double br = txPageBorderRightPoints.getDoubleValue();
		double bt = txPageBorderTopPoints.getDoubleValue();
		double bb = txPageBorderBottomPoints.getDoubleValue();
		// In portrait the shown values are paper values. For example, 595 by 842 with borders 36
		// gives an imageable area at (36, 36) of 523 by 770.
		if ( formatPage.getPaperOrientation() == PageFormat.PORTRAIT)
		{
			pageFormat.setOrientation( PageFormat.PORTRAIT);
			double imWidth = pw - bl - br;
			double imHeight = ph - bt - bb;
			paper.setSize( pw, ph);
			paper.setImageableArea( bl, bt, imWidth, imHeight);
		}
		else
		if ( formatPage.getPaperOrientation() == PageFormat.LANDSCAPE)
		{
			// In landscape the fields show the turned page, so the paper is ph by pw, and its left
			// and top margins are the shown top and right. For example, pw 842, ph 595 and bl 20,
			// br 30, bt 40, bb 50 give a 595 by 842 paper with an area at (40, 30) of 505 by 792.
			pageFormat.setOrientation( PageFormat.LANDSCAPE);
			double imWidth = ph - bt - bb;
			double imHeight = pw - bl - br;
			paper.setSize( ph, pw);
			paper.setImageableArea( bt, br, imWidth, imHeight);
		}
		// If the stored orientation is neither value, a fresh Paper with its default size and area
		// is set.
		pageFormat.setPaper( paper);
		setDirty( true);

	}

	/**
	 * Requires the parent to be a TPPageAndPrinterPa. A parent of another type throws
	 * ClassCastException, and a missing parent throws NullPointerException.
	 */
	protected void setDirty( boolean dirty)
	{
		( ( TPPageAndPrinterPa)this.getParent()).setDirty( dirty);
	}
	/**
	 * Only writes the fields into formatGeneral's FormatPage; pageFormat is left as it is.
	 */
	protected void save()
	{
		saveFormatPage();
	}

	/**
	 * Stores the points fields, so every stored size and border is in points.
	 */
	protected void saveFormatPage()
	{
		FormatPage fp = formatGeneral.getFormatPage();

		fp.setPageHeight( txPageHeightPoints.getDoubleValue());
		fp.setPageWidth( txPageWidthPoints.getDoubleValue());
		// Portrait values are stored as shown. rbPortrait reflects pageFormat's orientation,
		// because updateData sets it and the user cannot.
		if ( rbPortrait.isSelected())
		{
			fp.setPageHeight( txPageHeightPoints.getDoubleValue());
			fp.setPageWidth( txPageWidthPoints.getDoubleValue());
			fp.setPageBorderBottom( txPageBorderBottomPoints.getDoubleValue());
			fp.setPageBorderLeft( txPageBorderLeftPoints.getDoubleValue());
			fp.setPageBorderRight( txPageBorderRightPoints.getDoubleValue());
			fp.setPageBorderTop( txPageBorderTopPoints.getDoubleValue());
			int orientation = rbPortrait.isSelected() ? PageFormat.PORTRAIT : PageFormat.LANDSCAPE;
			fp.setPaperOrientation( orientation);
			// 5 = aufsteigend, 6 = absteigend
			int order = rbAscending.isSelected() ? FormatPage.ASCENDING : FormatPage.DESCENDING;
			fp.setOrder( order);
		}
		else
		{
			// For example, a page shown as 842 wide and 595 high is stored as height 842 and width
			// 595.
			fp.setPageHeight( txPageWidthPoints.getDoubleValue());
			fp.setPageWidth( txPageHeightPoints.getDoubleValue());
			// Landscape save maps displayed values back to paper terms the way PageFormat turns
			// them in updateData: displayed width becomes stored height, and the left border is
			// stored as bottom, top as left, right as top, bottom as right.
			fp.setPageBorderBottom( txPageBorderLeftPoints.getDoubleValue());
			fp.setPageBorderLeft( txPageBorderTopPoints.getDoubleValue());
			fp.setPageBorderRight( txPageBorderBottomPoints.getDoubleValue());
			fp.setPageBorderTop( txPageBorderRightPoints.getDoubleValue());
			int orientation = rbPortrait.isSelected() ? PageFormat.PORTRAIT : PageFormat.LANDSCAPE;
			fp.setPaperOrientation( orientation);
			int order = rbAscending.isSelected() ? FormatPage.ASCENDING : FormatPage.DESCENDING;
			fp.setOrder( order);
		}
	}
	// ------------------------------------------------------------------------	
	/**
	 * Setzt die Werte des PageFormat in die GUI-Felder.
	 * Nach Änderungen am PageFormat muss deshalb
	 * gleich ein update() gemacht werden.
	 */
	public void update()
	{
		updateData( null);
	}
	/**
	 * Fills every field from pageFormat, in points and in the user's unit through
	 * Service.pointsToLength. compToSetFocusTo is the component that should hold the focus
	 * afterwards, or null for none.
	 */
	public void updateData( Component compToSetFocusTo)

	{
		// Read again from formatGeneral and used only for the sort order.
		FormatPage formatPage = formatGeneral.getFormatPage();
		Paper paper = pageFormat.getPaper();

		// The page name uses the Paper's own size, while the fields below use pageFormat's
		// oriented size.
		setPageName( paper.getWidth(), paper.getHeight());

		double w = pageFormat.getWidth();
		double h = pageFormat.getHeight();
		double bl = pageFormat.getImageableX();
		// The right and bottom borders are derived as the page size minus the imageable origin and
		// extent. For example, w 595, x 36 and width 523 give br 36.
		double br = w - bl - pageFormat.getImageableWidth();
		double bt = pageFormat.getImageableY();
		double bb = h - bt - pageFormat.getImageableHeight();

		// Any orientation other than portrait, reverse landscape included, shows as landscape.
		if ( pageFormat.getOrientation() == PageFormat.PORTRAIT)
		{
			rbPortrait.setSelected( true);
		}
		else
		{
			rbLandscape.setSelected( true);
		}

		// Each field gets focus before its value is set, presumably so a pending edit in it is
		// committed first. requestFocus does not give the focus at once, so the groups do not
		// convert these values: each length field is set here too. compToSetFocusTo then restores
		// focus at the end, because otherwise it would stay on the bottom border field.
		txPageWidthPoints.requestFocus();
		txPageWidthPoints.setDoubleValue( w);
		txPageWidthLength.setDoubleValue( Service.pointsToLength( w));

		txPageHeightPoints.requestFocus();
		txPageHeightPoints.setDoubleValue( h);
		txPageHeightLength.setDoubleValue( Service.pointsToLength( h));

		txPageBorderLeftPoints.requestFocus();
		txPageBorderLeftPoints.setDoubleValue( bl);
		txPageBorderLeftLength.setDoubleValue( Service.pointsToLength( bl));

		txPageBorderTopPoints.requestFocus();
		txPageBorderTopPoints.setDoubleValue( bt);
		txPageBorderTopLength.setDoubleValue( Service.pointsToLength( bt));

		txPageBorderRightPoints.requestFocus();
		txPageBorderRightPoints.setDoubleValue( br);
		txPageBorderRightLength.setDoubleValue( Service.pointsToLength( br));

		txPageBorderBottomPoints.requestFocus();
		txPageBorderBottomPoints.setDoubleValue( bb);
		txPageBorderBottomLength.setDoubleValue( Service.pointsToLength( bb));

		if ( formatPage.getOrder() == FormatPage.ASCENDING)
		{
			rbAscending.setSelected( true);
		}
		else
		{
			rbDescending.setSelected( true);
		}
		if ( compToSetFocusTo != null)
		{
			compToSetFocusTo.requestFocus();
		}
	}

	/**
	 * Looks up the name of the first paper size whose width and height both lie strictly within 3
	 * points of a table entry; if several entries match, the last one wins. For example, a table
	 * width of 595 accepts paper widths from just over 592 to just under 598. When nothing
	 * matches, the last name in arrPageNames is shown. The loop runs over arrPageHeight's length,
	 * so arrPageWidth and arrPageNames must be at least as long.
	 */
	private void setPageName( double paperWidth, double paperHeight)
	{
		String s = null;
		for ( int i = 0; i < Values.arrPageHeight.length; i++)
		{
			if ( paperWidth > Values.arrPageWidth[ i] - 3 && paperWidth < Values.arrPageWidth[ i] + 3
					&& paperHeight > Values.arrPageHeight[ i] - 3
					&& paperHeight < Values.arrPageHeight[ i] + 3)
			{
				s = Values.arrPageNames[ i];
			}
		}
		if ( s == null)
		{
			s = Values.arrPageNames[ Values.arrPageNames.length - 1];
		}

		txPageName.setText( s);
	}

	/**
	 * Switches the points and length fields of the page width and height together, as
	 * allowManualBorderSettings does for the borders.
	 */
	private void setPageSizeFieldsEnabled( boolean editable)
	{
		txPageWidthPoints.setEditable( editable);
		txPageHeightPoints.setEditable( editable);
		txPageWidthLength.setEditable( editable);
		txPageHeightLength.setEditable( editable);

	}

}
