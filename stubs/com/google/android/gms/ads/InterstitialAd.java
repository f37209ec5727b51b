/*
 * Stand-in for the AdMob interstitial, which can't be had here: there is no ad server, so loadAd
 * marks the ad loaded at once, and show() logs the ad and reports it closed, so the code that runs
 * after an ad runs.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private final Context mContext;
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded = false;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void loadAd(AdRequest request) {
        mLoaded = true;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        Log.i("AdMob", "interstitial " + mAdUnitId + " shown in " + mContext.getClass().getSimpleName());
        if (mAdListener != null) {
            mAdListener.onAdClosed();
        }
    }
}
