/*
 * Handles taps on the house ad. It logs a go_market event with the activity's current index, then
 * opens that app's page for the distributor named by the version_for_market string.
 */
package com.evrivio.houseads;

import android.view.View;

import com.evrivio.genericxymirror.AnalyticsLogger;
import com.evrivio.myprofessioncamera.R;

class MarketClickListener implements View.OnClickListener {

	final HA_MainActivity activity;
	
	MarketClickListener(HA_MainActivity owner){
		activity = owner;
	}
	
	@Override
	public void onClick(View v) {
    	AnalyticsLogger.logEvent("intent_action", "go_market", "selectedApp=" + activity.selectedIndex, null, activity.getApplication());
		AdLinks.openAppPage(activity, activity.getResources().getString(R.string.version_for_market), activity.selectedIndex);
	}

}
