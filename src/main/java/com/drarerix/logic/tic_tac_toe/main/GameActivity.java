/*
 * Runs one screen of play between a person and the Robot. onCreate reads the mode and side from
 * the intent, sets the robot's depth and whether games are learned from, and starts a round with
 * init. The board view's click handler places the person's piece, switches the turn, records the
 * position and checks for an end, then lets the robot answer the same way. When a round ends,
 * onFinalResult counts the result once, shows the result dialog, trains and saves the robot if
 * recording is on, and may show an interstitial ad. The dialog's try-again callback calls init for
 * a new round.
 */
package com.drarerix.logic.tic_tac_toe.main;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drarerix.logic.tic_tac_toe.R;
import com.drarerix.logic.tic_tac_toe.access.TicTacToeApplication;
import com.drarerix.logic.tic_tac_toe.app.AdsController;
import com.drarerix.logic.tic_tac_toe.core.HistoryRecords;
import com.drarerix.logic.tic_tac_toe.core.Information;
import com.drarerix.logic.tic_tac_toe.core.Robot;
import com.drarerix.logic.tic_tac_toe.core.TicTacToeBoard;

public class GameActivity extends FragmentActivity {

	private String mMode;
	private String mType = GameOptionParameters.BLACK;
	
	private Robot mRobot;
	private int mHumanType = TicTacToeBoard.BLACK;
	
	private GameImageView mGameImageView;
	private TicTacToeBoard mBoard;
	private HistoryRecords mHistoryRecords;
	
	private ImageView mBack;
	private FinalResultDialog mFinalResultDialog;
	/**
	 * Set when a round's result is counted and cleared by init, so reaching onFinalResult again
	 * for the same finished board does not count it twice.
	 */
	private boolean mResultHasCounted = false;
	private TextView mTitle;
	
	private InterstitialAd mAdMobInterstitial;
	private AdRequest mAdRequest;
	private Typeface mFontFace;
	/**
	 * When true, every position of the round goes into mHistoryRecords for the robot to learn from
	 * at the end.
	 */
	private boolean mRecordHistory = true;
	private long mStartTime = 0L;
	
	/**
	 * Side of the largest square that fits below the top bar, e.g. a 1080 by 1920 layout with a
	 * 150 tall bar gives min(1080, 1770) = 1080.
	 */
	private int availableHeightForImageView() {
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
		RelativeLayout topBar = (RelativeLayout) findViewById(R.id.topbar);
		
		int mainLayout_height = mainLayout.getHeight();
		int mainLayout_width = mainLayout.getWidth();
		int topBar_height = topBar.getHeight();
		
		return (Math.min(mainLayout_width, mainLayout_height - topBar_height));
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Sizes are read here because views report their laid-out width and height only after
		// layout, which has run by the time the window gains focus.
		int availableHeight = availableHeightForImageView();
		mGameImageView.createBoard(availableHeight);
	}
	
	private void onFinalResult() {
		if (mGameImageView != null) {
			mGameImageView.setEnabled(false);
		}
		
		String content = null;
		// Ads are skipped after a loss; a win or a draw allows one with probability PRO_LOW.
		boolean needToShowAd = true;
		if (mBoard.getCurState() == TicTacToeBoard.BLACK_WIN) {
			if (mHumanType == TicTacToeBoard.BLACK) {
				content = "You win";
				if (!mResultHasCounted) {
					Information.increaseTotalNumOfWins(this, mMode);
					mResultHasCounted = true;
				}
			} else {
				content = "You lose";
				needToShowAd = false;
				if (!mResultHasCounted) {
					Information.increaseTotalNumOfLosses(this, mMode);
					mResultHasCounted = true;
				}
			}
		} else if (mBoard.getCurState() == TicTacToeBoard.WHITE_WIN) {
			if (mHumanType == TicTacToeBoard.WHITE) {
				content = "You win";
				if (!mResultHasCounted) {
					Information.increaseTotalNumOfWins(this, mMode);
					mResultHasCounted = true;
				}
			} else {
				content = "You lose";
				needToShowAd = false;
				if (!mResultHasCounted) {
					Information.increaseTotalNumOfLosses(this, mMode);
					mResultHasCounted = true;
				}
			}
		} else if (mBoard.getCurState() == TicTacToeBoard.DRAW) {
			content = "Draw";
			if (!mResultHasCounted) {
				Information.increaseTotalNumOfDraws(this, mMode);
				mResultHasCounted = true;
			}
		}
		content += "\n\nWins: " + Information.getTotalNumOfWins(this, mMode) + 
				"\nLosses: " + Information.getTotalNumOfLosses(this, mMode) + 
				"\nDraws: " + Information.getTotalNumOfDraws(this, mMode);
		
		if (mMode.equalsIgnoreCase(GameOptionParameters.ASIMO_1))
			mFinalResultDialog.setParameters(content, R.drawable.asimo_1_128);
		else if (mMode.equalsIgnoreCase(GameOptionParameters.ASIMO_2))
			mFinalResultDialog.setParameters(content, R.drawable.asimo_2_128);
		else if (mMode.equalsIgnoreCase(GameOptionParameters.SIMON))
			mFinalResultDialog.setParameters(content, R.drawable.simon_128);
		
		if (!mFinalResultDialog.isAdded()) {
			mFinalResultDialog.show(getSupportFragmentManager(), "Final Result");
			// Runs the pending transaction at once so isAdded is true on the next call, which
			// keeps a second click from adding the dialog again.
			getSupportFragmentManager().executePendingTransactions();
		}
		
		// Learning must run before the history is cleared, since learnFromHistory walks the
		// recorded boards; memory is saved under the current mode.
		if (mRecordHistory) {
			mRobot.learnFromHistory(mHistoryRecords);
			mHistoryRecords.clear();
			mRobot.saveMemory(this);
		}
		
		if (mGameImageView != null) {
			mGameImageView.setEnabled(true);
		}
		
		if (needToShowAd && AdsController.SHOW_ADS && (Math.random() < AdsController.PRO_LOW))
			displayInterstitial();
	}
	
	private void gaTracking(String action, String label) {
		TicTacToeApplication application = (TicTacToeApplication)getApplication();
		String cat = "Game";
		application.sendSimpleEvent(cat, action, label);
	}
	
	private void init() {
		loadInterstitial();
		
		// Empties the cells and gives BLACK the first move; the result flag is cleared so the new
		// round can be counted.
		mBoard.init();
		mResultHasCounted = false;
		// RANDOM picks either side with about equal chance.
		if (mType.equalsIgnoreCase(GameOptionParameters.RANDOM)) {
			if (Math.random() > 0.5)
				mHumanType = TicTacToeBoard.BLACK;
			else
				mHumanType = TicTacToeBoard.WHITE;
		} else if (mType.equalsIgnoreCase(GameOptionParameters.BLACK))
			mHumanType = TicTacToeBoard.BLACK;
		else if (mType.equalsIgnoreCase(GameOptionParameters.WHITE))
			mHumanType = TicTacToeBoard.WHITE;
		
		if (mRecordHistory) {
			mHistoryRecords.add(mBoard);
		}
		
		// BLACK moves first, so when the person is WHITE the robot plays its opening move here and
		// passes the turn.
		if (mHumanType == TicTacToeBoard.WHITE) {
			mRobot.putAGoodChessman(-mHumanType, mBoard);
			mBoard.changeMoveRight();
			if (mRecordHistory) {
				mHistoryRecords.add(mBoard);
			}
		}
	}
	
	public void loadInterstitial() {
		if (!mAdMobInterstitial.isLoaded())
			mAdMobInterstitial.loadAd(mAdRequest);
	}

	public void displayInterstitial() {
		if (mAdMobInterstitial.isLoaded()) {
			mAdMobInterstitial.show();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		mStartTime = System.currentTimeMillis();
		((TicTacToeApplication)getApplication()).sendScreenHit("GameActivity");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		((TicTacToeApplication)getApplication()).sendUserTiming("Screen Duration", (System.currentTimeMillis() - mStartTime), "Game", "Activity");
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		
		// The ad is created before init runs, since init starts loading it.
		mAdMobInterstitial = new InterstitialAd(this);
		mAdMobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mAdMobInterstitial.setAdListener(new AdListener() {
		});
		mAdRequest = new AdRequest.Builder().build();
		
		Intent intent = getIntent();
		mMode = intent.getStringExtra(GameOptionParameters.MODE);
		mType = intent.getStringExtra(GameOptionParameters.TYPE);
		
		gaTracking("Mode", mMode);
		
		mRobot = new Robot(mMode);
		mRobot.loadMemory(this);
		mFontFace = Typeface.createFromAsset(getAssets(), "fonts/GROBOLD.ttf");
		mTitle = (TextView) findViewById(R.id.title);
		mTitle.setTypeface(mFontFace);
		// ASIMO_1 and ASIMO_2 search one or two levels ahead and learn from games. SIMON searches
		// 9 levels, which covers every empty cell, picks at random among equally good moves and
		// records no history.
		if (mMode.equalsIgnoreCase(GameOptionParameters.ASIMO_1)) {
			mTitle.setText(R.string.title_asimo_1);
			mRecordHistory = true;
			mRobot.setParameters(1, false);
		} else if (mMode.equalsIgnoreCase(GameOptionParameters.ASIMO_2)) {
			mTitle.setText(R.string.title_asimo_2);
			mRecordHistory = true;
			mRobot.setParameters(2, false);
		} else if (mMode.equalsIgnoreCase(GameOptionParameters.SIMON)) {
			mTitle.setText(R.string.title_simon);
			mRecordHistory = false;
			mRobot.setParameters(9, true);
		}
		
		// Board and history must exist before init, which fills them.
		mBoard = new TicTacToeBoard();
		mHistoryRecords = new HistoryRecords();
		init();
		
		mGameImageView = (GameImageView) findViewById(R.id.gameview);
		mGameImageView.setTicTacToeBoard(mBoard);
		mGameImageView.setOnClickListener(new GameImageView.OnClickListener() {
			
			@Override
			public void onClicked(int i, int j) {
				
				// A click on a finished board shows the result again instead of playing.
				int end_state = mBoard.checkEnd();
				if (end_state != TicTacToeBoard.UNKNOWN) {
					onFinalResult();
				} else if (mBoard.getMoveRight() == mHumanType) {
					// Row i and column j map to index i*3+j; an occupied cell makes setDisc fail
					// and the click does nothing.
					if (mBoard.setDisc(i * 3 + j, mHumanType)) {
						mGameImageView.invalidate();
						mBoard.changeMoveRight();
						if (mRecordHistory) {
							mHistoryRecords.add(mBoard);
						}
						
						end_state = mBoard.checkEnd();
						if (end_state != TicTacToeBoard.UNKNOWN) {
							onFinalResult();
						} else {
							// The robot plays the other side on the shared board, then the turn
							// switch, the record and the end check repeat as for the person.
							mRobot.putAGoodChessman(-mHumanType, mBoard);
							mGameImageView.invalidate();
							mBoard.changeMoveRight();
							if (mRecordHistory) {
								mHistoryRecords.add(mBoard);
							}
							
							end_state = mBoard.checkEnd();
							if (end_state != TicTacToeBoard.UNKNOWN) {
								onFinalResult();
							}
						}
					}
				}
				
			}
		});
		mGameImageView.invalidate();
		
		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		mFinalResultDialog = new FinalResultDialog();
		mFinalResultDialog.setListener(new FinalResultDialog.Listener() {

			@Override
			public void onTryAgain() {
				// Starts a fresh round on the same board, robot and history.
				init();
			}

		});
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

}
