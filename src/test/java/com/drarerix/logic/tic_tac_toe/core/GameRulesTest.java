/*
 * Checks the core game types without a screen: board end states and winning-line numbers, and the
 * evaluator's sharing of one learned value among equivalent positions. It also covers per-mode
 * counts and memory in preferences, and robot play, with an exhaustive check that Simon never
 * loses. Cells run 0 to 8 row by row, with 1 for black, -1 for white and 0 for empty.
 */
package com.drarerix.logic.tic_tac_toe.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
	/**
	 * Lists the eight lines in the order the tests expect checkEnd to try them. getEndLine reports
	 * the line's index here plus one, so 0 means no line.
	 */
	private static final int[][] LINES = {{0, 1, 2}, {3, 4, 5}, {6, 7, 8}, {0, 3, 6}, {1, 4, 7}, {2, 5, 8}, {0, 4, 8}, {2, 4, 6}};
	private final Context context = RuntimeEnvironment.getApplication();

	private static TicTacToeBoard board(int... cells) {
		TicTacToeBoard board = new TicTacToeBoard();
		board.setBoard(cells);
		return board;
	}

	@Test
	public void boardEndStatesAndEndLines() {
		for (int side : new int[] {TicTacToeBoard.BLACK, TicTacToeBoard.WHITE}) {
			for (int line = 0; line < LINES.length; line++) {
				TicTacToeBoard board = new TicTacToeBoard();
				for (int cell : LINES[line]) {
					board.setDisc(cell, side);
				}
				assertEquals(side == TicTacToeBoard.BLACK ? TicTacToeBoard.BLACK_WIN : TicTacToeBoard.WHITE_WIN, board.checkEnd());
				assertEquals(line + 1, board.getEndLine());
			}
		}
		TicTacToeBoard draw = board(1, -1, 1, 1, -1, -1, -1, 1, 1);
		assertEquals(TicTacToeBoard.DRAW, draw.checkEnd());
		assertEquals(0, draw.getEndLine());
		assertTrue(draw.isFinish());

		TicTacToeBoard open = board(1, -1, 1, 1, -1, -1, -1, 1, 0);
		assertEquals(TicTacToeBoard.UNKNOWN, open.checkEnd());
		assertFalse(open.isFinish());
		// Cell 0 already holds black, so placing there returns false.
		assertFalse(open.setDisc(0, -1));

		// Two lines at once: the first in checking order, the top row, is reported.
		TicTacToeBoard twoLines = board(1, 1, 1, 1, -1, -1, 1, -1, 0);
		assertEquals(TicTacToeBoard.BLACK_WIN, twoLines.checkEnd());
		assertEquals(1, twoLines.getEndLine());
	}

	@Test
	public void evaluatorSharesAValueAcrossTheEightSymmetriesAndBothSides() {
		Evaluator evaluator = new Evaluator();
		assertEquals(9841, evaluator.getBoardIndexCode(new TicTacToeBoard(), 1));
		// Swapping every disc's colour and the side to move gives the same code, so black and
		// white share one entry.
		assertEquals(evaluator.getBoardIndexCode(board(1, -1, 0, 0, 0, 0, 0, 0, 0), -1),
				evaluator.getBoardIndexCode(board(-1, 1, 0, 0, 0, 0, 0, 0, 0), 1));

		evaluator.setValue(board(1, -1, 0, 0, 0, 0, 0, 0, 0), 1, 7);
		// Each pair gives the black and white cells of one of the eight rotations and reflections
		// of black at 0 with white at 1. For example, a quarter turn clockwise sends 0 to 2 and 1
		// to 5, giving {2, 5}. Every one of them reads back the 7 that was set once.
		int[][] images = {{0, 1}, {0, 3}, {2, 1}, {2, 5}, {6, 3}, {6, 7}, {8, 5}, {8, 7}};
		for (int[] image : images) {
			int[] cells = new int[9];
			cells[image[0]] = 1;
			cells[image[1]] = -1;
			assertEquals(7, evaluator.getValue(board(cells), 1));
		}
		// Black at 0 with white at 5 is no image of the stored position, so it keeps the default
		// 0, as does the stored board with the other side to move.
		assertEquals(0, evaluator.getValue(board(1, 0, 0, 0, 0, -1, 0, 0, 0), 1));
		assertEquals(0, evaluator.getValue(board(1, -1, 0, 0, 0, 0, 0, 0, 0), -1));
	}

	@Test
	public void informationKeepsCountsAndMemoryPerMode() {
		// Counts are kept per mode key: "a" and "b" never mix, and clearing wins leaves the other
		// counts alone.
		Information.increaseTotalNumOfWins(context, "a");
		Information.increaseTotalNumOfWins(context, "a");
		Information.increaseTotalNumOfLosses(context, "a");
		Information.increaseTotalNumOfDraws(context, "b");
		assertEquals(2, Information.getTotalNumOfWins(context, "a"));
		assertEquals(1, Information.getTotalNumOfLosses(context, "a"));
		assertEquals(0, Information.getTotalNumOfDraws(context, "a"));
		Information.clearTotalNumOfWins(context, "a");
		assertEquals(0, Information.getTotalNumOfWins(context, "a"));
		assertEquals(1, Information.getTotalNumOfDraws(context, "b"));

		// An int array, negatives and zero included, comes back unchanged. A mode never stored, or
		// one that was cleared, reads as null.
		Information.setMemory(context, "a", new int[] {5, -1000, 0});
		assertArrayEquals(new int[] {5, -1000, 0}, Information.getMemory(context, "a"));
		assertNull(Information.getMemory(context, "b"));
		Information.clearMemory(context, "a");
		assertNull(Information.getMemory(context, "a"));
	}

	@Test
	public void memoryThatIsNotJsonStartsTheRobotAfresh() {
		// A value that is not JSON makes getMemory return null, and loadMemory then leaves every
		// value at 0.
		context.getSharedPreferences("RobotMemory", Context.MODE_PRIVATE).edit().putString("ROBOT_MEMORY_a", "not json").commit();
		assertNull(Information.getMemory(context, "a"));
		Evaluator evaluator = new Evaluator();
		evaluator.loadMemory(context, "a");
		assertEquals(0, evaluator.getValue(new TicTacToeBoard(), 1));
	}

	@Test
	public void robotTakesAWinAndAtTwoPliesBlocks() {
		Robot robot = new Robot("test");
		robot.setParameters(1, false);
		// White holds 3 and 4, so 5 completes the middle row. That win is taken even though black
		// threatens 2.
		TicTacToeBoard win = board(1, 1, 0, -1, -1, 0, 0, 0, 0);
		robot.putAGoodChessman(TicTacToeBoard.WHITE, win);
		assertEquals(-1, win.getBoard()[5]);

		robot.setParameters(2, false);
		// White has no win here, and at 2 the robot also sees black's reply, the top row finished
		// at cell 2, so it blocks there.
		TicTacToeBoard block = board(1, 1, 0, 0, -1, 0, 0, 0, 0);
		robot.putAGoodChessman(TicTacToeBoard.WHITE, block);
		assertEquals(-1, block.getBoard()[2]);
	}

	@Test
	public void simonNeverLosesOnEitherSide() {
		Robot simon = new Robot("simon");
		simon.setParameters(9, true);
		neverLoses(simon, new TicTacToeBoard(), TicTacToeBoard.BLACK, TicTacToeBoard.BLACK);
		// Black moves first in both games, so Simon is checked both opening and answering.
		neverLoses(simon, new TicTacToeBoard(), TicTacToeBoard.WHITE, TicTacToeBoard.BLACK);
	}

	/** Plays every answer of the opponent against Simon's choices. */
	private static void neverLoses(Robot simon, TicTacToeBoard board, int simonSide, int toMove) {
		if (board.checkEnd() != TicTacToeBoard.UNKNOWN) {
			assertNotEquals(simonSide == TicTacToeBoard.BLACK ? TicTacToeBoard.WHITE_WIN : TicTacToeBoard.BLACK_WIN, board.getCurState());
		} else if (toMove == simonSide) {
			// Each branch plays on its own copy, so one branch's moves don't reach its siblings.
			TicTacToeBoard next = board.getCopy();
			simon.putAGoodChessman(simonSide, next);
			neverLoses(simon, next, simonSide, -toMove);
		} else {
			// Tries every cell for the opponent, and setDisc returning false skips the ones
			// already taken.
			for (int cell = 0; cell < 9; cell++) {
				TicTacToeBoard next = board.getCopy();
				if (next.setDisc(cell, toMove)) {
					neverLoses(simon, next, simonSide, -toMove);
				}
			}
		}
	}
}
