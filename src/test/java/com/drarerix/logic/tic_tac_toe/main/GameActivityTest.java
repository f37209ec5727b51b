/*
 * Plays GameActivity through real touches under Robolectric. A tap places the player's disc and
 * the robot has answered by the time the looper idles. A finished game shows FinalResultDialog
 * with the mode's counts and portrait, and Asimo modes store what they learn while Simon does not.
 * The board is read from the activity's private mBoard by reflection.
 */
package com.drarerix.logic.tic_tac_toe.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.drarerix.logic.tic_tac_toe.R;
import com.drarerix.logic.tic_tac_toe.core.Information;
import com.drarerix.logic.tic_tac_toe.core.Robot;
import com.drarerix.logic.tic_tac_toe.core.TicTacToeBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private GameActivity game;

	private void start(String mode, String type) {
		Intent intent = new Intent().putExtra(GameOptionParameters.MODE, mode).putExtra(GameOptionParameters.TYPE, type);
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		// Window focus is delivered by hand after setup, before any tap.
		controller.windowFocusChanged(true);
		game = controller.get();
	}

	private int[] board() {
		return ((TicTacToeBoard) ReflectionHelpers.getField(game, "mBoard")).getBoardCopy();
	}

	/** Touches the centre of a cell of the board, as a finger does. */
	private void tap(int cell) {
		GameImageView view = (GameImageView) game.findViewById(R.id.gameview);
		// The board is centred in the frame, so each margin is half the difference. For example, a
		// frame of 300 and a board of 270 give a margin of 15, and cell 4's centre at 15 + 1.5 ×
		// 90 = 150 on both axes.
		float left = (view.getFrameSize() - view.getBoardSize()) / 2f;
		float x = left + (cell % 3 + 0.5f) * view.getSquareSize();
		float y = left + (cell / 3 + 0.5f) * view.getSquareSize();
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		// Runs everything the touch posted before the test looks at the board.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private FinalResultDialog resultDialog() {
		// The tag must match the one GameActivity shows the dialog under, or the lookup returns
		// null.
		return (FinalResultDialog) game.getSupportFragmentManager().findFragmentByTag("Final Result");
	}

	private String resultText() {
		return ((TextView) resultDialog().getView().findViewById(R.id.result_txt)).getText().toString();
	}

	private static int count(int[] board, int side) {
		int n = 0;
		for (int cell : board) {
			n += cell == side ? 1 : 0;
		}
		return n;
	}

	@Test
	public void aTouchPlacesTheDiscAndTheRobotAnswersAtOnceButATakenCellDoesNothing() {
		start(GameOptionParameters.SIMON, GameOptionParameters.BLACK);
		tap(4);
		int[] after = board();
		assertEquals(TicTacToeBoard.BLACK, after[4]);
		assertEquals(1, count(after, TicTacToeBoard.WHITE));

		// Taps a taken cell: 0 if the robot took it, otherwise the player's own 4. The board must
		// stay exactly as it was.
		int taken = after[0] == TicTacToeBoard.WHITE ? 0 : 4;
		tap(taken);
		assertArrayEquals(after, board());
	}

	@Test
	public void asWhiteTheRobotOpens() {
		start(GameOptionParameters.ASIMO_2, GameOptionParameters.WHITE);
		// Playing white leaves black to the robot, which has opened before any tap.
		assertEquals(1, count(board(), TicTacToeBoard.BLACK));
		assertEquals(0, count(board(), TicTacToeBoard.WHITE));
	}

	@Test
	public void aWinIsShownWithPortraitAndCountedOnceAndTryAgainStartsANewGame() {
		// A fresh Asimo 1 sees one move ahead and takes the first cell that doesn't win at once.
		start(GameOptionParameters.ASIMO_1, GameOptionParameters.BLACK);
		// Black at 4, 2 and 6 fills the diagonal 2-4-6, and the robot's replies must not block it.
		for (int cell : new int[] {4, 2, 6}) {
			tap(cell);
		}
		assertEquals(8, ((TicTacToeBoard) ReflectionHelpers.getField(game, "mBoard")).getEndLine());
		assertEquals("You win\n\nWins: 1\nLosses: 0\nDraws: 0", resultText());
		TextView result = (TextView) resultDialog().getView().findViewById(R.id.result_txt);
		// The portrait above the text must be Asimo 1's own drawable.
		assertEquals(R.drawable.asimo_1_128, shadowOf(result.getCompoundDrawables()[1]).getCreatedFromResId());

		// A tap after the game ended must not count another win.
		tap(8);
		assertEquals(1, Information.getTotalNumOfWins(game, GameOptionParameters.ASIMO_1));

		resultDialog().getView().findViewById(R.id.try_again_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Try again leaves an empty board and removes the dialog.
		assertArrayEquals(new int[9], board());
		assertNull(resultDialog());
	}

	@Test
	public void aLossIsShownAndCounted() {
		start(GameOptionParameters.ASIMO_1, GameOptionParameters.WHITE);
		// After only two player moves the robot, moving first, has made its third and won.
		tap(3);
		tap(4);
		assertEquals("You lose\n\nWins: 0\nLosses: 1\nDraws: 0", resultText());
		assertEquals(1, Information.getTotalNumOfLosses(game, GameOptionParameters.ASIMO_1));
	}

	@Test
	public void simonDrawsAPerfectPlayerAndNeverLearns() {
		start(GameOptionParameters.SIMON, GameOptionParameters.BLACK);
		// A full-depth robot plays the player's black moves on a copy of the board, and the test
		// then taps the cell where the copy differs from the game.
		Robot perfect = new Robot("player");
		perfect.setParameters(9, false);
		while (resultDialog() == null) {
			TicTacToeBoard copy = new TicTacToeBoard();
			copy.setBoard(board());
			perfect.putAGoodChessman(TicTacToeBoard.BLACK, copy);
			int cell = 0;
			// Only one disc was added to the copy, so the first cell that differs is the chosen
			// move.
			while (copy.getBoard()[cell] == board()[cell]) {
				cell++;
			}
			tap(cell);
		}
		assertTrue(resultText().startsWith("Draw\n\nWins: 0\nLosses: 0\nDraws: 1"));
		// A full game leaves no memory stored for Simon.
		assertNull(Information.getMemory(game, GameOptionParameters.SIMON));
	}

	@Test
	public void asimoLearnsFromTheGameAndTheNextGameLoadsWhatItLearned() {
		start(GameOptionParameters.ASIMO_1, GameOptionParameters.BLACK);
		tap(4);
		tap(2);
		assertEquals(TicTacToeBoard.WHITE, board()[1]);
		tap(6);
		// Only the played mode's memory is written, so Asimo 2 still has none.
		assertNull(Information.getMemory(game, GameOptionParameters.ASIMO_2));
		assertNotEquals(null, Information.getMemory(game, GameOptionParameters.ASIMO_1));

		// The same opening again: cell 1 lost the last game, so the robot now answers elsewhere.
		start(GameOptionParameters.ASIMO_1, GameOptionParameters.BLACK);
		tap(4);
		tap(2);
		assertEquals(TicTacToeBoard.EMPTY, board()[1]);
	}

	@Test
	public void backLeavesTheGame() {
		start(GameOptionParameters.ASIMO_1, GameOptionParameters.RANDOM);
		game.findViewById(R.id.back).performClick();
		// Tapping back finishes the activity in RANDOM mode as well.
		assertTrue(game.isFinishing());
	}
}
