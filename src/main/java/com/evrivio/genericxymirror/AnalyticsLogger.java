package com.evrivio.genericxymirror;

import android.app.Application;
import android.view.View;

/**
 * Sends clicks, events and caught exceptions through the application's tracker.
 */
public class AnalyticsLogger
{
	/**
	 * A click goes in as an event named by the view's id.
	 */
	public static void logClick( View view, Application application )
	{
		logEvent( "ui_action", "button_press", view.getResources().getResourceEntryName( view.getId() ), null, application );
	}
	
	public static void logEvent( String category, String action, String label, Long value, Application application )
	{
		MyApplication.getTracker().send( "event", category, action, label, String.valueOf( value ) );
	}
	
	/**
	 * The thread's name and the place name where it was caught go with the exception.
	 */
	public static void logException( String threadName, Exception e, String place, Application application )
	{
		MyApplication.getTracker().send( "exception", threadName, place, String.valueOf( e ) );
	}
}
