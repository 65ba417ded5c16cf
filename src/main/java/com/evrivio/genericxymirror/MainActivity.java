package com.evrivio.genericxymirror;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.pdf.PdfDocument;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.evrivio.myprofessioncamera.R;
import com.google.android.gms.tagmanager.TagManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera screen: the live camera with a profession picture laid over the face (live view), a
 * wait notice while the photo is taken, and the photo with the picture drawn in (the result view,
 * mainViewMode 2), with the bars that step through pictures, colours and settings.
 */
public class MainActivity extends Activity implements SurfaceHolder.Callback
{
	/**
	 * Static, so these outlive the activity; onCreate reloads them from the preferences.
	 */
	static String flashMode = "auto";
	static int res640 = 640;
	static int res800 = 800;
	static int res1024 = 1024;
	/**
	 * This is the picture width; onResume asks for a height of three quarters of it.
	 */
	static int resolution = res1024;
	/** 1 for the back camera, 2 for the front one. */
	static int cameraFacing = 1;
	static int bblMode = 0;
	static boolean showEvaluation = true;
	static int appStartedCount = 0;
	
	/** Every button that CameraControlListener answers. */
	static final int[] BUTTONS = { R.id.btl3_flash_off, R.id.btl3_flash_on, R.id.btl3_flash_auto, R.id.btl3_resolution_640, R.id.btl3_resolution_800, R.id.btl3_resolution_1024, R.id.btl1_imgbrowse, R.id.btl1_imgbrowse_on_share, R.id.btl1_imgprevious, R.id.btl1_imgprevious_on_share, R.id.btl1_imgnext, R.id.btl1_imgnext_on_share, R.id.btl1_colorconfig, R.id.btl1_colorconfig_on_share, R.id.btl1s_cancel, R.id.btl1s_accept, R.id.btl1s_share, R.id.btl1s_print, R.id.btl1_camera_switch, R.id.iv1_brightness, R.id.iv1_contrast, R.id.iv1_saturation, R.id.iv1_hue, R.id.btl1_camera_resolution, R.id.btl1_camera_flash, R.id.btl1_help, R.id.btl1_ads, R.id.btl1_lock, R.id.btl1_camera, R.id.btn1_add_cloud_manually };
	
	Camera camera;
	CameraSettings cameraSettings;
	ProfessionCatalog imageSetProvider = new ProfessionCatalog();
	ProfessionEntry[] imageSets;
	int currentImgSet = 0;
	int currentImg = 0;
	Bitmap sourceBitmap;
	Bitmap adjustedBitmap;
	Bitmap shownBitmap;
	float contrast;
	int brightness;
	float saturation;
	int hue;
	boolean colorFrozen = false;
	boolean colorMeasured = false;
	/** 0 live view, 1 waiting for the photo, 2 the result view. */
	int mainViewMode = 0;
	/** 2 when another app asked for the photo (ACTION_IMAGE_CAPTURE), else 1. */
	int mainViewSource;
	boolean mainOrientationLocked = false;
	File pictureFile;
	File tempFile;
	Camera.PreviewCallback previewView;
	View overlayView;
	boolean previewRunning = false;
	int previewWidth;
	int previewHeight;
	int displayOrientation;
	boolean mirrored;
	/** Made once per preview size, not for every frame. */
	int[] framePixels;
	FaceDetector faceDetector;
	Camera.ShutterCallback shutterCallback;
	Camera.PictureCallback pictureCallback;
	int selectedApp = 0;
	float touchPosX = -1;
	float touchPosY = -1;
	float eyeDistance = 0;
	float addEyeDistance = 0;
	/** Above 0 while a picture is laid over the camera. */
	int alphaBitmap = 0;
	int rotationState;
	float faceCenterXOld;
	float faceCenterYOld;
	float faceCenterXFrozen;
	float faceCenterYFrozen;
	Dialog rateAppDialog;
	
	View colorConfigLayout;
	View colorConfigButton;
	View colorConfigOnShareButton;
	View flashLayout;
	Button flashButton;
	View resolutionLayout;
	Button resolutionButton;
	View pointFaceLayout;
	ImageButton lockButton;
	ImageButton adsButton;
	ImageView brightnessIcon;
	ImageView contrastIcon;
	ImageView saturationIcon;
	ImageView hueIcon;
	SeekBar brightnessSeekBar;
	SeekBar contrastSeekBar;
	SeekBar saturationSeekBar;
	SeekBar hueSeekBar;
	View cameraFrame;
	SurfaceView surfaceView;
	ImageView resultView;
	
	final CameraControlListener controlListener = new CameraControlListener( this );
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		SharedPreferences preferences = getPreferences( MODE_PRIVATE );
		cameraFacing = preferences.getInt( "cameraFacing", 1 );
		flashMode = preferences.getString( "flashMode", "auto" );
		resolution = preferences.getInt( "resolution", res1024 );
		showEvaluation = preferences.getBoolean( "showEvaluation", true );
		// The count goes up and is saved on every onCreate, so any re-creation of the activity
		// counts as a start.
		appStartedCount = preferences.getInt( "appStartedCount", 0 ) + 1;
		savePreferences();
		
		mainViewSource = MediaStore.ACTION_IMAGE_CAPTURE.equals( getIntent().getAction() ) ? 2 : 1;
		
		setContentView( R.layout.activity_main );
		
		colorConfigLayout = findViewById( R.id.ll1_color_config );
		colorConfigButton = findViewById( R.id.btl1_colorconfig );
		colorConfigOnShareButton = findViewById( R.id.btl1_colorconfig_on_share );
		flashLayout = findViewById( R.id.ll1_flash );
		flashButton = (Button)findViewById( R.id.btl1_camera_flash );
		resolutionLayout = findViewById( R.id.ll1_resolution );
		resolutionButton = (Button)findViewById( R.id.btl1_camera_resolution );
		pointFaceLayout = findViewById( R.id.tv1_point_face );
		lockButton = (ImageButton)findViewById( R.id.btl1_lock );
		adsButton = (ImageButton)findViewById( R.id.btl1_ads );
		brightnessIcon = (ImageView)findViewById( R.id.iv1_brightness );
		contrastIcon = (ImageView)findViewById( R.id.iv1_contrast );
		saturationIcon = (ImageView)findViewById( R.id.iv1_saturation );
		hueIcon = (ImageView)findViewById( R.id.iv1_hue );
		brightnessSeekBar = (SeekBar)findViewById( R.id.sb1_brightness );
		contrastSeekBar = (SeekBar)findViewById( R.id.sb1_contrast );
		saturationSeekBar = (SeekBar)findViewById( R.id.sb1_saturation );
		hueSeekBar = (SeekBar)findViewById( R.id.sb1_hue );
		cameraFrame = findViewById( R.id.fl1_camera );
		surfaceView = (SurfaceView)findViewById( R.id.sv1_preview );
		resultView = (ImageView)findViewById( R.id.iv1_result );
		
		CameraSeekBarListener seekBarListener = new CameraSeekBarListener( this );
		brightnessSeekBar.setOnSeekBarChangeListener( seekBarListener );
		contrastSeekBar.setOnSeekBarChangeListener( seekBarListener );
		saturationSeekBar.setOnSeekBarChangeListener( seekBarListener );
		hueSeekBar.setOnSeekBarChangeListener( seekBarListener );
		
		surfaceView.getHolder().addCallback( this );
		
		// The picture over the camera, in the colours as they are set now.
		overlayView = new View( this )
		{
			@Override
			protected void onDraw( Canvas canvas )
			{
				if( alphaBitmap > 0 )
				{
					Paint paint = new Paint();
					// A new filter on every draw, so slider changes show at the next invalidate.
					paint.setColorFilter( BitmapHelper.colorFilter( contrast, brightness, saturation, hue ) );
					canvas.drawBitmap( sourceBitmap, null, overlayRect(), paint );
				}
			}
		};
		( (ViewGroup)cameraFrame ).addView( overlayView );
		
		previewView = new Camera.PreviewCallback()
		{
			public void onPreviewFrame( byte[] data, Camera camera )
			{
				// Unless the picture is locked, the frame's grey (its first plane) is searched for a
				// face, turned as the preview shows it.
				if( !colorMeasured )
				{
					// framePixels holds previewWidth * previewHeight values, so only the first
					// plane of the frame is read, which is its brightness.
					for( int i = 0 ; i < framePixels.length ; i++ )
					{
						// Bytes are signed, so & 0xff is needed; otherwise values above 127 would
						// spill into every channel. A byte of 0x80 gives 0xff808080.
						framePixels[ i ] = 0xff000000 | ( data[ i ] & 0xff ) * 0x010101;
					}
					
					// FaceDetector only accepts RGB_565 bitmaps of the size it was built for, and
					// the size after turning matches it (see onResume).
					Bitmap frame = orient( Bitmap.createBitmap( framePixels, previewWidth, previewHeight, Bitmap.Config.RGB_565 ) );
					// Length 1 matches the detector's limit of one face.
					FaceDetector.Face[] faces = new FaceDetector.Face[ 1 ];
					
					// findFaces returns the count, 0 or 1, so the count itself switches the
					// overlay on or off.
					alphaBitmap = faceDetector.findFaces( frame, faces );
					
					if( alphaBitmap > 0 )
					{
						PointF middle = new PointF();
						faces[ 0 ].getMidPoint( middle );
						
						// Example: a frame 480 wide after turning, on an overlay 720 wide, gives
						// 1.5.
						float scale = (float)overlayView.getWidth() / frame.getWidth();
						
						// A lock keeps the picture where the face was last seen.
						faceCenterXOld = faceCenterXFrozen = middle.x * scale;
						faceCenterYOld = faceCenterYFrozen = middle.y * scale;
						eyeDistance = faces[ 0 ].eyesDistance() * scale;
					}
				}
				
				// Preview callbacks come on the looper of the thread that opened the camera, the
				// main thread in onResume, so views can be touched here.
				pointFaceLayout.setVisibility( alphaBitmap > 0 ? View.GONE : View.VISIBLE );
				overlayView.invalidate();
			}
		};
		
		// Handing a shutter callback to takePicture makes the camera play its shutter sound.
		shutterCallback = new Camera.ShutterCallback()
		{
			public void onShutter()
			{
				
			}
		};
		
		pictureCallback = new Camera.PictureCallback()
		{
			public void onPictureTaken( byte[] data, Camera camera )
			{
				// Always the same name, so each photo overwrites the previous one.
				pictureFile = new File( getCacheDir(), "photo.jpg" );
				
				try
				{
					FileOutputStream output = new FileOutputStream( pictureFile );
					output.write( data );
					output.close();
				}
				catch( IOException e )
				{
					AnalyticsLogger.logException( Thread.currentThread().getName(), e, "pictureCallback", getApplication() );
				}
				
				showBitmap( camera );
				
				// Rebinds the buttons once the result view is up.
				bindClickListeners();
			}
		};
		
		// The resets must come before choosePicture, because it colours the picture with the
		// current values. They also need the seek bars found above.
		resetContrast();
		resetSaturation();
		resetHue();
		
		choosePicture( 0, 0 );
		
		// The Tag Manager container that the app ships; no server is asked for a newer one.
		TagManager.getInstance( this ).loadContainerDefaultOnly( "GTM-XXXX", R.raw.gtm_default ).setResultCallback( new AdContainerCallback( this ) );
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The camera facing the chosen way, else camera 0, the default (CameraInfo's facing is 0
		// for back and 1 for front, cameraFacing 1 and 2).
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Searches down from the last camera and stops at the first one facing the chosen way, or
		// at camera 0. cameraId drops below 0 only when there are no cameras.
		int cameraId = Camera.getNumberOfCameras() - 1;
		
		for( ; cameraId >= 0 ; cameraId-- )
		{
			Camera.getCameraInfo( cameraId, info );
			
			if( info.facing == cameraFacing - 1 || cameraId == 0 )
			{
				break;
			}
		}
		
		camera = cameraId < 0 ? Camera.open() : Camera.open( cameraId );
		
		// The preview is turned upright for the display; the front camera's is also mirrored.
		int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
		
		mirrored = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
		// The front preview is mirrored, so its turn goes the other way. With the display rotation
		// at 0, a back camera at 90 gives 90, and a front camera at 270 gives (360 - 270) % 360 =
		// 90.
		displayOrientation = mirrored ? ( 360 - ( info.orientation + degrees ) % 360 ) % 360 : ( info.orientation - degrees + 360 ) % 360;
		camera.setDisplayOrientation( displayOrientation );
		
		cameraSettings = new CameraSettings( camera.getParameters() );
		updateFlashIcon( cameraSettings.setFlashMode( flashMode ) );
		updateResolutionIcon( resolution );
		// 1024 asks for 1024x768, a 4:3 size.
		cameraSettings.setPictureSize( resolution, Math.round( resolution * 0.75f ), 0 );
		// Changes to the parameters take effect only here; later changes need another
		// setParameters.
		camera.setParameters( cameraSettings.getParameters() );
		
		// The preview size is not chosen here, so this is whatever the camera has set.
		previewWidth = cameraSettings.getParameters().getPreviewSize().width;
		previewHeight = cameraSettings.getParameters().getPreviewSize().height;
		
		// The detector takes frames turned as the preview shows them.
		framePixels = new int[ previewWidth * previewHeight ];
		// Frames are turned by orient before detection, so at 90 or 270 degrees the detector gets
		// the width and height swapped.
		faceDetector = displayOrientation % 180 == 0 ? new FaceDetector( previewWidth, previewHeight, 1 ) : new FaceDetector( previewHeight, previewWidth, 1 );
		
		// The camera opened above gets the holder here, not only when the surface callback fires.
		surfaceCreated( surfaceView.getHolder() );
		
		// The preview's shape, not the photo's, decides the view's shape.
		layoutCameraView( previewWidth, previewHeight, displayOrientation, false );
		
		// The result view stays as it was, waiting for its buttons.
		if( mainViewMode != 2 )
		{
			showMainPanel();
			startPreview();
		}
		
		bindClickListeners();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		savePreferences();
		
		// The callback is cleared first, so no frame reaches a released camera.
		camera.setPreviewCallback( null );
		camera.release();
		// Lets startPreview run again after the camera is reopened in onResume.
		previewRunning = false;
	}
	
	/**
	 * The preview shows once the surface is there; until then the camera has nowhere to draw.
	 */
	public void surfaceCreated( SurfaceHolder holder )
	{
		try
		{
			camera.setPreviewDisplay( holder );
		}
		catch( IOException e )
		{
			AnalyticsLogger.logException( Thread.currentThread().getName(), e, "surfaceCreated", getApplication() );
		}
	}
	
	public void surfaceChanged( SurfaceHolder holder, int format, int width, int height )
	{
		
	}
	
	public void surfaceDestroyed( SurfaceHolder holder )
	{
		
	}
	
	/**
	 * The image browser and the help screen both answer request 2 with a set and a picture in it.
	 */
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		
		if( requestCode == 2 && resultCode == RESULT_OK )
		{
			// Both sides must use the same string resources as extra keys; a missing extra gives
			// set 0, picture 0.
			choosePicture( data.getIntExtra( getResources().getString( R.string.bundle_imgset ), 0 ), data.getIntExtra( getResources().getString( R.string.bundle_imgnum ), 0 ) );
			
			if( mainViewMode == 2 )
			{
				// The same photo is drawn again with the new picture.
				showBitmap( camera );
			}
		}
	}
	
	/**
	 * Leaving asks for a rating once the app has been started five times, until the user answers.
	 */
	@Override
	public void onBackPressed()
	{
		if( showEvaluation && appStartedCount >= 5 )
		{
			rateAppDialog = new Dialog( this, android.R.style.Theme_Holo_Dialog_NoActionBar );
			rateAppDialog.setContentView( R.layout.dialog_rate );
			
			RateDialogListener rateListener = new RateDialogListener( this );
			rateAppDialog.findViewById( R.id.raButtonYesRate ).setOnClickListener( rateListener );
			rateAppDialog.findViewById( R.id.raButtonNeverRate ).setOnClickListener( rateListener );
			rateAppDialog.findViewById( R.id.raButtonNoRate ).setOnClickListener( rateListener );
			
			rateAppDialog.show();
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	static void showToast( Context context, String text, int duration )
	{
		Toast.makeText( context, text, duration ).show();
	}
	
	void savePreferences()
	{
		// apply updates the preferences in memory at once and writes them to disk in the
		// background.
		getPreferences( MODE_PRIVATE ).edit()
			.putInt( "cameraFacing", cameraFacing )
			.putString( "flashMode", flashMode )
			.putInt( "resolution", resolution )
			.putInt( "appStartedCount", appStartedCount )
			.putBoolean( "showEvaluation", showEvaluation )
			.apply();
	}
	
	void choosePicture( int set, int img )
	{
		currentImgSet = set;
		currentImg = img;
		imageSets = (ProfessionEntry[])imageSetProvider.groups.get( set );
		// img must be a valid index in the chosen set.
		sourceBitmap = BitmapFactory.decodeResource( getResources(), imageSets[ img ].drawableId );
		adjustedBitmap = BitmapHelper.adjustColors( sourceBitmap, imageSets[ img ], contrast, brightness, saturation, hue );
	}
	
	/**
	 * Where the picture goes over the camera view: on the face, or where the lock left it.
	 */
	RectF overlayRect()
	{
		// Uses the frozen centre, which changes only while a face is being found, so a lock holds
		// it in place.
		return imageSets[ currentImg ].place( faceCenterXFrozen, faceCenterYFrozen, eyeDistance );
	}
	
	/**
	 * Turns a camera image (a preview frame or the photo) the way the preview shows it.
	 */
	Bitmap orient( Bitmap image )
	{
		Matrix matrix = new Matrix();
		// Mirrors first, on the camera's axes, then turns. createBitmap with a matrix places the
		// result by its transformed bounds, so no translate is needed.
		matrix.setScale( mirrored ? -1 : 1, 1 );
		matrix.postRotate( displayOrientation );
		
		return Bitmap.createBitmap( image, 0, 0, image.getWidth(), image.getHeight(), matrix, true );
	}
	
	/**
	 * Fits the camera view to the screen in the preview's shape, turned as the display turns it;
	 * with centre, the face centre goes to the middle of the view.
	 */
	void layoutCameraView( int width, int height, int orientation, boolean centre )
	{
		// Example: a 640x480 preview turned 90 degrees is laid out as 480x640.
		if( orientation % 180 != 0 )
		{
			int turned = width;
			width = height;
			height = turned;
		}
		
		DisplayMetrics screen = getResources().getDisplayMetrics();
		// The smaller scale keeps the whole view on screen. Example: 480x640 on a 1080x1920 screen
		// gives min(2.25, 3.0) = 2.25, so the view is 1080x1440.
		float scale = Math.min( (float)screen.widthPixels / width, (float)screen.heightPixels / height );
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( Math.round( width * scale ), Math.round( height * scale ) );
		params.addRule( RelativeLayout.CENTER_IN_PARENT );
		cameraFrame.setLayoutParams( params );
		
		if( centre )
		{
			faceCenterXOld = params.width / 2.0f;
			faceCenterYOld = params.height / 2.0f;
		}
	}
	
	private void startPreview()
	{
		camera.setPreviewCallback( previewView );
		camera.startPreview();
		previewRunning = true;
	}
	
	/**
	 * The photo, turned as the preview showed it, with the coloured picture drawn in at the
	 * overlay's place; data that does not decode shows the error and goes back to live view.
	 */
	void showBitmap( Camera camera )
	{
		Bitmap photo = BitmapFactory.decodeFile( pictureFile.getAbsolutePath() );
		
		if( photo == null )
		{
			showToast( this, getResources().getString( R.string.error_not_enough_memory ), Toast.LENGTH_LONG );
			pictureFile.delete();
			retakePicture();
			return;
		}
		
		// orient's result need not be mutable, and Canvas needs a mutable bitmap.
		shownBitmap = orient( photo ).copy( Bitmap.Config.ARGB_8888, true );
		
		if( alphaBitmap > 0 )
		{
			Canvas canvas = new Canvas( shownBitmap );
			// Maps overlay coordinates onto photo pixels. Example: a photo 2160 wide over an
			// overlay 1080 wide doubles everything.
			canvas.scale( (float)shownBitmap.getWidth() / overlayView.getWidth(), (float)shownBitmap.getHeight() / overlayView.getHeight() );
			// adjustedBitmap already holds the colours, so no paint is needed.
			canvas.drawBitmap( adjustedBitmap, null, overlayRect(), null );
		}
		
		resultView.setImageBitmap( shownBitmap );
		showPanels( 2 );
	}
	
	void showMainPanel()
	{
		showPanels( 0 );
	}
	
	void showWaitPanel()
	{
		showPanels( 1 );
	}
	
	private void showPanels( int mode )
	{
		mainViewMode = mode;
		
		findViewById( R.id.lll1_main ).setVisibility( mode == 0 ? View.VISIBLE : View.GONE );
		findViewById( R.id.lll1_main_secondary_second ).setVisibility( mode == 0 ? View.VISIBLE : View.GONE );
		// The hint to point at a face shows only in live view while no face is found.
		pointFaceLayout.setVisibility( mode == 0 && alphaBitmap == 0 ? View.VISIBLE : View.GONE );
		findViewById( R.id.tv1_wait ).setVisibility( mode == 1 ? View.VISIBLE : View.GONE );
		findViewById( R.id.lll1_share_top ).setVisibility( mode == 2 ? View.VISIBLE : View.GONE );
		findViewById( R.id.lll1_share ).setVisibility( mode == 2 ? View.VISIBLE : View.GONE );
		resultView.setVisibility( mode == 2 ? View.VISIBLE : View.GONE );
	}
	
	void retakePicture()
	{
		recycleBitmaps();
		showMainPanel();
		startPreview();
		bindClickListeners();
	}
	
	/**
	 * Lets go of the photo. It is dropped, not recycled: it may still travel in a result intent.
	 */
	void recycleBitmaps()
	{
		// Clears the view first, so it keeps no reference to the photo.
		resultView.setImageDrawable( null );
		shownBitmap = null;
	}
	
	void bindClickListeners()
	{
		setClickListeners( controlListener );
	}
	
	void unbindClickListeners()
	{
		setClickListeners( null );
	}
	
	private void setClickListeners( View.OnClickListener listener )
	{
		// Every id in BUTTONS must be in activity_main, or findViewById returns null and this
		// throws.
		for( int id : BUTTONS )
		{
			findViewById( id ).setOnClickListener( listener );
		}
	}
	
	void hideFlashMenu()
	{
		flashLayout.setVisibility( View.GONE );
		flashButton.setSelected( false );
	}
	
	void hideResolutionMenu()
	{
		resolutionLayout.setVisibility( View.GONE );
		resolutionButton.setSelected( false );
	}
	
	void hideColorMenu()
	{
		colorConfigLayout.setVisibility( View.GONE );
		colorConfigButton.setSelected( false );
		colorConfigOnShareButton.setSelected( false );
	}
	
	void hideAllMenus()
	{
		hideFlashMenu();
		hideResolutionMenu();
		hideColorMenu();
	}
	
	/**
	 * Shows the flash mode in effect; null means the camera has no flash.
	 */
	void updateFlashIcon( String mode )
	{
		flashButton.setText( mode == null ? "off" : mode );
	}
	
	void updateResolutionIcon( int width )
	{
		resolutionButton.setText( String.valueOf( width ) );
	}
	
	// The seek bars are set back by the inverse of CameraSeekBarListener's formulas.
	
	void resetContrast()
	{
		contrast = 1;
		brightness = 0;
		// Example: a contrast of 1 gives (0.1)^(1/3) * 1000, about 464.
		contrastSeekBar.setProgress( Math.round( (float)Math.pow( contrast / 10.0f, 1.0f / 3 ) * 1000.0f ) );
		// A progress of 255 stands for a brightness of 0.
		brightnessSeekBar.setProgress( brightness + 255 );
		contrastIcon.setImageResource( R.drawable.ic_contrast );
		brightnessIcon.setImageResource( R.drawable.ic_brightness );
		showColors();
	}
	
	void resetSaturation()
	{
		saturation = 1;
		saturationSeekBar.setProgress( Math.round( (float)Math.pow( saturation / 10.0f, 1.0f / 3 ) * 1000.0f ) );
		saturationIcon.setImageResource( R.drawable.ic_saturation );
		showColors();
	}
	
	void resetHue()
	{
		hue = 0;
		// A progress of 180 stands for a hue of 0.
		hueSeekBar.setProgress( hue + 180 );
		hueIcon.setImageResource( R.drawable.ic_hue );
		showColors();
	}
	
	/**
	 * The photo shows a colour change at once; the live overlay picks it up when it next draws.
	 */
	private void showColors()
	{
		// In live view there is nothing to do, since the overlay filters each time it draws.
		if( mainViewMode == 2 )
		{
			adjustedBitmap = BitmapHelper.adjustColors( sourceBitmap, imageSets[ currentImg ], contrast, brightness, saturation, hue );
			showBitmap( camera );
		}
	}
	
	/**
	 * Saves the bitmap as a JPEG in the pictures folder, with number in its name; null, with the
	 * error shown, when it cannot be written.
	 */
	File saveAsImage( Bitmap bitmap, int number )
	{
		File folder = Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES );
		// The time keeps names apart between saves, and number keeps them apart within the same
		// millisecond.
		File file = new File( folder, "photo_" + System.currentTimeMillis() + "_" + number + ".jpg" );
		
		try
		{
			folder.mkdirs();
			FileOutputStream output = new FileOutputStream( file );
			// Quality 100 is the least lossy JPEG setting.
			bitmap.compress( Bitmap.CompressFormat.JPEG, 100, output );
			output.close();
			return file;
		}
		catch( IOException e )
		{
			AnalyticsLogger.logException( Thread.currentThread().getName(), e, "saveAsImage", getApplication() );
			showToast( this, getResources().getString( R.string.error_not_enough_memory ), Toast.LENGTH_LONG );
			return null;
		}
	}
	
	/**
	 * Lets the gallery see a saved photo.
	 */
	void registerSavedImage( String path )
	{
		// No callback, so the scan finishes in the background without reporting back.
		MediaScannerConnection.scanFile( this, new String[]{ path }, new String[]{ "image/jpeg" }, null );
	}
	
	void shareImage( File file )
	{
		Intent share = new Intent( Intent.ACTION_SEND );
		share.setType( "image/jpeg" );
		share.putExtra( Intent.EXTRA_STREAM, Uri.fromFile( file ) );
		
		startActivity( Intent.createChooser( share, null ) );
	}
	
	/**
	 * Prints the photo on one page, scaled to fit the page's printable area.
	 */
	void printImage( final File file )
	{
		PrintManager printManager = (PrintManager)getSystemService( PRINT_SERVICE );
		
		printManager.print( file.getName(), new PrintDocumentAdapter()
		{
			PrintAttributes attributes;
			
			@Override
			public void onLayout( PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras )
			{
				// Kept for onWrite, which builds the PDF to the page size chosen here.
				attributes = newAttributes;
				// True marks the layout as changed, so the framework asks for onWrite again.
				callback.onLayoutFinished( new PrintDocumentInfo.Builder( file.getName() ).setContentType( PrintDocumentInfo.CONTENT_TYPE_PHOTO ).setPageCount( 1 ).build(), true );
			}
			
			@Override
			public void onWrite( PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback )
			{
				PrintedPdfDocument document = new PrintedPdfDocument( MainActivity.this, attributes );
				// Always one page, page 0, whatever range is asked for.
				PdfDocument.Page page = document.startPage( 0 );
				Bitmap photo = BitmapFactory.decodeFile( file.getAbsolutePath() );
				
				Matrix matrix = new Matrix();
				// CENTER keeps the photo's proportions and centres it in the printable area.
				matrix.setRectToRect( new RectF( 0, 0, photo.getWidth(), photo.getHeight() ), new RectF( page.getInfo().getContentRect() ), Matrix.ScaleToFit.CENTER );
				page.getCanvas().drawBitmap( photo, matrix, null );
				document.finishPage( page );
				
				try
				{
					document.writeTo( new FileOutputStream( destination.getFileDescriptor() ) );
					// The only page, reported as all pages.
					callback.onWriteFinished( new PageRange[]{ PageRange.ALL_PAGES } );
				}
				catch( IOException e )
				{
					callback.onWriteFailed( e.toString() );
				}
				
				// Closes the document after both success and failure.
				document.close();
			}
		}, null );
	}
}
