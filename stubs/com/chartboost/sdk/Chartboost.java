/*
 * Stand-in for the Chartboost SDK, which can't be had here: there is no ad server, so each call
 * is only logged under the tag "Chartboost", and nothing of its own is ever on screen.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
    private static final String TAG = "Chartboost";
    private static Chartboost sChartboost;

    public static synchronized Chartboost sharedChartboost() {
        if (sChartboost == null) {
            sChartboost = new Chartboost();
        }
        return sChartboost;
    }

    public void onCreate(Activity activity, String appId, String appSignature, Object delegate) {
        Log.i(TAG, "onCreate " + activity.getClass().getSimpleName());
    }

    public void onStart(Activity activity) {
    }

    public void startSession() {
        Log.i(TAG, "startSession");
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    /**
     * True when a Chartboost view on screen took the back press; the stand-in shows none.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void showInterstitial() {
        Log.i(TAG, "showInterstitial");
    }

    public void showMoreApps() {
        Log.i(TAG, "showMoreApps");
    }
}
