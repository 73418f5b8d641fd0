/*
 * Forwards clicks on the panel's Edit button to editEvent and ignores events from any other
 * source.
 */
package kb.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TPPrefixPostfixFormatPaALi implements ActionListener{
   public static final int version = 0;
   TPPrefixPostfixFormatPa pa = null;

   public TPPrefixPostfixFormatPaALi(TPPrefixPostfixFormatPa pa){
    this.pa = pa;
   }

   public void actionPerformed(ActionEvent e){
   	Object src = e.getSource();
   	if ( src.equals(pa.buEdit) )
   		pa.editEvent();
   }
}
