package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Actionlistener fuer TPPageAndPrinterJDK13Pa. 
 * @see kb.gui.TPPageAndPrinterJDK13Pa
 */
class TPPageAndPrinterJDK13PaEv implements ActionListener
{
	/**
	 * An instance field, unlike the static version fields of the other listeners.
	 */
	public final int version = 0;

	/**
	 * These flags and deselectedItem are never read or written by this class's own code; only
	 * actionPerformed does any work.
	 */
	private boolean firstColor = true;
	private boolean firstCobPageNameSelected = true;
	private boolean firstCobPageNameDeselected = true;
	private boolean firstCobPrinter = true;

	private Object deselectedItem = null;

	TPPageAndPrinterJDK13Pa pa = null;

	/**
	 * Initialisiere Parameter.
	 * 
	 * @param pa das Panel, an das die Events weitergereicht werden
	 */
	public TPPageAndPrinterJDK13PaEv(TPPageAndPrinterJDK13Pa pa)
	{
		this.pa = pa;
	}

	/**
	 * Every action is handed unchanged to the panel, which decides what to do with it.
	 */
	public void actionPerformed(ActionEvent e)
	{
		pa.actionEvent(e);
	}
}
