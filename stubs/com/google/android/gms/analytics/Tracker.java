// Stand-in for Google Analytics' Tracker: a plain analytics stand-in that keeps nothing and sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void send(Map<String, String> hit) {
    }
}
