/*
 * A non-modal 300 by 150 dialog with an initially empty progress label and a Cancel button, tied
 * to a book-initialising thread of TPPrintService13Pa. Cancel only clears the thread's goOn flag,
 * and the dialog does not close itself.
 */
package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.JDialog;

import kb.gui.comp.TPButton;
import kb.gui.comp.TPLabel;

/**
 * <br><br><b>Dialog <i>TPPrintService13PaInitDi</i></b><br>
 * Zeigt den Fortschritt an; Abbrechen stoppt den zugehörigen Thread.
 */
class TPPrintService13PaInitDi extends JDialog{
	static ResourceBundle res = ResourceBundle.getBundle("kb.gui.Res");
	public static final int version = 0;
	TPLabel laProgress = new TPLabel("");
	TPButton buCancel = new TPButton(res.getString("buAbbrechen_Text"));
	TPPrintService13Pa.TPPrintService13PaInitBookThr thr = null;

	/** 
	 * Wird von TPPrintService13Pa benutzt.
   */
	protected TPPrintService13PaInitDi(TPPrintService13Pa.TPPrintService13PaInitBookThr thr){
		this.thr = thr;
		init();
	}
	
	private void init(){
		getContentPane().setLayout(null);
		setTitle(res.getString("TPPrintService13PaTitle"));
		setSize(300,150);
		// Non-modal, so the code that shows the dialog keeps running while it is open.
		setModal(false);
		laProgress.setBounds(80,20,200,23);
		buCancel.setBounds(85,60,130,28);
		buCancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Stopping depends on the thread reading goOn; nothing here interrupts or joins
				// it.
				thr.goOn = false;
			}
		});
		getContentPane().add(laProgress,null);
		getContentPane().add(buCancel,null);
	} //init
} //TPPrintService13PaInitDi
