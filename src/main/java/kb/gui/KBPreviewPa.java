/*
 * Shows a see-through panel whose outline is drawn by a separate overlay component placed in the
 * frame's layered pane. The constructors add the overlay (Comp) to the layered pane. Every paint
 * of the panel then calls setComponentSize, which moves the overlay over either the panel itself
 * or, when a scroll pane was given, the scroll pane's viewport. setShowComponent switches the
 * overlay between invisible and a red label and border.
 */
package kb.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class KBPreviewPa extends JPanel
{
    private final static long serialVersionUID = 5590725744021207052L; 
    
    
	public static final int version = 0;
	/**
	 * The overlay keeps a reference to this panel so that its paintComponent can read
	 * showComponent.
	 */
	private Component comp = new Comp(this);
	private boolean showComponent = false;
	private JFrame frame = null;
	private JScrollPane scroll = null;
	
	class Comp extends JComponent
	{
        private final static long serialVersionUID = 3377883795124170839L; 

		
		final KBPreviewPa preview;
		
		Comp(KBPreviewPa preView)
		{
			super();
			this.preview = preView;
		}

	
		/**
		 * @see javax.swing.JComponent#paintComponent(Graphics)
		 */
		public void paintComponent(Graphics g)
		{
			super.paintComponent(g);
						
			if(preview.showComponent)
			{
			
				g.setColor(Color.red);

				g.drawString("Invisible Component", 20,20);
				
				// The -1 keeps the right and bottom edges of the border inside the component's own
				// bounds.
				g.drawRect(0,0,this.getWidth()-1,this.getHeight()-1);
				 
			}
		}//paintComponent(Graphics)
	} // class Comp 
	public KBPreviewPa(JFrame frame)
	{
		super();
		
		

		this.setLayout(null);

		this.setOpaque(false);

		// This only sets starting bounds; the real position is set later by setComponentSize, once
		// the panel is showing.
		comp.setBounds(this.getBounds());
		
		comp.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				System.out.println("comp clicked");
			}
		});		

		JLayeredPane lp = frame.getLayeredPane();

		// Layer 20 lies above JLayeredPane.DEFAULT_LAYER (0), so the overlay is drawn over normal
		// frame content.
		lp.add(comp, new Integer(20));
	}//KBPreviewPa(frame)

	public KBPreviewPa(JFrame frame, JScrollPane scroll)
	{
		super();
		this.scroll = scroll;
		this.frame = frame;
		

		this.setLayout(null);

		this.setOpaque(false);

		comp.setBounds(this.getBounds());
		comp.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
			}
		});		

		JLayeredPane lp = frame.getLayeredPane();

		lp.add(comp, new Integer(20));
	}//KBPreviewPa(frame,scroll)

	protected void setShowComponent(boolean b)
	{
		showComponent = b;
		// The repaint leads to this panel's paintComponent, which runs setComponentSize again.
		repaint();
	}

	/**
	 * @see javax.swing.JComponent#paintComponent(Graphics)
	 */
	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		// The overlay is resized on each paint, so it follows the panel or viewport whenever this
		// panel repaints.
		setComponentSize();
	}
	private void setComponentSize()
	{
		

		// Without a scroll pane the overlay takes this panel's bounds, turned from the parent's
		// coordinates into the layered pane's.
		if(scroll == null && (comp != null && comp.isShowing() ))
		{
			comp.setBounds(SwingUtilities.convertRectangle(getParent(), getBounds(), comp.getParent()));
		}//comp
		else if(scroll != null && scroll.isShowing())
		{
			Rectangle rect = scroll.getViewport().getBounds();
			Point ps = scroll.getLocationOnScreen();
			Point pf = comp.getParent().getLocationOnScreen();
			
			// The screen offset of the scroll pane from the layered pane gives its position in
			// layered-pane coordinates, e.g. screen 150 minus 100 gives x = 50.
			int x = ps.x - pf.x;
			int y = ps.y - pf.y;
			
			// The viewport's size is used, grown by one pixel each way, but at the scroll pane's
			// origin.
			comp.setBounds(x,y,rect.width+1,rect.height+1); 
		}//scroll
	}//setComponentSize();

}//KBPreviewPa
