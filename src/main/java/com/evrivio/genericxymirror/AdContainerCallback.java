package com.evrivio.genericxymirror;

import android.content.res.TypedArray;
import android.util.Log;

import com.evrivio.houseads.AdConfig;
import com.evrivio.myprofessioncamera.R;

class AdContainerCallback implements com.google.android.gms.common.api.aa {

	final MainActivity activity;
	
	AdContainerCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void a(com.google.android.gms.common.api.z result) {
		applyContainer((com.google.android.gms.tagmanager.g) result);
		
	}

    public void applyContainer(com.google.android.gms.tagmanager.g container) {

        // A failed load leaves the previous container and the button icon as they were.
        if (!container.a().e()) {
            Log.e("HouseAds", "failure loading container");
            return;
        }
        
        AdConfig.setContainer(container);
        
        // the loaded container names the house ad shown first
        String firstAd = AdConfig.getContainer().c().b("firstAd");
        if (!firstAd.equals("")) {
        	activity.selectedApp = Integer.parseInt(firstAd);
        }
        
        TypedArray icons = activity.getResources().obtainTypedArray(R.array.icons_values);
        
        // getResourceId returns -1 when selectedApp is outside icons_values.
        activity.adsButton.setImageResource(icons.getResourceId(activity.selectedApp, -1));
        icons.recycle();
        
    }
}
