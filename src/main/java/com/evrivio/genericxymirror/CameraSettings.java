package com.evrivio.genericxymirror;

import android.hardware.Camera;

import java.util.List;

/**
 * The camera's parameters, with the modes and sizes chosen among those the camera supports.
 */
class CameraSettings
{
	final Camera.Parameters parameters;
	
	CameraSettings( Camera.Parameters _parameters )
	{
		parameters = _parameters;
	}
	
	Camera.Parameters getParameters()
	{
		return parameters;
	}
	
	/**
	 * Applies the first of the modes that the camera supports and returns it, or null when it
	 * supports none of them (a camera without flash lists no modes at all).
	 */
	String setFlashMode( String... modes )
	{
		List<String> supported = parameters.getSupportedFlashModes();
		
		for( String mode : modes )
		{
			// Null here means the camera has no flash; every mode then falls through to null.
			if( supported != null && supported.contains( mode ) )
			{
				parameters.setFlashMode( mode );
				return mode;
			}
		}
		
		return null;
	}
	
	/**
	 * Sets the supported picture size nearest the one asked for, and the rotation that the camera
	 * gives the JPEG.
	 */
	void setPictureSize( int width, int height, int rotation )
	{
		Camera.Size nearest = null;
		
		for( Camera.Size size : parameters.getSupportedPictureSizes() )
		{
			// The distance is the sum of the width and height gaps, and a tie keeps the earlier
			// size. For 1024x768, 800x600 (224 + 168 = 392) wins over 1280x960 (256 + 192 = 448).
			if( nearest == null || Math.abs( size.width - width ) + Math.abs( size.height - height ) < Math.abs( nearest.width - width ) + Math.abs( nearest.height - height ) )
			{
				nearest = size;
			}
		}
		
		parameters.setPictureSize( nearest.width, nearest.height );
		parameters.setRotation( rotation );
	}
}
