package com.evrivio.genericxymirror;

import android.graphics.RectF;

/**
 * One picture of the catalog and where it sits on a face. Offsets and sizes are in units of five
 * eye distances, about the height of a head; the offsets move the picture's centre away from the
 * point between the eyes.
 */
public class ProfessionEntry
{
	final float offsetX;
	final float offsetY;
	final float width;
	final float height;
	final int drawableId;
	
	/**
	 * The catalog, the fifth value and the two ints are taken as the catalog gives them; placing
	 * the picture does not use them.
	 */
	ProfessionEntry( ProfessionCatalog catalog, float _offsetX, float _offsetY, float _width, float _height, float fifth, int sixth, int seventh, int _drawableId )
	{
		offsetX = _offsetX;
		offsetY = _offsetY;
		width = _width;
		height = _height;
		drawableId = _drawableId;
	}
	
	/**
	 * Where the picture goes for a face with the given centre and eye distance.
	 */
	RectF place( float centreX, float centreY, float eyeDistance )
	{
		// Example: an eye distance of 40 px gives a unit of 200 px. A width of 0.5 is then 100 px,
		// and an offsetY of -0.3 puts the centre 60 px above the eyes.
		float unit = eyeDistance * 5.0f;
		float x = centreX + offsetX * unit;
		float y = centreY + offsetY * unit;
		
		// The rectangle is centred on (x, y) and is width by height units in size.
		return new RectF( x - width * unit / 2, y - height * unit / 2, x + width * unit / 2, y + height * unit / 2 );
	}
}
