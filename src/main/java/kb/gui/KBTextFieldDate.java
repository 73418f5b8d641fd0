package kb.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

import kb.service.DateTime;

/**
 * Date field shown as dd.mm.yyyy and returned by getText() as yyyy-mm-dd.
 */
public class KBTextFieldDate extends KBTextField
{
    private final static long serialVersionUID = -3133467530863679334L; 

	
	public static final int version = 0;
			
	private KBDateDocument kbDateDocument = null;
	
	protected KBTextFieldDate()
	{
		// methode wird benutzt weil sie wegen der superklasse durchgeführt werden kann aber init nicht schon ausgefüht wird
		super(10,true,false);
		init();
	}
	//Initialisieren
	protected void init()
	{
		kbDateDocument = new KBDateDocument();
		
		this.addFocusListener(new KBTextFieldDateEv(this));
			
		kbDateDocument.setMaxChar(maxChar);
		try
		{
			// Starts with a placeholder that is exactly 10 characters long, the same as the limit.
			kbDateDocument.insertString(0,"00.00.0000",null);
		} catch (BadLocationException e){}//catch

		this.setDocument(kbDateDocument);
		   	
	}//init()
	
	
	/**
	 * Die Methode überprüft, ob ein richtiges Datum eingegeben wurde.
	 * Wenn das nicht der Fall ist wird der Textbereich wieder gecleard
	 */
	protected void checkEingabe()
	{
		// super.getText() is dispatched to this class's getText(), so eing is in yyyy-mm-dd form,
		// or empty.
		String eing = super.getText();
		eing = eing.trim(); /* Leerzeichen werden abgeschnitten */
		String strTmp = "";

		// An empty field stays empty and is not checked.
		if(eing.equals(""))
		{
			strTmp="";
			return;
		}//setzen		
		
		/* Ein Punkt am Ende */
		eing+= ".";

		/* Nun alle trennenden Punkte entfernen */
		for(int fi=0;eing.indexOf(".",fi)!=-1;fi = eing.indexOf(".",fi)+1)
		{
			// Collects the text between the dots, so "12.03.2004." becomes "12032004".
			strTmp += eing.substring(fi,eing.indexOf(".",fi));
		}//for

		// Fewer than 4 digits has no day and month, and more than 8 is too long; both clear the
		// field.
		if(strTmp.length() <4 || strTmp.length() > 8)
		{
			this.clear();
			return;
		}//falscher String, es wurden keine Tag Monat eingegeben
		

		/* Tag und Montag herausholen */
		int iDay = Integer.parseInt(strTmp.substring(0,2));
		int iMonth = Integer.parseInt(strTmp.substring(2,4));
		int iYear;
		/* Wenn kein Jahr eingegeben wurde, dann wird das jetzige Jahr genommen */
		int l=strTmp.length();	
		// Four or five digits means no year, so the current year is used; DateTime.getDate() is
		// read as starting with a four-digit year.
		if(l >= 6)
		{
			iYear = Integer.parseInt(strTmp.substring(4,l));
		}//if(länge)
		else
		{
			String da = DateTime.getDate();
			iYear = Integer.parseInt(da.substring(0,4));
		}//else(länge)
	
		if(iMonth < 0 || iMonth > 12)
		{
			this.clear();
			return;
		}//if
		
		/* Überprüfe ob das Datum gültig ist */
		if(!DateTime.checkDay(iYear,iMonth,iDay))
		{
			this.clear();
			return;
		}//if
		
		// setText() turns the digit string back into dotted form by its length of 4, 6 or 8.
		this.setText(strTmp);

	}//checkEingabe()

	/**
	 * Bekommt den Datums-String in der Form 2003-12-12 oder 12122003 und setzt dieses Datum
	 * in das Eingabefeld mit dem format: 12.12.2003
	 * @param strDate
	 */
	public void setText(String strDate)
	{
	
		String year = "";
		String month = "";
		String day = "";
		String formatedDate = "";
		
		// The "-" branch expects yyyy-mm-dd and throws StringIndexOutOfBoundsException on shorter
		// input.
		if(strDate.indexOf("-") != -1) 
		{ 
			year = strDate.substring(0,4);
			month = strDate.substring(5,7);
			day = strDate.substring(8,10);
			formatedDate = day + "." + month + "." + year;
		}//if ("-")
		else if(strDate.length() == 8)
		{
			day = strDate.substring(0,2);
			month = strDate.substring(2,4);
			year = strDate.substring(4,8);
			formatedDate = day + "." + month + "." + year;
		}//else if(8)
		else if(strDate.length() == 6)
		{
			day = strDate.substring(0,2);
			month = strDate.substring(2,4);
			// A two-digit year is always placed in the 2000s, so "010299" becomes 01.02.2099.
			year = "20" + strDate.substring(4,6);
			formatedDate = day + "." + month + "." + year;
		}//else if(6)
		else if(strDate.length() == 4)
		{
			day = strDate.substring(0,2);
			month = strDate.substring(2,4);
			String da = DateTime.getDate();
			year = da.substring(0,4);
			formatedDate = day + "." + month + "." + year;
		}//else if(4)
		else if(!strDate.equals(""))
		{
			this.clear();
			return;
		}
		else
			formatedDate = "";
		
		super.setText(formatedDate); 
		
		
	}//setText()

	public String getText()
	{
		String date = super.getText();
		
		if(!date.equals(""))
		{		
			// Expects exactly the dd.mm.yyyy layout; shorter content throws.
			String day = date.substring(0,2);
			String month = date.substring(3,5);
			String year = date.substring(6,10);
			date = year + "-" + month + "-" + day;
		}//if
		
		return date;
	}//getText()

	
	protected void clear()
	{
		this.setText("");
	}//clear()
	
	protected void select()
	{
		selectAll();
	}//select()

	public static class KBDateDocument extends KBTextField.KBTextDocument
	{
	    private final static long serialVersionUID = 4608917115306283755L; 

		
		public static final int version = 0;
		/**
		 * @see javax.swing.text.Document#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
		 */
		public void insertString(int offs, String str, AttributeSet a)throws BadLocationException
		{
	
			if (str == null)
			{
				return;
			}
			
			
			String content = getText(0,this.getLength()); // der aktuelle Inhalt des Dokuments
			
			// An insert that would go past the limit is dropped as a whole rather than cut.
			if((content.length()+str.length()) > maxChar)
				return;
			
			for(int counter = 0;counter < str.length();counter++)
			{
				char c = str.charAt(counter);
				// Any character other than a digit or a dot rejects the whole insert.
				if(!(Character.isDigit(c)) && !(c == '.'))
				{
					str = "";
					break;
				}
			}//for

			// An empty document that gets no valid input is filled with the placeholder instead.
			if(content.equals("") && str.equals(""))
				str = "00.00.0000";
			
			super.insertString(offs,str,a);
			
		}
	}//KBDateDocument
	
	
	public static class KBTextFieldDateEv extends FocusAdapter
	{
		public static final int version = 0;

		KBTextFieldDate kbTextFieldDate = null;
		
		/**
		 * Das Objekt wird übergeben um auf die einzelnen Angaben/Funktionalitäten des Textfeld-Objektes zugreifen zu können
		 * @param kbTextFieldDate
		 */
		protected KBTextFieldDateEv(KBTextFieldDate kbTextFieldDate)
		{
			this.kbTextFieldDate = kbTextFieldDate;
		}//KBTextFieldDateEv()
		
		
		/**
		 * @see FocusListener#focusLost(FocusEvent)
		 */
		public void focusLost(FocusEvent e)
		{
			kbTextFieldDate.checkEingabe();
			
		}//focusLost()
	}//KBTextFieldDateEv

}//KBTextFieldDate
