// Stand-in for Google Play services (a call's status): whether the call succeeded.
package com.google.android.gms.common.api;

public class Status {
    private final boolean success;

    public Status(boolean success) {
        this.success = success;
    }

    public boolean e() {
        return success;
    }
}
