package com.evrivio.genericxymirror;

import com.evrivio.myprofessioncamera.R;

/**
 * Opens the publisher's Pinterest page in a browser, as the home page link does.
 */
class PinterestLinkListener extends HomePageClickListener {
    PinterestLinkListener(HelpActivity activity) {
        // Only the string resource differs from the other link listeners.
        super(activity, R.string.url_pinterest);
    }
}
