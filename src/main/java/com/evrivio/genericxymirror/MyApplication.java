package com.evrivio.genericxymirror;

import android.app.Application;

import com.evrivio.myprofessioncamera.R;

/**
 * Creates the shared analytics tracker once per process, before any activity runs.
 */
public class MyApplication extends Application
{	
   private static com.google.android.gms.analytics.j tracker;
   private static com.google.android.gms.analytics.t globalTracker;  
   
   /**
    * Returns null until onCreate has run.
    */
   public static com.google.android.gms.analytics.t getTracker()
   {
      return globalTracker;
   }
   
   @Override
   public void onCreate()
   {
      super.onCreate();
      
      try
      {
		  // Loads AsyncTask early so its static setup happens on the main thread; failure is
		  // ignored.
		  Class.forName( "android.os.AsyncTask" );
	  }
      catch( Throwable ignore )
      {
		  
      }

	  tracker = com.google.android.gms.analytics.j.a( this );
	
	  globalTracker = tracker.a( getResources().getString( R.string.analytics ) );
	  globalTracker.a( true );
	  globalTracker.c( false );
	  globalTracker.b( true );
	}
}
