// Stand-in for Google Play services (a call's result, obfuscated name kept).
package com.google.android.gms.common.api;

public interface z {
    Status a();
}
