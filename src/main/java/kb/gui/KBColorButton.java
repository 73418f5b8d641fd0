/*
 * A button whose text comes from the kb.gui.Res bundle and which paints a swatch of its current
 * colour near its right edge. With the standard listener, a click opens a JColorChooser preset to
 * the current colour. A chosen colour is stored through setColorToShow, which repaints the swatch.
 */
package kb.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JColorChooser;
import javax.swing.SwingConstants;

import kb.gui.comp.TPButton;

/**
 * Button um Farben auszuwählen.
 */
public class KBColorButton extends TPButton { 

	private static final long serialVersionUID = -3432394115335492762L;
	public static final int version = 0;

	/**
	 * Static, so the bundle loaded by the most recently created button is shared by all of them,
	 * including the chooser title.
	 */
	static ResourceBundle res = null;
	
	private Color colorToShow = null;

	public KBColorButton(Locale locale) {
		init(true, locale);
	}

	public KBColorButton(Color colorToShow, Locale locale) {
		setColorToShow(colorToShow);
		init(true, locale);
	}
	
	public KBColorButton(boolean standardActionListener, Locale locale) {
		init(standardActionListener, locale);
	}

	public KBColorButton(Color colorToShow, boolean standardActionListener, Locale locale) {
		setColorToShow(colorToShow);
		init(standardActionListener, locale);
	}

	private void init(boolean standardActionListener, Locale locale) {
		res = ResourceBundle.getBundle("kb.gui.Res", locale);
		
        this.setHorizontalAlignment(SwingConstants.LEFT);
        this.setMargin(new Insets(2, 4, 2, 4));

        this.setText(res.getString("Text"));
        this.setBounds(new Rectangle(299, 296, 108, 22));
        
        // With false, a click does nothing until the caller adds its own listener.
        if (standardActionListener)
        	this.addActionListener(new KBColorButtonEv(this));
	}
	
    public void addActionListener(ActionListener actionListener) {
    	super.addActionListener(actionListener);
    }

	/**
	 * Repaint so the swatch reflects the new colour at once.
	 */
	public void setColorToShow(Color colorToShow) {
		this.colorToShow = colorToShow;
		repaint();
	}
	
	public void setColorToShow(int r, int g, int b) {
		setColorToShow(new Color(r, g, b));
	}
	
	public Color getColorToShow() {
		return colorToShow;
	}
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		// With no colour set, the button paints as a plain button without a swatch.
		if (colorToShow == null)
			return;
		
		final Dimension size = getSize();
		
		// The swatch is placed relative to the right edge. For a width of 108, the frame spans x
		// 78 to 100 and y 4 to 16, and the fill covers x 79 to 99 and y 5 to 15.
		final int x = size.width;
		g.setColor(getBackground().darker());
		g.drawRect(x-30, 4, 22, 12);
		g.setColor(colorToShow);
		g.fillRect(x-29, 5, 21, 11);
	}

	protected void colorChangeAction() {
		Color oldColor = colorToShow;
		// The dialog returns null when cancelled, and the colour shown before stays.
		final Color newColor = 
			JColorChooser.showDialog(this, res.getString("Auswahl_der_Farbe"), oldColor);
		if (newColor != null)
			setColorToShow(newColor);
	}
}
