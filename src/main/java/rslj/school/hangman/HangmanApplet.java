/*
 * Applet entry point: init builds the Swing content on the event dispatch thread with
 * invokeAndWait, wiring a fresh Hangman game into a HangmanGUI panel, and reports any failure to
 * standard error.
 */
package rslj.school.hangman;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

public class HangmanApplet extends JApplet{
	private static final long serialVersionUID = 1L;

	int count = 0;
	
	@Override
	public void init(){
		try {
			SwingUtilities.invokeAndWait(new Runnable(){
				@Override
				public void run(){
					createGUI();
				}
			});
		} catch (Exception e){
			System.err.println("GUI not loaded");
			e.printStackTrace();
		}
	}

	public void createGUI(){
		Hangman game = new Hangman();
		setContentPane(new HangmanGUI(game));
	}
}
