/*
 * Turns color-slider moves into the activity's contrast, brightness, saturation and hue values. On
 * the picture screen it recolors and redraws the current image right away.
 */
package com.evrivio.genericxymirror;

import android.widget.SeekBar;

import com.evrivio.myprofessioncamera.R;

class CameraSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final MainActivity activity;
	
	CameraSeekBarListener( MainActivity _activity )
	{
		activity = _activity;
	}
	
	public void onStartTrackingTouch( SeekBar seekBar )
	{
		
	}
		
	public void onStopTrackingTouch( SeekBar seekBar )
	{
		
	}
	
	public void onProgressChanged( SeekBar seekBar, int progress, boolean fromUser )
	{
		// Only moves made by the user count, so setting progress in code, as the color-menu button
		// does, changes no value.
		if( fromUser )
		{
			switch( seekBar.getId())
			{
				case R.id.sb1_contrast:
					
					activity.brightnessIcon.setImageDrawable( activity.getResources().getDrawable( R.drawable.ic_brightness_press ) );
					activity.contrastIcon.setImageDrawable( activity.getResources().getDrawable( R.drawable.ic_contrast_press ) );

					// Cubic mapping: a progress of 500 gives 0.5^3 * 10 = 1.25, and 1000 gives 10.
					// Saturation uses the same curve.
					activity.contrast = (float)Math.pow( activity.contrastSeekBar.getProgress() / 1000.0f, 3 ) * 10.0f;
					
					activity.colorFrozen = true;
					
					break;
					
				case R.id.sb1_brightness:
					
					activity.brightnessIcon.setImageDrawable( activity.getResources().getDrawable( R.drawable.ic_brightness_press ) );
					activity.contrastIcon.setImageDrawable( activity.getResources().getDrawable( R.drawable.ic_contrast_press ) );
					
					// The slider range is offset: progress 255 means a brightness of 0, and the
					// hue slider below uses progress 180 for a hue of 0.
					activity.brightness = activity.brightnessSeekBar.getProgress() - 255;
					
					activity.colorFrozen = true;
					
					break;
					
				case R.id.sb1_saturation:
					
					activity.saturationIcon.setImageDrawable( activity.getResources().getDrawable( R.drawable.ic_saturation_press ) );
					
					activity.saturation = (float)Math.pow( activity.saturationSeekBar.getProgress() / 1000.0f, 3 ) * 10.0f;
					
					break;
					
				case R.id.sb1_hue:
					
					activity.hueIcon.setImageDrawable( activity.getResources().getDrawable( R.drawable.ic_hue_press ) );
					
					activity.hue = activity.hueSeekBar.getProgress() - 180;
					
					break;
			}
			
			// Outside view mode 2 only the values change; they are applied the next time an image
			// is recolored.
			if( activity.mainViewMode == 2 )
			{
				activity.adjustedBitmap = BitmapHelper.adjustColors( activity.sourceBitmap, activity.imageSets[ activity.currentImg ], activity.contrast, activity.brightness, activity.saturation, activity.hue );
			
				activity.showBitmap( activity.camera );
			}
		}
	}
}
