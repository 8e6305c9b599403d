/*
 * Checks the game rules on Hangman directly, learning each game's secret word from what its
 * constructor prints. It also holds two helpers that the applet test uses: one captures that
 * printed word, the other picks letters that the word lacks.
 */
package rslj.school.hangman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class HangmanTest {

	/** Runs the action and returns the word that Hangman printed as "Word: ..." meanwhile. */
	static String WordPrintedBy(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			// Restored in finally so that a failing action does not leave System.out redirected
			// for later tests.
			System.setOut(out);
		}
		String text = printed.toString().trim();
		// Takes the text after the last "Word: ", which is six characters long. For example,
		// "Word: apple" gives "apple".
		return text.substring(text.lastIndexOf("Word: ") + 6).trim();
	}

	/** Letters from 'a' up that the word does not hold. */
	static String LettersNotIn(String word, int count) {
		String letters = "";
		for (char c = 'a'; letters.length() < count; c++)
			if (word.indexOf(c) == -1)
				letters += c;
		return letters;
	}

	private Hangman game;
	/**
	 * JUnit 4 builds a new instance for each test, so each test gets a fresh game and its own
	 * word.
	 */
	private String word = WordPrintedBy(() -> game = new Hangman());

	@Test
	public void GuessRejectsUpperCaseAndNonLetters() {
		// '{' is the character just after 'z'.
		for (char bad : new char[] {'A', '1', '{'}) {
			try {
				game.Guess(bad);
				fail(bad + " was accepted");
			} catch (IllegalArgumentException expected) {
			}
		}
		assertEquals(0, game.NumberOfWrongGuesses());
		assertEquals("", game.GuessedLetters());
	}

	@Test
	public void GuessingAFoundLetterAgainCostsNothing() {
		game.Guess(word.charAt(0));
		game.Guess(word.charAt(0));
		assertEquals(0, game.NumberOfWrongGuesses());
	}

	@Test
	public void GuessesAreIgnoredAfterAWin() {
		game.Guess(word.toUpperCase());
		assertTrue(game.HasWon());
		game.Guess(LettersNotIn(word, 1).charAt(0));
		game.Guess("wrong");
		assertEquals(0, game.NumberOfWrongGuesses());
		assertEquals("", game.GuessedLetters());
	}

	@Test
	public void GuessesAreIgnoredAfterALoss() {
		for (char c : LettersNotIn(word, 8).toCharArray())
			game.Guess(c);
		assertTrue(game.HasLost());
		game.Guess(word.charAt(0));
		game.Guess(word);
		assertEquals(8, game.NumberOfWrongGuesses());
		// One dash per letter: nothing was revealed, and the guess of the whole word after the
		// loss did not count.
		assertEquals(word.replaceAll(".", "-"), game.GuessedString());
	}
}
