/*
 * Supplies list rows for an array of catalog items, each showing the item's label, icon and a
 * scaled-down preview. Rows are recycled through a view holder kept as the view tag. Inflation and
 * view lookups therefore happen once per row view, while the preview bitmap is decoded again every
 * time a row is bound.
 */
package com.evrivio.genericxymirror;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivio.myprofessioncamera.R;

public class TopListAdapter extends ArrayAdapter {
        /**
         * context must be an Activity, since getView casts it to get the layout inflater.
         */
        public TopListAdapter(Context context, int resource, CatalogItem[] objects) {
          super(context, resource, objects);
          layoutId = resource;
          this.context = context;
          items = objects;
        }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ItemViewHolder holder;

        if (row == null) {
          LayoutInflater inflater = ((Activity) context).getLayoutInflater();
          // Passing the parent without attaching lets the row take the parent's layout params; the
          // list attaches the row itself.
          row = inflater.inflate(layoutId, parent, false);

          holder = new ItemViewHolder();

          holder.iconView = (ImageView) row.findViewById(R.id.imgFlag);
          holder.imageView = (ImageView) row.findViewById(R.id.imgItem);
          holder.labelView = (TextView) row.findViewById(R.id.strCountryCode);

          row.setTag(holder);
        } else {
          // A recycled row already carries the holder set when it was first inflated.
          holder = (ItemViewHolder) row.getTag();
        }

        CatalogItem item = items[position];

        holder.labelView.setText(item.label);
        holder.iconView.setImageResource(item.iconResId);
        // Decodes the preview as RGB_565, passing the toplist_itemwidth dimension less 8 pixels as
        // both target sizes, along with the browser's memoryClass value.
        holder.imageView.setImageBitmap(BitmapHelper.decodeScaledBitmap(
                ImgBrowserActivity.memoryClass
                , context.getResources()
                , item.imageResId
                , context.getResources().getDimensionPixelSize(R.dimen.toplist_itemwidth) - 8
                , context.getResources().getDimensionPixelSize(R.dimen.toplist_itemwidth) - 8
                , Bitmap.Config.RGB_565
                , true
        ));
        return row;
    }

    int layoutId;
    Context context;

    CatalogItem[] items;
}
