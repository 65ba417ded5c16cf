package com.evrivio.genericxymirror;

/**
 * Steps around taking a photo.
 */
class CameraHelper
{
	/**
	 * Face tracking stops, so the picture stays where the photo is taken, and the picture is
	 * coloured as the overlay shows it now, ready to be drawn into the photo.
	 */
	static void prepareCapture( MainActivity activity )
	{
		// With no callback, onPreviewFrame stops and the face position stays fixed.
		activity.camera.setPreviewCallback( null );
		
		// The current colours are baked into this bitmap, which the photo later gets as is.
		activity.adjustedBitmap = BitmapHelper.adjustColors( activity.sourceBitmap, activity.imageSets[ activity.currentImg ], activity.contrast, activity.brightness, activity.saturation, activity.hue );
	}
}
