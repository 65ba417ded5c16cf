/*
 * Logs the tap, then opens the publisher's page in the store chosen by the version_for_market
 * string resource; StoreLinks picks the link and handles the case of no store app.
 */
package com.evrivio.genericxymirror;

import android.content.Context;
import android.view.View;

import com.evrivio.myprofessioncamera.R;

class PlayStoreClickListener implements View.OnClickListener {
    final HelpActivity activity;

    PlayStoreClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        AnalyticsLogger.logClick(view, activity.getApplication());
        Context context = activity.getApplicationContext();
        // This string is a store key such as "play" or "slideme"; a value with no matching branch
        // makes the call do nothing.
        String publisher = context.getResources().getString(R.string.version_for_market);
        StoreLinks.openPublisherStore(context, publisher);
    }
}
