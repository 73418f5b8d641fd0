/*
 * Edits the page-number format. Check boxes choose whether the current page number and the total
 * page count appear and which comes first, three text fields hold prefix, center and postfix text,
 * and four grouped radio buttons choose first page, following pages, both or none. The
 * FormatGeneral constructor builds the fixed layout, then update() copies the stored
 * FormatPageNumber into the widgets, registers listeners once and redraws the preview. Text edits
 * and check box clicks rebuild the preview string, and radio clicks only mark the panel dirty.
 * safeFormatPageNumber() writes the widget state back into the same FormatPageNumber.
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
import kb.param.FormatGeneral;
import kb.param.FormatPageNumber;

public class TPPgNumFormatPa extends TPTxFormatPa{
	public static final int version = 0;
	/**
	 * Static, so it is shared by all instances; the FormatGeneral constructor reloads it with that
	 * format's locale, and the last panel built decides the label language for later ones.
	 */
	static ResourceBundle res = null;
	TitledBorder borderShowParam = null;
	TitledBorder borderTxParam = null;
	TitledBorder borderPreview = null;
	
	private JPanel paShowParam = new JPanel();
	/** Set once update() has registered the listeners. */
	private boolean listenersAdded;
	private JPanel paTx = new JPanel();

	private TPCheckBox cbShowPgNumberTotal = new TPCheckBox();
	private TPCheckBox cbShowPgNumber = new TPCheckBox();
	private TPCheckBox cbShowPgNumberFirst = new TPCheckBox();

	private TPTextField txTxPrefix = new TPTextField();
	private TPLabel laTxPrefix = new TPLabel();
	
	private TPTextField txTxCenter = new TPTextField();
	private TPLabel laTxCenter = new TPLabel();
	
	private TPLabel laTxPostfix = new TPLabel();
	private TPTextField txTxPostfix = new TPTextField();

	private TPRadioButton raShowOnAllPages = new TPRadioButton();
	private TPLabel laShowOn = new TPLabel();
	private TPRadioButton raShowNotOnFirstPage = new TPRadioButton();
	private TPRadioButton raShowOnFirstPageOnly = new TPRadioButton();
	private ButtonGroup bgShowOnPages = new ButtonGroup();
	private TPRadioButton raShowNowhere = new TPRadioButton();
	
	
	/**
	 * Der super Konstruktor wird mit Locale.getDefault() aufgerufen.
	 */
	public TPPgNumFormatPa(){
		// Unlike the other constructor, this one sets no FormatGeneral and does not call update(),
		// so the widgets keep their initial state.
		super(Locale.getDefault());
    try {
    		jbInit();
    } catch (Exception e) {
    	e.printStackTrace();
    }
	}
	
	/**
	 * Der super Konstruktor wird mit Parameter aufgerufen, damit das richtig Locale genommen wird.
	 * @param formatGeneral To set the parameter
	 */
	public TPPgNumFormatPa(FormatGeneral formatGeneral){
		super(formatGeneral.getLocale());
		//Muss vor jbInit stehen: Editable
		paPreview = new TPTextPreviewPa(true, formatGeneral.getLocale());
		// Must come before update() at the end, which reads formatGeneral to fill the widgets.
		setFormatGeneral(formatGeneral);
		// Loaded before jbInit, because every label and border text there is read from this
		// bundle.
		res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
    try {
    	jbInit();
    } catch (Exception e) {
    	e.printStackTrace();
    }
    // Runs after jbInit so the widgets it fills and wires already exist and are laid out.
    update();
	}
	
  private void jbInit() throws Exception  {
  	// With a null layout every component is placed only by the absolute bounds below, so moving
  	// one means editing its Rectangle.
  	setLayout(null);
		setPreferredSize(new Dimension(787, 464));
		setSize(new Dimension(787, 464));
		
  	borderShowParam = new TPTitledBorder(res.getString("Anzeigen"));
  	borderTxParam = new TPTitledBorder(res.getString("Zusatztexte"));
  	borderPreview = new TPTitledBorder(res.getString("Vorschau"));

		// The three check boxes stack 22 pixels apart in the left column of paShowParam, and the
		// radio buttons form a column at x 191 beside the laShowOn label.
		cbShowPgNumberFirst.setBounds(new Rectangle(16, 60, 157, 25));
		cbShowPgNumberFirst.setOpaque(false);
		cbShowPgNumberFirst.setText(res.getString("cbShowPgNumberFirst_Text"));
		cbShowPgNumber.setBounds(new Rectangle(16, 16, 130, 25));
		cbShowPgNumber.setText(res.getString("cbShowPgNumber_Text"));
		cbShowPgNumber.setOpaque(false);
		cbShowPgNumberTotal.setText(res.getString("cbShowPgNumberTotal_Text"));
		cbShowPgNumberTotal.setOpaque(false);
		cbShowPgNumberTotal.setBounds(new Rectangle(16, 38, 157, 25));
		
		paShowParam.setBorder(borderShowParam);
		paShowParam.setBounds(new Rectangle(9, 167, 329, 106));
		paShowParam.setLayout(null);
		
		paTx.setBorder(borderTxParam);
		paTx.setBounds(new Rectangle(345, 167, 423, 106));
		paTx.setLayout(null);

		txTxPrefix.setBounds(new Rectangle(215, 24, 195, 21));
		laTxPrefix.setText(res.getString("laTxPrefix_Text1"));
		laTxPrefix.setBounds(new Rectangle(16, 26, 197, 17));
	
		txTxCenter.setBounds(new Rectangle(215, 47, 195, 21));
		laTxCenter.setBounds(new Rectangle(16, 49, 197, 17));
		laTxCenter.setText(res.getString("laTxCenter_Text1"));
		
		laTxPostfix.setBounds(new Rectangle(16, 72, 197, 17));
		laTxPostfix.setText(res.getString("laTxPostfix_Text1"));
		txTxPostfix.setBounds(new Rectangle(215, 70, 195, 21));

		raShowOnAllPages.setBounds(new Rectangle(191, 16, 133, 25));
		raShowOnAllPages.setText(res.getString("raShowOnAllPages_Text"));
		// Starting with one button selected gives the group a selection before update() selects
		// the stored one.
		raShowOnAllPages.setSelected(true);
		laShowOn.setText(res.getString("laShowOn_Text"));
		laShowOn.setBounds(new Rectangle(151, 20, 36, 17));
		raShowNotOnFirstPage.setBounds(new Rectangle(191, 35, 133, 25));
		raShowNotOnFirstPage.setText(res.getString("raShowNotOnFirstPage_Text"));

		raShowOnFirstPageOnly.setText(res.getString("raShowOnFirstPage_Text"));
		raShowOnFirstPageOnly.setBounds(new Rectangle(191, 55, 133, 25));
		raShowNowhere.setBounds(new Rectangle(191, 75, 133, 25));
		raShowNowhere.setText(res.getString("raShowNowhere_Text"));
		paShowParam.add(raShowOnAllPages, null);
		paShowParam.add(cbShowPgNumber, null);
		paShowParam.add(laShowOn, null);
		paShowParam.add(raShowOnFirstPageOnly, null);
		paShowParam.add(raShowNowhere, null);
		paShowParam.add(raShowNotOnFirstPage, null);
		paShowParam.add(cbShowPgNumberTotal, null);
		paShowParam.add(cbShowPgNumberFirst, null);

		paPreview.setBounds(new Rectangle(9, 277, 759, 113));
		paPreview.setComponentSize(new Dimension(400,25));
		paPreview.setLayout(null);
		
		add(paTx, null);
		paTx.add(txTxCenter, null);
		paTx.add(txTxPostfix, null);
		paTx.add(laTxPostfix, null);
		paTx.add(laTxCenter, null);
		paTx.add(laTxPrefix, null);
		paTx.add(txTxPrefix, null);
		add(paPreview, null);
		add(paShowParam, null);

		// The group makes the four radio buttons mutually exclusive, which safeFormatPageNumber
		// relies on when it maps the selection back to two booleans.
		bgShowOnPages.add(raShowOnAllPages);
		bgShowOnPages.add(raShowNotOnFirstPage);
		bgShowOnPages.add(raShowOnFirstPageOnly);
		bgShowOnPages.add(raShowNowhere);
  } //jbInit
  
  /**
   * To update the fields of the panel.
   */
  public void update(){
  	FormatPageNumber f = formatGeneral.getFormatPageNumber();
  	
  	update(f, formatGeneral);
  	
	  cbShowPgNumber.setSelected(f.showPgNumber());
	  cbShowPgNumberTotal.setSelected(f.showPgNumberTotal());
	  cbShowPgNumberFirst.setSelected(f.showPgNumberFirst());

	  //Wenn die Seitenzahl auf jeder Seite gedruckt werden soll, ist die Prüfung auf
	  //erste Seite und aufolgede Seiten unwichtig. Deshalb werden beide mit true angesprochen
  	//und das JRadioButton erhält ein selected === true.
	  if (f.printOnFirstPage() && f.printOnFollowingPages()){
	  	raShowOnAllPages.setSelected(true);
	  }
	  else if ( ( f.printOnFirstPage() == false ) && ( f.printOnFollowingPages() == false ) ) {
	  	raShowNowhere.setSelected(true);
	  }
    else if ( f.printOnFirstPage() )
    	raShowOnFirstPageOnly.setSelected(true);
	  else if ( f.printOnFollowingPages() )
	  	raShowNotOnFirstPage.setSelected(true);

	  txTxPrefix.setText(f.getAddTxPrefix());
	  txTxCenter.setText(f.getAddTxCenter());
	  txTxPostfix.setText(f.getAddTxPostfix());

    // The preview is read-only here, and its text comes only from updatePreviewPa.
    paPreview.setComponentEditable(false);

    //Actionlistener

    // Listeners are added on the first call only; a later update refills the same fields.
    if (!listenersAdded) {
      // A single listener instance serves all three fields, and both insert and remove events
      // rebuild the preview.
      TPPgNumFormatPaDocEv docLi = new TPPgNumFormatPaDocEv(this);
      txTxPrefix.getDocument().addDocumentListener(docLi);
      txTxCenter.getDocument().addDocumentListener(docLi);
      txTxPostfix.getDocument().addDocumentListener(docLi);
      TPPgNumFormatPaActionEv aLi = new TPPgNumFormatPaActionEv(this);

      cbShowPgNumber.addActionListener(aLi);
      cbShowPgNumberTotal.addActionListener(aLi);
      cbShowPgNumberFirst.addActionListener(aLi);
      raShowNotOnFirstPage.addActionListener(aLi);
      raShowNowhere.addActionListener(aLi);
      raShowOnAllPages.addActionListener(aLi);
      raShowOnFirstPageOnly.addActionListener(aLi);
      listenersAdded = true;
    }
    
    updatePreviewPa();
    // Cleared last so that loading the stored values leaves the panel counted as unchanged.
    setDirty(false);
  } //Update

  
  /**
   * Builds a sample line with "1" for the current page and "x" for the total. For example, with
   * prefix "Seite ", center " von ", empty postfix and both numbers shown, the result is "Seite 1
   * von x" with the number first, or "Seite x von 1" otherwise.
   */
  protected void updatePreviewPa(){
  	// The superclass runs first; the setContent call at the end then replaces the preview text
  	// with the sample built here.
  	super.updatePreviewPa();
  	
		String pgNum = "";
		String pgNumTotal = "";
		String newPgNum = "";
		String center = txTxCenter.getText();
		
		if (cbShowPgNumber.isSelected())
			pgNum = "1";
		
		if (cbShowPgNumberTotal.isSelected())
			pgNumTotal = "x";
		
		// The center text only separates the two numbers, so it is dropped unless both are shown.
		// With only the page number checked, the example gives "Seite 1".
		if (cbShowPgNumber.isSelected() == false || cbShowPgNumberTotal.isSelected() == false)
			center="";
		
		if (cbShowPgNumberFirst.isSelected()){
			newPgNum = txTxPrefix.getText() + pgNum + center +
										pgNumTotal + txTxPostfix.getText();
		}
		else{
			newPgNum = txTxPrefix.getText() + pgNumTotal + center +
									pgNum + txTxPostfix.getText();
		}
		paPreview.setContent(newPgNum);
  } //updatePreviewPa

  
  /**
   * Reverses the mapping in update(): All pages gives true/true, First page only gives true/false,
   * Not on first page gives false/true and Nowhere gives false/false for first page and following
   * pages.
   */
  protected void safeFormatPageNumber(){
  	FormatPageNumber fp = formatGeneral.getFormatPageNumber();

  	boolean printOnFirstPage = false;
  	if (raShowOnAllPages.isSelected()|| raShowOnFirstPageOnly.isSelected())
   		printOnFirstPage = true;

  	boolean printOnFollowingPages = false;
  	if (raShowNotOnFirstPage.isSelected()|| raShowOnAllPages.isSelected())
      printOnFollowingPages = true;
  	
  	// The inherited saver stores the common text format together with the two page flags, and the
  	// page-number specific fields follow.
  	super.saveFormatTx(fp, printOnFirstPage, printOnFollowingPages);
  	
		fp.setAddTxCenter(txTxCenter.getText());    
		fp.setAddTxPostfix(txTxPostfix.getText());    
		fp.setAddTxPrefix(txTxPrefix.getText());    
		fp.setShowPgNumber(cbShowPgNumber.isSelected());    
		fp.setShowPgNumberFirst(cbShowPgNumberFirst.isSelected());    
		fp.setShowPgNumberTotal(cbShowPgNumberTotal.isSelected());    
  }
  
  
  protected void actionEvent(ActionEvent e){
  	Object src = e.getSource();
  	// Only check boxes change the sample string, so only they rebuild the preview. Radio buttons
  	// leave it as is and just mark the panel dirty.
  	if (src instanceof TPCheckBox)
    	updatePreviewPa();
  	else if (src instanceof TPRadioButton){
  		super.setDirty(true);
  	}
  } //actionEvent
} //class
