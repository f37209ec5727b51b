/*
 * Robolectric tests for MenuActivity. The title and the five entries are OutlineTextViews with a
 * non-default typeface; the mode entries open GameOptionsActivity with their MODE, Settings opens
 * SettingsActivity, the title opens a market search and More games logs showMoreApps. Back
 * behaviour depends on the statics AdsController.SHOW_ADS and PRO_LOW: with PRO_LOW 1 an AdMob
 * interstitial is shown and its close finishes the menu; with PRO_LOW 0 a Chartboost interstitial
 * and the Exit dialog appear and a second back finishes; with ads off only the dialog appears.
 * Screen views and durations are sent to EasyTracker.
 */
package com.drarerix.logic.tic_tac_toe.main;

import static com.drarerix.logic.tic_tac_toe.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.widget.TextView;

import com.drarerix.logic.tic_tac_toe.R;
import com.drarerix.logic.tic_tac_toe.app.AdsController;
import com.drarerix.logic.tic_tac_toe.settings.SettingsActivity;
import com.drarerix.logic.tic_tac_toe.utility.OutlineTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {
	/**
	 * JUnit creates a new test instance for each test, so every test gets its own set-up menu; the
	 * controller is kept so a test can pause and stop it.
	 */
	private final ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
	private final MenuActivity menu = controller.get();

	@After
	public void restoreAds() {
		// Both values are static, so they are put back to true and 0.2 to keep one test's settings
		// from carrying into the next.
		AdsController.SHOW_ADS = true;
		AdsController.PRO_LOW = 0.2;
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so repeated calls each see only the
	 * launch from their own click.
	 */
	private Intent clickAndGetStarted(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	private ExitAppDialog exitDialog() {
		return (ExitAppDialog) menu.getSupportFragmentManager().findFragmentByTag("Exit");
	}

	@Test
	public void showsTheSixEntriesInTheOutlinedFont() {
		int[] ids = {R.id.menu_title, R.id.asimo_1_mode, R.id.asimo_2_mode, R.id.simon_mode, R.id.settings, R.id.more_game};
		String[] texts = {"Tic Tac Toe Learning", "Asimo 1", "Asimo 2", "Simon", "Settings", "More games"};
		for (int i = 0; i < ids.length; i++) {
			TextView entry = (TextView) menu.findViewById(ids[i]);
			assertTrue(entry instanceof OutlineTextView);
			assertEquals(texts[i], entry.getText().toString());
			// Identity against Typeface.DEFAULT checks that a custom typeface was set on the
			// entry.
			assertNotSame(Typeface.DEFAULT, entry.getTypeface());
		}
	}

	@Test
	public void eachModeOpensItsGameOptionsAndSettingsOpensSettings() {
		int[] ids = {R.id.asimo_1_mode, R.id.asimo_2_mode, R.id.simon_mode};
		String[] modes = {GameOptionParameters.ASIMO_1, GameOptionParameters.ASIMO_2, GameOptionParameters.SIMON};
		for (int i = 0; i < ids.length; i++) {
			Intent started = clickAndGetStarted(ids[i]);
			assertEquals(GameOptionsActivity.class.getName(), started.getComponent().getClassName());
			assertEquals(modes[i], started.getStringExtra(GameOptionParameters.MODE));
		}
		assertEquals(SettingsActivity.class.getName(), clickAndGetStarted(R.id.settings).getComponent().getClassName());
	}

	@Test
	public void titleOpensThePublishersAppsAndMoreGamesTheMoreApps() {
		Intent started = clickAndGetStarted(R.id.menu_title);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("market://search?q=pub:drarerix", started.getDataString());

		menu.findViewById(R.id.more_game).performClick();
		assertTrue(logs("Chartboost").contains("showMoreApps"));
	}

	@Test
	public void backWithTheLowChanceShowsTheAdMobAdWhoseCloseExits() {
		// PRO_LOW 1 selects the AdMob branch. InterstitialAd.show logs one AdMob line and calls
		// onAdClosed right away, so the finish triggered by the close has already happened when
		// onBackPressed returns.
		AdsController.PRO_LOW = 1;
		menu.onBackPressed();
		assertEquals(1, logs("AdMob").size());
		assertTrue(menu.isFinishing());
		assertFalse(logs("Chartboost").contains("showInterstitial"));
	}

	@Test
	public void backOtherwiseShowsChartboostAndTheExitDialogAndASecondBackLeaves() {
		// PRO_LOW 0 selects the other branch: a Chartboost interstitial plus the Exit dialog, with
		// no AdMob ad.
		AdsController.PRO_LOW = 0;
		menu.onBackPressed();
		// Idling the looper commits the dialog transaction so the dialog can be found by the tag
		// Exit.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("Chartboost").contains("showInterstitial"));
		assertTrue(exitDialog().isVisible());
		assertFalse(menu.isFinishing());
		assertTrue(logs("AdMob").isEmpty());

		// A second back while the Exit dialog is showing finishes the activity.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backWithoutAdsShowsOnlyTheExitDialog() {
		// PRO_LOW 1, which selects AdMob when ads are on, gives only the dialog here because
		// SHOW_ADS is false.
		AdsController.SHOW_ADS = false;
		AdsController.PRO_LOW = 1;
		menu.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(exitDialog().isVisible());
		assertFalse(logs("Chartboost").contains("showInterstitial"));
		assertTrue(logs("AdMob").isEmpty());
	}

	@Test
	public void exitDialogRatesSharesAndExits() {
		AdsController.SHOW_ADS = false;
		menu.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		ExitAppDialog dialog = exitDialog();

		// button1 opens the app's market page and button2 opens a share chooser; neither closes
		// the menu. cancel_button exits the app and removes the dialog.
		dialog.getView().findViewById(R.id.button1).performClick();
		assertEquals("market://details?id=com.drarerix.logic.tic_tac_toe", shadowOf(menu).getNextStartedActivity().getDataString());
		dialog.getView().findViewById(R.id.button2).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(menu).getNextStartedActivity().getAction());
		assertFalse(menu.isFinishing());

		dialog.getView().findViewById(R.id.cancel_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(menu.isFinishing());
		assertNull(exitDialog());
	}

	@Test
	public void screenHitsAndTimingsReachTheTracker() {
		assertTrue(logs("EasyTracker").contains("{hit=appview, screen=MenuActivity}"));
		// The screen-duration timing hit is the last tracker line after pause and stop. Its keys
		// appear in alphabetical order because MapBuilder stores them in a TreeMap, and the
		// interval is matched as any number of digits.
		controller.pause().stop();
		String timing = logs("EasyTracker").get(logs("EasyTracker").size() - 1);
		assertTrue(timing, timing.matches("\\{category=Screen Duration, hit=timing, interval=\\d+, label=Activity, name=Menu\\}"));
	}
}
