// Stand-in for Google Play services (analytics, obfuscated name kept): hands out trackers and
// writes the activity stops it is told of to the log. The callers' a(getApplication()) and
// a(this) resolve to the static a(Context), as they must for j.a(this) to compile.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class j {
    private static j instance;

    public static j a(Context context) {
        if (instance == null) {
            instance = new j();
        }
        return instance;
    }

    /** A tracker that sends its hits under the given tracking id. */
    public t a(String trackingId) {
        return new t(trackingId);
    }

    public void c(Activity activity) {
        Log.i("Analytics", "stop " + activity.getLocalClassName());
    }
}
