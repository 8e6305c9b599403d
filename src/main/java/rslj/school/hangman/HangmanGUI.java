/*
 * Swing panel that turns clicks on the alphabet strip, the Guess button and Enter in the text
 * field into calls on a shared Hangman game, then redraws the masked word, the guessed letters and
 * a gallows image chosen by the wrong-guess count. The typed-text and clicked-letter paths all go
 * through Guess(String), which lower-cases a single letter and sends longer text as a whole-word
 * guess. After each guess UpdateDisplay redraws from the game state, and CheckWin and CheckLoss
 * run afterwards so a win or loss image replaces the gallows picture.
 */
package rslj.school.hangman;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class HangmanGUI extends JPanel{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The game model; every value shown is read back from it after each action rather than kept
	 * here.
	 */
	private Hangman logic;
	
	private JPanel frame = this;
	
	private JTextField input = new JTextField();
	private JButton makeGuess = new JButton("Guess");
	private JButton newGame = new JButton("New Game");
	
	private JLabel labelLetters = new JLabel("Click on a letter below to make a guess");
	private JLabel labelCurrent = new JLabel("Selected");
	private JLabel current = new JLabel(" ");
	
	private JLabel guessedLetters = new JLabel();
	
	private JLabel currentGuess = new JLabel();
	/**
	 * The x position on this strip is mapped to a letter in toLetter, so its text must stay the 26
	 * letters in order.
	 */
	private JLabel letters = new JLabel("ABCDEFGHIJKLMNOPQRSTUVWXYZ");
	
	private JLabel drawing = new JLabel();
	
	public HangmanGUI(Hangman game){
		logic = game;
		
		newGame.addActionListener(new NewGameButton());
		makeGuess.addActionListener(new MakeGuessButton());
		
		letters.addMouseListener(new MouseHandler());
		letters.addMouseMotionListener(new MouseMovement());
		
		input.addKeyListener(new KeyboardInput());
		
		setSize(500, 350);
		
		// UpdateDisplay sets the image again from the wrong-guess count, which is 0 for a new
		// game, giving the same picture.
		SetDrawing("img/hang0.gif");
		
		UpdateDisplay();
		
		SetLayout();
		
		SetStyles();
	}
	
	/**
	 * Courier is monospaced, so each letter of the strip takes an equal width, matching the equal
	 * strips toLetter assumes.
	 */
	private void SetStyles() {		
		Font standard = new Font("Courier", Font.BOLD, 24);
		Font label = new Font("Arial", Font.PLAIN, 14);
		
		labelLetters.setFont(label);
		labelCurrent.setFont(label);
		
		current.setFont(standard);
		guessedLetters.setFont(standard);
		currentGuess.setFont(standard);
		letters.setFont(standard);
		
		labelLetters.setHorizontalAlignment(SwingConstants.CENTER);
		current.setHorizontalAlignment(SwingConstants.CENTER);
		drawing.setHorizontalAlignment(SwingConstants.CENTER);
	}

	private void SetLayout(){
		frame.setLayout(new BorderLayout());
		
		// Panels
		JPanel northeast = new JPanel(new BorderLayout());
		northeast.add("East", makeGuess);
		northeast.add("West", newGame);
		
		JPanel northwest = new JPanel(new BorderLayout());
		northeast.add("Center", input);
		
		JPanel centersouth = new JPanel(new FlowLayout());
		centersouth.add(guessedLetters);
		
		JPanel centermiddle = new JPanel(new FlowLayout());
		centermiddle.add(currentGuess);
		
		// Two-row grid puts the guessed letters above the masked word.
		JPanel centerlower = new JPanel(new GridLayout(2,1));
		centerlower.add(centersouth);
		centerlower.add(centermiddle);
		
		JPanel central = new JPanel(new BorderLayout());
		central.add("Center", drawing);
		central.add("South", centerlower);
		
		JPanel southwest = new JPanel(new BorderLayout());
		southwest.add("North", labelLetters);
		southwest.add("South", letters);
		
		JPanel southeast = new JPanel(new BorderLayout());
		southeast.add("North", labelCurrent);
		southeast.add("South", current);
		
		JPanel south = new JPanel(new FlowLayout());
		south.add(southwest);
		south.add(southeast);
		
		// Add panels to panel
		frame.add("South", south);
		frame.add("North", northwest);
		frame.add("North", northeast);
		frame.add("Center", central);
		frame.setVisible(true);
	}
	
	/**
	 * The image name is built from the wrong-guess count, e.g. 3 wrong guesses loads
	 * img/hang3.gif; the game ignores guesses once lost, so the count runs from 0 to 8 and each of
	 * hang0 to hang8 must exist.
	 */
	private void UpdateDisplay(){
		currentGuess.setText(logic.GuessedString());
		SetDrawing("img/hang" + logic.NumberOfWrongGuesses() + ".gif");
		DisplayGuessedLetters();
	}
	
	private void DisplayGuessedLetters() {
		guessedLetters.setText(logic.GuessedLetters());
	}
	
	private void SetDrawing(String path) {
		drawing.setIcon(new ImageIcon(getClass().getResource(path)));
	}
	
	/**
	 * Besides answering, this swaps in the loss image, so a guess ignored after a loss still
	 * leaves that picture showing.
	 */
	private boolean HasLost() {
		if(logic.HasLost()){
			SetDrawing("img/lost.gif");
			return true;
		}
		return false;
	}
	
	private void CheckLoss(){
		if(logic.HasLost()){
			SetDrawing("img/lost.gif");
		}
	}

	private void CheckWin(){
		if(logic.HasWon()){
			SetDrawing("img/win.gif");
		}
	}

	private char toLetter(int x, int width) {
		// The width is split into 26 equal strips, 'a' to 'z', so each pixel maps to the letter
		// drawn there, e.g. at 374 pixels x = 355 maps to 'y' and the last pixel to 'z'.
		return (char) ('a' + (x * 26 / width));
	}
	
	private void Guess(String inText){

		String trimmedText = inText.trim();
		// Blank input and a lost game are ignored here; a won game is still passed on and ignored
		// by the logic.
		if(trimmedText.equals("") || HasLost())
			return;
		
		// One character is a letter guess; anything longer, such as "ab", is a whole-word guess
		// and counts as one wrong guess unless it matches.
		if(trimmedText.length() == 1){
			char guess = Character.toLowerCase(trimmedText.charAt(0));
			// Digits and symbols stop here, before the game's char guess, which throws for
			// anything outside a to z.
			if(guess < 'a' || guess > 'z'){
				input.setText(trimmedText + " is an invalid guess.");
				return;
			}
			
			logic.Guess(guess);
			// Only a letter guess clears the field; a word guess leaves its text in place.
			input.setText("");
		} else {
			logic.Guess(trimmedText);
		}
		// UpdateDisplay sets the gallows image first, so the win or loss checks after it can
		// replace it.
		UpdateDisplay();
		CheckWin();
		CheckLoss();
	}
	
	// Event Handlers (Private Inner)
	private class NewGameButton implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			// Reset picks a new word and clears the guessed letters and wrong count, so the
			// display returns to hang0.
			logic.Reset();
			UpdateDisplay();
			DisplayGuessedLetters();
		}
		
	}
	
	private class MakeGuessButton implements ActionListener{

		@Override
		public void actionPerformed(ActionEvent e) {
			Guess(input.getText());
		}
		
	}
	
	// Submits the text field contents as a guess when Enter is pressed
	private class KeyboardInput implements KeyListener {

		@Override
		public void keyPressed(KeyEvent e) {
			// Only Enter submits; other keys just edit the field.
			switch(e.getKeyCode()){
			case KeyEvent.VK_ENTER:
				Guess(input.getText());	
				break;
			}
		}

		@Override
		public void keyReleased(KeyEvent arg0) { }

		@Override
		public void keyTyped(KeyEvent arg0) {	}
		
	}
	 
	private class MouseMovement implements MouseMotionListener {

		@Override
		public void mouseDragged(MouseEvent e) {	}

		@Override
		public void mouseMoved(MouseEvent e) {			
			// The letter under the pointer is recomputed on every move and shown in upper case.
			char letter = toLetter(e.getX(), letters.getWidth());
			current.setText(Character.toString(
					Character.toUpperCase(letter)));
		}
		
	}

	private class MouseHandler implements MouseListener{
		
		@Override
		public void mouseClicked(MouseEvent e) {
			// A clicked letter takes the same path as typed input, so one already guessed costs
			// nothing.
			Guess(Character.toString(
				toLetter(e.getX(), letters.getWidth())
			));
		}

		@Override
		public void mouseEntered(MouseEvent e) {
			letters.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}

		@Override
		public void mouseExited(MouseEvent e) {
			// Blanks the hovered letter once the pointer leaves the strip.
			current.setText(" ");
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}
		
	}
}
