// Stand-in for Google Play services (analytics tracker, obfuscated name kept): keeps the three
// switches it is given and writes each hit to the log.
package com.google.android.gms.analytics;

import android.text.TextUtils;
import android.util.Log;

public class t {
    final String trackingId;
    boolean a;
    boolean b;
    boolean c;

    t(String trackingId) {
        this.trackingId = trackingId;
    }

    public void a(boolean on) {
        a = on;
    }

    public void b(boolean on) {
        b = on;
    }

    public void c(boolean on) {
        c = on;
    }

    /** Sends one hit: its type, then its values in order. */
    public void send(String... fields) {
        Log.i("Analytics", trackingId + " " + TextUtils.join(" | ", fields));
    }
}
