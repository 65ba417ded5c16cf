/*
 * Logs the tap, then opens this app's details page in the store named by the version_for_market
 * string resource, through StoreLinks.openAppDetails.
 */
package com.evrivio.genericxymirror;

import android.content.Context;
import android.view.View;

import com.evrivio.myprofessioncamera.R;

class StoreDetailsClickListener implements View.OnClickListener {
    final HelpActivity activity;

    StoreDetailsClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AnalyticsLogger.logClick(view, activity.getApplication());
        Context context = activity.getApplicationContext();
        // The value is matched as a store key, not used as a package name; a key with no branch
        // opens nothing.
        String packageName = context.getResources().getString(R.string.version_for_market);
        StoreLinks.openAppDetails(context, packageName);
    }
}
