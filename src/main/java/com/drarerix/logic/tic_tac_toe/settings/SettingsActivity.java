/*
 * Runs the settings screen. onCreate applies the game font to the title and wires the back arrow,
 * the version row (update check), and the rate, share and support rows; the support row opens
 * Chartboost's more-apps list. The version row shows the installed package's versionName, or the
 * hard-coded default if the package lookup fails. onStart and onStop bracket each visit to report
 * a screen hit and its duration and to start and stop Chartboost. Chartboost also gets the first
 * chance to take the back key.
 */
package com.drarerix.logic.tic_tac_toe.settings;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.drarerix.logic.tic_tac_toe.R;
import com.drarerix.logic.tic_tac_toe.access.TicTacToeApplication;
import com.drarerix.logic.tic_tac_toe.app.AppRater;
import com.drarerix.logic.tic_tac_toe.app.AppSharer;
import com.drarerix.logic.tic_tac_toe.app.AppVersionController;

public class SettingsActivity extends Activity {
	
	private TextView mTitle;
	
	private RelativeLayout mVersion;
	private TextView mVersionInfo;
	
	private RelativeLayout mRateApp;
	private RelativeLayout mShareApp;
	private RelativeLayout mSupportUs;
	
	private ImageView mBack;
	
	private Typeface mFontFace;
	
	/**
	 * Assigned in onCreate, which runs before onStart, onStop and onBackPressed read it.
	 */
	private Chartboost mCbAds;
	
	private long mStartTime = 0;
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Read by onStop; for example, a visit from 2,000 ms to 7,000 ms reports 5,000.
		mStartTime = System.currentTimeMillis();
		
		TicTacToeApplication application = (TicTacToeApplication) getApplication();
		application.sendScreenHit("SettingsActivity");
		
		mCbAds.onStart(this);
        mCbAds.startSession();
	}   
	
    @Override
    protected void onStop() {
        super.onStop();
        
        String timingCategory = "Screen Duration";
        long timingInterval = System.currentTimeMillis() - mStartTime;
        String timingName = "Settings";
        String timingLabel = "Activity";
        
        TicTacToeApplication application = (TicTacToeApplication) getApplication();
        application.sendUserTiming(timingCategory, timingInterval, timingName, timingLabel);
        
        mCbAds.onStop(this);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		
		mCbAds = Chartboost.sharedChartboost();
        mCbAds.onCreate(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE", null);
        
		mFontFace = Typeface.createFromAsset(getAssets(), "fonts/GROBOLD.ttf");
		
		mTitle = (TextView) findViewById(R.id.title);
		mTitle.setTypeface(mFontFace);
		
		mBack = (ImageView) findViewById(R.id.back);
		mBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// The back arrow finishes directly, so it bypasses onBackPressed and Chartboost's
				// back handling.
				finish();
			}
		});
		
		mVersion = (RelativeLayout) findViewById(R.id.version_layout);
		mVersion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppVersionController.checkUpdate(SettingsActivity.this, false);
			}
		});
		mVersionInfo = (TextView) findViewById(R.id.version_value);
		// This default stays visible if the package lookup below throws NameNotFoundException.
		mVersionInfo.setText("1.0.0");
		try {
			String version_name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
			mVersionInfo.setText(version_name);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		mRateApp = (RelativeLayout) findViewById(R.id.rate_app_layout);
		mRateApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppRater.rate(SettingsActivity.this, "click");
			}
		});
		
		mShareApp = (RelativeLayout) findViewById(R.id.share_app_layout);
		mShareApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppSharer.share(SettingsActivity.this, "click");
			}
		});
		
		mSupportUs = (RelativeLayout) findViewById(R.id.support_us_layout);
		mSupportUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCbAds.showMoreApps();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// The activity closes only when Chartboost's back handling returns false.
		if (!mCbAds.onBackPressed()) {			
			super.onBackPressed();
		}		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Chartboost is released after super.onDestroy, pairing with its onCreate call.
		mCbAds.onDestroy(this);
	}
}
