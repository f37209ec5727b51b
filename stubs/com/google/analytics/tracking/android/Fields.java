/*
 * Stand-in for the analytics field names (the analytics service can't be had here): the one the
 * app sets.
 */
package com.google.analytics.tracking.android;

public class Fields {
    public static final String SCREEN_NAME = "screen";
}
