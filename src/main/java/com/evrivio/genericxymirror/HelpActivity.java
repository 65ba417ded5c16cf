/*
 * Builds a fullscreen help screen with a grid of entries, one for each two-letter code that a Tag
 * Manager container maps to a flag image name. Each entry pairs a "flg_<code>_c" drawable with the
 * drawable the container names. The screen also wires its store, rating, homepage and social-link
 * buttons to their listeners and reports activity start and stop to Google Analytics.
 */
package com.evrivio.genericxymirror;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.evrivio.houseads.AdConfig;
import com.evrivio.myprofessioncamera.R;

import java.util.ArrayList;

public class HelpActivity extends Activity
{
	GridView gridView;
	Button goPlayButton;
	Button rateItButton;
	
	public View.OnClickListener facebookListener = new FacebookLinkListener( this );
	public View.OnClickListener pinterestListener = new PinterestLinkListener( this );
	public View.OnClickListener googlePlusListener = new GooglePlusLinkListener( this );
	public View.OnClickListener instagramListener = new InstagramLinkListener( this );	
	
 @Override
    public void onBackPressed()
 {
     super.onBackPressed();
 }
	
	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		
		// The window feature is requested before setContentView, as Android requires.
		this.requestWindowFeature( Window.FEATURE_NO_TITLE );
		
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN );
		
		this.getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
		
		setContentView( R.layout.activity_help );
		
		ProfessionCatalog catalog = new ProfessionCatalog();
		
		com.google.android.gms.tagmanager.Container container = AdConfig.getContainer().getContainer();
		
		ArrayList<CatalogItem> itemList = new ArrayList<CatalogItem>();
		
		// Every two-letter code from "aa" to "zz" that has a flag entry in the container
		for( int i = 'a' ; i < 'a' + 26 ; i++ )
		{
			// Runs through all 26 x 26 = 676 lowercase pairs, from "aa" to "zz".
			for( int j = 'a' ; j < 'a' + 26 ; j++ )
			{
				String cc = Character.toString( (char)i ) + Character.toString( (char)j );
				
				String flgImg = container.getString( "flg_" + cc );
				
				// Codes the container maps to an empty string are skipped.
				if( !flgImg.equals( "" ) )
				{
					// getIdentifier returns 0 when no drawable has that name. The label is the
					// code in upper case, so "de" shows as "DE".
					CatalogItem item = new CatalogItem( getResources().getIdentifier( "flg_" + cc + "_c", "drawable", getPackageName() ), getResources().getIdentifier( flgImg, "drawable", getPackageName() ), cc.toUpperCase() );
					itemList.add( item );
				}
			}
		}
		
		CatalogItem[] items = new CatalogItem[itemList.size()];
		itemList.toArray( items );
		
		TopListAdapter topListAdapter = new TopListAdapter( this, R.layout.activity_help_listview_item, items );	
		
        gridView = (GridView)findViewById( R.id.lv1_appAboutTopItems );
        
		gridView.setAdapter( topListAdapter );
		
		// The click listener gets the same items array the adapter shows, so grid positions line
		// up with entries.
		HelpItemClickListener itemClickListener = new HelpItemClickListener( this, catalog, items );
		gridView.setOnItemClickListener( itemClickListener );
		
		goPlayButton = (Button)findViewById( R.id.btn_goplay );
		
		// When the child-directed string is "true", the button is hidden; its listener is still
		// attached below.
		if( getResources().getString( R.string.tagForChildDirectedTreatment ).equals( "true" ) )
		{
			goPlayButton.setVisibility( View.GONE );
		}
		
		goPlayButton.setOnClickListener( new PlayStoreClickListener( this ) );
				
		rateItButton = (Button)findViewById( R.id.btn_rateit );
		rateItButton.setOnClickListener( new StoreDetailsClickListener( this ) );
		
		final ImageView homepageButton = (ImageView)findViewById( R.id.ivh1_evrivio );
		homepageButton.setOnClickListener( new HomePageClickListener( this ) );
			
		final ImageView facebookButton = (ImageView)findViewById( R.id.ivh1_facebook );
		facebookButton.setOnClickListener( facebookListener );
		
		final ImageView pinterestButton = (ImageView)findViewById( R.id.ivh1_pinterest );
		pinterestButton.setOnClickListener( pinterestListener );
		
		final ImageView googlePlusButton = (ImageView)findViewById( R.id.ivh1_google_plus );
		googlePlusButton.setOnClickListener( googlePlusListener );
		
		final ImageView instagramButton = (ImageView)findViewById( R.id.ivh1_instagram );
		instagramButton.setOnClickListener( instagramListener );
		
		com.google.android.gms.analytics.GoogleAnalytics analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance( this );
 		
 		analytics.enableAutoActivityReports( getApplication() );	
	}
	
	@Override
	protected void onStart()
	{
 		super.onStart();
 		
 		com.google.android.gms.analytics.GoogleAnalytics.getInstance( this ).reportActivityStart( this );
 	}
	
	@Override
	protected void onStop()
 	{
 		super.onStop();
 		
 		com.google.android.gms.analytics.GoogleAnalytics.getInstance( this ).reportActivityStop( this );
 	}			
}
