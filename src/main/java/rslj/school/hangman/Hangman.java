package rslj.school.hangman;

public class Hangman {
	
	private static final int MAX_GUESSES = 8;
	
	// Must be lower case
	private String[] wordList = {
			"gypsy","hangman","ocean","fog", "copyrightable", "calculator", "wordlist", "daffodil", 
			"college", "subtitle", "document", "emphasis", "articulate", "agree", "refrigerator",
			"domination", "handsome", "television", "operation", "disease"
			};
	
	private String word;
	private boolean[] letterVisible;
	private int wrongGuesses;
	private boolean[] lettersGuessed = new boolean[26];
	private boolean won;
	
	public Hangman(){
		ResetValues();
	}
	
	private void ResetValues() {
		won = false;
		wrongGuesses = 0;
		// Math.random() is below 1, so the index runs 0 to wordList.length - 1.
		word = wordList[(int) (Math.random()*wordList.length)];
		System.out.println("Word: " + word);
		letterVisible = new boolean[word.length()];
		for(int i=0; i<word.length(); i++)
			letterVisible[i] = false;
		for(int i=0; i<26; i++)
			lettersGuessed[i] = false;
		
	}
	
	/**
	 * Upper-case or non-letter input throws; callers lower-case first. After a win or loss the
	 * call is ignored.
	 */
	public void Guess(char guess) throws IllegalArgumentException{
		if(HasWon() || HasLost())
			return;
		if(guess >= 'a' && guess <= 'z'){
			// Only a lower-case letter reaches here, so guess - 'a' is 0 to 25, e.g. 'c' maps to
			// 2.
			if(lettersGuessed[guess - 'a'])
				return;
			lettersGuessed[guess - 'a'] = true;
			int startPos = 0;
			// A repeated letter is revealed at every position, so guessing 'p' in "gypsy" uncovers
			// index 2 only, while 'y' uncovers 1 and 4; a repeat guess of any letter costs
			// nothing.
			int letterPos = word.indexOf(guess, startPos);
			if(letterPos == -1){
				wrongGuesses++;
				return;
			}
			do {
				letterVisible[letterPos] = true;
				
				startPos = letterPos + 1;
				letterPos = word.indexOf(guess, startPos);
			} while(letterPos != -1);
			
			CheckWin();
		} else {
			throw new IllegalArgumentException("Invalid character guessed.");
		}
	}
	
	/**
	 * Guess the whole word
	 * @param guess The guessed word
	 */
	public void Guess(String guess){
		if(HasWon() || HasLost())
			return;
		// Comparison ignores case, so a correct word in any case reveals all letters; any other
		// string, even one letter long, costs one wrong guess.
		if(guess.equalsIgnoreCase(word)){
			for(int i=0; i<word.length(); i++)
				letterVisible[i] = true;
		} else {
			wrongGuesses++;
		}
		CheckWin();
	}
	
	/**
	 * Check to see if the player has failed the word
	 * @return Whether the player has failed or not
	 */
	public boolean HasLost(){
		// The game is lost once wrongGuesses reaches 8; it stays at 8 because guesses stop
		// counting after that.
		if(wrongGuesses >= MAX_GUESSES)
			return true;
		return false;
	}
	
	/**
	 * Check to see if the player has won
	 * @return Whether the player has won or not
	 */
	public boolean HasWon(){
		return won;
	}
	
	private void CheckWin(){
		boolean hasWon = true;
		
		// won is true only when every position is visible.
		for(int i=0; i<word.length(); i++)
			hasWon = !(letterVisible[i]) ? false : hasWon;
		
		won = hasWon;
	}
	
	/**
	 * Version of the word with revealed letters and hidden letters
	 * @return Word with letters showing; hidden letters are represented by -
	 */
	public String GuessedString(){
		String string = new String();
		
		for(int i=0; i<word.length(); i++)
			string += (letterVisible[i] ? word.charAt(i) : '-');
		
		return string;
	}

	public void Reset() {
		ResetValues();
		
	}

	/**
	 * Get in-order list of letters guessed from A-Z
	 * @return Letters guessed
	 */
	public String GuessedLetters() {
		String string = "";
		for(int i = 0; i < 26; i++){
			if(lettersGuessed[i])
				string += (char)(i + 'a');
		}
		
		return string;
	}

	public int NumberOfWrongGuesses() {
		return wrongGuesses;
	}
}
