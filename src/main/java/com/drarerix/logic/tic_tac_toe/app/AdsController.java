package com.drarerix.logic.tic_tac_toe.app;

/**
 * Ad settings: SHOW_ADS turns the interstitials on, and PRO_LOW is the low chance, compared with
 * Math.random(), of trying the AdMob interstitial.
 */
public class AdsController {
	public static boolean SHOW_ADS = true;
	public static double PRO_LOW = 0.2;
}
