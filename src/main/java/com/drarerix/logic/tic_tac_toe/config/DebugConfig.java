package com.drarerix.logic.tic_tac_toe.config;

/**
 * Compile-time constant, so code under if (DEBUG) is left out of the build while it is false.
 */
public class DebugConfig {
    // Change this value to true if you want the application in debug mode
    public static final boolean DEBUG = false;
}
