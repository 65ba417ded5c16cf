/*
 * Ends the image browser with the chosen picture: the current set number and the tapped grid
 * position are returned under the imgset and imgnum keys with RESULT_OK, then the activity
 * finishes.
 */
package com.evrivio.genericxymirror;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evrivio.myprofessioncamera.R;

class ImgItemClickListener implements AdapterView.OnItemClickListener {
    final ImgBrowserActivity activity;

    ImgItemClickListener(ImgBrowserActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        Intent result = new Intent();
        Bundle b = new Bundle();
        b.putInt(activity.getResources().getString(R.string.bundle_imgset), activity.currentImgSet);
        // The grid position is used directly as the index within the set, so it only matches while
        // the grid shows the set held in currentImgSet.
        b.putInt(activity.getResources().getString(R.string.bundle_imgnum), position);
        result.putExtras(b);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
