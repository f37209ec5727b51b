/*
 * Records a "Share" event, then offers a plain-text message through a system chooser. The subject
 * is the app name and the body is the app's store web link.
 */
package com.drarerix.logic.tic_tac_toe.app;

import android.app.Activity;
import android.content.Intent;

import com.drarerix.logic.tic_tac_toe.R;
import com.drarerix.logic.tic_tac_toe.access.TicTacToeApplication;

/**
 * Shares the app's store link through a chooser.
 */
public class AppSharer {

	public static void share(Activity activity, String action) {
		TicTacToeApplication application = (TicTacToeApplication) activity.getApplication();
		application.sendSimpleEvent("Share", action, "share app");

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=com.drarerix.logic.tic_tac_toe");
		// The chooser, titled by the share_app string, asks the player to pick a target app each
		// time rather than going straight to a remembered default.
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
	}
}
