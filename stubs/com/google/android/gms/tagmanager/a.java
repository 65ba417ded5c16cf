// Stand-in for Google Play services (a Tag Manager container, obfuscated name kept): the values
// of the container that the app ships.
package com.google.android.gms.tagmanager;

import java.util.Properties;

public class a {
    private final Properties values;

    a(Properties values) {
        this.values = values;
    }

    /** The value under the key, or "" when the container has none. */
    public String b(String key) {
        return values.getProperty(key, "");
    }
}
