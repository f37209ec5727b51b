/*
 * Stand-in for the analytics tracker, whose service can't be had here: each hit that the app
 * sends is logged under the tag "EasyTracker" instead of being sent.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {
    private static EasyTracker sTracker;

    private final Context mContext;

    private EasyTracker(Context context) {
        mContext = context;
    }

    public static synchronized EasyTracker getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (sTracker == null || sTracker.mContext != application) {
            sTracker = new EasyTracker(application);
        }
        return sTracker;
    }

    public void send(Map<String, String> params) {
        Log.i("EasyTracker", params.toString());
    }
}
