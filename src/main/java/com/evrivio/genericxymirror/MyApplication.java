/*
 * Sets up one app-wide Google Analytics tracker when the process starts and exposes it through the
 * static getTracker(). The tracker has exception reporting and automatic activity tracking on and
 * advertising-ID collection off.
 */
package com.evrivio.genericxymirror;

import android.app.Application;

import com.evrivio.myprofessioncamera.R;

public class MyApplication extends Application
{	
   private static com.google.android.gms.analytics.GoogleAnalytics analytics;
   private static com.google.android.gms.analytics.Tracker globalTracker;  
   
   public static com.google.android.gms.analytics.Tracker getTracker()
   {
      return globalTracker;
   }
   
   @Override
   public void onCreate()
   {
      super.onCreate();
      
      try
      {
		  // Loads and initializes AsyncTask here, on the main thread during application start; any
		  // failure is ignored.
		  Class.forName( "android.os.AsyncTask" );
	  }
      catch( Throwable ignore )
      {
		  
      }

	  analytics = com.google.android.gms.analytics.GoogleAnalytics.getInstance( this );
	
	  // The tracking ID is read from a string resource. getTracker returns null until this line
	  // has run.
	  globalTracker = analytics.newTracker( getResources().getString( R.string.analytics ) );
	  globalTracker.enableExceptionReporting( true );
	  globalTracker.enableAdvertisingIdCollection( false );
	  globalTracker.enableAutoActivityTracking( true );
	}
}
