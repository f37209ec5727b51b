/*
 * Picks computer moves for tic-tac-toe with a negamax alpha-beta search, and learns stored
 * position values from finished games. putAGoodChessman copies the caller's board and searches it
 * to mSearchDepth. It collects the root moves tied for the best score in mBestMoves and plays one
 * of them on the caller's board. At depth zero the Evaluator scores the position; learnFromHistory
 * fills it by searching each recorded position. loadMemory, saveMemory and clearMemory pass the
 * mode along, so each mode keeps its own memory.
 */
package com.drarerix.logic.tic_tac_toe.core;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

public class Robot {

	/**
	 * Start bound for the search; it is larger than any score, since finished games score only
	 * plus or minus MAX_EVALUATION.
	 */
	public static int MAX_VALUE = 99999;
	public static int MAX_EVALUATION = 1000;

	/**
	 * One row per search level, so a child's move list never overwrites its parent's while the
	 * parent is still looping; 10 rows allow levels 0 to 9, and the 9 cells fit in each row.
	 */
	private int[][] mMoveList;

	private ArrayList<Integer> mBestMoves = new ArrayList<Integer>();
	private int mSearchDepth = 1;
	private boolean mUseRandom = false;

	private TicTacToeBoard mCurBoard = null;
	private String mMode;
	private Evaluator mEvaluator;
	
	public Robot(String mode) {
		mMode = mode;
		mCurBoard = new TicTacToeBoard();
		mMoveList = new int[10][10];
		mEvaluator = new Evaluator();
	}
	
	public void setParameters(int searchDepth, boolean useRandom) {
		mSearchDepth = searchDepth;
		mUseRandom = useRandom;
	}
	
	public void loadMemory(Context context) {
		mEvaluator.loadMemory(context, mMode);
	}
	
	public void saveMemory(Context context) {
		mEvaluator.saveMemory(context, mMode);
	}
	
	public void clearMemory(Context context) {
		mEvaluator.clearMemory(context, mMode);
	}
	
	/**
	 * Writes the indexes of empty cells into moveList in ascending order and returns how many it
	 * wrote, e.g. 7 after two moves.
	 */
	private int createPossibleMove(TicTacToeBoard curBoard, int[] moveList) {
		int index = 0;
		for (int i=0; i<9; i++) {
			if (curBoard.getBoard()[i] == TicTacToeBoard.EMPTY) {
				moveList[index++] = i;
			}
		}
		return index;
	} 
	
	/**
	 * Scores from the view of side right: a win for right is +1000, a loss -1000, and anything
	 * else 0. Reads the state set by the preceding checkEnd call.
	 */
	private int getEndGameValue(TicTacToeBoard curBoard, int right, int level) {
		int curState = curBoard.getCurState();
		if (curState == TicTacToeBoard.BLACK_WIN) {
			return right == TicTacToeBoard.BLACK ? MAX_EVALUATION : -MAX_EVALUATION;
		} else if (curState == TicTacToeBoard.WHITE_WIN) {
			return right == TicTacToeBoard.WHITE ? MAX_EVALUATION : -MAX_EVALUATION;
		} else
			return 0;
	}
	
	private int evaluate(TicTacToeBoard curBoard, int right) {
		return mEvaluator.getValue(curBoard, right);
	}
	
	/**
	 * Negamax: right is +1 or -1, so -right is the opponent, and negating the child's score turns
	 * it into this side's view; the window is swapped and negated for the same reason.
	 */
	private int fAlphaBeta(TicTacToeBoard curBoard, int right, int level, int alpha, int beta) {
		if (curBoard.checkEnd() != TicTacToeBoard.UNKNOWN) {
			return getEndGameValue(curBoard, right, level);
		}
		if (level == 0) {
			return evaluate(curBoard, right);
		}
		
		int value;
		int countOfMovePath = createPossibleMove(curBoard, mMoveList[level]);
		int maxValue = -MAX_VALUE;
		
		for (int i=0; i<countOfMovePath; i++) {
			int position = mMoveList[level][i];
			// Each move is placed, then removed after the recursive call, so the board is back as
			// it was when the loop ends.
			curBoard.setDisc(position, right);
			
			value = -fAlphaBeta(curBoard, -right, level-1, -beta, -alpha);
			
			curBoard.cleanDisc(position);
			
			// Only at the root: a strictly better value restarts the list and an equal one is
			// appended, e.g. scores 0, 5, 5 leave both positions that scored 5.
			if (level == mSearchDepth) {
				if (value > maxValue) {
					mBestMoves.clear();
				}
				if (value >= maxValue) {
					mBestMoves.add(Integer.valueOf(position));
				}
			}
			
			if (value > maxValue)
				maxValue = value;
			if (value > alpha)
				alpha = value;
			// Cuts off once alpha passes beta, since the remaining moves can't change the parent's
			// choice.
			if (!(alpha <= beta))
				break;
		}
		
		return maxValue;
	}
	
	public static int randInt(int min, int max) {
		Random rand = new Random();
    	// Random number in [min, max]
    	int randomNum = rand.nextInt((max - min) + 1) + min;
    	return randomNum;
	}
	
	public void putAGoodChessman(int right, TicTacToeBoard board) {
		Log.e("putAGoodChessman", "mSearchDepth:" + mSearchDepth);
		// Searching a copy keeps the search's setDisc and cleanDisc calls off the caller's board.
		mCurBoard.setBoard(board.getBoardCopy());
		
		mBestMoves.clear();
		fAlphaBeta(mCurBoard, right, mSearchDepth, -MAX_VALUE, MAX_VALUE);
		
		int bestMove;
		if (mUseRandom)
			bestMove = mBestMoves.get(randInt(0, mBestMoves.size()-1));
		else
			bestMove = mBestMoves.get(0);
		
		board.setDisc(bestMove, right);
	}
	
	public void learnFromHistory(HistoryRecords historyRecords) {
		int value;
		TicTacToeBoard curBoard;
		
		// Goes from the last record back to the first, so values set for later positions are
		// already stored when earlier ones are searched; each search also refills mBestMoves.
		for (int index=historyRecords.size()-1; index >= 0; index--) {
			curBoard = historyRecords.get(index);
			value = fAlphaBeta(curBoard, curBoard.getMoveRight(), mSearchDepth, -MAX_VALUE, MAX_VALUE);
			mEvaluator.setValue(curBoard, curBoard.getMoveRight(), value);
		}
		
	}
	
	
}
