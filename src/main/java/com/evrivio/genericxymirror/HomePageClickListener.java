/*
 * Handles taps that open a web page from the help screen. Each tap is logged, and the url string
 * resource is parsed into an ACTION_VIEW intent. When no app can show the page, a long toast
 * reports the error instead of the exception escaping.
 */
package com.evrivio.genericxymirror;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.evrivio.myprofessioncamera.R;

/**
 * Opens the home page, or the page whose url string it is given, in a browser.
 */
class HomePageClickListener implements View.OnClickListener {
    final HelpActivity activity;
    /**
     * Resource id of the url string, resolved on every click rather than at construction.
     */
    final int urlId;

    /**
     * Defaults to the home page url resource.
     */
    HomePageClickListener(HelpActivity activity) {
        this(activity, R.string.url_home_page);
    }

    HomePageClickListener(HelpActivity activity, int urlId) {
        this.activity = activity;
        this.urlId = urlId;
    }

    public void onClick(View view) {
        AnalyticsLogger.logClick(view, activity.getApplication());
        try {
            Intent webIntent = new Intent(android.content.Intent.ACTION_VIEW);
            webIntent.setData(Uri.parse(activity.getResources().getString(urlId)));
            activity.startActivity(webIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            MainActivity.showToast(activity.getApplicationContext(), activity.getResources().getString(R.string.error_url), Toast.LENGTH_LONG);
        }
    }
}
