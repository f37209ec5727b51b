/*
 * Robolectric tests for GameOptionsActivity, which is opened with a MODE extra and shows that
 * mode's portrait, info text and reset button, with the reset button hidden for Simon. Checking a
 * side in the radio group updates the label, and play starts GameActivity for a result carrying
 * MODE and TYPE. When the game returns a result, a Chartboost interstitial is shown only while ads
 * are on. The reset dialog clears stored memory and counts for the shown mode only on OK.
 * AdsController.SHOW_ADS is a static shared by all tests, so it is set back after each one.
 */
package com.drarerix.logic.tic_tac_toe.main;

import static com.drarerix.logic.tic_tac_toe.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drarerix.logic.tic_tac_toe.R;
import com.drarerix.logic.tic_tac_toe.app.AdsController;
import com.drarerix.logic.tic_tac_toe.core.Information;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameOptionsActivityTest {

	/**
	 * SHOW_ADS is static, so a test that turns it off would otherwise leave later tests in the
	 * same process running without ads.
	 */
	@After
	public void restoreAds() {
		AdsController.SHOW_ADS = true;
	}

	/**
	 * Only the MODE extra is supplied, and setup() drives the activity through its lifecycle until
	 * it is resumed and visible.
	 */
	private static GameOptionsActivity open(String mode) {
		Intent intent = new Intent().putExtra(GameOptionParameters.MODE, mode);
		return Robolectric.buildActivity(GameOptionsActivity.class, intent).setup().get();
	}

	@Test
	public void eachModeShowsItsPortraitAndInfoAndSimonHasNoReset() {
		// The four arrays are read by the same index, so entry 2 (SIMON) is the one case that
		// expects the reset button to be INVISIBLE.
		String[] modes = {GameOptionParameters.ASIMO_1, GameOptionParameters.ASIMO_2, GameOptionParameters.SIMON};
		int[] portraits = {R.drawable.asimo_1_128, R.drawable.asimo_2_128, R.drawable.simon_128};
		int[] infos = {R.string.asimo_1_info, R.string.asimo_2_info, R.string.simon_info};
		int[] reset = {View.VISIBLE, View.VISIBLE, View.INVISIBLE};
		for (int i = 0; i < modes.length; i++) {
			GameOptionsActivity options = open(modes[i]);
			ImageView profile = (ImageView) options.findViewById(R.id.profile_img);
			// getCreatedFromResId compares the drawable by the resource id it was inflated from,
			// not by pixels.
			assertEquals(portraits[i], shadowOf(profile.getDrawable()).getCreatedFromResId());
			assertEquals(options.getString(infos[i]), ((TextView) options.findViewById(R.id.info_tv)).getText().toString());
			assertEquals(reset[i], options.findViewById(R.id.reset).getVisibility());
		}
	}

	@Test
	public void sideChoiceIsShownAndPlayStartsTheGameWithModeAndType() {
		GameOptionsActivity options = open(GameOptionParameters.ASIMO_2);
		RadioGroup panel = (RadioGroup) options.findViewById(R.id.type_panel);
		TextView type = (TextView) options.findViewById(R.id.type_tv);
		int[] ids = {R.id.mix, R.id.white, R.id.black};
		// These literal English labels tie the test to the default-locale strings, with mix shown
		// as Random and black marked as moving first.
		String[] shown = {"Random", "White", "Black (First)"};
		for (int i = 0; i < ids.length; i++) {
			panel.check(ids[i]);
			assertEquals(shown[i], type.getText().toString());
		}
		// White is checked last before play, so the launched intent must carry WHITE as TYPE.
		panel.check(R.id.white);
		options.findViewById(R.id.play_button).performClick();

		// The game is started for a result, which is what lets the interstitial test feed a result
		// back with receiveResult.
		Intent started = shadowOf(options).getNextStartedActivityForResult().intent;
		assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(GameOptionParameters.ASIMO_2, started.getStringExtra(GameOptionParameters.MODE));
		assertEquals(GameOptionParameters.WHITE, started.getStringExtra(GameOptionParameters.TYPE));
	}

	@Test
	public void comingBackFromTheGameShowsTheInterstitialOnlyWithAds() {
		for (boolean ads : new boolean[] {true, false}) {
			AdsController.SHOW_ADS = ads;
			GameOptionsActivity options = open(GameOptionParameters.SIMON);
			options.findViewById(R.id.play_button).performClick();
			Intent game = shadowOf(options).getNextStartedActivityForResult().intent;
			// Counting the Chartboost log lines first means only lines added after the result are
			// examined, so a showInterstitial from the ads-on pass can't satisfy the ads-off pass.
			int before = logs("Chartboost").size();
			// Returns a cancelled result with no data, as a game closed by the user would.
			shadowOf(options).receiveResult(game, Activity.RESULT_CANCELED, null);
			assertEquals(ads, logs("Chartboost").subList(before, logs("Chartboost").size()).contains("showInterstitial"));
		}
	}

	@Test
	public void resetOkClearsThisModesMemoryAndCountsAndCancelKeepsThem() {
		// Any opened activity serves as the Context for Information. Both modes are seeded with a
		// three-int memory and one win, loss and draw, so a reset that also touched ASIMO_2 would
		// show up below.
		Context context = open(GameOptionParameters.ASIMO_2);
		for (String mode : new String[] {GameOptionParameters.ASIMO_1, GameOptionParameters.ASIMO_2}) {
			Information.setMemory(context, mode, new int[] {1, 2, 3});
			Information.increaseTotalNumOfWins(context, mode);
			Information.increaseTotalNumOfLosses(context, mode);
			Information.increaseTotalNumOfDraws(context, mode);
		}

		GameOptionsActivity options = open(GameOptionParameters.ASIMO_1);
		options.findViewById(R.id.reset).performClick();
		// Idling the main looper lets the dialog's fragment transaction commit before the dialog
		// is looked up by the tag Reset.
		shadowOf(Looper.getMainLooper()).idle();
		ResetDialog dialog = (ResetDialog) options.getSupportFragmentManager().findFragmentByTag("Reset");
		assertEquals(options.getString(R.string.reset_asimo_1_info),
				((TextView) dialog.getView().findViewById(R.id.reset_txt)).getText().toString());
		// Cancelling closes the dialog without OK, so the ASIMO_1 win count must still be 1.
		dialog.getDialog().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, Information.getTotalNumOfWins(context, GameOptionParameters.ASIMO_1));

		options.findViewById(R.id.reset).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// OK is pressed through the dialog reference obtained earlier, and the dialog must be
		// detached from the activity afterwards.
		dialog.getView().findViewById(R.id.ok_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isAdded());

		// After OK, ASIMO_1 has no memory and all three counts sum to 0, while ASIMO_2 keeps its 3
		// entries and a count of 1 each.
		assertNull(Information.getMemory(context, GameOptionParameters.ASIMO_1));
		assertEquals(0, Information.getTotalNumOfWins(context, GameOptionParameters.ASIMO_1)
				+ Information.getTotalNumOfLosses(context, GameOptionParameters.ASIMO_1)
				+ Information.getTotalNumOfDraws(context, GameOptionParameters.ASIMO_1));
		assertEquals(3, Information.getMemory(context, GameOptionParameters.ASIMO_2).length);
		assertTrue(Information.getTotalNumOfWins(context, GameOptionParameters.ASIMO_2) == 1
				&& Information.getTotalNumOfLosses(context, GameOptionParameters.ASIMO_2) == 1
				&& Information.getTotalNumOfDraws(context, GameOptionParameters.ASIMO_2) == 1);
	}
}
