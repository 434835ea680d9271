// Stand-in for Google Analytics' Tracker: a plain analytics stand-in that keeps nothing and sends nothing.
// a(hit) is the send of a built hit, under the name its (obfuscated) callers use.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void a(Map<String, String> hit) {
    }
}
