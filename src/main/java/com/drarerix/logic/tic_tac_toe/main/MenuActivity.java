/*
 * Runs the game's main menu. onCreate sets up Chartboost, an AdMob interstitial and an exit
 * dialog, then gives the labels the game font and click handlers. Those handlers open the
 * game-options screen with a mode extra, the settings screen, or Chartboost's more-apps list.
 * onStart and onStop bracket each visit to report a screen hit and the time spent, and Chartboost
 * is told of onResume, onStop and onDestroy. Back presses go through onBackPressed, which may show
 * an interstitial and then the exit dialog. The activity closes through exit(), reached from the
 * dialog's exit choice or when a shown AdMob ad is closed.
 */
package com.drarerix.logic.tic_tac_toe.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drarerix.logic.tic_tac_toe.R;
import com.drarerix.logic.tic_tac_toe.access.TicTacToeApplication;
import com.drarerix.logic.tic_tac_toe.app.AdsController;
import com.drarerix.logic.tic_tac_toe.app.AppController;
import com.drarerix.logic.tic_tac_toe.app.AppRater;
import com.drarerix.logic.tic_tac_toe.app.AppSharer;
import com.drarerix.logic.tic_tac_toe.settings.SettingsActivity;
import com.drarerix.logic.tic_tac_toe.utility.OutlineTextView;

public class MenuActivity extends FragmentActivity {

	private Chartboost mCbAds;

	private OutlineTextView mTitle;
	private Typeface mTf;
		
	/**
	 * Created in onCreate and never reset, so onBackPressed calls isVisible on it without a null
	 * check.
	 */
	private ExitAppDialog mExitAppDialog = null;

	private AdRequest mAdRequest;
	private InterstitialAd mAdMobInterstitial;

	/**
	 * Set on each onStart and read in onStop to compute the visit length in milliseconds.
	 */
	private long mStartTime = 0;

	/**
	 * Gives a pressed menu label a wider black shadow (radius 6) and restores radius 2 on release
	 * or cancel.
	 */
	public class CustomTouchListener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				((TextView) view).setShadowLayer(6, 0, 0, Color.BLACK);
				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				((TextView) view).setShadowLayer(2, 0, 0, Color.BLACK);
				break;
			}
			}
			// Returning false leaves the event unconsumed, so the label's click listener still
			// fires.
			return false;
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		mStartTime = System.currentTimeMillis();
		
		TicTacToeApplication application = (TicTacToeApplication) getApplication();
		application.sendScreenHit("MenuActivity");
	}   
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Chartboost is started on each resume and stopped in onStop; mCbAds must already have
		// been set by onCreate.
		mCbAds.onStart(this);
		mCbAds.startSession();
	}

    @Override
    protected void onStop() {
        super.onStop();
        
        String timingCategory = "Screen Duration";
        // For example, if onStart ran at 10,000 ms and onStop at 14,500 ms, an interval of 4,500
        // is reported.
        long timingInterval = System.currentTimeMillis() - mStartTime;
        String timingName = "Menu";
        String timingLabel = "Activity";
        
        TicTacToeApplication application = (TicTacToeApplication) getApplication();
        application.sendUserTiming(timingCategory, timingInterval, timingName, timingLabel);
        
        mCbAds.onStop(this);
    }

	public void loadInterstitial() {
		// Skipping the load while an ad is already loaded keeps the ready ad instead of requesting
		// another.
		if (!mAdMobInterstitial.isLoaded()) {
			mAdMobInterstitial.loadAd(mAdRequest);			
		}
	}

	/**
	 * Returns whether an ad was shown, so the caller can fall back to Chartboost and the exit
	 * dialog when nothing is ready.
	 */
	public boolean displayInterstitial() {
		boolean adbool = mAdMobInterstitial.isLoaded();
		if (adbool) {
			mAdMobInterstitial.show();
		}
		return adbool;
	}
	
	private void exit() {		
		if (mExitAppDialog != null) {
			if(mExitAppDialog.isVisible()) {
				mExitAppDialog.dismiss();
			}			
		}		
		
		// Any visible exit dialog is dismissed first; the result of Chartboost's back handling is
		// ignored here and the activity finishes regardless.
		mCbAds.onBackPressed();		
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		
        AppController.appControl(this);		
		
		mCbAds = Chartboost.sharedChartboost();
		mCbAds.onCreate(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE", null);
		
		mAdMobInterstitial = new InterstitialAd(this);
		mAdMobInterstitial.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
		// Closing a shown AdMob interstitial ends the menu directly, so that path never shows the
		// exit dialog.
		mAdMobInterstitial.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				exit();		
			}
		});
		// The request must exist before loadInterstitial runs, since it is passed to loadAd.
		mAdRequest = new AdRequest.Builder().build();
		loadInterstitial();
		
		mExitAppDialog = new ExitAppDialog();
		mExitAppDialog.setListener(new ExitAppDialog.Listener() {
			@Override
			public void onRate() {
				AppRater.rate(MenuActivity.this, "click");
			}
			
			@Override
			public void onShare() {
				AppSharer.share(MenuActivity.this, "click");				
			}
			
			@Override
			public void onExit() {
				MenuActivity.this.exit();	
			}
		});

		mTitle = (OutlineTextView) findViewById(R.id.menu_title);
		mTf = Typeface.createFromAsset(getAssets(), "fonts/GROBOLD.ttf");
		mTitle.setTypeface(mTf);

		mTitle.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				AppController.showAllApps(MenuActivity.this);
			}
		});
		
		OutlineTextView asimo_1_mode_tv = (OutlineTextView) findViewById(R.id.asimo_1_mode);
		OutlineTextView asimo_2_mode_tv = (OutlineTextView) findViewById(R.id.asimo_2_mode);
		OutlineTextView simon_mode_tv = (OutlineTextView) findViewById(R.id.simon_mode);		
		OutlineTextView settings_tv = (OutlineTextView) findViewById(R.id.settings);
		OutlineTextView more_game_tv = (OutlineTextView) findViewById(R.id.more_game);

		asimo_1_mode_tv.setTypeface(mTf);
		asimo_2_mode_tv.setTypeface(mTf);
		simon_mode_tv.setTypeface(mTf);
		settings_tv.setTypeface(mTf);
		more_game_tv.setTypeface(mTf);
				
		// Each game-mode label opens the options screen with its own MODE extra; the settings
		// label gets no touch listener and so no press shadow.
		asimo_1_mode_tv.setOnTouchListener(new CustomTouchListener());
		asimo_1_mode_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent gameOptionActivity = new Intent(MenuActivity.this, GameOptionsActivity.class);
				gameOptionActivity.putExtra(GameOptionParameters.MODE, GameOptionParameters.ASIMO_1);
				startActivity(gameOptionActivity);	
			}
		});
		
		asimo_2_mode_tv.setOnTouchListener(new CustomTouchListener());
		asimo_2_mode_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent gameOptionActivity = new Intent(MenuActivity.this, GameOptionsActivity.class);
				gameOptionActivity.putExtra(GameOptionParameters.MODE, GameOptionParameters.ASIMO_2);
				startActivity(gameOptionActivity);
			}
		});
		
		simon_mode_tv.setOnTouchListener(new CustomTouchListener());
		simon_mode_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent gameOptionActivity = new Intent(MenuActivity.this, GameOptionsActivity.class);
				gameOptionActivity.putExtra(GameOptionParameters.MODE, GameOptionParameters.SIMON);
				startActivity(gameOptionActivity);	
			}
		});
		
		more_game_tv.setOnTouchListener(new CustomTouchListener());	
		more_game_tv.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				mCbAds.showMoreApps();
			}
		});
		
		settings_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent settingsActivity = new Intent(MenuActivity.this, SettingsActivity.class);
				startActivity(settingsActivity);
			}
		});
	}

	/**
	 * Because super is not called, the framework stores no view or fragment state, so a recreated
	 * menu is rebuilt only by onCreate.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// State is deliberately not saved.
	}

	@Override
	public void onBackPressed() {
		// A true result means Chartboost took the back press, so the only other step is reloading
		// the interstitial.
		if (mCbAds.onBackPressed()) {
			loadInterstitial();
		} else if (!mExitAppDialog.isVisible()) {
			if (AdsController.SHOW_ADS) {
				// With ads on, a random draw in [0, 1) below PRO_LOW tries AdMob first. The
				// Chartboost interstitial and exit dialog then appear only if no AdMob ad was
				// loaded, while any other draw goes straight to them.
				if (Math.random() < AdsController.PRO_LOW) {
					if (!displayInterstitial()) {
						mCbAds.showInterstitial();
						mExitAppDialog.show(getSupportFragmentManager(), "Exit");
					}
				} else {
					mCbAds.showInterstitial();
					mExitAppDialog.show(getSupportFragmentManager(), "Exit");
				}
			} else {
				mExitAppDialog.show(getSupportFragmentManager(), "Exit");
			}
		} else {
			// Reached when the exit dialog is already visible: the interstitial is reloaded and
			// the default back handling finishes the activity.
			loadInterstitial();
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		mCbAds.onDestroy(this);
	}
}
