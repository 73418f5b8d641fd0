/*
 * Shows a date column's value as locale-formatted text in the cell label. For a DATE column, a
 * Date is used as is and any other value is parsed with the column's date format string and
 * separator. The date is then rendered in the table locale's MEDIUM style. A value that yields no
 * date is shown as "NaD". Demo handling then may replace the text before it is set on the label.
 */
package kb.gui;

import java.awt.Graphics;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import kb.param.FormatCol;
import kb.param.FormatTable;
import kb.service.DateTime;

class KBCellRendererDateTimePa extends KBCellRendererPa {

	private static final long serialVersionUID = -791855011063068306L;

	public static final int version = 0;

    protected KBCellRendererDateTimePa(FormatCol formatCol, FormatTable formatTable, Locale tableLocale, boolean demo) {
	    super(formatCol, formatTable, tableLocale, demo);
	}

	/**
	 * Methode wird von KBCellRendererPa.paintComponent(Graphics g) aufgerufen.
	 * Darüber wird das übergebene Object content dargestellt.
	 * @see KBCellRendererPa#paintComponent(java.awt.Graphics)
	 */
    protected void addContent(Graphics g) {
		int type = fc.getType();
		
		Object cont = content;
		// Null becomes an empty string, so toString below and the text path never see null.
		if (content==null)
			cont = "";
		if (type==FormatCol.DATE) {
			Date date = null;
			if (cont instanceof Date) {
				  date = (Date)cont;
			}
			else {	
				String std = cont.toString();
	            date = DateTime.parseStringToDate(std, fc.getDateFormatString(), fc.getDateSeparator(), locale);
			}
            DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			String str = null;
			if (date != null)
				str = df.format(date);
			// After this line, cont is always a String for DATE columns, so the branch below only
			// formats Dates coming from other column types.
			cont = str!=null ? str : "NaD";
		}
		String contStr = "";
		// cont is never null here, so the else branch is reached only by a Date value in a
		// non-DATE column, which is then formatted in MEDIUM style.
		if (cont!=null && !(cont instanceof Date)) {
			contStr = cont.toString();
		}
		else {
            DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
			String str = null;
			final Date date = (Date)cont;
			if (date != null)
				str = df.format(date);
			contStr = str!=null ? str : "NaD";
		}
		
		// Once the demo period has ended, about one paint in ten shows "demo" instead of the
		// value.
		if (demo) {
			if (this.demoExpired) {
				if (Math.random() <= 0.1)
					contStr = "demo";
			}
		}
		textArea.setText(contStr);
	}

}
