/*
 * Stand-in for the analytics hit builder (the analytics service can't be had here): it gathers a
 * hit's fields into a map for EasyTracker.send.
 */
package com.google.analytics.tracking.android;

import java.util.Map;
import java.util.TreeMap;

public class MapBuilder {
    private final Map<String, String> mMap = new TreeMap<String, String>();

    private MapBuilder(String hitType) {
        mMap.put("hit", hitType);
    }

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        return new MapBuilder("event").set("category", category).set("action", action)
                .set("label", label).set("value", value == null ? null : value.toString());
    }

    public static MapBuilder createAppView() {
        return new MapBuilder("appview");
    }

    public static MapBuilder createTiming(String category, Long intervalInMilliseconds, String name, String label) {
        return new MapBuilder("timing").set("category", category)
                .set("interval", String.valueOf(intervalInMilliseconds)).set("name", name).set("label", label);
    }

    /**
     * A null value leaves the field out.
     */
    public MapBuilder set(String paramName, String paramValue) {
        if (paramValue != null) {
            mMap.put(paramName, paramValue);
        }
        return this;
    }

    public Map<String, String> build() {
        return new TreeMap<String, String>(mMap);
    }
}
