// Stand-in for Google Play services (a Tag Manager container holder, obfuscated name kept): loads
// the default container that the app ships as a raw resource of key=value lines; no server is asked.
package com.google.android.gms.tagmanager;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.aa;
import com.google.android.gms.common.api.z;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class g implements z {
    private final Status status;
    private final a container;

    g(Status status, a container) {
        this.status = status;
        this.container = container;
    }

    public Status a() {
        return status;
    }

    public a c() {
        return container;
    }

    /** Loads the container from the raw resource and hands the holder to the callback. */
    public static void loadDefault(Context context, int resourceId, aa callback) {
        Properties values = new Properties();
        boolean loaded = true;
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            values.load(in);
        } catch (IOException | Resources.NotFoundException e) {
            loaded = false;
        }
        callback.a(new g(new Status(loaded), new a(values)));
    }
}
