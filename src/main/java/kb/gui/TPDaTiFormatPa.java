/*
 * Panel page that edits the date and time line printed with the document: which parts show, in
 * which order, on which pages, and with what surrounding texts. The constructor builds a fixed
 * layout in jbInit and then calls update. update copies the FormatDateTime held by formatGeneral
 * into the widgets and registers the listeners once. Text edits and checkbox clicks rebuild the
 * preview through updatePreviewPa, and radio clicks only mark the page dirty. safeFormatDateTime
 * writes the widget state back into the same FormatDateTime object.
 */
package kb.gui;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import kb.gui.comp.TPCheckBox;
import kb.gui.comp.TPLabel;
import kb.gui.comp.TPRadioButton;
import kb.gui.comp.TPTextField;
import kb.gui.comp.TPTitledBorder;
import kb.param.FormatDateTime;
import kb.param.FormatGeneral;
import kb.service.DateTime;

/**
 * Parameterseite zur Definition von Parametern, die sich auf Datum und Zeit beim Drucken beziehen.
 */
public class TPDaTiFormatPa extends TPTxFormatPa
{
	private static final long serialVersionUID = 7706125010410906934L;
	public final static int version = 0;
	
	/**
	 * Static, so all instances share it; each constructor reassigns it before jbInit, which reads
	 * every label and border title from it.
	 */
	static ResourceBundle res = null;

	/**
	 * Created in jbInit from resource texts; borderShowParam frames paShowParam and borderTxParam
	 * frames paTx.
	 */
	TitledBorder borderShowParam = null;
	TitledBorder borderTxParam = null;
	TitledBorder borderPreview = null;

	/**
	 * Holds the three checkboxes and the page radios, while paTx holds the prefix, center and
	 * postfix fields with their labels.
	 */
	private JPanel paShowParam = new JPanel();
	/** Set once update() has registered the listeners. */
	private boolean listenersAdded;
	private JPanel paTx = new JPanel();
	private TPCheckBox cbShowTime = new TPCheckBox();
	private TPCheckBox cbShowDate = new TPCheckBox();
	private TPCheckBox cbShowDateFirst = new TPCheckBox();
	private TPTextField txTxPrefix = new TPTextField();
	private TPLabel laTxPrefix = new TPLabel();
	private TPTextField txTxCenter = new TPTextField();
	private TPLabel laTxCenter = new TPLabel();
	private TPLabel laTxPostfix = new TPLabel();
	private TPTextField txTxPostfix = new TPTextField();

	/**
	 * Makes the four page radios mutually exclusive; jbInit selects raShowOnAllPages, so one of
	 * them is always selected and both page flags can be derived from it.
	 */
	private ButtonGroup bgShowOnPages = new ButtonGroup();

	private TPRadioButton raShowOnFirstPage = new TPRadioButton();
	private TPRadioButton raShowNotOnFirstPage = new TPRadioButton();

	private TPRadioButton raShowOnAllPages = new TPRadioButton();
	private TPLabel laShowOn = new TPLabel();
	private TPRadioButton raShowNowhere = new TPRadioButton();

	/**
	 * Konstruktor.
	 */
	public TPDaTiFormatPa(FormatGeneral formatGeneral)
	{
		// The base class gets the locale first; setFormatGeneral must come before update, which
		// reads the date/time format from formatGeneral.
		super(formatGeneral.getLocale());
		setFormatGeneral(formatGeneral);

		res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());

		// Created before jbInit, which positions this preview and adds it to the page.
		paPreview = new TPTextPreviewPa(true, formatGeneral.getLocale());

		// A failure while building the layout is only printed; update still runs on whatever
		// widgets were set up.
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
		// With a null layout every child is placed by the explicit pixel bounds set below, inside
		// a fixed 787 x 464 page.
		setLayout(null);
		setPreferredSize(new Dimension(787, 464));
		setSize(new Dimension(787, 464));

		borderShowParam = new TPTitledBorder(res.getString("Anzeigen")); //$NON-NLS-1$
		borderTxParam = new TPTitledBorder(res.getString("Zusatztexte")); //$NON-NLS-1$
		borderPreview = new TPTitledBorder(res.getString("Vorschau")); //$NON-NLS-1$

		paShowParam.setLayout(null);
		paShowParam.setBorder(borderShowParam);
		paShowParam.setBounds(new Rectangle(9, 167, 329, 106));
		cbShowDate.setBounds(new Rectangle(16, 16, 109, 25));
		cbShowDate.setOpaque(false);
		cbShowDate.setText(res.getString("cbShowDate_Text")); //$NON-NLS-1$
		cbShowTime.setBounds(new Rectangle(16, 38, 109, 25));
		cbShowTime.setOpaque(false);
		cbShowTime.setText(res.getString("cbShowTime_Text")); //$NON-NLS-1$
		cbShowDateFirst.setBounds(new Rectangle(16, 60, 109, 25));
		cbShowDateFirst.setText(res.getString("cbShowDateFirst_Text")); //$NON-NLS-1$
		cbShowDateFirst.setOpaque(false);
		txTxPrefix.setBounds(new Rectangle(215, 24, 195, 21));
		laTxPrefix.setText(res.getString("laTxPrefix_Text")); //$NON-NLS-1$
		laTxPrefix.setBounds(new Rectangle(16, 26, 197, 17));
		txTxCenter.setBounds(new Rectangle(215, 47, 195, 21));
		laTxCenter.setBounds(new Rectangle(16, 49, 197, 17));
		laTxCenter.setText(res.getString("laTxCenter_Text")); //$NON-NLS-1$
		paTx.setBorder(borderTxParam);
		paTx.setBounds(new Rectangle(345, 167, 423, 106));
		paTx.setLayout(null);
		laTxPostfix.setBounds(new Rectangle(16, 72, 197, 17));
		laTxPostfix.setText(res.getString("laTxPostfix_Text")); //$NON-NLS-1$
		txTxPostfix.setBounds(new Rectangle(215, 70, 195, 21));
		paPreview.setBounds(new Rectangle(9, 277, 759, 100));
		paPreview.setSize(new Dimension(759, 100));
		paPreview.setComponentSize(new Dimension(400, 25));

		raShowNotOnFirstPage.setBounds(new Rectangle(191, 35, 133, 25));
		raShowNotOnFirstPage.setText(res.getString("raShowNotOnFirstPage_Text")); //$NON-NLS-1$
		raShowOnFirstPage.setBounds(new Rectangle(191, 55, 133, 25));
		raShowOnFirstPage.setText(res.getString("raShowOnFirstPage_Text")); //$NON-NLS-1$
		raShowOnAllPages.setBounds(new Rectangle(191, 16, 133, 25));
		raShowOnAllPages.setText(res.getString("raShowOnAllPages_Text")); //$NON-NLS-1$
		// Default choice until update selects the radio that matches the stored page flags.
		raShowOnAllPages.setSelected(true);
		laShowOn.setText(res.getString("laShowOn_Text")); //$NON-NLS-1$
		laShowOn.setBounds(new Rectangle(151, 20, 36, 17));
		raShowNowhere.setText(res.getString("raShowNowhere_Text")); //$NON-NLS-1$
		raShowNowhere.setBounds(new Rectangle(191, 75, 133, 25));
		paShowParam.add(raShowNotOnFirstPage, null);
		paShowParam.add(cbShowDateFirst, null);
		paShowParam.add(cbShowTime, null);
		paShowParam.add(raShowOnAllPages, null);
		paShowParam.add(laShowOn, null);
		paShowParam.add(cbShowDate, null);
		paShowParam.add(raShowOnFirstPage, null);
		paShowParam.add(raShowNowhere, null);
		add(paPreview, null);
		add(paTx, null);

		paTx.add(laTxPostfix, null);
		paTx.add(laTxCenter, null);
		paTx.add(laTxPrefix, null);
		paTx.add(txTxPostfix, null);
		paTx.add(txTxPrefix, null);
		paTx.add(txTxCenter, null);
		add(paShowParam, null);

		bgShowOnPages.add(raShowOnAllPages);
		bgShowOnPages.add(raShowNotOnFirstPage);
		bgShowOnPages.add(raShowOnFirstPage);
		bgShowOnPages.add(raShowNowhere);
	}

	/**
	 * Setze die Daten entsprechend der eigenen FormatTx - Klasse.
	 */
	public void update()
	{
		// Each call reloads from the current FormatDateTime in formatGeneral; the inherited
		// update(f, formatGeneral) fills the shared format fields before the date/time-specific
		// ones below.
		FormatDateTime f = formatGeneral.getFormatDateTime();

		//Grundlegendes initialisieren
		update(f, formatGeneral);

		// Checkboxen und Radiobuttons setzen
		cbShowDate.setSelected(f.showDate());
		cbShowDateFirst.setSelected(f.showDateFirst());
		cbShowTime.setSelected(f.showTime());
		
		// Maps the two stored flags onto one radio: both true selects all pages, both false
		// selects nowhere, first page only selects raShowOnFirstPage, and following pages only
		// selects raShowNotOnFirstPage; safeFormatDateTime applies the inverse mapping.
		if (f.printOnFirstPage() && f.printOnFollowingPages())
			raShowOnAllPages.setSelected(true);
		else if (!f.printOnFirstPage() && !f.printOnFollowingPages())
			raShowNowhere.setSelected(true);
		else if (f.printOnFirstPage())
			raShowOnFirstPage.setSelected(true);
		else if (f.printOnFollowingPages())
			raShowNotOnFirstPage.setSelected(true);

		txTxPrefix.setText(f.getAddTxPrefix());
		txTxCenter.setText(f.getAddTxCenter());
		txTxPostfix.setText(f.getAddTxPostfix());

		// The preview shows text composed by updatePreviewPa from the fields, so it is not edited
		// directly on this page.
		paPreview.setComponentEditable(false);

		//Listener
		// Listeners are added on the first call only; a later update refills the same fields.
		if (!listenersAdded) {
			// One listener instance serves all three documents. On the first call the fields were
			// already filled above before it was attached, so that fill triggers no preview
			// rebuild; on later calls setText does trigger one.
			TPDaTiFormatPaDocEv docEv = new TPDaTiFormatPaDocEv(this);
			txTxPrefix.getDocument().addDocumentListener(docEv);
			txTxCenter.getDocument().addDocumentListener(docEv);
			txTxPostfix.getDocument().addDocumentListener(docEv);

			TPDaTiFormatPaActionEv actionListener = new TPDaTiFormatPaActionEv(this);
			//Actionlistener an Checkboxen und Radiobuttons
			cbShowDate.addActionListener(actionListener);
			cbShowDateFirst.addActionListener(actionListener);
			cbShowTime.addActionListener(actionListener);

			raShowNotOnFirstPage.addActionListener(actionListener);
			raShowNowhere.addActionListener(actionListener);
			raShowOnAllPages.addActionListener(actionListener);
			raShowOnFirstPage.addActionListener(actionListener);
			listenersAdded = true;
		}

		// The preview is rebuilt explicitly, then the page is marked clean so that loading stored
		// values does not count as a user change.
		updatePreviewPa();
		setDirty(false);
	}

	/**
	 * Builds the preview as prefix, first part, center, second part, postfix; the parts are the
	 * current date and time in the page locale, and the date comes first when cbShowDateFirst is
	 * checked. Example with prefix "(", center " / ", postfix ")", date D and time T: both checked
	 * with date first gives "(D / T)"; with time unchecked the time and the center drop out,
	 * giving "(D)".
	 */
	protected void updatePreviewPa()
	{
		super.updatePreviewPa();
		String dateOut = ""; //$NON-NLS-1$
		String timeOut = ""; //$NON-NLS-1$
		String newDaTi = ""; //$NON-NLS-1$
		String center = txTxCenter.getText();

		Locale locale = getLocale();
		// Falls back to the default locale when the component reports none.
		if (locale == null)
			locale = Locale.getDefault();

		if (cbShowDate.isSelected())
			dateOut = DateTime.getFormatedDate(locale);
		if (cbShowTime.isSelected())
			timeOut = DateTime.getFormatedTime(locale);
		//Center nur, wenn beides gecheckt wurde.
		if (!(cbShowDate.isSelected() && cbShowTime.isSelected()))
			center = ""; //$NON-NLS-1$

		// An unchecked part contributes an empty string, so prefix and postfix still appear even
		// when neither date nor time is shown.
		if (cbShowDateFirst.isSelected())
			newDaTi =
				txTxPrefix.getText()
					+ dateOut
					+ center
					+ timeOut
					+ txTxPostfix.getText();
		else
			newDaTi =
				txTxPrefix.getText()
					+ timeOut
					+ center
					+ dateOut
					+ txTxPostfix.getText();
		paPreview.setContent(newDaTi);
	}

	/**
	 * Beschreibe aus den Benutzerdaten das aktuelle FormatDaTi Objekt 
	 */
	protected void safeFormatDateTime()
	{
		// Writes into the FormatDateTime object held by formatGeneral, changing it in place.
		FormatDateTime fdt = formatGeneral.getFormatDateTime();
		//Speichere ab, ob Anzeige auf ersten Seite gewünscht wird.
		boolean printOnFirstPage = false;
		// All pages or first page set the first-page flag; all pages or not-on-first-page set the
		// following-pages flag; nowhere leaves both false. Example: raShowOnFirstPage gives (true,
		// false).
		if (raShowOnAllPages.isSelected() || raShowOnFirstPage.isSelected())
			printOnFirstPage = true;

		//Speichere ab, ob Anzeige auf Folgeseiten gewünscht wird.
		boolean printOnFollowingPages = false;
		if (raShowNotOnFirstPage.isSelected()
			|| raShowOnAllPages.isSelected())
			printOnFollowingPages = true;

		// The inherited save stores the common format fields and the two page flags; the date/time
		// texts and switches follow.
		super.saveFormatTx(fdt, printOnFirstPage, printOnFollowingPages);

		fdt.setAddTxCenter(txTxCenter.getText());
		fdt.setAddTxPostfix(txTxPostfix.getText());
		fdt.setAddTxPrefix(txTxPrefix.getText());

		//checkBoxen
		fdt.setShowDate(cbShowDate.isSelected());
		fdt.setShowDateFirst(cbShowDateFirst.isSelected());
		fdt.setShowTime(cbShowTime.isSelected());
	}

	/**
	 * Actionlistener für alle Checkboxen und Radiobuttons dieses Dialogs
	 * 
	 * @param e das ActionEvent
	 */
	protected void actionEvent(ActionEvent e)
	{
		// Checkbox clicks change what the preview shows, so it is rebuilt. Radio clicks do not
		// affect the preview text and only mark the page as changed. Events from other sources are
		// ignored.
		Object src = e.getSource();
		if (src instanceof TPCheckBox)
		{
			updatePreviewPa();
		}
		else if (src instanceof TPRadioButton)
		{
			super.setDirty(true);
		}
	}
}
