package com.drarerix.logic.tic_tac_toe.access;

import android.app.Application;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * The application named in the manifest. Every screen hit, timing and event of the app goes
 * through here to the analytics tracker.
 */
public class TicTacToeApplication extends Application {

	private EasyTracker getTracker() {
		return EasyTracker.getInstance(this);
	}

	public void sendSimpleEvent(String category, String action, String label) {
		getTracker().send(MapBuilder.createEvent(category, action, label, null).build());
	}

	public void sendScreenHit(String screenName) {
		getTracker().send(MapBuilder.createAppView().set(Fields.SCREEN_NAME, screenName).build());
	}

	public void sendUserTiming(String category, long interval, String name, String label) {
		getTracker().send(MapBuilder.createTiming(category, interval, name, label).build());
	}
}
