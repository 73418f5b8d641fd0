/*
 * Keeps a points field and a length field in step: user edits in either field are converted
 * through Service and written into the other field. After each such update, an optional callback
 * is notified. Document listeners on both fields act only while their own field has focus, so text
 * written into the other field does not convert back again. The one exception is the first insert
 * into the points document, which converts even without focus and does not notify the callback.
 * The unit is a static field, shared by every instance and by setUnit.
 */
package kb.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.ResourceBundle;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import kb.gui.comp.KBTPTextFieldDouble2;
import kb.gui.comp.KBTPTextFieldInteger;
import kb.param.UserSettings;
import kb.service.Service;

public class KBTxGroupPointsToLength {
	public static final int version = 0;
	
    static ResourceBundle res = ResourceBundle.getBundle("kb.gui.Res");
    
	KBTPTextFieldInteger txPoints = null;
	
	private KBTPTextFieldDouble2 txLength = null;
	

	/**
	 * Static, so a unit passed to any constructor or to setUnit applies to all instances; values
	 * other than CM or INCH are ignored and leave the current unit in place.
	 */
	private static int unit = UserSettings.CM;

	
	private boolean firstInsertLength = true;
	
	/**
	 * Lets the very first insert into the points document convert to a length even without focus,
	 * without notifying the callback; it is cleared after that insert.
	 */
	private boolean firstInsertPoints = true;
	
	/**
	 * Unrounded result of the last length-to-points conversion, returned by getPointsAsDouble; it
	 * stays 0 until the length field has been edited with focus.
	 */
	private double pointsAsDouble = 0;
	
	private KBTxGroupPointsToLengthInterface kbTxGroupPointsToLengthInterface = null;
	
	public KBTxGroupPointsToLength(KBTPTextFieldInteger txPoints,
			KBTPTextFieldDouble2 txLength) {
		this(txPoints, txLength, UserSettings.CM, null);
	}
	
	public KBTxGroupPointsToLength(KBTPTextFieldInteger txPoints,
			KBTPTextFieldDouble2 txLength, KBTxGroupPointsToLengthInterface kbTxGroupPointsToLengthInterface) {
		this(txPoints, txLength, UserSettings.CM, kbTxGroupPointsToLengthInterface);
	}
	
	public KBTxGroupPointsToLength(KBTPTextFieldInteger txPoints,
			KBTPTextFieldDouble2 txLength, int unit) {
		this(txPoints, txLength, unit, null);
	}
	
	public KBTxGroupPointsToLength(KBTPTextFieldInteger txPoints,
			KBTPTextFieldDouble2 txLength, int unit, KBTxGroupPointsToLengthInterface kbTxGroupPointsToLengthInterface) {
		// Both fields and the callback must be assigned before init(), because the listeners it
		// registers read them.
		this.txLength = txLength;
		this.txPoints = txPoints;
		if (unit == UserSettings.CM || unit == UserSettings.INCH) {
			KBTxGroupPointsToLength.unit = unit;
		}
		this.kbTxGroupPointsToLengthInterface = kbTxGroupPointsToLengthInterface; 
		init();
	}
	
	private void init() {
		 
	    Document docLength = txLength.getDocument();
	    docLength.addDocumentListener(new DocumentListener() {				
	      public void changedUpdate(DocumentEvent e) {
	    	  
	      }
	      public void removeUpdate(DocumentEvent e) {
	        // The focus check is what stops a loop: pointsToLength writes into txLength while the
	        // points field has focus, so this listener ignores that change.
	        if (txLength.hasFocus()) {        	        	        	
	        	double d = txLength.getDoubleValue();	            
	            lengthToPoints(d);
	            if(kbTxGroupPointsToLengthInterface != null) {
	            	kbTxGroupPointsToLengthInterface.updateFromGroupPointsToLength();
	            }
	          }
	      }
	      public void insertUpdate(DocumentEvent e) {	    	  
	          if (txLength.hasFocus()) {      
	        	  
	        	  firstInsertLength = false;
	        	  lengthToPoints(txLength.getDoubleValue());
	        	  if(kbTxGroupPointsToLengthInterface != null) {
	        		  kbTxGroupPointsToLengthInterface.updateFromGroupPointsToLength();
	        	  }
	          }
	          
	      }
	    });
	    
	    Document docPoints = txPoints.getDocument();
	    docPoints.addDocumentListener(new DocumentListener() {					
	        public void changedUpdate(DocumentEvent e) {
	        	
	        }
	        public void removeUpdate(DocumentEvent e) {
	          // Deleting digits in the focused points field recomputes the length from the
	          // remaining integer value.
	          if (txPoints.hasFocus()) {  
	        	  
	        	  pointsToLength(txPoints.getIntegerValue());	        	 
	        	  if(kbTxGroupPointsToLengthInterface != null) {
	        		  kbTxGroupPointsToLengthInterface.updateFromGroupPointsToLength();
	        	  }
	          }
	        }
	        
	        public void insertUpdate(DocumentEvent e) {
	          // Runs on user typing, or once on the first insert regardless of focus, so a points
	          // value set before the user acts still fills in the length.
	          if (txPoints.hasFocus() 
					|| firstInsertPoints) {	        	  
	        	  pointsToLength(txPoints.getDoubleValue());
	        	  // The callback is skipped for that first insert, so listeners hear only about
	        	  // inserts after it.
	        	  if(kbTxGroupPointsToLengthInterface != null
	        			  && !firstInsertPoints) {
	        		  kbTxGroupPointsToLengthInterface.updateFromGroupPointsToLength();
	        	  }
	          }
	          firstInsertPoints = false;
	        }
	      });
	    
	    txPoints.addKeyListener (new KeyAdapter(){
	      // Each typed key in the points field calls setDoubleValueOnly with 0.
	      public void keyTyped (KeyEvent e) {	  	    	 
	    	  
	    	  txPoints.setDoubleValueOnly(0d);
	      }	      
	    });
	    
	}
	
	private void lengthToPoints(double length) {
		
		// The field's current value is read again here. The unrounded result is stored and shown
		// first, then replaced by its half-even integer rounding, e.g. 12.5 becomes 12 and 13.5
		// becomes 14.
		pointsAsDouble = Service.lengthToPoints(txLength.getDoubleValue());
		txPoints.setDoubleValue(pointsAsDouble);
		
		BigDecimal bd = new BigDecimal(pointsAsDouble);
		bd = bd.setScale(0, BigDecimal.ROUND_HALF_EVEN);
		int points = bd.intValue();
		txPoints.setIntegerValue(points);
		
	}
	
	private void pointsToLength(double points) {
		
		double length = Service.pointsToLength(points);
		txLength.setDoubleValue(length);
		
	}	
	
	public static void setUnit(int unitToUse) {
		if (unitToUse == UserSettings.CM 
			|| unitToUse == UserSettings.INCH) {
			unit = unitToUse;
		}
	}
	
	public static String getUnitName() {
		String unitName = "";
		// Since unit can only hold CM or INCH, one branch always runs, and both read the bundle's
		// "unit" key.
		if (unit == UserSettings.CM) {
			unitName = KBTxGroupPointsToLength.res.getString("unit");
        } else if (unit == UserSettings.INCH) {
			unitName = KBTxGroupPointsToLength.res.getString("unit");
        }
		return unitName;
	}
	
	public double getPointsAsDouble() {
		return pointsAsDouble;
	}
	
}
