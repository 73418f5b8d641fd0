package kb.gui;

import java.awt.Component;
import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import kb.param.UserSettings;

public class KBStandardDialogs
{
	public static final int version = 1;
	/**
	 * Loaded once when the class is loaded; a missing bundle fails class initialisation.
	 */
	static ResourceBundle res = ResourceBundle.getBundle("kb.gui.Res");

    /**
     * Diese Methode stellt einen anpassbaren Dialog zur verfügung
     * Die meisten der Parameter sind die genau die Gleichen wie bei JOptionPane -> createDialog()
     * @param parentComponent            Is used to determine a frame in which to display the dialog. 
     * @param title            The string displayed in the dialog title bar. 
     * @param message            A string describing that which should be selected by the user.
     * @param messageType            the type of message to be displayed: <code>ERROR_MESSAGE</code>, <code>INFORMATION_MESSAGE</code>, <code>WARNING_MESSAGE</code>, <code>QUESTION_MESSAGE</code>, or <code>PLAIN_MESSAGE</code> 
     * @param optionType            an integer designating the options available on the dialog: <code>YES_NO_OPTION</code>, <code>YES_NO_CANCEL_OPTION</code>, or <code>OK_CANCEL_OPTION</code> 
     * @param icon            the icon to be used in the dialog 
     * @param options            an array of objects indicating the possible choices the user can make; if the objects are components, they are rendered properly; non-<code>String</code> objects are rendered using their <code>toString</code> methods; if this parameter is <code>null</code>, the options are determined by the Look and Feel 
     * @param initialValue            the object that represents the default selection for the dialog; only meaningful if <code>options</code> is used; can be <code>null</code>.
     * @return int
     */
    public static int showOptionPane(Component parentComponent,String title,Object message,int messageType,int optionType,Icon icon,Object[] options,Object initialValue)
    {
		// Builds an option dialog whose message and buttons use the user's font and returns the
		// chosen index, or -1 when the dialog is closed or nothing matches.
		
		// The message must be a String or null; any other type throws ClassCastException here.
		JLabel paMessage = new JLabel((String)message);

		Font font = null;
		UserSettings userSettings = UserSettings.getUserSettings();
		if(userSettings != null)
			font = userSettings.getFont();
		
		if(font == null)
			font = (new JLabel()).getFont();

		// Style stays plain when no user settings exist; the family and size come from the user
		// font or a default label.
		int style = Font.PLAIN;
		if(userSettings != null)
			style = UserSettings.getUserSettings().isFontBoldStyleAllowed() ?
							Font.BOLD				: Font.PLAIN;
		font = new Font(font.getFamily(),style,font.getSize()); 

		paMessage.setFont(font);
		
		//Diese Funktion erzeugen	
		JOptionPane pane = new JOptionPane(paMessage,messageType,optionType, icon,options,initialValue); 
		pane.setInitialValue(initialValue);
		
		// Dann den Font setzen
		try
		{
			// Every direct child of the pane is cast to JPanel; any other child throws, and the
			// catch logs it and keeps the dialog without the font on the rest.
			Component[] comps = pane.getComponents();
			for(int i=0;i<comps.length;i++)
			{
				JPanel pa = (JPanel)comps[i];
				Component[] paComps = pa.getComponents();
				for(int j=0;j<paComps.length;j++)
				{
					paComps[j].setFont(font);
				}//for j
			}//for i
		}//try
		catch(Exception ex)
		{
			System.out.println(res.getString("Fehler_beim1") + ex);
		}//catch(i)

		pane.setFont(font);

    	JDialog dialog = pane.createDialog(parentComponent,title);
		pane.selectInitialValue();
		
		dialog.setFont(font);
    	// show() blocks until the modal dialog closes, so getValue() below holds the final choice.
    	dialog.show();
    	dialog.dispose();
    	Object selectedValue = pane.getValue();
		if(selectedValue == null)
			return -1;
    	// Without custom options the pane stores the chosen option constant as an Integer.
    	if(options == null) 
		{
	    	if(selectedValue instanceof Integer)
				return ((Integer)selectedValue).intValue();
	    	return -1;
    	}//if(options)
    	int maxCounter = options.length;
    	for(int counter = 0; counter < maxCounter; counter++) 
		{
			// With custom options the selected value is matched back to its index by equals();
			// options must not hold null before the match.
			if(options[counter].equals(selectedValue))
				return counter;
    	}
		
		return -1;
    }


	/**
	 * Fragt den Benutzer ob die Änderungen gespeichert werden sollen.
	 * Es sind die Optionen speichern, verwerfen und Abbrechen möglich
	 * @param comp wird für den JOptionPane benötigt
	 * @return int  0=speichern,1=verwerfen,2=Abbrechen,-1=Dialog geschlossen
	 */
	public static int showSaveChangesDialog(Component comp)
	{
		String title = res.getString("Sie_haben_Aenderungen");//"Sie haben Aenderungen gemacht";
		String msg = res.getString("Moechten_Sie_die");//"Moechten Sie die letzten Aenderungen uebernehmen?";
		Object[] options = {res.getString("Uebernehmen"/*"Änderungen übernehmen"*/),res.getString("Verwerfen"/*"Änderungen verwerfen"*/),res.getString("buAbbrechen_Text"/*"Abbrechen"*/)};
		// Message type 3 is JOptionPane.QUESTION_MESSAGE.
		int choosen = showOptionPane(comp,title,msg,JOptionPane.QUESTION_MESSAGE,JOptionPane.YES_NO_CANCEL_OPTION,null,options,null);
		
		return choosen;
	}//showSaveChangesDialog()
}//class KBStandardDialogs
