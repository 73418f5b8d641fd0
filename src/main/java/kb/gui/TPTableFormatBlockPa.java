/*
 * Builds a fixed-layout Swing panel for the row block settings of a table format and for its
 * top/bottom and left/right border lines, and keeps that panel in step with the FormatTable held
 * by the shared FormatGeneral. The constructor loads the localized texts and lays out the
 * controls, but it fills in no values. update() then copies the current format into the controls,
 * and on its first call only it attaches the listeners. After that, check box events reach
 * checkBoxEvent and block color button events reach setBlockColors. Both write straight into
 * formatTable and ask the parent panel to redraw its table preview. Check box changes raise the
 * parent's dirty flag, and each update() clears it at the end.
 */
package kb.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import kb.gui.comp.KBTPTextFieldDouble2;
import kb.gui.comp.KBTPTextFieldInteger;
import kb.gui.comp.TPCheckBox;
import kb.gui.comp.TPComboBox;
import kb.gui.comp.TPLabel;
import kb.gui.comp.TPTitledBorder;
import kb.param.FormatGeneral;
import kb.param.FormatTable;

/**
 * Schalter zur Steuerung der Anzeigeeigenschaften für Zeilenblöcke
 */
public class TPTableFormatBlockPa extends JPanel {
	
	public static final int version = 0;
	/**
	 * Static, so every instance shares it and each constructor call replaces it with the bundle
	 * for its own locale; jbInit reads it right after it is loaded.
	 */
	static ResourceBundle res = null;
	/** Formatierungsdaten für Tabelle */
	private FormatGeneral formatGeneral = null;
	/**
	 * Re-read from formatGeneral by update(), so the event handlers write into the table format
	 * that was current at the last update() call.
	 */
	private FormatTable formatTable = null;
	/** Spaltennamen  */
	Object[] titles = null;
	/** Tabellendaten */
	Object[][] data = null; 
	/**
	 * Receives the dirty flag and the preview refresh requests, so it must not be null once
	 * update() or any event handler runs.
	 */
	TPTableFormatPa paParent = null;
	/** Set once update() has registered the listeners. */
	private boolean listenersAdded;
	
	// Zeilenblock
	protected TPCheckBox cbRowBackground2 = new TPCheckBox();
	protected JPanel paRowBlock = new JPanel();
	protected TPCheckBox cbRowBackground1 = new TPCheckBox();
	/**
	 * The four block color buttons are created in jbInit with the locale of formatGeneral and
	 * start disabled. A button is enabled only when its check box is ticked or when update() finds
	 * a stored color for it.
	 */
	protected KBColorButton buBlock1Background = null;
	protected KBColorButton buBlock2FontColor = null;
	protected TPLabel laBlocks = new TPLabel();
	protected TPCheckBox cbRowFontColor2 = new TPCheckBox();
	protected TPCheckBox cbRowFontColor1 = new TPCheckBox();
	protected TPLabel laBlockSize = new TPLabel();
	protected TPLabel laBlock1FontColor = new TPLabel();
	protected TPCheckBox cbBlockToFront = new TPCheckBox();
	protected KBTPTextFieldInteger txBlockSize = new KBTPTextFieldInteger(true,0,999);
	protected KBColorButton buBlock1FontColor = null;
	protected KBColorButton buBlock2Background = null;

	// unten und oben
	protected JPanel paBorderTopBottom = new JPanel();
	protected TPLabel laBorderTopBottomStyle = new TPLabel();
	protected TPLabel laBorderTopBottomWidth = new TPLabel();
	protected TPComboBox cobBorderTopBottomStyle = new TPComboBox();
	protected TPLabel laBorderTopBottomColor = new TPLabel();
	protected KBTPTextFieldInteger txBorderTopBottomSpace2 = new KBTPTextFieldInteger(true,0,999);
	protected KBTPTextFieldInteger txBorderTopBottomSpace1 = new KBTPTextFieldInteger(true,0,999);
	protected TPLabel laBorderTopBottomSpace2 = new TPLabel();
	protected TPLabel laBorderTopBottomSpace1 = new TPLabel();
	protected KBTPTextFieldDouble2 txBorderTopBottomWidth = new KBTPTextFieldDouble2("3.1",true,true,false);
	protected KBColorButton buBorderTopBottomColor = null;
	
	// Links und rechts
	protected KBColorButton buBorderLeftRightColor = null;
	protected KBTPTextFieldInteger txBorderLeftRightSpace2 = new KBTPTextFieldInteger(true,0,999);
	protected KBTPTextFieldInteger txBorderLeftRightSpace1 = new KBTPTextFieldInteger(true,0,999);
	protected TPLabel laBorderLeftRightSpace2 = new TPLabel();
	protected TPLabel laBorderLeftRightStyle = new TPLabel();
	protected TPLabel laBorderLeftRightSpace1 = new TPLabel();
	protected TPLabel laBorderLeftRightWidth = new TPLabel();
	protected JPanel paBorderLeftRight = new JPanel();
	protected TPComboBox cobBorderLeftRightStyle = new TPComboBox();
	protected TPLabel laBorderLeftRightColor1 = new TPLabel();
	protected KBTPTextFieldDouble2 txBorderLeftRightWidth = new KBTPTextFieldDouble2("3.1",true,true,false);
	
	/**
	 * Titled borders for the three sub-panels, built in jbInit from the localized resource texts.
	 */
	TitledBorder borderPaRowBlock = null;
	TitledBorder borderPaGridBorderTopBottom = null;
	TitledBorder borderPaGridBorderLeftRight = null;
	
	/**
	 * formatGeneral must not be null, since its locale and table format are read here. An
	 * exception from jbInit is only printed, so the constructor can return a partly built panel.
	 */
	public TPTableFormatBlockPa(Object[] titles, Object[][] data, FormatGeneral formatGeneral, TPTableFormatPa paParent) {		
		super();		
		this.titles =titles;
		this.data = data;
		this.formatGeneral = formatGeneral;
		res = ResourceBundle.getBundle("kb.gui.Res",formatGeneral.getLocale());
		this.formatTable = formatGeneral.getFormatTable();
		this.paParent = paParent;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Places every control at absolute pixel positions, because this panel and its three
	 * sub-panels have no layout manager. Example: the sub-panels start at x 8 (width 339), 352 and
	 * 559 (width 202 each). That leaves 5-pixel gaps and ends at x 761, inside the panel width of
	 * 775. The widgets in the two border panels use identical inner coordinates.
	 */
	private void jbInit() throws Exception {

		setLayout(null);
		setSize(new Dimension(775, 200));  

		
		borderPaRowBlock =  new TPTitledBorder(res.getString("Zeilenblockformat"));
		borderPaGridBorderTopBottom = new TPTitledBorder(res.getString("Umrandung_oben_unten"));
		borderPaGridBorderLeftRight = new TPTitledBorder(res.getString("Umrandung_links"));

		// Zeilenblock
		
		paRowBlock.setLayout(null);
		paRowBlock.setBorder(borderPaRowBlock);
		paRowBlock.setBounds(new Rectangle(8, 8, 339, 146));
		cbRowBackground2.setBounds(new Rectangle(13, 117, 203, 25));
		cbRowBackground2.setText(res.getString("cbRowBackground2_Text"));		
		cbRowBackground1.setText(res.getString("cbRowBackground1_Text"));
		cbRowBackground1.setBounds(new Rectangle(13, 66, 203, 25));
		buBlock1Background = new KBColorButton(false,formatGeneral.getLocale());		
		buBlock1Background.setBounds(new Rectangle(217, 67, 110, 22));
		buBlock1Background.setEnabled(false);


		buBlock2FontColor = new KBColorButton(false,formatGeneral.getLocale());
		buBlock2FontColor.setBounds(new Rectangle(217, 93, 110, 22));
		buBlock2FontColor.setEnabled(false);

		laBlocks.setText(res.getString("laBlocks_Text"));
		laBlocks.setBounds(new Rectangle(149, 20, 60, 17));
		cbRowFontColor2.setText(res.getString("cbRowFontColor2_Text"));		
		cbRowFontColor2.setBounds(new Rectangle(13, 92, 203, 25));		
		cbRowFontColor1.setText(res.getString("cbRowFontColor1_Text"));
		cbRowFontColor1.setBounds(new Rectangle(13, 41, 203, 25));
		laBlockSize.setText(res.getString("laBlockSize_Text"));
		laBlockSize.setBounds(new Rectangle(13, 20, 98, 17));
		
		laBlock1FontColor.setBounds(new Rectangle(39, 45, 173, 17));
		// Ticked by default, but update() overwrites it with the stored setting.
		cbBlockToFront.setSelected(true);
		cbBlockToFront.setText(res.getString("cbBlockToFront_Text"));
		cbBlockToFront.setBounds(new Rectangle(217, 16, 117, 25));
				
		txBlockSize.setBounds(new Rectangle(111, 18, 34, 21));
		buBlock1FontColor = new KBColorButton(false,formatGeneral.getLocale());

		buBlock1FontColor.setBounds(new Rectangle(217, 42, 110, 22));
		buBlock1FontColor.setEnabled(false);

	    buBlock2Background = new KBColorButton(false,formatGeneral.getLocale());

	    buBlock2Background.setBounds(new Rectangle(217, 118, 110, 22));
		buBlock2Background.setEnabled(false);

		// unten und oben
		paBorderTopBottom.setBorder(borderPaGridBorderTopBottom);
		paBorderTopBottom.setBounds(new Rectangle(352, 8, 202, 146));
		paBorderTopBottom.setLayout(null);
		laBorderTopBottomStyle.setText(res.getString("laGridHorizontalStyle_Text"));
		laBorderTopBottomStyle.setBounds(new Rectangle(18, 69, 61, 17));
		laBorderTopBottomWidth.setText(res.getString("laPageWidth_Text"));
		laBorderTopBottomWidth.setBounds(new Rectangle(18, 23, 50, 17));
		cobBorderTopBottomStyle.setBounds(new Rectangle(84, 67, 110, 22));
		laBorderTopBottomColor.setBounds(new Rectangle(18, 46, 61, 17));
		laBorderTopBottomColor.setText(res.getString("laTitleGridColor_Text"));
		txBorderTopBottomSpace2.setBounds(new Rectangle(146, 115, 34, 21));
		txBorderTopBottomSpace1.setBounds(new Rectangle(146, 92, 34, 21));
		laBorderTopBottomSpace2.setBounds(new Rectangle(18, 117, 127, 17));
		laBorderTopBottomSpace2.setText(res.getString("laGridHorizontalMargin2_Text"));
		laBorderTopBottomSpace1.setText(res.getString("laGridHorizontalMargin1_Text"));
		laBorderTopBottomSpace1.setBounds(new Rectangle(18, 94, 127, 17));
		txBorderTopBottomWidth.setBounds(new Rectangle(84, 20, 48, 21));
	    // The border color buttons start out black; update() replaces that with the stored border
	    // color.
	    buBorderTopBottomColor = new KBColorButton(Color.black,false,formatGeneral.getLocale());
		buBorderTopBottomColor.setText(res.getString("laTitleGridColor_Text"));
		buBorderTopBottomColor.setMargin(new Insets(2, 4, 2, 4));
		buBorderTopBottomColor.setBounds(new Rectangle(84, 43, 110, 22));

		// Links und rechts
	    buBorderLeftRightColor = new KBColorButton(Color.black,false,formatGeneral.getLocale());
	    buBorderLeftRightColor.setBounds(new Rectangle(84, 43, 110, 22));
		buBorderLeftRightColor.setMargin(new Insets(2, 4, 2, 4));
	    buBorderLeftRightColor.setText(res.getString("laTitleGridColor_Text"));
		txBorderLeftRightSpace2.setBounds(new Rectangle(146, 115, 34, 21));
		txBorderLeftRightSpace1.setBounds(new Rectangle(146, 92, 34, 21));
		laBorderLeftRightSpace2.setBounds(new Rectangle(18, 117, 127, 17));
		laBorderLeftRightSpace2.setText(res.getString("laGridVerticalMargin2_Text"));
		laBorderLeftRightStyle.setBounds(new Rectangle(18, 69, 61, 17));
		laBorderLeftRightStyle.setText(res.getString("laGridHorizontalStyle_Text"));
		laBorderLeftRightSpace1.setBounds(new Rectangle(18, 94, 127, 17));
		laBorderLeftRightSpace1.setText(res.getString("laGridVerticalMargin1_Text"));
		laBorderLeftRightWidth.setText(res.getString("laPageWidth_Text"));
		laBorderLeftRightWidth.setBounds(new Rectangle(18, 23, 50, 17));
		paBorderLeftRight.setLayout(null);
		paBorderLeftRight.setBorder(borderPaGridBorderLeftRight);
		paBorderLeftRight.setBounds(new Rectangle(559, 8, 202, 146));
		cobBorderLeftRightStyle.setBounds(new Rectangle(84, 67, 110, 22));
		laBorderLeftRightColor1.setText(res.getString("laTitleGridColor_Text"));
		laBorderLeftRightColor1.setBounds(new Rectangle(18, 46, 61, 17));
		txBorderLeftRightWidth.setBounds(new Rectangle(84, 20, 48, 21));

		// Both combo boxes receive the same styles in the same order, because update() uses a
		// stored border style number directly as the entry index.
		String[] lineStyles = Values.getLineStyles();
		for(int i =0; i< lineStyles.length; i++){
			cobBorderTopBottomStyle.addItem(lineStyles[i]);
		}
		for(int i =0; i< lineStyles.length; i++){
			cobBorderLeftRightStyle.addItem(lineStyles[i]);
		}
	
		// Zeilenblock
		paRowBlock.add(buBlock1Background, null);
		paRowBlock.add(laBlockSize, null);
		paRowBlock.add(buBlock1FontColor, null);
		paRowBlock.add(buBlock2FontColor, null);
		paRowBlock.add(buBlock2Background, null);
		paRowBlock.add(cbRowFontColor1, null);
		paRowBlock.add(cbRowFontColor2, null);
		paRowBlock.add(cbRowBackground1, null);
		paRowBlock.add(cbRowBackground2, null);
		paRowBlock.add(laBlock1FontColor, null);
		paRowBlock.add(cbBlockToFront, null);
		paRowBlock.add(txBlockSize, null);
		paRowBlock.add(laBlocks, null);

		// unten und oben
		paBorderTopBottom.add(laBorderTopBottomWidth, null);
		paBorderTopBottom.add(txBorderTopBottomWidth, null);
		paBorderTopBottom.add(laBorderTopBottomStyle, null);
		paBorderTopBottom.add(cobBorderTopBottomStyle, null);
		paBorderTopBottom.add(buBorderTopBottomColor, null);
		paBorderTopBottom.add(laBorderTopBottomSpace1, null);
		paBorderTopBottom.add(laBorderTopBottomSpace2, null);
		paBorderTopBottom.add(laBorderTopBottomColor, null);
		paBorderTopBottom.add(txBorderTopBottomSpace1, null);
		paBorderTopBottom.add(txBorderTopBottomSpace2, null);

		// Links und rechts
		add(paBorderLeftRight, null);
		paBorderLeftRight.add(laBorderLeftRightWidth, null);
		paBorderLeftRight.add(txBorderLeftRightWidth, null);
		paBorderLeftRight.add(laBorderLeftRightStyle, null);
		paBorderLeftRight.add(cobBorderLeftRightStyle, null);
		paBorderLeftRight.add(buBorderLeftRightColor, null);
		paBorderLeftRight.add(laBorderLeftRightSpace1, null);
		paBorderLeftRight.add(laBorderLeftRightSpace2, null);
		paBorderLeftRight.add(laBorderLeftRightColor1, null);
		paBorderLeftRight.add(txBorderLeftRightSpace2, null);
		paBorderLeftRight.add(txBorderLeftRightSpace1, null);	
		
		// Weiter
		add(paBorderTopBottom, null);
		add(paRowBlock, null);
		
	}
	/**
	 * Übernahme der Formatierungsinformationen
	 */
	public void update() {
		
		// Fetched again on every call, so a table format replaced in formatGeneral since the last
		// call is picked up.
		formatTable = formatGeneral.getFormatTable();
		
		// Zeilenblock
		txBlockSize.setIntegerValue(formatTable.getRowBlock());		
		cbBlockToFront.setSelected(formatTable.isRowBlockFront());
		// A null color means the block color is switched off: the box is unticked and the button
		// shows no color. In that case the button is not disabled here, so a button enabled by an
		// earlier call stays enabled. A stored color is shown before its box is ticked, since
		// ticking stores the color shown.
		if(formatTable.getRowFontColor1() == null){
			cbRowFontColor1.setSelected(false);
			buBlock1FontColor.setColorToShow(null);				
		}else{
			buBlock1FontColor.setColorToShow(formatTable.getRowFontColor1());
			cbRowFontColor1.setSelected(true);
			buBlock1FontColor.setEnabled(true);
		}
		if(formatTable.getRowBackground1() == null){
			cbRowBackground1.setSelected(false);
			buBlock1Background.setColorToShow(null);
		}else{
			buBlock1Background.setColorToShow(formatTable.getRowBackground1());
			cbRowBackground1.setSelected(true);
			buBlock1Background.setEnabled(true);
		}
		if(formatTable.getRowFontColor2() == null){
			cbRowFontColor2.setSelected(false);
			buBlock2FontColor.setColorToShow(null);				
		}else{
			buBlock2FontColor.setColorToShow(formatTable.getRowFontColor2());
			cbRowFontColor2.setSelected(true);
			buBlock2FontColor.setEnabled(true);
		}
		if(formatTable.getRowBackground2() == null){
			cbRowBackground2.setSelected(false);
			buBlock2Background.setColorToShow(null);
		}else{
			buBlock2Background.setColorToShow(formatTable.getRowBackground2());
			cbRowBackground2.setSelected(true);
			buBlock2Background.setEnabled(true);
		}
		
		// unten und oben
		cobBorderTopBottomStyle.setSelectedIndex(formatTable.getBorderLineTopBottom().getStyle());
		txBorderTopBottomSpace1.setIntegerValue(formatTable.getBorderLineTopBottom().getMargin1());			
		txBorderTopBottomSpace2.setIntegerValue(formatTable.getBorderLineTopBottom().getMargin2());				
		txBorderTopBottomWidth.setDoubleValue(formatTable.getBorderLineTopBottom().getWidth());	
		buBorderTopBottomColor.setColorToShow(formatTable.getBorderLineTopBottom().getColor());
		
		// Links und rechts
		cobBorderLeftRightStyle.setSelectedIndex(formatTable.getBorderLineLeftRight().getStyle());
		txBorderLeftRightSpace1.setIntegerValue(formatTable.getBorderLineLeftRight().getMargin1());			
		txBorderLeftRightSpace2.setIntegerValue(formatTable.getBorderLineLeftRight().getMargin2());				
		txBorderLeftRightWidth.setDoubleValue(formatTable.getBorderLineLeftRight().getWidth());	
		buBorderLeftRightColor.setColorToShow(formatTable.getBorderLineLeftRight().getColor());
	
		formatTable.setBorderLineLeftRight(formatTable.getBorderLineLeftRight());
		formatTable.setBorderLineTopBottom(formatTable.getBorderLineTopBottom());
		
		// Listeners are added on the first call only; a later update() refills the same controls.
		if(!listenersAdded){
			// The border color buttons get their own listener class, which only refreshes the
			// preview. The four block color buttons get TPTableFormatBlockPaBuEv, which also
			// copies the colors into formatTable.
			buBorderLeftRightColor.addActionListener(new TPTableFormatBlockPaBorderBuEv(this,buBorderLeftRightColor));
			buBorderTopBottomColor.addActionListener(new TPTableFormatBlockPaBorderBuEv(this,buBorderTopBottomColor));

			// Listener
			TPTableFormatBlockPaTxEv textListener = new TPTableFormatBlockPaTxEv(this);		
			txBorderLeftRightSpace1.getDocument().addDocumentListener(textListener);
			txBorderLeftRightSpace2.getDocument().addDocumentListener(textListener);
			txBorderTopBottomSpace1.getDocument().addDocumentListener(textListener);		
			txBorderTopBottomSpace2.getDocument().addDocumentListener(textListener);	
			txBorderTopBottomWidth.getDocument().addDocumentListener(textListener);
			// Links und rechts
			TPTableFormatBlockPaTxCalcEv calcListener = new TPTableFormatBlockPaTxCalcEv(this);
			txBorderLeftRightWidth.getDocument().addDocumentListener(calcListener);
			// Zeilenblock
			buBlock1Background.addActionListener(new TPTableFormatBlockPaBuEv(this,buBlock1Background));				
			buBlock1FontColor.addActionListener(new TPTableFormatBlockPaBuEv(this,buBlock1FontColor));				
			buBlock2Background.addActionListener(new TPTableFormatBlockPaBuEv(this,buBlock2Background));				
			buBlock2FontColor.addActionListener(new TPTableFormatBlockPaBuEv(this,buBlock2FontColor));				
			// One item listener serves all five check boxes, and checkBoxEvent tells them apart by
			// event source.
			TPTableFormatBlockPaCbEv checkBoxListener = new TPTableFormatBlockPaCbEv(this);
			cbBlockToFront.addItemListener(checkBoxListener);
			cbRowFontColor1.addItemListener(checkBoxListener);
			cbRowFontColor2.addItemListener(checkBoxListener);
			cbRowBackground1.addItemListener(checkBoxListener);
			cbRowBackground2.addItemListener(checkBoxListener);
			txBlockSize.getDocument().addDocumentListener(textListener);
			listenersAdded = true;
		}
		// Cleared last on purpose. On a second or later call the listeners are already attached,
		// so the setSelected calls above can run checkBoxEvent and raise the flag. Resetting it
		// here stops a plain refill from counting as a user change.
		paParent.setDirty(false);
	}

	/**
	 * Copies all four block colors from the controls into formatTable in one pass. A ticked box
	 * stores the color its button shows, and an unticked box stores null. Example: background 1
	 * ticked with red shown and background 2 unticked gives row background 1 = red and row
	 * background 2 = null. So a color picked on a button whose box is unticked stays null in
	 * formatTable.
	 */
	protected void setBlockColors() {
		if(cbRowBackground1.isSelected()){
			formatTable.setRowBackground1(buBlock1Background.getColorToShow());
		}else{
			formatTable.setRowBackground1(null);
		}
		if(cbRowBackground2.isSelected()){
			formatTable.setRowBackground2(buBlock2Background.getColorToShow());
		} else{
			formatTable.setRowBackground2(null);
		}
		if(cbRowFontColor1.isSelected()){
			formatTable.setRowFontColor1(buBlock1FontColor.getColorToShow());
		}else{
			formatTable.setRowFontColor1(null);
		}
		if(cbRowFontColor2.isSelected()){
			formatTable.setRowFontColor2(buBlock2FontColor.getColorToShow());
		} else{
			formatTable.setRowFontColor2(null);
		}		
	}
	/*
	 * Anpassen der Beispieldarstellung der Tabelle 
	*/
	protected void updateTablePreviewTableProperties() {
		paParent.updateTablePreviewTableProperties();
	}

	/**
	 * Raises the dirty flag first for any item event, then writes the setting of the source box
	 * into formatTable and refreshes the preview. Ticking a color box enables its button and
	 * stores the color it shows. If no color was ever shown, that color is null, which reads the
	 * same as unticked. Unticking disables the button and stores null. Events from any other
	 * source only set the dirty flag.
	 */
	protected void checkBoxEvent(ItemEvent e) {
		Object src = e.getSource();
		paParent.setDirty(true);			
		if(src.equals(cbBlockToFront)){
			if(e.getStateChange() == ItemEvent.DESELECTED){
				formatTable.setRowBlockFront(false);
				updateTablePreviewTableProperties();
			}else{
				formatTable.setRowBlockFront(true);
				updateTablePreviewTableProperties();
			} 			
		}else if(src.equals(cbRowBackground1)){
			if(e.getStateChange() == ItemEvent.DESELECTED){
				buBlock1Background.setEnabled(false);
				formatTable.setRowBackground1(null); 
				updateTablePreviewTableProperties();
			}else{
				buBlock1Background.setEnabled(true);
				formatTable.setRowBackground1(buBlock1Background.getColorToShow());
				updateTablePreviewTableProperties();
			} 			
		}else if(src.equals(cbRowBackground2)){
			if(e.getStateChange() == ItemEvent.DESELECTED){
				buBlock2Background.setEnabled(false);
				formatTable.setRowBackground2(null);				
				updateTablePreviewTableProperties();
			}else{				
				buBlock2Background.setEnabled(true);
				formatTable.setRowBackground2(buBlock2Background.getColorToShow());
				updateTablePreviewTableProperties();
			}			
		}else if(src.equals(cbRowFontColor1)){
			if(e.getStateChange() == ItemEvent.DESELECTED){
				buBlock1FontColor.setEnabled(false);
				formatTable.setRowFontColor1(null);
				updateTablePreviewTableProperties();
			}else{
				buBlock1FontColor.setEnabled(true);
				formatTable.setRowFontColor1(buBlock1FontColor.getColorToShow());
				updateTablePreviewTableProperties();
			}			
		}else if(src.equals(cbRowFontColor2)){
			if(e.getStateChange() == ItemEvent.DESELECTED){
				buBlock2FontColor.setEnabled(false);
				formatTable.setRowFontColor2(null);
				updateTablePreviewTableProperties();
			}else{
				buBlock2FontColor.setEnabled(true);
				formatTable.setRowFontColor2(buBlock2FontColor.getColorToShow());
				updateTablePreviewTableProperties();
			}			
		}
	}

	/**
	 * Delegates to the parent panel, which performs the update.
	 */
	protected void updateTablePreviewColumnProperties() {
		paParent.updateTablePreviewColumnProperties();		
	}

	/**
	 * Delegates to the parent panel, which performs the recalculation.
	 */
	protected void updateMeasurementsFirstLastCol() {
		paParent.updateMeasurementsFirstLastCol();	
	}


}
