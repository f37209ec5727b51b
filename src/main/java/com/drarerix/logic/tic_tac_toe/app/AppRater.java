/*
 * Records a "Rate" event labelled with the caller's action, then sends the player to the store's
 * details page for this package.
 */
package com.drarerix.logic.tic_tac_toe.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.drarerix.logic.tic_tac_toe.access.TicTacToeApplication;

/**
 * Opens the app's store page so the player can rate it.
 */
public class AppRater {

	public static void rate(Activity activity, String action) {
		// The cast throws ClassCastException if the activity's application is of any other class.
		TicTacToeApplication application = (TicTacToeApplication) activity.getApplication();
		application.sendSimpleEvent("Rate", action, "rate app");

		activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=com.drarerix.logic.tic_tac_toe")));
	}
}
