// Stands in for the browser's applet host, which no longer runs on this JDK; it does the host's
// part and no more: it creates the applet, calls init() and start() from its own thread, not the
// event dispatch thread, and shows the applet in a 500x350 window.
// Run after a build: java -cp target/classes example/HangmanHost.java
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import rslj.school.hangman.HangmanApplet;

public class HangmanHost {
	public static void main(String[] args) throws Exception {
		final HangmanApplet applet = new HangmanApplet();
		applet.init();
		applet.start();
		// The window is built on the event dispatch thread, only after init() and start() have
		// returned on the main thread.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				JFrame frame = new JFrame("Hangman");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.add(applet);
				frame.setSize(500, 350);
				frame.setVisible(true);
			}
		});
	}
}
