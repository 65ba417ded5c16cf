/*
 * Handles clicks on the camera screen's buttons by switching on the view id and acting on the
 * shared MainActivity. Flash and picture-size choices are stored in settings and pushed to the
 * camera. Other buttons step through the overlay images, toggle the flash, resolution and color
 * menus, switch cameras and manage the face-lock state. The activity's fields, some of them
 * static, hold all the state. A capture runs in order: the camera button takes a picture, then
 * accept, share, print or cancel saves or deletes it and returns to the live preview, or, when
 * answering another app's capture request, hands the image back and finishes.
 */
package com.evrivio.genericxymirror;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.evrivio.houseads.HA_MainActivity;
import com.evrivio.myprofessioncamera.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * One instance can serve many buttons because onClick tells them apart only by view id. An id that
 * matches no case changes nothing beyond the click log and the cleared tempFile.
 */
class CameraControlListener implements View.OnClickListener
{
	final MainActivity activity;
	
	CameraControlListener( MainActivity _activity )
	{
		activity = _activity;
	}
			
	public void onClick( View button )
	{
		AnalyticsLogger.logClick( button, activity.getApplication() );
    	
    	// Cleared on each click, so tempFile only holds a file saved by this click's accept, share
    	// or print branch and is null after any other button.
    	activity.tempFile = null;
    	
		switch( button.getId() )
		{
			case R.id.btl3_flash_off:
				
			  	activity.hideFlashMenu();
		        
		        MainActivity.flashMode = "off";
		    	// The flash icon is drawn from what setFlashMode returns. The new mode reaches the
		    	// camera only through the setParameters call that follows.
		    	activity.updateFlashIcon( activity.cameraSettings.setFlashMode( MainActivity.flashMode ) );

		    	activity.camera.setParameters( activity.cameraSettings.getParameters() );
				      	
				break;
				
			case R.id.btl3_flash_on:
				
			  	activity.hideFlashMenu();
		        
		        MainActivity.flashMode = "on";
		    	// For "on", a second mode, "auto", is passed along with the requested one; the
		    	// "auto" case below passes "on" in the same way.
		    	activity.updateFlashIcon( activity.cameraSettings.setFlashMode( MainActivity.flashMode, "auto" ) );

		    	activity.camera.setParameters( activity.cameraSettings.getParameters() );
				      	
				break;
				
			case R.id.btl3_flash_auto:
				
			  	activity.hideFlashMenu();
		        
		        MainActivity.flashMode = "auto";
		    	activity.updateFlashIcon( activity.cameraSettings.setFlashMode( MainActivity.flashMode, "on" ) );

		    	activity.camera.setParameters( activity.cameraSettings.getParameters() );
				      	
				break;
				
			case R.id.btl3_resolution_640:
				
			  	activity.hideResolutionMenu();
		              
		        MainActivity.resolution = MainActivity.res640;
		        activity.updateResolutionIcon( MainActivity.resolution );
		        
		        // Height is the width times 0.75, rounded, which gives a 4:3 frame: a width of 640
		        // gives 480, 800 gives 600 and 1024 gives 768.
		        activity.cameraSettings.setPictureSize( MainActivity.resolution, Math.round( MainActivity.resolution * 0.75f ), 0 );
		    	
		    	// Without this call the new size stays only in cameraSettings, and the camera
		    	// keeps its old picture size.
		    	activity.camera.setParameters( activity.cameraSettings.getParameters() );
				      	
				break;
				
			case R.id.btl3_resolution_800:

			  	activity.hideResolutionMenu();
		        
		        MainActivity.resolution = MainActivity.res800;
		        activity.updateResolutionIcon( MainActivity.resolution );

		        activity.cameraSettings.setPictureSize( MainActivity.resolution, Math.round( MainActivity.resolution * 0.75f ), 0 );
		    	
		    	activity.camera.setParameters( activity.cameraSettings.getParameters() );
				      	
				break;
				
			case R.id.btl3_resolution_1024:

			  	activity.hideResolutionMenu();
		              
		        MainActivity.resolution = MainActivity.res1024;
		        activity.updateResolutionIcon( MainActivity.resolution );

		        activity.cameraSettings.setPictureSize( MainActivity.resolution, Math.round( MainActivity.resolution * 0.75f ), 0 );
		    	
		    	activity.camera.setParameters( activity.cameraSettings.getParameters() );
				      	
				break;
																			
			case R.id.btl1_imgbrowse:
			case R.id.btl1_imgbrowse_on_share:
				
				activity.hideAllMenus();
				
				Intent intent = new Intent( activity, ImgBrowserActivity.class );
				
				intent.putExtra( "currentImgSet", activity.currentImgSet );
										
				// Uses request code 2, the same code the help screen is started with further down.
				activity.startActivityForResult( intent, 2 );
			  	
				break;

			case R.id.btl1_imgprevious_on_share:
			case R.id.btl1_imgprevious:
				
				// The color adjustments are reset before the next image is decoded, so the new
				// image is recolored with the reset values.
				activity.resetContrast();
				activity.resetSaturation();
				activity.resetHue();
				
			  	activity.hideAllMenus();
			  	
				// Stepping back from the first image of a set moves to the last image of the
				// previous set, and set 0 wraps to the last set. For example, image 0 of set 0
				// goes to the last image of set groups.size() - 1.
				activity.currentImg = activity.currentImg - 1;
				
				if( activity.currentImg < 0 )
				{
					activity.currentImgSet = activity.currentImgSet - 1;
					
					if( activity.currentImgSet < 0 )
					{
						activity.currentImgSet = activity.imageSetProvider.groups.size() - 1;
					}
					
					activity.imageSets = (ProfessionEntry[])activity.imageSetProvider.groups.get( activity.currentImgSet );
					activity.currentImg = activity.imageSets.length - 1;
				}
				
		        // The image is decoded from its resource and recolored on every step. Only the
		        // share-screen variant of the button redraws it right away.
		        activity.sourceBitmap = BitmapFactory.decodeResource( activity.getResources(), activity.imageSets[ activity.currentImg ].drawableId );
		        
		        activity.adjustedBitmap = BitmapHelper.adjustColors( activity.sourceBitmap, activity.imageSets[ activity.currentImg ], activity.contrast, activity.brightness, activity.saturation, activity.hue );

		        if( button.getId() == R.id.btl1_imgprevious_on_share )
				{
					activity.showBitmap( activity.camera );
				}
				      	
				break;

			case R.id.btl1_imgnext_on_share:
			case R.id.btl1_imgnext:
				
				activity.resetContrast();
				activity.resetSaturation();
				activity.resetHue();
				
			  	activity.hideAllMenus();
			  	
				activity.currentImg = activity.currentImg + 1;
				
				// Past the last image of the current set, this moves to image 0 of the next set,
				// wrapping from the last set back to set 0.
				if( activity.currentImg > activity.imageSets.length - 1 )
				{
					activity.currentImg = 0;
					activity.currentImgSet = activity.currentImgSet + 1;
					
					if( activity.currentImgSet > activity.imageSetProvider.groups.size() - 1 )
					{
						activity.currentImgSet = 0;
					}
					
					activity.imageSets = (ProfessionEntry[])activity.imageSetProvider.groups.get( activity.currentImgSet );
				}
				
				activity.sourceBitmap = BitmapFactory.decodeResource( activity.getResources(), activity.imageSets[ activity.currentImg ].drawableId );

				activity.adjustedBitmap = BitmapHelper.adjustColors( activity.sourceBitmap, activity.imageSets[ activity.currentImg ], activity.contrast, activity.brightness, activity.saturation, activity.hue );

				if( button.getId() == R.id.btl1_imgnext_on_share )
				{
					activity.showBitmap( activity.camera );
				}
				      	
				break;
				
			case R.id.btl1_colorconfig:
			case R.id.btl1_colorconfig_on_share:

				// The color panel is repositioned on every toggle, based on the layout's tag and
				// on whether the pressed button is on the share screen or the main screen.
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity.colorConfigLayout.getLayoutParams();
		      	
		      	if( activity.colorConfigLayout.getTag().equals( "portrait" ) )
		      	{
		      		// Passing 0 as the anchor removes a rule, so rules set earlier for the other
		      		// button's position do not remain.
		      		layoutParams.addRule( RelativeLayout.LEFT_OF, 0 );
		      		layoutParams.addRule( RelativeLayout.RIGHT_OF, 0 );
		      		
		      		if( button.getId() == R.id.btl1_colorconfig_on_share )
		      		{
		      			layoutParams.addRule( RelativeLayout.ABOVE, 0 );		      			
		      			layoutParams.addRule( RelativeLayout.BELOW, R.id.lll1_share_top );
		      		}
		      		else if( button.getId() == R.id.btl1_colorconfig )
		      		{
		      			layoutParams.addRule( RelativeLayout.BELOW, 0 );		      			
		      			layoutParams.addRule( RelativeLayout.ABOVE, R.id.lll1_main );
		      		}
		      	}
		      	
		      	if( activity.colorConfigLayout.getTag().equals( "landscape" ) )
		      	{		      			      	
		      		layoutParams.addRule( RelativeLayout.ABOVE, 0 );
		      		layoutParams.addRule( RelativeLayout.BELOW, 0 );
		      		
		      		if( button.getId() == R.id.btl1_colorconfig_on_share )
		      		{
		      			layoutParams.addRule( RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE );	      			
		      			layoutParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, 0 );
		      			layoutParams.addRule( RelativeLayout.LEFT_OF, R.id.lll1_share );
		      			layoutParams.addRule( RelativeLayout.RIGHT_OF, R.id.lll1_share_top );
		      		}
		      		else if( button.getId() == R.id.btl1_colorconfig )
		      		{
		      			layoutParams.addRule( RelativeLayout.ALIGN_PARENT_TOP, 0 );
		      			layoutParams.addRule( RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE );
		      			layoutParams.addRule( RelativeLayout.RIGHT_OF, R.id.lll1_main_secondary_second );
		      			layoutParams.addRule( RelativeLayout.LEFT_OF, R.id.lll1_main_side );			
		      		}
		      	}
				
		      	activity.colorConfigLayout.setLayoutParams( layoutParams );
		      	
			  	activity.hideFlashMenu();	  
		      	activity.hideResolutionMenu();
			      	
				if( activity.colorConfigLayout.getVisibility() == View.GONE )
				{
					activity.colorConfigButton.setSelected( true );
					activity.colorConfigOnShareButton.setSelected( true );
					activity.colorConfigLayout.setVisibility( View.VISIBLE );
					
					activity.brightnessSeekBar.setProgress( activity.brightness + 255 );
					// This is the inverse of the slider listener's mapping, contrast = (progress /
					// 1000)^3 * 10. A contrast of 1.25 gives cbrt(0.125) * 1000 = 500. Brightness
					// is stored offset by 255, so a brightness of 0 sits at progress 255.
					activity.contrastSeekBar.setProgress( Math.round( (float)Math.pow( activity.contrast / 10.0f, 1.0f / 3 ) * 1000.0f ) );
				}
				else
				{
					activity.hideColorMenu();
				}
				
				break;
				
			case R.id.btl1s_cancel:

				activity.hideAllMenus();
				
				// The captured picture's file is deleted before the retake.
				activity.pictureFile.delete();
				
				activity.retakePicture();
																																		      	
				break;
				
			case R.id.btl1s_accept:
				
				activity.hideAllMenus();
				
				// Clicks stay unbound while the picture is saved or handed back; the local-save
				// path binds them again further down.
				activity.unbindClickListeners();
				
				// Source 2 is the path that answers another app's capture request: the image goes
				// back as the activity result and the activity finishes without saving a local
				// copy.
				if( activity.mainViewSource == 2 )
				{
					activity.pictureFile.delete();
					
					Bundle extras = activity.getIntent().getExtras();
			        
			        // A request without extras has no output URI, so it gets the bitmap inline.
					Uri outputUri = extras == null ? null : (Uri)extras.getParcelable( MediaStore.EXTRA_OUTPUT );
	
					if( outputUri != null )
					{
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						// The JPEG is built fully in memory at quality 100, so the output stream
						// gets a single write of the finished bytes.
						activity.shownBitmap.compress( Bitmap.CompressFormat.JPEG, 100, bytes );
						
						// A write that fails answers the request as cancelled; the user is shown the
						// toast.
						activity.setResult( Activity.RESULT_OK );	
						
						try( OutputStream outputFileStream = activity.getContentResolver().openOutputStream( outputUri ) )
						{
							outputFileStream.write( bytes.toByteArray() );
						}
						catch( IOException e )
						{
							activity.setResult( Activity.RESULT_CANCELED );
							String saveStatus = activity.getResources().getString( R.string.error_not_enough_memory );
							AnalyticsLogger.logException( Thread.currentThread().getName(), e, "exceptPoint1", activity.getApplication() );
							MainActivity.showToast( activity, saveStatus, Toast.LENGTH_LONG );
						}
											
						AnalyticsLogger.logEvent( "intent_action", "image_capture", "URI_response_to_other_app", null, activity.getApplication() );					
					}
					else
					{
						AnalyticsLogger.logEvent( "intent_action", "image_capture", "nonURI_response_to_other_app", null, activity.getApplication() );					
																		
						// With no output URI, the bitmap itself is returned in the "data" extra.
						activity.setResult( Activity.RESULT_OK, new Intent( "inline-data" ).putExtra( "data", activity.shownBitmap ) );
					}
					
					// Bitmaps are recycled and the activity is finished only after the result has
					// been set.
					activity.recycleBitmaps();
							
					activity.finish();

					break;
				}
				
				activity.pictureFile.delete();
				
				// The argument 1 is the same one the share and print branches pass. A null result
				// only skips registering the file; the screen still returns to the preview.
				activity.tempFile = activity.saveAsImage( activity.shownBitmap, 1 );
				
		        if( activity.tempFile != null )
				{			       	
		        	activity.registerSavedImage( activity.tempFile.getAbsolutePath() );
				}
				
				activity.recycleBitmaps();
				
				activity.showMainPanel();
				
				// Restarting the preview reattaches previewView as the frame callback. A failure
				// is only logged and leaves previewRunning false, so the camera button takes no
				// picture until the preview runs again.
				try
				{
					activity.camera.setPreviewCallback( activity.previewView );
			    	activity.camera.startPreview();
			    	activity.previewRunning = true;
				}
				catch( Exception e )
				{
					AnalyticsLogger.logException( Thread.currentThread().getName(), e, "exceptPoint2", activity.getApplication() );
					Log.d( "ABC", "Error setting camera preview: " + e.getMessage() );
				}
				
				activity.bindClickListeners();
				
				// The last argument is false here, while the manual overlay button below passes
				// true.
				activity.layoutCameraView( activity.previewWidth, activity.previewHeight, activity.displayOrientation, false );
																		      	
				break;
				
			case R.id.btl1s_share:
				
				activity.hideAllMenus();
				
				activity.unbindClickListeners();
				
				activity.pictureFile.delete();
				
				activity.tempFile = activity.saveAsImage( activity.shownBitmap, 1 );
				
				if( activity.tempFile != null )
				{
					activity.registerSavedImage( activity.tempFile.getAbsolutePath() );
					
					// Sharing only happens when the save produced a file.
					activity.shareImage( activity.tempFile );
				}
				
				// Back to live view as a retake goes, since no share screen opens when the save fails.
				activity.retakePicture();
									    	
				break;
				
			case R.id.btl1s_print:
				
				activity.hideAllMenus();
				
				activity.unbindClickListeners();
				
				activity.pictureFile.delete();

				activity.tempFile = activity.saveAsImage( activity.shownBitmap, 1 );
				
				if( activity.tempFile != null )
				{
					activity.registerSavedImage( activity.tempFile.getAbsolutePath() );
					
					activity.printImage( activity.tempFile );
				}
				
				// Unlike the accept branch, this branch redoes the layout before restarting the
				// preview.
				activity.recycleBitmaps();
				
				activity.showMainPanel();

				activity.bindClickListeners();
				
				activity.layoutCameraView( activity.previewWidth, activity.previewHeight, activity.displayOrientation, false );
				
				try
				{
					activity.camera.setPreviewCallback( activity.previewView );
			    	activity.camera.startPreview();
			    	activity.previewRunning = true;
				}
				catch( Exception e )
				{
					AnalyticsLogger.logException( Thread.currentThread().getName(), e, "exceptPoint23", activity.getApplication() );
				}
				
				break;
				
			case R.id.btl1_camera_switch:
				
				activity.hideAllMenus();
				
				// Any value other than 2 becomes 2, so repeated presses flip the facing between 1
				// and 2.
				if( MainActivity.cameraFacing == 2 )
				{
					MainActivity.cameraFacing = 1;
				}
				else
				{
					MainActivity.cameraFacing = 2;
				}
				
				// The new facing is stored before the activity finishes and starts again with its
				// own launch intent.
				activity.savePreferences();
				
				// Restart the activity so the other camera is opened
				Intent launchIntent = activity.getIntent(); 
				activity.finish();
				activity.startActivity( launchIntent ); 
				
				break;
				
			case R.id.iv1_brightness:
			// Both the brightness and the contrast icons reset through resetContrast.
			case R.id.iv1_contrast:
				
				activity.resetContrast();
				
				break;
				
			case R.id.iv1_saturation:
				
				activity.resetSaturation();
																					
				break;

			case R.id.iv1_hue:
				
				activity.resetHue();
																					
				break;
				
			case R.id.btl1_camera_resolution:
				
				activity.hideFlashMenu();
			  	activity.hideColorMenu();
		      	
				if( activity.resolutionLayout.getVisibility() == View.GONE )
				{
					activity.resolutionButton.setSelected( true );
					activity.resolutionLayout.setVisibility( View.VISIBLE );
				}
				else
				{
					activity.hideResolutionMenu();
				}
																			      	
				break;

			case R.id.btl1_camera_flash:
				
				activity.hideResolutionMenu();
			  	activity.hideColorMenu();
		      	
				if( activity.flashLayout.getVisibility() == View.GONE )
				{
					activity.flashButton.setSelected( true );
					activity.flashLayout.setVisibility( View.VISIBLE );
				}
				else
				{
					activity.hideFlashMenu();
				}
																			      	
				break;

			case R.id.btl1_help:

				activity.hideAllMenus();

				Intent helpIntent = new Intent( activity, HelpActivity.class );

				helpIntent.putExtra( "helpNum", 0 );

				activity.startActivityForResult( helpIntent, 2 );

				break;

			case R.id.btl1_ads:

				activity.hideAllMenus();

				Intent adsIntent = new Intent( activity, HA_MainActivity.class );

				adsIntent.putExtra( "selectedApp", activity.selectedApp );

				activity.startActivity( adsIntent );

				break;

			case R.id.btl1_lock:

				// Unlocking clears the touch point to (-1, -1) and the added eye distance. Locking
				// happens only when alphaBitmap is above 0; otherwise the press does nothing.
				if( activity.colorMeasured )
				{
					activity.touchPosX = -1;
		    		activity.touchPosY = -1;
					
		    		activity.addEyeDistance = 0;

					activity.colorMeasured = false;
					
					activity.lockButton.setImageDrawable( activity.getResources().getDrawable( R.drawable.ic_unlock ) );
				}
				else
				{
					if( activity.alphaBitmap > 0 )
					{
						activity.colorMeasured = true;
						activity.rotationState = MainActivity.bblMode;
						activity.lockButton.setImageDrawable( activity.getResources().getDrawable( R.drawable.ic_lock ) );
					}
				}

				break;

			case R.id.btl1_camera:

				// The label joins both indexes with no separator, for example
				// "currentImg=3currentImgSet=1".
				AnalyticsLogger.logEvent( "intent_action", "image_capture", "currentImg=" + activity.currentImg + "currentImgSet=" + activity.currentImgSet, null, activity.getApplication() );

				activity.unbindClickListeners();

				CameraHelper.prepareCapture( activity );

				activity.mainOrientationLocked = true;

				activity.pointFaceLayout.setVisibility( View.GONE );

				activity.hideAllMenus();
				activity.showWaitPanel();

				// Get an image from the camera
				if( activity.previewRunning )
				{
					// A picture is taken only while the preview runs, and previewRunning is
					// cleared at once. With no running preview, the wait panel stays up and the
					// click listeners stay unbound.
					activity.camera.takePicture( activity.shutterCallback, null, activity.pictureCallback );

					activity.previewRunning = false;
				}

				break;

			case R.id.btn1_add_cloud_manually:

				// Acts only while alphaBitmap is 0. Setting it to 1 below makes later presses do
				// nothing until it returns to 0.
				if( activity.alphaBitmap == 0 )
				{
					activity.touchPosX = -1;
					activity.touchPosY = -1;

					activity.addEyeDistance = 0.0f;

					if( activity.eyeDistance == 0.0f )
					{
						// The default eye distance is a sixth of the overlay's smaller side: a 720
						// x 1280 overlay gives min(120, 213.3) = 120.
						activity.eyeDistance = Math.min( activity.overlayView.getWidth() / 6.0f, activity.overlayView.getHeight() / 6.0f );
					}

					activity.layoutCameraView( activity.previewWidth, activity.previewHeight, activity.displayOrientation, true );

					// The overlay is fixed at the last face center seen, and the lock button shows
					// the locked icon.
					activity.faceCenterXFrozen = activity.faceCenterXOld;
					activity.faceCenterYFrozen = activity.faceCenterYOld;

					activity.colorMeasured = true;
					activity.alphaBitmap = 1;
					activity.rotationState = MainActivity.bblMode;
					activity.lockButton.setImageDrawable( activity.getResources().getDrawable( R.drawable.ic_lock ) );
				}

				break;
		}
	}
}
