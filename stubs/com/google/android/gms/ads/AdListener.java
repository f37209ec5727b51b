/*
 * Stand-in for the AdMob ad listener (no ad server here): the one callback the app overrides.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
