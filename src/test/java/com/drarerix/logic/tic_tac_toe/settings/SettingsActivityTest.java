/*
 * Robolectric tests for SettingsActivity. They check the version label, the appview hit and that
 * back finishes the activity. The rate row opens the market page and logs a Rate event, the share
 * row opens a chooser around an ACTION_SEND with the store link and logs a Share event, and the
 * support row logs Chartboost showMoreApps.
 */
package com.drarerix.logic.tic_tac_toe.settings;

import static com.drarerix.logic.tic_tac_toe.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.drarerix.logic.tic_tac_toe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	/**
	 * A new activity is set up for each test instance, so launches queued in one test are not seen
	 * by the other.
	 */
	private final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

	@Test
	public void showsTheInstalledVersionAndBackLeaves() {
		assertEquals("1.1.0", ((TextView) settings.findViewById(R.id.version_value)).getText().toString());
		assertTrue(logs("EasyTracker").contains("{hit=appview, screen=SettingsActivity}"));
		settings.findViewById(R.id.back).performClick();
		assertTrue(settings.isFinishing());
	}

	@Test
	public void rateSharesAndSupportUs() {
		settings.findViewById(R.id.rate_app_layout).performClick();
		assertEquals("market://details?id=com.drarerix.logic.tic_tac_toe", shadowOf(settings).getNextStartedActivity().getDataString());
		// The expected event string has no value key because MapBuilder.set leaves out null
		// values, and its keys are sorted because the map is a TreeMap.
		assertTrue(logs("EasyTracker").contains("{action=click, category=Rate, hit=event, label=rate app}"));

		settings.findViewById(R.id.share_app_layout).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		// The chooser wraps the actual send intent in EXTRA_INTENT, so the action and link are
		// read from that inner intent.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.drarerix.logic.tic_tac_toe", share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(logs("EasyTracker").contains("{action=click, category=Share, hit=event, label=share app}"));

		settings.findViewById(R.id.support_us_layout).performClick();
		assertTrue(logs("Chartboost").contains("showMoreApps"));
	}
}
