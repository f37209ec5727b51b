/*
 * Finds the launcher activity the way the system does, by asking the package manager for
 * ACTION_MAIN with CATEGORY_LAUNCHER in this package. It then builds that activity through
 * Robolectric's full lifecycle and prints every visible TextView on its window. The only assertion
 * is that exactly one launcher activity exists.
 */
package com.drarerix.logic.tic_tac_toe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Starts the app as Android does, from the manifest's launcher activity, and prints what the
 * screen shows. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.drarerix.logic.tic_tac_toe");
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		// If there are no launcher entries or more than one, the run fails here, before any
		// activity is built.
		assertEquals(1, found.size());
		String name = found.get(0).activityInfo.name;
		Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);

		// setup() drives create, start, post-create, resume and visible, so what gets printed is
		// the screen of a resumed activity.
		Activity activity = Robolectric.buildActivity(type, launcher.setClassName(
				"com.drarerix.logic.tic_tac_toe", name)).setup().get();
		System.out.println("Started " + name + " under " + activity.getApplication().getClass().getName());
		print(activity.getWindow().getDecorView());
	}

	/**
	 * Visits views depth first in child order. Visibility is checked only on each TextView itself,
	 * so a visible TextView inside a hidden layout is still printed.
	 */
	private static void print(View view) {
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			TextView text = (TextView) view;
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + text.getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
