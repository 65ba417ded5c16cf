/*
 * Shows a grid of overlay images for one image set, with five buttons that pick the set. The
 * selected set index comes from saved state first, then from the "currentImgSet" extra sent by the
 * camera screen. The index is kept across recreation and used both to fill the adapter and to
 * highlight the matching button.
 */
package com.evrivio.genericxymirror;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;

import com.evrivio.myprofessioncamera.R;

public class ImgBrowserActivity extends Activity
{
	int currentImgSet = 0;
	/**
	 * Together with the array below, this fixes the set buttons at five, indexes 0 to 4.
	 */
	final int lastButtonIndex = 4;
	/**
	 * Five slots, indexes 0 to lastButtonIndex, matching the five buttons looked up in onCreate.
	 */
	ImageButton[] imageButtons = new ImageButton[ lastButtonIndex + 1 ];
	ProfessionCatalog imageSetProvider;
	/**
	 * Static and public, so it can be read without the activity instance. It keeps the default of
	 * 16 until onCreate stores the device's memory class in megabytes.
	 */
	public static int memoryClass = 16;
	
	public View.OnClickListener buttonClickListener = new ImgSetButtonListener( this );
					
	GridView gridView;
	
	ImageAdapter adapter;
		
	/**
	 * Clears every button, then selects one. An index outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final void selectButton( int index )
	{
		for( int i = 0 ; i <= lastButtonIndex ; i++ )
		{
			imageButtons[ i ].setSelected( false );
		}
		
		imageButtons[ index ].setSelected( true );
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance( this );
 		
 		analytics.enableAutoActivityReports( getApplication() );
						
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		this.getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );				
		
		// Saved state comes before the launch extra. A missing extra leaves 0, because getInt
		// defaults to 0.
		if( savedInstanceState != null )
		{
			currentImgSet = savedInstanceState.getInt( "currentImgSet", 0 );
		}
		else
		{
			
			Intent intent = getIntent();
			
			if( intent != null )
			{
				Bundle extras = intent.getExtras();
				
				if( extras != null )
				{		
					currentImgSet = extras.getInt( "currentImgSet" );
				}
			}			
		}
		
		ActivityManager activityManager = (ActivityManager)getSystemService( ACTIVITY_SERVICE );
		memoryClass = activityManager.getMemoryClass();
				
		setContentView( R.layout.activity_imgbrowser );
	
		gridView = (GridView)findViewById( R.id.gridview );
		
		adapter = new ImageAdapter( this );
		
		imageSetProvider = new ProfessionCatalog(); 

		// The adapter is filled for the chosen set before it is attached to the grid.
		adapter.imageIds = imageSetProvider.getImageIds( currentImgSet );
		gridView.setAdapter( adapter );
		
		ImgItemClickListener itemClickListener = new ImgItemClickListener( this );
		gridView.setOnItemClickListener( itemClickListener );			
				
		imageButtons[ 0 ] = (ImageButton)findViewById( R.id.btnHC0 );
		imageButtons[ 1 ] = (ImageButton)findViewById( R.id.btnHC1 );
		imageButtons[ 2 ] = (ImageButton)findViewById( R.id.btnHC2 );
		imageButtons[ 3 ] = (ImageButton)findViewById( R.id.btnHC3 );
		imageButtons[ 4 ] = (ImageButton)findViewById( R.id.btnHC4 );
		
		for( int i = 0 ; i <= lastButtonIndex ; i++ )
		{
			imageButtons[ i ].setOnClickListener( buttonClickListener );
		}

		// Runs after the five buttons are looked up, because selectButton touches each of them.
		selectButton( currentImgSet );
	}
		
	@Override
    protected void onSaveInstanceState( Bundle savedInstanceState )
    {
        super.onSaveInstanceState( savedInstanceState );
        
        savedInstanceState.putInt( "currentImgSet", currentImgSet );
    }

	@Override
	protected void onStart()
	{
 		super.onStart();
 		
 		com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance( this );
 		
 		analytics.reportActivityStart( this );		
 	}

	@Override
	protected void onStop()
 	{
 		// Unlike onStart, the stop report is sent before super.onStop.
 		com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance( this );
 		analytics.reportActivityStop( this );
 		
 		super.onStop();
	}	
}
