/*
 * Switches the image browser between image sets: a tap on one of five set buttons stores its set
 * number in the activity, highlights that button, loads the set's drawable ids into the shared
 * adapter and rebinds the grid.
 */
package com.evrivio.genericxymirror;

import android.view.View;

import com.evrivio.myprofessioncamera.R;

class ImgSetButtonListener implements View.OnClickListener {
    final ImgBrowserActivity activity;

    ImgSetButtonListener(ImgBrowserActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnHC0:
                activity.currentImgSet = 0;
                break;
            case R.id.btnHC1:
                activity.currentImgSet = 1;
                break;
            case R.id.btnHC2:
                activity.currentImgSet = 2;
                break;
            case R.id.btnHC3:
                activity.currentImgSet = 3;
                break;
            case R.id.btnHC4:
                activity.currentImgSet = 4;
                break;
            default:
                break;
        }
        // An unknown view id leaves currentImgSet as it was, so the current set is simply shown
        // again.
        activity.selectButton(activity.currentImgSet);
        activity.adapter.imageIds = activity.imageSetProvider.getImageIds(activity.currentImgSet);
        // Setting the same adapter again makes the grid rebuild its items from the new imageIds.
        activity.gridView.setAdapter(activity.adapter);
    }
}
