package com.evrivio.genericxymirror;

import com.evrivio.myprofessioncamera.R;

/**
 * Opens the publisher's Google+ page in a browser, as the home page link does.
 */
class GooglePlusLinkListener extends HomePageClickListener {
    GooglePlusLinkListener(HelpActivity activity) {
        // Only the string resource differs from the other link listeners.
        super(activity, R.string.url_google_plus);
    }
}
