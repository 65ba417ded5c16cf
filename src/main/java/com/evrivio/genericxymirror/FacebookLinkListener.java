package com.evrivio.genericxymirror;

import com.evrivio.myprofessioncamera.R;

/**
 * Opens the publisher's Facebook page in a browser, as the home page link does.
 */
class FacebookLinkListener extends HomePageClickListener {
    FacebookLinkListener(HelpActivity activity) {
        // Only the string resource differs from the other link listeners.
        super(activity, R.string.url_facebook);
    }
}
