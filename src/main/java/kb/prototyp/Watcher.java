package kb.prototyp;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Window that lists the JVM's threads every 200 ms in a background thread of its own.
 */
public class Watcher
		extends JFrame
		implements Runnable{

	JLabel laThrActive = new JLabel("Aktive Threads"),
		   laThrCurr = new JLabel("Aktueller Thread"),
		   laTaThrs = new JLabel("Aktuelle Threads");
	JTextField txThrActive = new JTextField(),
			   txThrCurr = new JTextField();
	JTextArea taThrs = new JTextArea();
	JButton buThrs = new JButton("Show Threads");
	boolean first = true;
	Thread thr = null;

	public Watcher(){
		// The local variable hides the field, so the field thr stays null.
		Thread thr = new Thread(this);
		thr.start();
	}

	/** Initialisation */
	void init() {
		System.out.println("init");
		// Null layout: every component below needs explicit bounds to be visible.
		getContentPane().setLayout(null);
		setSize(600, 600);
		setLocation(20, 200);

		//Bounds
		laThrActive.setBounds(20, 30, 150, 26);
		txThrActive.setBounds(170, 30, 150, 26);
		laThrCurr.setBounds(20, 60, 150, 26);
		txThrCurr.setBounds(170, 60, 250, 26);
		laTaThrs.setBounds(20, 90, 150, 26);
		buThrs.setBounds(200, 85, 120, 28);
		buThrs.addActionListener(
			new ActionListener(){
				public void actionPerformed(ActionEvent e){
					showThreads();	
				}	
			}
		);

		JScrollPane scr = new JScrollPane(taThrs);
		scr.setBounds(20, 110, 400, 300);

		getContentPane().add(laThrActive);
		getContentPane().add(txThrActive);
		getContentPane().add(laThrCurr);
		getContentPane().add(txThrCurr);
		getContentPane().add(laTaThrs);
		getContentPane().add(buThrs);
		getContentPane().add(scr);
	}

	/** Shows the current threads */
	void showThreads(){
		//Array to hold all threads
		Thread[] thrs = new Thread[200];
		int ts = Thread.enumerate(thrs);
		taThrs.setText("");
		for(int i = 0; i < ts; i++){
			taThrs.append((i+1) + ". " + thrs[i] + "\n");
		}
	}

	/** Updates the global values */
	void update(){
		int thrActive = Thread.activeCount();
		Thread thrCurrentThread = Thread.currentThread();

		// The fields are set on the event thread; the values are read on the calling thread.
		EventQueue.invokeLater(() -> {
			txThrActive.setText(String.valueOf(thrActive));
			txThrCurr.setText(thrCurrentThread.toString());
		});
	}

	/** Runs the Watcher */
	public void run() {
		//Initialisation, like every change of the components, on the event thread
		if(first){
			EventQueue.invokeLater(this::init);
			first = false;
		}

		//Continuous updating
		try{
			while(true){
				// An interrupt during the sleep is the only way out of the loop.
				Thread.sleep(200);
				System.out.println("Updating");
				update();
				EventQueue.invokeLater(this::showThreads);
				// Repaints only the 10x10 spot, so paint alternates its colour about every 200 ms.
				repaint(10, 40, 10, 10);
			}
		}catch(InterruptedException e){
			System.out.println("Fehler in run: " + e);
			return;
		}
	}

	/** Run it */
	public static void main(String[] args){
		Watcher w = new Watcher();
		// Closing the window ends the program and with it the endless update thread.
		w.setDefaultCloseOperation(EXIT_ON_CLOSE);
		w.setVisible(true);	
	}

	/**
	 * Flipped on each paint call, so the spot blinks red and green.
	 */
	boolean red = true;
	//Red,green spot
	public void paint(Graphics g){
		super.paint(g);

		Color col = null;
		if(red){
			col = Color.RED;
			red = false;
		}else{
			col = Color.GREEN;
			red = true;
		}
		g.setColor(col);
		g.fillRect(10, 40, 10, 10);
	}

}
