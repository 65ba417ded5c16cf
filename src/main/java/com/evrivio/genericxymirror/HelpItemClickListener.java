/*
 * Returns the user's pick from a list of catalog items to whichever activity started the help
 * screen. The tapped item's drawable is looked up in the catalog. Its group and index go into the
 * result bundle under the imgset and imgnum keys, and the activity finishes with RESULT_OK.
 */
package com.evrivio.genericxymirror;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.evrivio.myprofessioncamera.R;

class HelpItemClickListener implements AdapterView.OnItemClickListener {
    final HelpActivity activity;
    final ProfessionCatalog catalog;
    final CatalogItem[] items;

    HelpItemClickListener(HelpActivity activity, ProfessionCatalog catalog, CatalogItem[] items) {
        this.activity = activity;
        this.catalog = catalog;
        this.items = items;
    }

    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        Intent result = new Intent();
        Bundle b = new Bundle();
        // Example: if the tapped item shows prof_doctor_10, findPosition gives (2, 3), so imgset
        // is 2 and imgnum is 3; a drawable not in the catalog yields (0, 0).
        Point p = catalog.findPosition(items[position].imageResId);
        b.putInt(activity.getResources().getString(R.string.bundle_imgset), p.x);
        b.putInt(activity.getResources().getString(R.string.bundle_imgnum), p.y);
        result.putExtras(b);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
