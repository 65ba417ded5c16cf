// Stand-in for Google Play services (the callback that takes a result, obfuscated name kept).
package com.google.android.gms.common.api;

public interface aa {
    void a(z result);
}
