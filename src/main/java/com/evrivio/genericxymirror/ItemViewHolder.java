package com.evrivio.genericxymirror;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one grid cell, kept as the cell's tag.
 */
class ItemViewHolder
{
	/**
	 * Plain fields with no logic; whoever builds the cell fills them.
	 */
	ImageView iconView;
	ImageView imageView;
	TextView labelView;
}
