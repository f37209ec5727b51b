package com.drarerix.logic.tic_tac_toe.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * App-wide actions of the menu: the update check at launch and the store's list of the
 * publisher's apps.
 */
public class AppController {

	/**
	 * Called from the menu's onCreate: checks for a newer version without a toast when there is none.
	 */
	public static void appControl(Activity activity) {
		AppVersionController.checkUpdate(activity, true);
	}

	public static void showAllApps(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:drarerix")));
	}
}
