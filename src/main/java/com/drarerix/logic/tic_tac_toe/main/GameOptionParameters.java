/*
 * Intent extra keys for mode and type, the three opponent mode values, and three type values that
 * also serve as display text.
 */
package com.drarerix.logic.tic_tac_toe.main;

public class GameOptionParameters {
	public static String MODE = "mode";
	public static String TYPE = "type";
	
	public static String ASIMO_1 = "asimo_1";
	public static String ASIMO_2 = "asimo_2";
	public static String SIMON = "simon";
	
	public static String RANDOM = "Random";
	public static String BLACK = "Black (First)";
	public static String WHITE = "White";
}
