package kb.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** KBTextFieldTime: <br>
 * Spezielles Textfeld fuer Eingabe von Uhrzeiten der Form hh:mm.
 * Bei Verlassen des Textfeldes wird entweder eine gueltige
 * Zeit zurueck geliefert oder ein leerer String "",
 * oder bei Eingabe von 24:xy die Uhrzeit 00:xy gesetzt.
 * 
 * Es wird automatisch ein {@link KBTextFieldTimeEv
 * KBTextFieldTimeEv} ins Feld gesetzt um Ueberpruefung und
 * Reformatierung zu ermoeglichen.
 * 
 *
 *
 */
public class KBTextFieldTime extends KBTextField
{
	private static final long serialVersionUID = -4360364650837137776L;
	public static final int version=0;
	
	/** Erzeugt das spezielle Textfeld. Es wird nur 
	 * die maximale Eingabelaenge gesetzt, doe restlichen
	 * Eigenschaften werden uebernommen.
	 *
	 */
	protected KBTextFieldTime()
	{
		setMaxChar(5);	
		
		// Hier wird das Objekt gesetzt, das beim Verlassen des
		// Feldes die Eingabe prueft und
		// gegebenenfalls leeren String als Uhrzeit zurueckgibt
		this.addFocusListener(new KBTextFieldTimeEv(this));
	}
	
	/**
	 * Ueberprueft die Eingabe.
	 * Falls die eingegebene Uhrzeit ungueltig ist,
	 * wird der leere String "" als Uhrzeit gespeichert.
	 * Bei Eingabe von 24:xy wird 00:xy gespeichert.
	 */
	protected void checkEingabe() 
	{
		int std, min;
		String eing = super.getText();
		eing = eing.trim();
		String strTmp = "";
		int fi = 0;
		if(eing.equals(""))
		{
			strTmp = "";
			return;
		}
		
		// Damit letzter Wert auch gelesen wird
		eing += ":";
		
		// Collects every piece between ':' characters, so "1:2:30" becomes "1230".
		while(eing.indexOf(":", fi) != -1)
		{
			// Die einzelnen Zeichen, die getrennt werden muessen
			// (hier ':') werden ausgefiltert
			strTmp += eing.substring(fi, eing.indexOf(":", fi));
			fi = eing.indexOf(":", fi)+1;
		}
		
		// strTmp enthaelt jetzt nur noch die Aneinanderreihung der
		// Zahlen, da die Trennzeichen wie ':' entfernt wurden.
		
		// Pruefen, ob nur Ziffern vorhanden sind
		for(int i=0; i<strTmp.length(); i++)
		{
			if(! Character.isDigit(strTmp.charAt(i)))
			{
				clear();
				return;
			}
		}
		
		// strTmp nur Zahlen vorhanden
		if(strTmp.length() < 4)
		{
			clear();
			return;
		}
		
		// Die ersten 2 Stellen als Stunde, die naechsten 2 als Minute
		std = Integer.parseInt(strTmp.substring(0,2));
		// Hour 24 is stored as 00 with the same minutes, e.g. "24:15" becomes "00:15".
		if(std == 24)
		{
			strTmp = "00" + strTmp.substring(2,4);
		}
		else
		{	
			// Zeit > 23 Stunden
			if(std < 0 || std > 23)
			{
				clear();
				return;
			}
		}
		min = Integer.parseInt(strTmp.substring(2,4));
		if(min < 0 || min > 59)
			clear();
		else
			setText(strTmp);
	}

	
	/** Uebernimmt Text als in Ziffern umgewandelte Uhrzeit.
	 * Die Eingabe erfolgt in Form "hhmm" oder "hh:mm".
	 * Sonstige Eingaben werden auf leeren String gesetzt.
	 * 
	 * @param strTime Uhrzeit-String
	 */
	public void setText(String strTime)
	{
		String hour = "", min = "";
		String formatedTime = "";
		// Any text with ':' at index 2 is taken as it stands, without checking digits or length.
		if(strTime.indexOf(":")==2)
		{	// In der Form 'hh:mm'
			formatedTime=strTime;
		}
		else if(strTime.length() == 4)
		{	// In der Form 'hhmm'
			hour = strTime.substring(0,2);
			min = strTime.substring(2,4);
			// Eintragen der Zahlen ins Textfeld
			formatedTime = hour + ":" + min; 
		}
		else if(strTime.equals(""))
			formatedTime = "";
		else 
		{
			// clear calls setText(""), which takes the empty branch, so the recursion ends after
			// one step.
			clear();
			return;
		}
		super.setText(formatedTime);
	}
	
	/** Liefert die Uhrzeit in ueblicher Form.
	 * 
	 * @return Uhrzeit in Form 'hh:mm'
	 */
	public String getText()
	{
		return super.getText();
	}


	/** Setzt Zeit auf leeren String zurueck.
	 * Wird automatisch aufgerufen, wenn ungueltige Eingaben
	 * zu erkennen waren.
	 *
	 */
	protected void clear()
	{
		setText("");
		// Focus is requested again after invalid input, so the user stays in the field to correct
		// it.
		requestFocus();
	}
	
	/**
	 * Markiert das ganze Textfeld, damit sich ein
	 * Ueberschreiben einfacher macht.
	 *
	 */
	protected void select()
	{
		selectAll();
	}
	
	/** KBTextFieldTimeEv: <br>
	 * Behandeln von Focus Ereignissen von KBTextFieldTime-Objekten
	 *
	 */
	public static class KBTextFieldTimeEv extends FocusAdapter
	{
		public static final int version=0;
		KBTextFieldTime kbTextFieldTime;

		protected KBTextFieldTimeEv(KBTextFieldTime kbTextFieldTime)
		{
			this.kbTextFieldTime = kbTextFieldTime;
		}
		public void focusLost(FocusEvent e)
		{
			kbTextFieldTime.checkEingabe();
		}

		public void focusGained(FocusEvent e)
		{
			kbTextFieldTime.select();
		}
	}
}
