package com.evrivio.genericxymirror;

/**
 * One cell of the help screen's grid: a country's flag, its favourite picture and its code.
 */
class CatalogItem
{
	/**
	 * All three fields are final, so an item never changes once it is built.
	 */
	final int iconResId;
	final int imageResId;
	final String label;
	
	CatalogItem( int _iconResId, int _imageResId, String _label )
	{
		iconResId = _iconResId;
		imageResId = _imageResId;
		label = _label;
	}
}
