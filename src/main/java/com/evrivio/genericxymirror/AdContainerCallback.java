/*
 * Applies a loaded tag manager container to the main screen's house ad button: the container is
 * stored in AdConfig, its firstAd value may replace the activity's selected app index, and the
 * button then shows the icon at that index.
 */
package com.evrivio.genericxymirror;

import android.content.res.TypedArray;
import android.util.Log;

import com.evrivio.houseads.AdConfig;
import com.evrivio.myprofessioncamera.R;

class AdContainerCallback implements com.google.android.gms.common.api.ResultCallback<com.google.android.gms.tagmanager.ContainerHolder> {

	final MainActivity activity;
	
	AdContainerCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onResult(com.google.android.gms.tagmanager.ContainerHolder result) {
		applyContainer(result);
		
	}

    public void applyContainer(com.google.android.gms.tagmanager.ContainerHolder holder) {

        // A failed load logs and returns before anything is stored, so the button keeps whatever
        // icon it already had.
        if (!holder.getStatus().isSuccess()) {
            Log.e("HouseAds", "failure loading container");
            return;
        }
        
        AdConfig.setContainer(holder);
        
        // the loaded container names the house ad shown first
        String firstAd = AdConfig.getContainer().getContainer().getString("firstAd");
        // An empty firstAd keeps the current index; any other value must parse as an integer, or
        // parseInt throws NumberFormatException.
        if (!firstAd.equals("")) {
        	activity.selectedApp = Integer.parseInt(firstAd);
        }
        
        TypedArray icons = activity.getResources().obtainTypedArray(R.array.icons_values);
        
        activity.adsButton.setImageResource(icons.getResourceId(activity.selectedApp, -1));
        icons.recycle();
        
    }
}
