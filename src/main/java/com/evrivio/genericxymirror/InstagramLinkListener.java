package com.evrivio.genericxymirror;

import com.evrivio.myprofessioncamera.R;

/**
 * Opens the publisher's Instagram page in a browser, as the home page link does.
 */
class InstagramLinkListener extends HomePageClickListener {
    InstagramLinkListener(HelpActivity activity) {
        // Only the string resource differs from the other link listeners.
        super(activity, R.string.url_instagram);
    }
}
