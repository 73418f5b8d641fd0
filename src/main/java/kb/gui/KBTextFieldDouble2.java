package kb.gui;

import java.math.BigDecimal;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Numeric field built from a "total.decimals" format, with an optional leading minus sign.
 */
public class KBTextFieldDouble2 extends KBTextField
{
    private final static long serialVersionUID = 661746576564470600L; 

	
	protected static final int version = 0;
	private boolean commaAllowed = false;
	KBDoubleDocument2 kbDoubleDocument = null;
	private int anzVK = 0;
	private int anzNK = 0;
	private String emptyStr = "";
	private boolean showEmptyStr = true;
	
	/**
	 * Verwendet das Format 8.2
	 */
	protected KBTextFieldDouble2()
	{
		this("8.2",false,false,true);
	}
	
	/**
	 * 
	 * @param format	Das Format mit dem übergeben wird muss dieses sein: 8.2 -> 8-ziffrige Zahl und 2 Ziffern nach dem Komma
	 */
	protected KBTextFieldDouble2(String format)
	{
		this(format, false, false,true);
	}
	
	/**
	 * @param format	Das Format mit dem übergeben wird muss dieses sein: 8.2 -> 8-ziffrige Zahl und 2 Ziffern nach dem Komma
	 * @param selectedWhenGotFocus
	 * @param commaAllowed
	 * @param negativeValuesAllowed
	 */
	public KBTextFieldDouble2(String format, boolean selectedWhenGotFocus,boolean commaAllowed,boolean negativeValuesAllowed)
	{
		// The limit is the total digits plus one for the dot, e.g. "8.2" gives 9.
		super(Integer.parseInt(format.substring(0,format.indexOf("."))) + 1, selectedWhenGotFocus,false); //init wird nicht aufgerufen

		this.commaAllowed = commaAllowed;
		anzNK = Integer.parseInt(format.substring(format.indexOf(".")+1,format.length()));
		// With "8.2" anzNK is 2 and anzVK is 6.
		anzVK = Integer.parseInt(format.substring(0,format.indexOf("."))) - anzNK;
		
		init();
		kbDoubleDocument.negativValuesAllowed = negativeValuesAllowed;
	}//KBTextFieldDouble2(format,selectedWhenGotFocus,commaAllowed,negativeValuesAllowed)
	
	//Initialisieren
	protected void init()
	{
		kbDoubleDocument = new KBDoubleDocument2();
		
		kbDoubleDocument.setMaxChar(maxChar);
		kbDoubleDocument.setCommaAllowed(commaAllowed);

		getEmptyStr();
		
		try
		{
			kbDoubleDocument.insertString(0,"0.0",null);
		} catch (BadLocationException e){}//catch

		this.setDocument(kbDoubleDocument);
		   	
	}//init()

	private void getEmptyStr()
	{
	}//getEmptyStr()

	/**
	 * 
	 * @param number
	 */
	public void setDoubleValue(double number)
	{
		
		BigDecimal bd = new BigDecimal(number);
		// Rounds to the format's decimals, e.g. 2.345 with "8.2" gives "2.35" or "2.34" depending
		// on the exact binary value.
		bd = bd.setScale(anzNK,BigDecimal.ROUND_HALF_EVEN);
		
		
		this.setText(bd.toString());
	}//setDoubleValue()

	public double getDoubleValue()
	{
		double val = 0.0;
		String tx = this.getText();
		// Partial entries such as "-" or "." read as zero instead of throwing.
		if(tx.equals("-") || tx.equals("-.") || tx.equals("-,"))
			val = -0.0;
		else if(tx.equals(".") || tx.equals(","))
			val = 0.0;
		else if(this.getText().length() > 0)
		{
			val =Double.parseDouble(this.getText());
		}//if
		
		
		return val;
	}//getDoubleValue()

	/**
	 * Wenn ja dann werden negative Zahlen zugelassen
	 * @param negativValuesAllowed
	 */
	public void setNegativValuesAllowed(boolean negativValuesAllowed)
	{
		// The limit grows or shrinks by one for the sign, but only the field's copy changes; the
		// document limit stays as before.
		if(kbDoubleDocument.negativValuesAllowed && !negativValuesAllowed)
			this.maxChar--;
		else if(!kbDoubleDocument.negativValuesAllowed && negativValuesAllowed)
				this.maxChar++;
				
		kbDoubleDocument.negativValuesAllowed = negativValuesAllowed;
	}//setNegativValuesAllowed()
	
	public boolean isNegativeValuesAllowed()
	{
		return kbDoubleDocument.negativValuesAllowed;
	}//isNegativeValuesAllowed() 
	
	
	public static class KBDoubleDocument2 extends KBTextField.KBTextDocument
	{
	    private final static long serialVersionUID = 6808980853854308418L; 

		
		public static final int version = 0;
		
		private boolean negativValuesAllowed = true;
		
		
		private boolean commaAllowed = false;
		
		protected void setCommaAllowed(boolean commaAllowed)
		{
			this.commaAllowed = commaAllowed;
		}//setCommaAllowed()
		
		protected boolean isCommaAllowed()
		{
			return commaAllowed;
		}//isCommaAllowed()
		
		/**
		 * @see javax.swing.text.Document#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
		 */
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
		{

			if (str == null)
			{
				return;
			}

			boolean firstDot = true; 

			String content = getText(0,this.getLength()); // der aktuelle Inhalt des Dokuments
			
			int anzGes = str.length() + content.length();
			if(anzGes >this.maxChar)
				str = "";
			
			if(this.commaAllowed)
				str = str.replace(',','.');
			
			if(content.indexOf('.') != -1)
				firstDot =  false;
			
			char[] von = str.toCharArray();
			char[] zu = new char[str.length()];

			// für positive Zahl beginnen
			int startVal = 0;
			// A minus sign is kept only as the first character of an insert at offset 0 and only
			// when negatives are allowed; anywhere else it counts as invalid.
			if(von.length > 0 && von[0] == '-' && negativValuesAllowed && offs == 0)
			{
				startVal = 1;
				zu[0] = '-';
			}//if
			
			// Die displayed Nummer ins engl. Format konvertieren und keine doppelten Pnkte erlauben
			for(int i = startVal;i < von.length;i++)
			{
				if(Character.isDigit(von[i]))
					zu[i] = von[i];
				else if(von[i] == '.' && firstDot)
				{
					zu[i] = von[i];
					firstDot = false;
				}//else if(von)
			}//for(i)

			String s = new String(zu);
			// ein ungültiges Zeichen wurde herausgefiltert
			if(s.indexOf(0) != -1)
			{
				s = null;
			}//if(char0)
			
			if(content.equals("") && (s == null || s.equals("")))
				s = "0.0";
			
			super.insertString(offs,s,a);
			
		}//insertString(offs,str,a) 
	}//KBDoubleDocument2
	
}//KBTextFieldDouble2
