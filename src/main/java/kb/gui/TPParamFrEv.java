/*
 * Routes each button and menu action of the parameter frame to the matching TPParamFr method. It
 * does this by comparing the event's action command with each component's own command, so the
 * first equal command wins and an unmatched command does nothing.
 */
package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Diese Klasse leitet das actionPerformed weiter an die Klasse TPParamFr
 * @see TPParamFr
 */
class TPParamFrEv implements ActionListener{
	private TPParamFr fr;

	TPParamFrEv(TPParamFr fr){
		this.fr = fr;
	}
	

	public void actionPerformed(ActionEvent e) {		
		String cmd = e.getActionCommand();
		// Matching is by command string, not by source, which is why buCancel and miCancel reach
		// cancel() through separate branches.
		if (cmd.equals(fr.buCancel.getActionCommand()))
			fr.cancel();
		else if (cmd.equals(fr.buPreview.getActionCommand()))
			fr.preview(e);
		else if (cmd.equals(fr.buPrint.getActionCommand()))
			fr.print(e);
		else if (cmd.equals(fr.miAbout.getActionCommand()))
			fr.showAbout(e);
		else if (cmd.equals(fr.miActualModul.getActionCommand()))
			fr.showModulHelp(e);
		else if (cmd.equals(fr.miCancel.getActionCommand()))
			fr.cancel();
		else if (cmd.equals(fr.miCommon.getActionCommand()))
			fr.showCommonHelp(e);
		else if (cmd.equals(fr.miOpen.getActionCommand()))
			fr.openScheme(e);
		else if (cmd.equals(fr.miSave.getActionCommand()))
			fr.safeScheme();
		else if (cmd.equals(fr.miSaveAs.getActionCommand()))
			fr.safeSchemeAs();
		else if (cmd.equals(fr.miFont.getActionCommand()))
			fr.showSettingsDi();
	}//actionPerformed
}
