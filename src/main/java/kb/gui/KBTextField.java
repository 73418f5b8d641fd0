package kb.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Text field that limits input length, can select its text on focus, and reports edits to a
 * TXCompare when focus leaves.
 */
public class KBTextField extends JTextField
{
    private final static long serialVersionUID = -6813231742610379877L; 

	
	public static final int version = 0;
	protected int maxChar = 100; //Anzahl der max. Buchstaben zum Eingeben möglich sind
	
	protected boolean selectedWhenGotFocus = false; //Text wird selected wenn das Feld den Focus bekommt
	
	/**
	 * Not read in this class.
	 */
	protected int dontUse = 0; // verhindere, dass ich die ganze Zeit neue int nutzen muss

	 // wenn die IsDirty Eigenschaft genutzt werden soll dann die TxCompare-Klasse einbinden und hier abspeichern
	protected String oldText = "";
	protected TXCompare txCompare = null;
	
	

	KBTextDocument kbTextDocument = null;
	/**
	 * All constructors end in the four-argument constructor; the default length limit is 100.
	 */
	protected KBTextField()
	{
		this(100, false,true,null);
	}
	public KBTextField(TXCompare txCompare)
	{
		this(100, false,true,txCompare);
	}
	protected KBTextField(int maxChar)
	{
		this(maxChar, false,true, null);
	}
	protected KBTextField(int maxChar, TXCompare txCompare)
	{
		this(maxChar, false,true, txCompare);
	}
	protected KBTextField(int maxChar,boolean selectedWhenGotFocus)
	{
		this(maxChar, selectedWhenGotFocus,true,null);
	}
	protected KBTextField(int maxChar,boolean selectedWhenGotFocus, boolean callInit)
	{
		this(maxChar, selectedWhenGotFocus,callInit,null);
	}
	 /**
	  * Der Konstruktor
	  * @param maxChar
	  * @param selectedWhenGotFocus
	  * @param callInit
	  * @param txCompare wenn nicht null dann wird die Variable für die IsDirty Eigenschaft gesetzt
	  */
	protected KBTextField(int maxChar,boolean selectedWhenGotFocus, boolean callInit,TXCompare txCompare)
	{
		// maxChar also becomes the column count that sets the preferred width.
		super(maxChar);
		this.maxChar = maxChar;
		this.txCompare = txCompare;
		
		

		this.selectedWhenGotFocus = selectedWhenGotFocus;
		
		// Subclasses pass false and call their own init() after setting their fields, because
		// init() here would run before those fields are assigned.
		if(callInit)
			init();
		addFocusListener(new KBTextFieldFocusListener(this));
		
	}//KBTextField(maxChar,selectedWhenGotFocus,callInit,txCompare)
	
	//Initialisieren
	protected void init()
	{
		kbTextDocument = new KBTextDocument();
		kbTextDocument.setMaxChar(maxChar);
		
		this.setDocument(kbTextDocument);
		    	
	}//init()
	
	protected static class KBTextDocument extends PlainDocument
	{
	    private final static long serialVersionUID = 7104489400081303422L; 

		
		public static final int version = 0;
		int maxChar = 0;
		protected void setMaxChar(int maxChar)
		{
			this.maxChar=maxChar;
		}//setMaxChar()
		
		
		
		/**
		 * @see javax.swing.text.Document#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
		 */
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
		{
			if (str == null)
			{
			    // A null insert is ignored and leaves the document unchanged.
			    return;
			}//if
			String strCon = getText(0,this.getLength());
			// wenn innerhalb des Strings etwas ersetzt wird dann erstmal die Maxgroesse berueckstichtigen 
			if(str.length() > this.maxChar)
			{
				// Text longer than the limit is cut down to maxChar before it is placed.
				str = str.substring(0,this.maxChar);
			}
			String strGes = "";
			// wenn innerhalb des Strings etwas gemacht wird
			if(strCon.length() > offs)
			{
				strGes = strCon.substring(0,offs) + str + strCon.substring(offs,strCon.length());
			}
			else
			{
				strGes = strCon.substring(0,offs) + str;
			}
			// wenn was hinten angehaengt wird
			if(strGes.length() > this.maxChar && offs < maxChar)
			{				
				// The text is cut to maxChar: the overflow goes from the end, first from the old
				// text after offs, then from str.
				int cut = Math.min(strGes.length() - maxChar, strCon.length() - offs);
				super.remove(strCon.length() - cut, cut);
				super.insertString(offs,str.substring(0,maxChar - strCon.length() + cut),a);
			}
			else if(strGes.length() <= this.maxChar)
				super.insertString(offs,str,a);
			
		}//method
		 
	}//KBTextDocument	
	

	
	//maxChar

	/**
	 * @return Zeichen, die maximal angezeigt werden k&ouml;nnen
	 */
	protected int getMaxChar()
	{
		return maxChar;
	}//getMaxChar()
	
	/**
	 * @param maxChar Anzahl der Zeichen die im Puffer stehen sollen
	 */
	protected void setMaxChar(int maxChar)
	{
		this.maxChar = maxChar;
		// Fails with NullPointerException when init() has not run, since kbTextDocument is then
		// null.
		this.kbTextDocument.setMaxChar(maxChar);
	}//setMaxChar()
	
	
	//Feldinhalt Markiert
	
	 /**
	  * Wird gesetzt wenn der Inhalt des Feldes selectiert werden soll sobald dieses Feld den Focus erhält
	  * @param selectedWhenGotFocus true -> Feldinhalt wird automatisch selectiert 
	  */
	protected void setSelectedWhenGotFocus(boolean selectedWhenGotFocus)
	{
		this.selectedWhenGotFocus=selectedWhenGotFocus;
	}//setSelectedWhenGotFocus  
	/**
	 * @return true -> Feldinhalt wird automatisch selectiert wenn das Feld den Focus erhält
	 */
	protected boolean isSelectedWhenGotFocus()
	{
		return this.selectedWhenGotFocus;
	}//isSelectedWhenGotFocus()

	
	/**
	 * Die Methode prüft, ob der Inhalt des Feldes selectiert werden soll.
	 * Wenn ja, wird der Inhalt markiert
	 */
	protected void setTextSelected()
	{
		if(this.selectedWhenGotFocus)
		{
			setSelectionStart(0); //Inhalt 
			setSelectionEnd(getText().length());
		}//wenn Feld markiert werden soll
	}//setTextSelected()
	
	/**
	 * The text is recorded only when a TXCompare is set, so compareStrings() has a reference
	 * value.
	 */
	protected void setOldText()
	{
		if(txCompare != null)
			oldText = getText();
	}
	protected void compareStrings()
	{
		if(txCompare == null)
			return;
		// Only marks the field as dirty; restoring the original text never sets it back to clean.
		if(!oldText.equals(this.getText()))
		{
			txCompare.setIsDirty(true);
		}
	}
	public static class KBTextFieldFocusListener extends FocusAdapter
	{
		public static final int version = 0;
		KBTextField kbTextField = null;
		
		/**
		 * Das Objekt wird übergeben um auf die einzelnen Angaben/Funktionalitäten des Textfeld-Objektes zugreifen zu können
		 * @param kbTextField
		 */
		protected KBTextFieldFocusListener(KBTextField kbTextField)
		{
			this.kbTextField = kbTextField;
		}//KBTextFieldFocusListener()
		
		/**
		 * @see FocusListener#focusGained(FocusEvent)
		 */
		public void focusGained(FocusEvent e)
		{
			kbTextField.setTextSelected();
			kbTextField.setOldText();
		}//focusGained()
		
		/**
		 * @see FocusListener#focusLost(FocusEvent)
		 */
		public void focusLost(FocusEvent e)
		{
			kbTextField.compareStrings();
		}//focusLost()
	}//KBTextFieldFocusListener
	

}//KBTextField
