package kb.gui;

import java.math.BigDecimal;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * KBTextFieldInteger
 * 
 * Ist ein einfaches Textfeld fuer eine Eingabe von Text, der als
 * Integer-Zahl behandelt wird. Die maximale Anzahl der Zeichen kann
 * angegeben werden.
 * 
 */
public class KBTextFieldInteger extends KBTextField 
{
	private static final long serialVersionUID = 4456869517832109716L;
	public static final int version=0;

	protected int maxVal = Integer.MAX_VALUE;
	protected int minVal = Integer.MIN_VALUE;
	KBIntegerDocument kbIntegerDocument = null;
	protected double doubleValue = 0.0;

	/**
	 * Erzeugt ein Texfeld mit maxChar=10
	 *
	 */
	protected KBTextFieldInteger()
	{
		this(10, false);
	}

	/**
	 * Erzeugt ein Texfeld mit der uebergebenen maximalen Anzahl der Zeichnen
	 * @param maxChar maximale Anzahl der Zeichen
	 */
	protected KBTextFieldInteger(int maxChar)
	{
		this(maxChar, false);
	}

	/**
	 * Erzeugt ein Texfeld mit der uebergebenen maximalen Anzahl der Zeichnen 
	 * und eventuellem Setzen des Focus, wenn das Textfeld selektiert wurde.
	 * 
	 * @param maxChar maximale Anzahl der Zeichen
	 * @param selectedWhenGotFocus Wenn true, so wird Markierung gesetzt
	 *                sobald das Textfeld den Focus erhaelt
	 */
	public KBTextFieldInteger(int maxChar, boolean selectedWhenGotFocus)
	{
		this(maxChar, selectedWhenGotFocus, true);
	}

	/**
	 * Erzeugt ein Texfeld mit der uebergebenen maximalen Anzahl der Zeichnen 
	 * und eventuellem Setzen des Focus, wenn das Textfeld selektiert wurde.
	 * 
	 * @param maxChar maximale Anzahl der Zeichen
	 * @param selectedWhenGotFocus Wenn true, so wird Markierung gesetzt
	 *                sobald das Textfeld den Focus erhaelt
	 * @param negativeValuesAllowed Wenn true, so ist es erlaubt auch "-"
	 *                als erstes Zeichen einzugeben.
	 */
	public KBTextFieldInteger(int maxChar, boolean selectedWhenGotFocus, 
		boolean negativeValuesAllowed)
	{
		super(maxChar, selectedWhenGotFocus, false);
		init(negativeValuesAllowed);
	} 
		
	/**
	 * Erzeugt ein Texfeld mit maximal 100 Zeichen, das die uebergebenen
	 * Grenzwerte minVal und maxVal verwendet.
	 * 
	 * @param selectedWhenGotFocus Wenn true, so wird Markierung gesetzt
	 *                sobald das Textfeld den Focus erhaelt
	 * @param minVal Minimal gueltiger Wert (nur wenn kleiner als maxVal)
	 * @param maxVal Maximal gueltiger Wert (nur wenn groesser als minVal)
	 *              
	 */
	public KBTextFieldInteger(boolean selectedWhenGotFocus, int minVal, int maxVal)
	{
		super(100, selectedWhenGotFocus, false);
		// A '-' can be typed only where the minimum is below zero, e.g. -1.
		init(minVal < 0);
		
		// Grenzen nur uebernehmen, wenn minVal kleiner als maxVal ist
		if(minVal<maxVal)
		{
			// These range checks always hold for an int; only the minVal<maxVal test above decides
			// whether the bounds are taken.
			if(minVal>=Integer.MIN_VALUE && minVal<=Integer.MAX_VALUE)
				this.minVal = minVal;
			if(maxVal>=Integer.MIN_VALUE && maxVal<=Integer.MAX_VALUE)
				this.maxVal = maxVal;
		}
	}
	
	/**
	 * 
	 * @param negativValuesAllowed Ob negative Zahlen zugelassen werden
	 */
	protected void init(boolean negativValuesAllowed)
	{
		// The document is built before the "0" is inserted and only then installed, so the field
		// starts showing "0" and never starts empty.
		kbIntegerDocument = new KBIntegerDocument(this);

		// One extra character is reserved for a leading '-'; for example maxChar 10 with negatives
		// allowed gives a limit of 11.
		int maxCharPP = negativValuesAllowed?1:0;
		int maxCharAbs = maxChar+maxCharPP;
		// Keeps maxChar+1 from wrapping around to a negative limit when maxChar is
		// Integer.MAX_VALUE.
		if(maxChar==Integer.MAX_VALUE)
			maxCharAbs = Integer.MAX_VALUE;
		// Zusaetzlich wegen '-' Zeichen fuer negative Zahlen
		kbIntegerDocument.setMaxChar(maxCharAbs);
		kbIntegerDocument.negativValuesAllowed=negativValuesAllowed;
		try {
			kbIntegerDocument.insertString(0, "0", null);
		} catch (BadLocationException e) {}
		setDocument(kbIntegerDocument);
	}
	
	
	/**
	 * Uebernimmt eine Integer-Zahl in das Textfeld. 
	 * Die Zahl wird ohne Differenzierung als ganze Zahl verwaltet.
	 * 
	 * @param number Die Zahl, die uebernommen werden soll.
	 */
	public void setIntegerValue(int number)
	{
		if(number==0)
			setText("0");
		else		
			setText(number+"");
	}
	
	/**
	 * Merkt sich den Double-Wert und zeigt ihn gerundet
	 * als ganze Zahl im Textfeld an.
	 * 
	 * @param doubleValue Der zu setzende Wert
	 */
	public void setDoubleValue(double doubleValue)
	{
		this.doubleValue = doubleValue;
		// new BigDecimal(double) uses the exact binary value, and half-even rounding then gives
		// 2.5 -> 2 and 3.5 -> 4.
		BigDecimal bd = new BigDecimal(doubleValue);
		bd = bd.setScale(0, BigDecimal.ROUND_HALF_EVEN);
		setText(bd.intValue()+"");
	}
	
	/**
	 * Merkt sich den Double-Wert, ohne das Textfeld zu aendern.
	 * 
	 * @param doubleValue Der zu merkende Wert
	 */
	public void setDoubleValueOnly(double doubleValue)
	{
		this.doubleValue = doubleValue;
	}
	
	/**
	 * Liefert den gemerkten Double-Wert oder, falls dieser 0 ist,
	 * die Zahl im Textfeld.
	 * 
	 * @return Double-Wert
	 */
	public double getDoubleValue()
	{
		double val = doubleValue;
		// A stored double of exactly 0.0 is taken as "not set", so the typed integer is returned
		// instead.
		if(doubleValue == 0.0 && getIntegerValue() != 0)
			val = getIntegerValue();
		return val;
	}
	
	/**
	 * Gibt die Zahl im Textfeld zurueck.
	 * Die Zahl wird ohne Differenzierung als ganze Zahl verwaltet.
	 * 
	 * @see #getDoubleValue()
	 */
	public int getIntegerValue()
	{
		int val=0;
		// A lone "-" is a partly typed negative number and is read as 0 so that parseInt is not
		// reached.
		if(getText().equals("-"))
			val = 0;
		else if(getText().length() > 0)
			val = Integer.parseInt(getText());
		else
			val = 0;
		return val;
	}
	
	/**
	 * Setzt den Maximalwert, sofern er nicht kleiner als der Minimalwert ist.
	 * 
	 * @param maxVal Maximal gueltiger Wert.
	 */
	public void setMaxVal(int maxVal)
	{
		if(maxVal >= minVal)
			this.maxVal = maxVal;
	}

	/**
	 * Liefert den momentan gueltigen Maximalwert
	 * 
	 * @return Maximal gueltiger Wert.
	 */
	public int getMaxVal()
	{
		return maxVal;
	}

	/**
	 * Setzt den Minimalwert, sofern er nicht groesser als der Maximalwert ist.
	 * 
	 * @param minVal Minimal gueltiger Wert.
	 */
	public void setMinVal(int minVal)
	{
		if(minVal <= maxVal)
			this.minVal = minVal;
	}

	/**
	 * Liefert den momentan gueltigen Minimalwert
	 * 
	 * @return Minimal gueltiger Wert.
	 */
	public int getMinVal()
	{
		return minVal;
	}

	/**
	 * Setzt, ob negative Zahlen erlaubt sind
	 * 
	 * @param negativValuesAllowed ob negative Zahlen
	 */
	public void setNegativValuesAllowed(boolean negativValuesAllowed)
	{
		// maxChar is changed only when the flag really flips, so calling this twice with the same
		// value does not shift the limit twice.
		if(kbIntegerDocument.negativValuesAllowed && !negativValuesAllowed)
				maxChar--;
		else if(!kbIntegerDocument.negativValuesAllowed && negativValuesAllowed)
				maxChar++;
		kbIntegerDocument.negativValuesAllowed = negativValuesAllowed;
	}

	/**
	 * Liefert, ob negative Zahlen momentan erlaubt sind
	 * 
	 * @return ob negative Zahlen
	 */
	public boolean isNegativeValuesAllowed()
	{
		return kbIntegerDocument.negativValuesAllowed;
	}
	
	/**
	 * KBIntegerDocument <br>
	 * Spezielle Klasse fuer Eingaben.
	 *
	 */
	public static class KBIntegerDocument extends KBTextField.KBTextDocument
	{
		private static final long serialVersionUID = 6833268088615944106L;

		public static final int version=0;

		private boolean negativValuesAllowed;
		final KBTextFieldInteger owner;
		
		public KBIntegerDocument(KBTextFieldInteger integer) {
			owner = integer;
			negativValuesAllowed = true;
		}

		/**
		 * Es werden nur Zahlen akzeptiert.
		 * Mindestwert und Maximalwert fuer Eingabe wird beachtet
		 */
		public void insertString(int offs, String str, AttributeSet a) 
			throws BadLocationException
		{
			String content = null;
			int startVal = 0;
			int val;
			if (str == null)
				return;
			content = getText(0, getLength());
			// A '-' is refused only when negatives are off and the lower bound is below zero.
			if (str.indexOf("-") != -1 && !negativValuesAllowed && owner.minVal < 0)
				str = "";
			int anzGes = str.length() + content.length();
			// The limit counts the whole text after insertion; init has added one character to it
			// for a '-'.
			if(anzGes>maxChar)
				str = "";
			// Bei Minus als 1. Zeichen ist '-' ok
			if(str.length()>0 && str.charAt(0) == '-' && negativValuesAllowed && offs == 0)
				startVal = 1;
			for (int i = startVal; i < str.length(); i++)
			{
				if (!Character.isDigit(str.charAt(i)))
				{
					str = "";
					break;
				}
			}
			// Rejected input into an empty document becomes "0", so the document never stays empty
			// through this path.
			if(content.equals("") && str.equals(""))
				str = "0";
			// Ggff. Mindestwert beachten
			String strGes = content.substring(0, offs) + str + 
				content.substring(offs, content.length()); 
			// A lone "-" is let through unparsed so that a negative number can be typed one
			// character at a time.
			if (! strGes.equals("-"))
			{
				// Text that is no int, such as "--5" or a number past the int range, is refused.
				try {
					val = Integer.parseInt(strGes);
				} catch (NumberFormatException e) {
					return;
				}
				// A value below minVal replaces the whole text with minVal.
				if (val < owner.minVal)
				{
					super.remove(0, content.length());
					offs = 0;
					str = owner.minVal + "";
				}
				// Bei leerem Feld wird ein zu grosser Wert auf maxVal begrenzt
				else if (val > owner.maxVal && content.length() == 0)
					str = owner.maxVal + "";
				else if (val > owner.maxVal)
				{
					// A value above maxVal into a non-empty field is dropped entirely and the text
					// stays unchanged.
					return;
				}
			}
			super.insertString(offs, str, a);
		}
	}
	
}
