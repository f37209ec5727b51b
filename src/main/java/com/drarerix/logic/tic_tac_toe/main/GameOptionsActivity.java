/*
 * Options screen shown before a game. It reads the opponent mode from the launching intent and
 * shows that opponent's picture and description. The player picks a type (black, white or random),
 * and Play starts GameActivity with both mode and type. A reset dialog clears the stored memory
 * and the win, draw and loss totals for the current mode; the reset button is hidden for the simon
 * mode. The Chartboost lifecycle calls follow the activity's own, and an interstitial may be shown
 * after a game returns.
 */
package com.drarerix.logic.tic_tac_toe.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.drarerix.logic.tic_tac_toe.R;
import com.drarerix.logic.tic_tac_toe.access.TicTacToeApplication;
import com.drarerix.logic.tic_tac_toe.app.AdsController;
import com.drarerix.logic.tic_tac_toe.core.Information;

public class GameOptionsActivity extends FragmentActivity {
	private String mMode;
	/**
	 * Starts as BLACK, so Play sends that type if the radio group never reports a change.
	 */
	private String mType = GameOptionParameters.BLACK;
	
	private Chartboost mCbAds;
	
	private Typeface mFontFace;
	private TextView mSelectedTypeText;
	
	private ImageView mBack;
	private TextView mTitle;
	
	private ResetDialog mResetDialog;
	private ImageView mReset;
	
	private ImageView mProfile;
	private TextView mInfoTV;
	
	private RadioGroup mTypeSelector;
	
	private Button mPlayButton;
	/**
	 * Identifies the game launch in onActivityResult.
	 */
	private int REQUEST_CODE_HAS_PLAYED = 1;
	
	/**
	 * Set in onStart and read in onStop, so each visible period is timed on its own.
	 */
	private long mStartTime = 0;
	
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Logs a screen hit and resets the timer each time the screen becomes visible. This relies
		// on onCreate having already created the Chartboost object.
		mStartTime = System.currentTimeMillis();
		TicTacToeApplication application = (TicTacToeApplication) getApplication();
	    application.sendScreenHit("GameOptionsActivity");
		
		mCbAds.onStart(this);
		mCbAds.startSession();
	}

	@Override
	protected void onStop() {
		super.onStop();
	
		// Capture user timing
		String category = "Screen Duration";
		// Measures the time since the latest onStart, in milliseconds.
		long intervalInMilliseconds = System.currentTimeMillis() - mStartTime;
		String name = "GameOptions";
		String label = "Activity";
		
		TicTacToeApplication application = (TicTacToeApplication) getApplication();
		application.sendUserTiming(category, intervalInMilliseconds, name, label);
		
		mCbAds.onStop(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_options);
		
		// Created here because onStart, onStop, onBackPressed and onDestroy all call into this
		// shared instance.
		mCbAds = Chartboost.sharedChartboost();
		mCbAds.onCreate(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE", null);
		
		Intent intent = getIntent();
		// The mode picks the opponent shown below and is passed unchanged to the game and to the
		// reset calls.
		mMode = intent.getStringExtra(GameOptionParameters.MODE);
		
		mFontFace = Typeface.createFromAsset(getAssets(), "fonts/GROBOLD.ttf");
		
		mBack = (ImageView)findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Goes through this activity's onBackPressed, so Chartboost gets the press first.
				onBackPressed();
			}
		});
		
		mTitle = (TextView)findViewById(R.id.title);
		mTitle.setTypeface(mFontFace);
		
		mResetDialog = new ResetDialog();
		mResetDialog.setListener(new ResetDialog.Listener() {
			
			@Override
			public void onReset() {
				// Clears data for the current mode only.
				Information.clearMemory(GameOptionsActivity.this, mMode);
				Information.clearTotalNumOfWins(GameOptionsActivity.this, mMode);
				Information.clearTotalNumOfDraws(GameOptionsActivity.this, mMode);
				Information.clearTotalNumOfLosses(GameOptionsActivity.this, mMode);
			}
		});
		
		mReset = (ImageView)findViewById(R.id.reset);
		mReset.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stays empty for any mode other than the two asimo modes; the simon mode never
				// reaches this, because its button is hidden.
				String info = "";
				if(mMode.equalsIgnoreCase(GameOptionParameters.ASIMO_1))
				{
					info = getResources().getString(R.string.reset_asimo_1_info);
				}
				else if(mMode.equalsIgnoreCase(GameOptionParameters.ASIMO_2))
				{
					info = getResources().getString(R.string.reset_asimo_2_info);
				}
				
				mResetDialog.setResetText(info);
				mResetDialog.show(getSupportFragmentManager(), "Reset");
			}
		});
		
		mProfile = (ImageView)findViewById(R.id.profile_img);
		mInfoTV = (TextView)findViewById(R.id.info_tv);
		
		// An unrecognised mode leaves the layout's default picture and text.
		if(mMode.equalsIgnoreCase(GameOptionParameters.ASIMO_1))
		{
			mProfile.setImageResource(R.drawable.asimo_1_128);
			mInfoTV.setText(R.string.asimo_1_info);
		}
		else if(mMode.equalsIgnoreCase(GameOptionParameters.ASIMO_2))
		{
			mProfile.setImageResource(R.drawable.asimo_2_128);
			mInfoTV.setText(R.string.asimo_2_info);
		}
		else if(mMode.equalsIgnoreCase(GameOptionParameters.SIMON))
		{
			mReset.setVisibility(View.INVISIBLE);
			mProfile.setImageResource(R.drawable.simon_128);
			mInfoTV.setText(R.string.simon_info);
		}
		
		mSelectedTypeText = (TextView)findViewById(R.id.type_tv);
		mTypeSelector = (RadioGroup)findViewById(R.id.type_panel);
		mTypeSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				
				// Reads the checked button from the group, which gives the same id as checkedId.
				// Any other id leaves mType and the label unchanged.
				int selectedId = group.getCheckedRadioButtonId();
				switch (selectedId) {
				case R.id.black:
					mType = GameOptionParameters.BLACK;
					mSelectedTypeText.setText(GameOptionParameters.BLACK);
					break;
					
				case R.id.mix:
					mType = GameOptionParameters.RANDOM;
					mSelectedTypeText.setText(GameOptionParameters.RANDOM);
					break;
					
				case R.id.white:
					mType = GameOptionParameters.WHITE;
					mSelectedTypeText.setText(GameOptionParameters.WHITE);
					break;

				default:
					break;
				}
				
			}
		});
		
		mPlayButton = (Button)findViewById(R.id.play_button);
		mPlayButton.setTypeface(mFontFace);
		// Only changes the text colour: black while pressed, back to white on release or cancel.
		// Returning false lets the click listener below still fire.
		mPlayButton.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					((TextView)v).setTextColor(Color.BLACK);
					
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					((TextView)v).setTextColor(Color.WHITE);
					break;

				default:
					break;
				}
				return false;
			}
		});
		mPlayButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(GameOptionsActivity.this, GameActivity.class);
				i.putExtra(GameOptionParameters.MODE, mMode);
				i.putExtra(GameOptionParameters.TYPE, mType);
				
				
				// Started for a result so that returning here triggers onActivityResult.
				startActivityForResult(i, REQUEST_CODE_HAS_PLAYED);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{		
		// Neither the result code nor the data is checked; coming back from the game with ads
		// enabled is enough to show an interstitial.
		if(requestCode == REQUEST_CODE_HAS_PLAYED && AdsController.SHOW_ADS)
		{
			mCbAds.showInterstitial();
		}
	}
	
	@Override
	public void onBackPressed() 
	{	 	
	    // Let Chartboost handle the back press first
	    if (mCbAds.onBackPressed())
	          return;
	    else
	        super.onBackPressed();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Releases the Chartboost link after the activity's own teardown.
		mCbAds.onDestroy(this);
	}
}
