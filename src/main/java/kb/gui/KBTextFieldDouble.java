/*
 * Provides a text field for decimal numbers backed by KBDoubleDocument. That document accepts only
 * digits and at most one dot, and it can also turn commas into dots. The constructor sets
 * commaAllowed first and then calls init, which installs the document and puts "0.0" in it.
 * getDoubleValue reads the number back from the text.
 */
package kb.gui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class KBTextFieldDouble extends KBTextField
{
    private final static long serialVersionUID = 816907724330952725L; 

	
	public static final int version = 0;
	private boolean commaAllowed = false;
	KBDoubleDocument kbDoubleDocument = null;
	
	protected KBTextFieldDouble()
	{
		this(10,false,false);
	}
	
	protected KBTextFieldDouble(int maxChar)
	{
		this(maxChar, false, false);
	}
	
	public KBTextFieldDouble(int maxChar, boolean selectedWhenGotFocus,boolean commaAllowed)
	{
		// callInit is false because a super-run init would see commaAllowed still false, and this
		// class's field initializers would then reset kbDoubleDocument to null.
		super(maxChar, selectedWhenGotFocus,false); //init wird nicht aufgerufen

		this.commaAllowed = commaAllowed;
		init();
	}//KBTextFieldDouble(maxChar,selectedWhenGotFocus,commaAllowed)
	
	//Initialisieren
	protected void init()
	{
		kbDoubleDocument = new KBDoubleDocument();
		
		kbDoubleDocument.setMaxChar(maxChar);
		kbDoubleDocument.setCommaAllowed(commaAllowed);

		
		try
		{
			// The start value goes through the same filter as user input, before the document is
			// attached.
			kbDoubleDocument.insertString(0,"0.0",null);
		} catch (BadLocationException e){}//catch

		this.setDocument(kbDoubleDocument);
		   	
	}//init()


	/**
	 * 
	 * @param number
	 */
	public void setText(double number)
	{
		
		// The string form goes through the document filter like any typed text.
		this.setText(number+"");
	}//setText()

	public double getDoubleValue()
	{
		double val = 0.0;
		// A lone "." reads as zero.
		if(this.getText().length() > 0 && !this.getText().equals("."))
		{
			val =Double.parseDouble(this.getText())
					;
		}//if
		return val;
	}//getDoubleValue()
	
	public static class KBDoubleDocument extends KBTextField.KBTextDocument
	{
	    private final static long serialVersionUID = 7656682693895028418L; 

		
		public static final int version = 0;
		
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
			// If the insert would go over maxChar, the whole insert is dropped, not cut: with
			// maxChar 10 and 9 characters present, "12" becomes "".
			if(anzGes >this.maxChar)
				str = "";
			
			if(this.commaAllowed)
				str = str.replace(',','.');
			
			// Once the content has a dot, no further dot is accepted.
			if(content.indexOf('.') != -1)
				firstDot =  false;
			
			char[] von = str.toCharArray();
			// Each rejected character leaves a '\0' at its index in zu, which the check below
			// detects.
			char[] zu = new char[str.length()];

			// Die displayed Nummer ins engl. Format konvertieren und keine doppelten Pnkte erlauben
			for(int i = 0;i < von.length;i++)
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
				// One rejected character discards the whole insert, so "1a" inserts nothing; a
				// null string makes the superclass insert return at once.
				s = null;
			}//if(char0)
			
			// An empty document given nothing valid is filled with "0.0" instead.
			if(content.equals("") && (s == null || s.equals("")))
				s = "0.0";
			
			super.insertString(offs,s,a);
			
		}//insertString(offs,str,a) 
	}//KBDoubleDocument
	
	
}//KBTextFieldDouble
