/*
 * Plays the hangman applet end to end. Each test starts the applet as its host does, finds its
 * labels, buttons and text field by walking the component tree in order, and then feeds guesses
 * through those components. It reads the results back from the labels and from the picture's file
 * name. Each guess is made inside one invokeAndWait call, and the frame is disposed after each
 * test.
 */
package rslj.school.hangman;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Starts the applet as its host does and plays it through the panel's own components. */
public class HangmanAppletTest {
	private JFrame frame;
	private String word;
	private JTextField input;
	private JButton guess, newGame;
	// In the panel's order: the strip, "Selected" and the letter beside it, the picture, the
	// guessed letters and the word.
	private JLabel strip, selectedLabel, selected, picture, guessed, shown;

	@Before
	public void StartApplet() {
		final HangmanApplet applet = new HangmanApplet();
		// init() runs on the test thread, as in the host, while System.out is captured, so the
		// secret word is known before any guess.
		word = HangmanTest.WordPrintedBy(() -> applet.init());
		List<Component> all = new ArrayList<Component>();
		// Depth-first, parent before children, so the list keeps the panel's order that the
		// indexes below depend on.
		Collect(applet.getContentPane(), all);
		List<JLabel> labels = new ArrayList<JLabel>();
		List<JButton> buttons = new ArrayList<JButton>();
		for (Component c : all) {
			// Labels whose text starts with "Click" are left out so that the six labels land at
			// indexes 0 to 5 in field order.
			if (c instanceof JLabel && !((JLabel) c).getText().startsWith("Click"))
				labels.add((JLabel) c);
			if (c instanceof JButton)
				buttons.add((JButton) c);
			if (c instanceof JTextField)
				input = (JTextField) c;
		}
		strip = labels.get(0);
		selectedLabel = labels.get(1);
		selected = labels.get(2);
		picture = labels.get(3);
		guessed = labels.get(4);
		shown = labels.get(5);
		guess = buttons.get(0);
		newGame = buttons.get(1);
		OnEdt(() -> {
			frame = new JFrame("Hangman");
			frame.add(applet);
			frame.setSize(500, 350);
			frame.setVisible(true);
		});
	}

	@After
	public void Close() {
		OnEdt(() -> frame.dispose());
	}

	private static void Collect(Container container, List<Component> all) {
		for (Component c : container.getComponents()) {
			all.add(c);
			Collect((Container) c, all);
		}
	}

	/**
	 * A failing assertion inside the action comes back as the cause of InvocationTargetException.
	 * It is rethrown as an AssertionError, so the test fails instead of the error staying on the
	 * event thread.
	 */
	private static void OnEdt(Runnable action) {
		try {
			SwingUtilities.invokeAndWait(action);
		} catch (InvocationTargetException e) {
			throw new AssertionError(e.getCause());
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private void NewGame() {
		// invokeAndWait returns only after the click has been handled, so the new word is printed
		// while System.out is still captured.
		word = HangmanTest.WordPrintedBy(() -> OnEdt(() -> newGame.doClick()));
	}

	private void Type(final String text) {
		OnEdt(() -> {
			input.setText(text);
			guess.doClick();
		});
	}

	private void Strip(int id, int x) {
		// No time and no modifiers; x is as given, y is fixed at 10, with one click and no popup
		// trigger.
		strip.dispatchEvent(new MouseEvent(strip, id, 0, 0, x, 10, 1, false));
	}

	private String Picture() {
		String path = ((ImageIcon) picture.getIcon()).getDescription();
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private String Revealed(String letters) {
		// Masks every character that is neither a dash nor one of the letters. For example,
		// "apple" with letters "p" gives "-pp--"; with no letters the class is [^-] and every
		// character becomes a dash.
		return word.replaceAll("[^-" + letters + "]", "-");
	}

	@Test
	public void StartShowsTheHiddenWordAndTheFirstPicture() {
		assertEquals("hang0.gif", Picture());
		assertEquals(Revealed(""), shown.getText());
		assertEquals("", guessed.getText());
		assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZ", strip.getText());
		assertEquals("Selected", selectedLabel.getText());
		assertEquals("Guess", guess.getText());
		assertEquals("New Game", newGame.getText());
		assertEquals("", input.getText());
	}

	@Test
	public void LetterGuessInEitherCaseRevealsEveryPositionAndAWrongOneAdvancesThePicture() {
		char right = word.charAt(word.length() - 1);
		// The letter is typed in upper case, yet the revealed word and the guessed letters are
		// expected in lower case.
		Type(Character.toString(Character.toUpperCase(right)));
		assertEquals(Revealed("" + right), shown.getText());
		assertEquals("", input.getText());
		assertEquals("" + right, guessed.getText());
		assertEquals("hang0.gif", Picture());
		String wrong = HangmanTest.LettersNotIn(word, 2);
		Type(wrong.substring(0, 1));
		Type(wrong.substring(1));
		assertEquals("hang2.gif", Picture());
	}

	@Test
	public void EnterInTheFieldSubmitsTheGuess() {
		OnEdt(() -> {
			input.setText(HangmanTest.LettersNotIn(word, 1));
			input.dispatchEvent(new KeyEvent(input, KeyEvent.KEY_PRESSED, 0, 0,
					KeyEvent.VK_ENTER, '\n'));
		});
		assertEquals("hang1.gif", Picture());
		assertEquals("", input.getText());
	}

	@Test
	public void WholeWordGuessWinsOnlyWhenRight() {
		Type("wrongword");
		assertEquals("hang1.gif", Picture());
		assertEquals(Revealed(""), shown.getText());
		Type(word.toUpperCase());
		assertEquals(word, shown.getText());
		assertEquals("win.gif", Picture());
	}

	@Test
	public void StripClickGuessesAndPointerShowsTheSelectedLetter() {
		char right = word.charAt(0);
		// Aims two pixels into the letter's cell, taking the strip as 26 equal cells. For example,
		// 'c' on a 260-pixel strip gives 2 * 260 / 26 + 2 = 22.
		int x = (right - 'a') * strip.getWidth() / 26 + 2;
		OnEdt(() -> Strip(MouseEvent.MOUSE_MOVED, x));
		assertEquals(Character.toString(Character.toUpperCase(right)), selected.getText());
		OnEdt(() -> Strip(MouseEvent.MOUSE_CLICKED, x));
		assertEquals(Revealed("" + right), shown.getText());
		OnEdt(() -> Strip(MouseEvent.MOUSE_EXITED, 0));
		assertEquals(" ", selected.getText());
	}

	@Test
	public void StripMapsItsRightEndToYAndZAtAnyWidth() {
		// Both clicks in one turn of the event thread, before a new layout can resize the strip.
		OnEdt(() -> {
			// A cell is then about 14.4 pixels wide. Pixel 373 falls in cell 25 (z), and 355 lies
			// between 24 * 374 / 26 ≈ 345.2 and 25 * 374 / 26 ≈ 359.6, so in cell 24 (y).
			strip.setSize(374, 30);
			Strip(MouseEvent.MOUSE_CLICKED, 373);
			assertEquals("z", guessed.getText());
			Strip(MouseEvent.MOUSE_CLICKED, 355);
			assertEquals("yz", guessed.getText());
		});
	}

	@Test
	public void NewGameHidesANewWordAndResetsThePicture() {
		Type(HangmanTest.LettersNotIn(word, 1));
		NewGame();
		assertEquals(Revealed(""), shown.getText());
		assertEquals("hang0.gif", Picture());
		assertEquals("", guessed.getText());
	}

	@Test
	public void EighthWrongGuessLosesAndGuessesAfterAnEndChangeNothing() {
		// Typed from the last letter back, so the guessed letters show in a-z order.
		String wrong = HangmanTest.LettersNotIn(word, 8);
		for (int i = 7; i > 0; i--)
			Type(wrong.substring(i, i + 1));
		assertEquals("hang7.gif", Picture());
		Type(wrong.substring(0, 1));
		assertEquals("lost.gif", Picture());
		// After the loss, neither the whole word nor a single letter changes the picture, the
		// hidden word or the guessed letters.
		Type(word);
		Type(word.substring(0, 1));
		assertEquals("lost.gif", Picture());
		assertEquals(Revealed(""), shown.getText());
		assertEquals(wrong, guessed.getText());

		NewGame();
		Type(word);
		assertEquals("win.gif", Picture());
		Type(word.substring(0, 1));
		assertEquals("win.gif", Picture());
		assertEquals("", guessed.getText());
	}

	@Test
	public void EmptyFieldAndNonLetterCostNoGuess() {
		Type("");
		Type("1");
		assertEquals("1 is an invalid guess.", input.getText());
		assertEquals("hang0.gif", Picture());
		assertEquals("", guessed.getText());
	}
}
