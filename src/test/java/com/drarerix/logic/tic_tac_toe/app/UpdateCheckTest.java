/*
 * Drives the update check against a store page served on loopback, in two ways. By hand, the
 * settings version row shows a toast or the update dialog. Automatically, starting the menu
 * checks, waits a day between checks and stays silent when nothing is newer. The tests also pin
 * how versions compare and when CheckUpdateTask writes its date.
 */
package com.drarerix.logic.tic_tac_toe.app;

import static com.drarerix.logic.tic_tac_toe.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarerix.logic.tic_tac_toe.R;
import com.drarerix.logic.tic_tac_toe.main.MenuActivity;
import com.drarerix.logic.tic_tac_toe.settings.SettingsActivity;
import com.drarerix.logic.tic_tac_toe.utility.BaseListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
	/**
	 * Must match the app's toast text word for word, because assertEquals compares the full
	 * strings.
	 */
	private static final String LATEST = "Your current version is the latest version.";
	private static final String FAILED = "Could not check for update. Please try again later.";
	/**
	 * One day in milliseconds, used to age the stored date so that the next launch check runs.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * Stops the server and clears its port after each test, so a fetch in the next test fails as
	 * offline unless that test serves a page.
	 */
	@After
	public void stopStore() throws Exception {
		StorePage.serve(null);
	}

	/**
	 * Uses the same preferences file and mode as AppVersionController, so the tests can read and
	 * clear the date it stores.
	 */
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(AppVersionController.APP_VERSION_CONTROLLER, Context.MODE_PRIVATE);
	}

	/** Taps the version row and waits until the check has committed its date in onFinally. */
	private static SettingsActivity checkByHand(String storeVersion) throws Exception {
		// The page is served before the activity exists, so the fetch started by the tap finds the
		// port.
		StorePage.serve(storeVersion);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// The stored date is cleared so that when it reappears, it shows that this check has
		// finished and not an earlier one.
		prefs(settings).edit().clear().commit();
		settings.findViewById(R.id.version_layout).performClick();
		await(() -> prefs(settings).contains(AppVersionController.DATE_LAST_LAUNCH_VERSION_CONTROLLER));
		return settings;
	}

	private static Button dialogButton(Dialog dialog, String text) {
		// Goes from android.R.id.content to its first child, the dialog's own layout, and matches
		// buttons by label. A button nested any deeper is not found.
		ViewGroup layout = (ViewGroup) dialog.findViewById(android.R.id.content);
		layout = (ViewGroup) layout.getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++) {
			View child = layout.getChildAt(i);
			if (child instanceof Button && text.equals(((Button) child).getText().toString())) {
				return (Button) child;
			}
		}
		throw new AssertionError("no button " + text);
	}

	@Test
	public void aNewerStoreVersionShowsTheUpdateDialogWhoseButtonsWork() throws Exception {
		// The message below shows the installed version is 1.1.0, and 1.10.0 counts as newer
		// because the middle parts compare as numbers, 10 against 1.
		SettingsActivity settings = checkByHand("1.10.0");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		TextView info = (TextView) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
		assertTrue(info.getText().toString().startsWith("Latest version is 1.10.0 and your current one is 1.1.0."));
		// A newer version brings the dialog and no toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		dialogButton(dialog, "Update").performClick();
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals("market://details?id=com.drarerix.logic.tic_tac_toe", store.getDataString());
		assertFalse(dialog.isShowing());

		// A second tap starts another fetch. Waiting for a dialog other than the first proves the
		// new dialog came from that fetch.
		settings.findViewById(R.id.version_layout).performClick();
		await(() -> ShadowDialog.getLatestDialog() != dialog);
		long before = System.currentTimeMillis();
		dialogButton(ShadowDialog.getLatestDialog(), "Remind me later").performClick();
		// Remind me later stores the current time as the date of the last check. The lower bound
		// proves a fresh time was written.
		assertTrue(prefs(settings).getLong(AppVersionController.DATE_LAST_LAUNCH_VERSION_CONTROLLER, 0) >= before);
	}

	@Test
	public void anEqualOrOlderStoreVersionGivesTheLatestVersionToastAndNoStorePageAFailureToast() throws Exception {
		// With null, no page is served and the fetch fails. All three cases must give a toast and
		// no dialog, and equal 1.1.0 and older 1.0.9 both count as up to date.
		for (String storeVersion : new String[] {"1.1.0", "1.0.9", null}) {
			ShadowToast.reset();
			checkByHand(storeVersion);
			assertEquals(storeVersion == null ? FAILED : LATEST, ShadowToast.getTextOfLatestToast());
			assertNull(ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void theLaunchCheckWaitsADayThenShowsNoToastWhenUpToDateAndTheDialogWhenNot() throws Exception {
		StorePage.serve("2.0.0");
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// On a first launch the check records the date and shows no dialog, even with 2.0.0 on the
		// store.
		await(() -> prefs(menu).contains(AppVersionController.DATE_LAST_LAUNCH_VERSION_CONTROLLER));
		assertNull(ShadowDialog.getLatestDialog());

		// Backdating by exactly one day lets the next launch fetch again.
		prefs(menu).edit().putLong(AppVersionController.DATE_LAST_LAUNCH_VERSION_CONTROLLER, System.currentTimeMillis() - DAY).commit();
		StorePage.serve("1.1.0");
		Robolectric.buildActivity(MenuActivity.class).setup();
		// With nothing to wait for on screen, this waits for the fetch thread and what it posted.
		// An up-to-date answer at launch shows neither a toast nor a dialog.
		StorePage.awaitFetch();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// The launch check keeps an existing date, as the last test shows, so the stored date is
		// still the backdated one. This launch fetches again and now finds 2.0.0 newer.
		StorePage.serve("2.0.0");
		Robolectric.buildActivity(MenuActivity.class).setup();
		await(() -> ShadowDialog.getLatestDialog() != null);
	}

	@Test
	public void versionsCompareAsNumbersPartByPart() {
		assertArrayEquals(new int[] {2, 0, 13}, AppVersionController.getVersionValues("2.0.13"));
		assertTrue(AppVersionController.hasNewVersion("1.2.9", "1.2.10"));
		assertTrue(AppVersionController.hasNewVersion("1.9.9", "2.0.0"));
		assertFalse(AppVersionController.hasNewVersion("1.2.10", "1.2.9"));
		assertFalse(AppVersionController.hasNewVersion("1.2.3", "1.2.3"));
		// Null, empty, two-part, non-numeric and free-text store versions all give false rather
		// than throwing. That includes 1.2.x, which getVersionValues alone rejects with
		// NumberFormatException.
		for (String bad : new String[] {null, "", "1.2", "1.2.x", "Varies with device"}) {
			assertFalse(AppVersionController.hasNewVersion("1.0.0", bad));
		}
		// A two-part installed version also gives false, even against a larger store version.
		assertFalse(AppVersionController.hasNewVersion("1.0", "2.0.0"));
	}

	@Test(expected = NumberFormatException.class)
	public void versionValuesRejectAPartThatIsNotANumber() {
		AppVersionController.getVersionValues("1.a.0");
	}

	/** Runs an automatic check; the listener's onFinally runs just before the task's commit. */
	private static void checkAtLaunch(Context context, long storedBefore) throws Exception {
		List<String> finished = new ArrayList<String>();
		CheckUpdateTask task = new CheckUpdateTask(context, true);
		task.setListener(new BaseListener<Boolean>() {
			@Override
			public void onFinally() {
				finished.add("finally");
			}
		});
		task.execute();
		// Checked right after execute, before the main looper runs: the stored date must still be
		// the old one.
		assertEquals(storedBefore, prefs(context).getLong(AppVersionController.DATE_LAST_LAUNCH_VERSION_CONTROLLER, 0));
		// await idles the main looper before each test of the condition, so once the listener's
		// onFinally has run, the commit that follows it has run too.
		await(() -> !finished.isEmpty());
	}

	@Test
	public void theTaskRecordsTheFirstLaunchDateAndCommitsItInOnFinally() throws Exception {
		Context context = Robolectric.setupActivity(SettingsActivity.class).getApplicationContext();
		long before = System.currentTimeMillis();
		// Zero means no stored date, so the first check must store a time inside this test's
		// window.
		checkAtLaunch(context, 0);
		long first = prefs(context).getLong(AppVersionController.DATE_LAST_LAUNCH_VERSION_CONTROLLER, 0);
		assertTrue(first >= before && first <= System.currentTimeMillis());

		// An existing date, here 42, must survive a later automatic check unchanged.
		prefs(context).edit().putLong(AppVersionController.DATE_LAST_LAUNCH_VERSION_CONTROLLER, 42).commit();
		checkAtLaunch(context, 42);
		assertEquals(42, prefs(context).getLong(AppVersionController.DATE_LAST_LAUNCH_VERSION_CONTROLLER, 0));
	}
}
