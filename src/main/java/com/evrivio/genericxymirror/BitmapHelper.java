package com.evrivio.genericxymirror;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Decoding and colouring of the pictures.
 */
class BitmapHelper
{
	/**
	 * A copy of the picture in the given colours; the entry does not change them.
	 */
	static Bitmap adjustColors( Bitmap source, ProfessionEntry entry, float contrast, int brightness, float saturation, int hue )
	{
		// A bitmap created at a given size is mutable, which the Canvas below needs; ARGB_8888
		// keeps the picture's transparency.
		Bitmap adjusted = Bitmap.createBitmap( source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888 );
		
		Paint paint = new Paint();
		paint.setColorFilter( colorFilter( contrast, brightness, saturation, hue ) );
		
		// The filter acts only while drawing, so the source keeps its own colours.
		new Canvas( adjusted ).drawBitmap( source, 0, 0, paint );
		
		return adjusted;
	}
	
	/**
	 * Saturation first, then the hue turned in degrees round the grey axis (in YUV), then the
	 * contrast about mid grey with the brightness added.
	 */
	static ColorMatrixColorFilter colorFilter( float contrast, int brightness, float saturation, int hue )
	{
		ColorMatrix matrix = new ColorMatrix();
		// 0 gives grey and 1 leaves the colours as they are.
		matrix.setSaturation( saturation );
		
		ColorMatrix step = new ColorMatrix();
		step.setRGB2YUV();
		matrix.postConcat( step );
		// Axis 0 in YUV is the brightness axis, so this turns only the colour (U and V) and leaves
		// the brightness alone.
		step.setRotate( 0, hue );
		matrix.postConcat( step );
		step.setYUV2RGB();
		matrix.postConcat( step );
		
		// Keeps mid grey fixed: with contrast 2 and brightness 0 the shift is -128, and 128 maps
		// to 2 * 128 - 128 = 128. Contrast 1 with brightness 0 gives a shift of 0, so nothing
		// changes.
		float shift = 128 * ( 1 - contrast ) + brightness;
		
		// The alpha row is the identity, so transparency passes through unchanged.
		matrix.postConcat( new ColorMatrix( new float[]{ contrast, 0, 0, 0, shift, 0, contrast, 0, 0, shift, 0, 0, contrast, 0, shift, 0, 0, 0, 1, 0 } ) );
		
		return new ColorMatrixColorFilter( matrix );
	}
	
	/**
	 * The drawable at width x height. It is read at the largest power-of-two reduction that still
	 * covers that size, so a big picture never sits in the heap whole; memoryClass, the heap's size
	 * in megabytes, is not needed beyond that.
	 */
	static Bitmap decodeScaledBitmap( int memoryClass, Resources resources, int resId, int width, int height, Bitmap.Config config, boolean filter )
	{
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This pass returns no bitmap and allocates no pixels; it only fills outWidth and
		// outHeight.
		BitmapFactory.decodeResource( resources, resId, options );
		
		options.inSampleSize = 1;
		
		// Example: a 2000x1500 drawable asked for at 480x360 gives 2, then 4 (500x375 still covers
		// it), then stops, because 250 < 480.
		while( options.outWidth / ( options.inSampleSize * 2 ) >= width && options.outHeight / ( options.inSampleSize * 2 ) >= height )
		{
			options.inSampleSize *= 2;
		}
		
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = config;
		
		// The sampled decode is only close to the size, so it is scaled to exactly width x height.
		return Bitmap.createScaledBitmap( BitmapFactory.decodeResource( resources, resId, options ), width, height, filter );
	}
}
