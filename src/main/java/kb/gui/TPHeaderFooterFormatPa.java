/*
 * Panel page that chooses on which pages a header or footer is printed and holds its content in a
 * preview pane. The constructor fixes whether the page works on the header or the footer, builds
 * the layout in jbInit and calls update. update loads the matching FormatTx from formatGeneral
 * into the radios and the preview. Radio clicks mark the page dirty through
 * TPHeaderFooterFormatPaEv, and safeFormatHeaderFooter writes the preview content and the two page
 * flags back into the chosen FormatTx.
 */
package kb.gui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import kb.gui.comp.TPRadioButton;
import kb.gui.comp.TPTitledBorder;
import kb.param.FormatGeneral;
import kb.param.FormatTx;

public class TPHeaderFooterFormatPa extends TPTxFormatPa
{

	private static final long serialVersionUID = -7440251356151430672L;
	public final static int version = 0;
	
	/**
	 * Static and reassigned by each constructor before jbInit reads the border and radio texts
	 * from it.
	 */
	static ResourceBundle res = null;

	private ButtonGroup bgShowOnPages = new ButtonGroup();

	TitledBorder borderShowOn = null;

	private JPanel psShowOnPages = new JPanel();
	private TPRadioButton raShowOnAllPages = new TPRadioButton();
	private TPRadioButton raShowOnFirstPage = new TPRadioButton();
	private TPRadioButton raShowNotOnFirstPage = new TPRadioButton();
	private TPRadioButton raShowNowhere = new TPRadioButton();

	/**
	 * Konstruktor.
	 * 
	 * @param type 0 = Kopfzeile, 1 = Fußzeile
	 */
	public TPHeaderFooterFormatPa(int type, FormatGeneral formatGeneral)
	{
		// A type other than FOOTER or HEADER is not applied, so the type kept by the base class
		// stays in effect.
		super(formatGeneral.getLocale());
		if (type == FormatTx.FOOTER || type == FormatTx.HEADER)
			setType(type);

		// formatGeneral must be set before update reads the header or footer format from it.
		setFormatGeneral(formatGeneral);

		res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());

		// Created before jbInit, which adds and sizes it.
		paPreview = new TPTextPreviewPa(true, formatGeneral.getLocale());

		try
		{
			jbInit();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}

		update();
	}

	/**
	 * initialisiert diesen Dialog.
	 * 
	 * @exception Exception
	 */
	private void jbInit() throws Exception
	{
		setLayout(null);

		setPreferredSize(new Dimension(787, 464));
		setSize(new Dimension(787, 464));

		borderShowOn = new TPTitledBorder(res.getString("Anzeigen_auf")); //$NON-NLS-1$

		raShowNotOnFirstPage.setText(res.getString("raShowNotOnFirstPage_Text")); //$NON-NLS-1$
		raShowNotOnFirstPage.setBounds(new Rectangle(244, 16, 122, 25));
		// A left margin of 20 widens the gap before this radio beyond the struts placed between
		// the others.
		raShowNotOnFirstPage.setMargin(new Insets(0, 20, 0, 0));
		raShowOnFirstPage.setText(res.getString("raShowOnFirstPage_Text1")); //$NON-NLS-1$
		raShowOnFirstPage.setBounds(new Rectangle(138, 16, 98, 25));
		raShowOnAllPages.setBounds(new Rectangle(16, 16, 111, 25));
		raShowOnAllPages.setText(res.getString("raShowOnAllPages_Text")); //$NON-NLS-1$
		raShowOnAllPages.setSelected(true);
		psShowOnPages.setBorder(borderShowOn);
		psShowOnPages.setBounds(new Rectangle(9, 169, 520, 46));
		// The X-axis BoxLayout lines the radios up left to right, with horizontal struts of 8 and
		// 5 pixels as gaps.
		psShowOnPages.setLayout(new BoxLayout(psShowOnPages, BoxLayout.X_AXIS));
		raShowNowhere.setBounds(new Rectangle(390, 16, 125, 25));
		raShowNowhere.setText(res.getString("raShowNowhere_Text")); //$NON-NLS-1$

		psShowOnPages.add(Box.createHorizontalStrut(8));
		psShowOnPages.add(raShowOnAllPages, null);
		psShowOnPages.add(Box.createHorizontalStrut(5));
		psShowOnPages.add(raShowOnFirstPage, null);
		psShowOnPages.add(Box.createHorizontalStrut(8));
		psShowOnPages.add(raShowNotOnFirstPage, null);
		psShowOnPages.add(raShowNowhere, null);

		add(paPreview, null);
		paPreview.setBounds(new Rectangle(9, 221, 759, 100));
		paPreview.setSize(new Dimension(759, 100));
		paPreview.setComponentSize(new Dimension(730, 25));

		add(psShowOnPages, null);

		// Grouping makes the four radios mutually exclusive, so safeFormatHeaderFooter can derive
		// both page flags from the one selected.
		bgShowOnPages.add(raShowOnAllPages);
		bgShowOnPages.add(raShowOnFirstPage);
		bgShowOnPages.add(raShowNotOnFirstPage);
		bgShowOnPages.add(raShowNowhere);
	}

	/**
	 * Setze die entsprechenden Daten in den Radiobuttons und der Vorschau.
	 */
	public void update()
	{
		// Picks the header or footer format by the type set in the constructor, and the base
		// update loads its common fields. The radio then follows the two flags: both true selects
		// all pages, both false selects nowhere, and otherwise the radio for the one set flag is
		// selected.
		FormatTx f = null; 
		if (getType() == FormatTx.HEADER)
			f = formatGeneral.getFormatHeader();
		else if (getType() == FormatTx.FOOTER)
			f = formatGeneral.getFormatFooter();

		//Grundlegendes initialisieren
		update(f, formatGeneral);

		// Radiobuttons setzen
		if (f.printOnFirstPage() && f.printOnFollowingPages())
			raShowOnAllPages.setSelected(true);
		else if (!f.printOnFirstPage() && !f.printOnFollowingPages())
			raShowNowhere.setSelected(true);
		else if (f.printOnFirstPage())
			raShowOnFirstPage.setSelected(true);
		else if (f.printOnFollowingPages())
			raShowNotOnFirstPage.setSelected(true);

		// Fills the preview with the stored header or footer content, which safeFormatHeaderFooter
		// later reads back.
		paPreview.setContent(f.getContent());

		//Listener
		TPHeaderFooterFormatPaEv listener = new TPHeaderFooterFormatPaEv(this);

		//Actionlistener an RadioButtons.
		raShowNotOnFirstPage.addActionListener(listener);
		raShowNowhere.addActionListener(listener);
		raShowOnAllPages.addActionListener(listener);
		raShowOnFirstPage.addActionListener(listener);
	}

	/**
	 * Sichere die Daten bzgl. Kopf/Fußzeile
	 * 
	 * @param type 0 = Kopfzeile, 1 = Fußzeile
	 */
	protected void safeFormatHeaderFooter(int type)
	{
		// ftx starts as the header format, so it is never null; any type other than HEADER or
		// FOOTER prints a message and the header is written.
		FormatTx ftx = formatGeneral.getFormatHeader();
		if (type == FormatTx.HEADER)
			ftx = formatGeneral.getFormatHeader();
		else if (type == FormatTx.FOOTER)
			ftx = formatGeneral.getFormatFooter();
		else
			System.out.println(res.getString("Falscher_Typ") + type); //$NON-NLS-1$

		//Speichere ab, ob Anzeige auf ersten Seite gewünscht wird.
		boolean printOnFirstPage = false;
		// All pages or first page set the first-page flag; all pages or not-on-first-page set the
		// following-pages flag. Example: raShowNotOnFirstPage gives (false, true) and
		// raShowNowhere gives (false, false).
		if (raShowOnAllPages.isSelected() || raShowOnFirstPage.isSelected())
			printOnFirstPage = true;
		//Speichere ab, ob Anzeige auf Folgeseiten gewünscht wird.
		boolean printOnFollowingPages = false;
		if (raShowNotOnFirstPage.isSelected()
			|| raShowOnAllPages.isSelected())
			printOnFollowingPages = true;

		// The preview pane holds the header or footer text, so its content is what gets stored.
		ftx.setContent(paPreview.getContent());

		super.saveFormatTx(ftx, printOnFirstPage, printOnFollowingPages);
	}
}
