/*
 * Holds a 3x3 tic-tac-toe grid as nine ints indexed row*3+column, with whose turn it is and the
 * last computed game state. Moves are placed with setDisc and undone with cleanDisc. checkEnd
 * scans the grid and stores the result, which getCurState then reports, and getEndLine reads the
 * same eight lines in the same order.
 */
package com.drarerix.logic.tic_tac_toe.core;

public class TicTacToeBoard {

	/**
	 * BLACK and WHITE are 1 and -1, so negating a side gives the other; the state codes form a
	 * separate set in which BLACK_WIN and DRAW share values with BLACK and EMPTY, so the two sets
	 * must not be mixed.
	 */
	public static final int EMPTY = 0;
	public static final int BLACK = 1;
	public static final int WHITE = -1;
	public static final int BLACK_WIN = 1;
	public static final int WHITE_WIN = 2;
	public static final int DRAW = 0;
	public static final int UNKNOWN = 3;
	
	private int mBoard[] = null;
	private int mMoveRight;
	/**
	 * Written only by checkEnd and setCurState; init leaves it unchanged, so getCurState reports
	 * whatever was last computed.
	 */
	private int mCurState;
	
	public TicTacToeBoard() {
		mBoard = new int[9];
		init();
	}
	
	public void init() {
		for (int i=0; i<9; i++) {
			mBoard[i] = EMPTY;
		}
		mMoveRight = TicTacToeBoard.BLACK;
	}
	
	/**
	 * Keeps the array itself, so later changes through either reference affect both.
	 */
	public void setBoard(int[] board) {
		mBoard = board;
	}
	
	public int[] getBoard() {
		return mBoard;
	}
	
	/**
	 * Copies the cells into a new array along with turn and state, so the copy can change without
	 * touching this board.
	 */
	public TicTacToeBoard getCopy() {
		TicTacToeBoard board = new TicTacToeBoard();
		board.setBoard(getBoardCopy());
		board.setMoveRight(mMoveRight);
		board.setCurState(mCurState);
		return board;
	}
	
	public int[] getBoardCopy() {
		int[] board = new int[9];
		for (int i=0; i<9; i++) {
			board[i] = mBoard[i];
		}
		return board;
	}
	
	/**
	 * Returns false and leaves the cell alone when it is occupied, which is how a click on a
	 * filled cell is ignored.
	 */
	public boolean setDisc(int position, int value) {
		boolean set = false;
		if (mBoard[position] == TicTacToeBoard.EMPTY) {
			mBoard[position] = value;
			set = true;
		}
		return set;
	}
	
	public void cleanDisc(int position) {
		mBoard[position] = TicTacToeBoard.EMPTY;
	}
	
	public int getMoveRight() {
		return mMoveRight;
	}
	
	public void setMoveRight(int moveRight) {
		mMoveRight = moveRight;
	}
	
	public void changeMoveRight() {
		mMoveRight = -mMoveRight;
	}
	
	public void setCurState(int state) {
		mCurState = state;
	}
	
	public int getCurState() {
		return mCurState;
	}

	/**
	 * Checks rows, then columns, then both diagonals, and the first complete line decides the
	 * winner. Only when no line is complete does an empty cell give UNKNOWN; a full board with no
	 * line is DRAW. Example: BLACK on 0, 1 and 2 gives BLACK_WIN before anything else is looked
	 * at.
	 */
	public int checkEnd() {
		if (mBoard[0] != EMPTY && mBoard[0] == mBoard[1] && mBoard[1] == mBoard[2]) {
			if (mBoard[0] == BLACK)
				mCurState = BLACK_WIN;
			else if (mBoard[0] == WHITE)
				mCurState = WHITE_WIN;
		} else if (mBoard[3] != EMPTY && mBoard[3] == mBoard[4] && mBoard[4] == mBoard[5]) {
			if (mBoard[3] == BLACK)
				mCurState = BLACK_WIN;
			else if (mBoard[3] == WHITE)
				mCurState = WHITE_WIN;
		} else if (mBoard[6] != EMPTY && mBoard[6] == mBoard[7] && mBoard[7] == mBoard[8]) {
			if (mBoard[6] == BLACK)
				mCurState = BLACK_WIN;
			else if (mBoard[6] == WHITE)
				mCurState = WHITE_WIN;
		} else if (mBoard[0] != EMPTY && mBoard[0] == mBoard[3] && mBoard[3] == mBoard[6]) {
			if (mBoard[0] == BLACK)
				mCurState = BLACK_WIN;
			else if (mBoard[0] == WHITE)
				mCurState = WHITE_WIN;
		} else if (mBoard[1] != EMPTY && mBoard[1] == mBoard[4] && mBoard[4] == mBoard[7]) {
			if (mBoard[1] == BLACK)
				mCurState = BLACK_WIN;
			else if (mBoard[1] == WHITE)
				mCurState = WHITE_WIN;
		} else if (mBoard[2] != EMPTY && mBoard[2] == mBoard[5] && mBoard[5] == mBoard[8]) {
			if (mBoard[2] == BLACK)
				mCurState = BLACK_WIN;
			else if (mBoard[2] == WHITE)
				mCurState = WHITE_WIN;
		} else if (mBoard[0] != EMPTY && mBoard[0] == mBoard[4] && mBoard[4] == mBoard[8]) {
			if (mBoard[0] == BLACK)
				mCurState = BLACK_WIN;
			else if (mBoard[0] == WHITE)
				mCurState = WHITE_WIN;
		} else if (mBoard[2] != EMPTY && mBoard[2] == mBoard[4] && mBoard[4] == mBoard[6]) {
			if (mBoard[2] == BLACK)
				mCurState = BLACK_WIN;
			else if (mBoard[2] == WHITE)
				mCurState = WHITE_WIN;
		} else {
			for (int i=0; i<9; i++) {
				if (mBoard[i] == EMPTY) {
					mCurState = UNKNOWN;
					return mCurState;
				}
			}
			mCurState = DRAW;
		}
		return mCurState;
	}
	
	/**
	 * Uses the same line order as checkEnd, so the number names the line that decided the result;
	 * 0 means no line is complete.
	 */
	public int getEndLine() {
		// won = [1, 8]
		
		//check rows on top
		if (mBoard[0] != EMPTY && mBoard[0] == mBoard[1] && mBoard[1] == mBoard[2])
			return 1;
		//check rows in the middle
		else if (mBoard[3] != EMPTY && mBoard[3] == mBoard[4] && mBoard[4] == mBoard[5])
			return 2;
		//check rows at the bottom
		else if (mBoard[6] != EMPTY && mBoard[6] == mBoard[7] && mBoard[7] == mBoard[8])
			return 3;
		//check columns on the left
		else if (mBoard[0] != EMPTY && mBoard[0] == mBoard[3] && mBoard[3] == mBoard[6])
			return 4;
		//check columns in the middle
		else if (mBoard[1] != EMPTY && mBoard[1] == mBoard[4] && mBoard[4] == mBoard[7])
			return 5;
		//check columns on the right
		else if (mBoard[2] != EMPTY && mBoard[2] == mBoard[5] && mBoard[5] == mBoard[8])
			return 6;
		//check diagonals (TL -> BR)
		else if (mBoard[0] != EMPTY && mBoard[0] == mBoard[4] && mBoard[4] == mBoard[8])
			return 7;
		//check diagonals (TR -> BL)
		else if (mBoard[2] != EMPTY && mBoard[2] == mBoard[4] && mBoard[4] == mBoard[6])
			return 8;
		
		return 0;
	}
	
	/**
	 * Refreshes the state first, so the answer reflects the current cells rather than an older
	 * checkEnd result.
	 */
	public boolean isFinish() {
		checkEnd();
		return mCurState == UNKNOWN ? false : true;
	}
	
}
