/*
 * Feeds a grid or list of square image cells, each showing the drawable resource at that position
 * of imageIds, decoded at a reduced size. imageIds must be assigned before the adapter is
 * attached, since the count reads its length.
 */
package com.evrivio.genericxymirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evrivio.myprofessioncamera.R;

public class ImageAdapter extends BaseAdapter {

	private Context context;
	public Integer[] imageIds;

	public ImageAdapter(Context context) {
		this.context = context;
	}
	
	public int getCount() {
		return imageIds.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;

		// Only a new cell gets its size, scale type and padding; a recycled convertView already
		// has them and just gets a new bitmap.
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(
					context.getResources().getDimensionPixelSize(R.dimen.browser_itemwidth) + 5, 
					context.getResources().getDimensionPixelSize(R.dimen.browser_itemwidth) + 5));
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			imageView.setPadding(2, 2, 2, 2);
		} else {
			imageView = (ImageView) convertView;
		}
		// The bitmap is requested at itemwidth minus 8 inside a cell of itemwidth plus 5, so with
		// itemwidth 100 px a 92 px image is centred in a 105 px cell.
		imageView.setImageBitmap(BitmapHelper.decodeScaledBitmap(ImgBrowserActivity.memoryClass, 
				context.getResources(), imageIds[position], 
				context.getResources().getDimensionPixelSize(R.dimen.browser_itemwidth) - 8,
				context.getResources().getDimensionPixelSize(R.dimen.browser_itemwidth) - 8,
				Bitmap.Config.RGB_565, true));
		return imageView;
	}
}
