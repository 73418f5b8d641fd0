/*
 * Edits the prefix or postfix text block of a FormatGeneral, chosen by the type passed in. The
 * constructor builds a preview and an Edit button at fixed positions, then update() loads the
 * chosen FormatTx content into the read-only preview and hands the format to the inherited update.
 * Edit opens the preview's dialog and then refreshes the preview. getNeededSize derives the
 * preview height from font, width, margins and border, and safeFormatPrefixPostfix writes the
 * content and format back.
 */
package kb.gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import javax.swing.border.TitledBorder;

import kb.gui.comp.TPButton;
import kb.gui.comp.TPTitledBorder;
import kb.param.FormatGeneral;
import kb.param.FormatTx;
import kb.service.Service;

/**
 * <br><br><b>Panel <i>TPPrefixPostfixFormatPa</i></b><br>
 * Typ 4 steht für den Prefix, Typ 5 für den Postfix.
 */


public class TPPrefixPostfixFormatPa extends TPTxFormatPa{
	public static final int version = 0;
	static ResourceBundle res = null;
	private FormatTx formatTx = null;
	TitledBorder borderPreview = null;
	protected TPButton buEdit = new TPButton();


	public TPPrefixPostfixFormatPa(int type, FormatGeneral formatGeneral){
		super(formatGeneral.getLocale());
		// Any other value is not passed to setType, so the type stays whatever the superclass
		// holds.
		if (type == FormatTx.PREFIX || type == FormatTx.POSTFIX)
			setType(type);		
		setFormatGeneral(formatGeneral);
		res = ResourceBundle.getBundle("kb.gui.Res", formatGeneral.getLocale());
		try {
			paPreview = new TPTextPreviewPa(false, formatGeneral.getLocale());
			//Muss vor jbInit stehen: Editable
		}
		catch (Exception e){
			e.printStackTrace();
		}
    try {
    	jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Called last, after jbInit has created and placed paPreview.
    update();
	}
	
  private void jbInit() throws Exception  {
  	setLayout(null);
		setPreferredSize(new Dimension(787, 464));
		setSize(new Dimension(787, 464));

  	borderPreview = new TPTitledBorder(res.getString("Vorschau_Bearbeiten"));

  	paPreview.setBounds(new Rectangle(9, 199, 759, 248));
		paPreview.setComponentSize(new Dimension(750,270));
		TPPrefixPostfixFormatPaALi aLi = new TPPrefixPostfixFormatPaALi(this);

		buEdit.setBounds(new Rectangle(10, 171, 136, 22));
		buEdit.setSelected(true);
		buEdit.setText(res.getString("menuEdit_Text"));
		buEdit.addActionListener(aLi);
		
		add(paPreview, null);
		add(buEdit, null);
   }
  
  public void update(){
		paPreview.setComponentEditable(false);
   	// Neither height field is typed into by hand, because getNeededSize writes both.
   	txHeightLength.setEditable(false);
   	txHeightPoints.setEditable(false);
  	if (getType() == FormatTx.PREFIX){
  		formatTx = formatGeneral.getFormatPrefix();
  	}
  	else if (getType() == FormatTx.POSTFIX){
  		formatTx = formatGeneral.getFormatPostfix();
  	}
  	paPreview.setContent(formatTx.getContent());
  	update(formatTx, formatGeneral);
  	}


	/**
	 * Berechnet die Dimension des TextPreview-JPanels. Diese Dimension eignet sich gut
	 * um es der Druckmethode zu übergeben.
	 * @return Die Dimension der Vorschau
	 */
	Dimension getNeededSize(){
		Dimension dim = null;
		String cont = paPreview.getContent();
		double w = 524.4094488;
		// With empty or null content the width keeps this default and the height stays 0.
		double h = 0;
		if (cont != null && cont.length() > 0){
			w = txWidthPoints.getDoubleValue();
			Font font = new Font((String)cobFont.getSelectedItem(), cobFontStyle.getSelectedIndex(), txFontSize.getIntegerValue());
			// Parses the margin field into the stored format, so the margin getters below reflect
			// the current text.
			formatTx.setMargins(txMargin.getText().trim());
			int mTop = formatTx.getMarginTop();
			int mBottom = formatTx.getMarginBottom();
			int wBorder = txBorderLineWidth.getIntegerValue();
			int hOneRow = Service.getHeightOneRow(font);
			// Usable line width is the width minus the border on both sides minus the left and
			// right margins. For example, 500 - 2*1 - 10 - 10 = 478 points.
			int wMax = txWidthPoints.getIntegerValue() - (txBorderLineWidth.getIntegerValue() * 2) - formatTx.getMarginLeft() - formatTx.getMarginRight();
			// The number of wrapped rows at that width, together with the height of one row and
			// the margins, gives the text height.
			int[] arrRow = Service.getRows(cont, wMax, font);
			h = Service.getTextPaneHeight(font, mTop, mBottom, wBorder, arrRow.length, hOneRow);
		}
		txHeightPoints.setDoubleValue(h);
		// Points to the user's unit, as the length fields beside it.
		double hh = Service.pointsToLength(h);
		txHeightLength.setDoubleValue(hh);
		// Two extra pixels are added to the height.
		dim = new Dimension((int)w, (int)h + 2);
		return dim;
	}


	/**
	 * Berechnet die Dimension der Vorschau neu und korrigiert sie
	 */
	public void updateFromGroupPointsToLength(){
		// Marks the panel changed, then resizes the preview to the new height and repaints it.
		setDirty(true);
		paPreview.setComponentSize(getNeededSize());
		paPreview.revalidate();
		paPreview.repaint();
	}

	protected void editEvent(){
		paPreview.showEditDialog();
		updatePreviewPa();
	}

  protected void safeFormatPrefixPostfix(int type){
  	FormatTx ftx = null;
  	if (type == FormatTx.PREFIX){
  		ftx = formatGeneral.getFormatPrefix();
  	}
  	else if (type == FormatTx.POSTFIX){
  		ftx = formatGeneral.getFormatPostfix();
  	}
  	else
  		System.out.println(res.getString("Falscher_Typ1") + type);
		ftx.setContent(paPreview.getContent());    
  	// Passes false for both page flags; prefix and postfix carry only their content and text
  	// format.
  	super.saveFormatTx(ftx, false,false);
  }  

} //TPPrefixPostfixFormatPa
