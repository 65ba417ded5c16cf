package com.evrivio.genericxymirror;

import android.app.Application;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;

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
		// A view without a resource id makes getResourceEntryName throw, so only views with an id
		// can be logged this way.
		logEvent( "ui_action", "button_press", view.getResources().getResourceEntryName( view.getId() ), null, application );
	}
	
	/**
	 * The value is left out when there is none.
	 */
	public static void logEvent( String category, String action, String label, Long value, Application application )
	{
		HitBuilders.EventBuilder event = new HitBuilders.EventBuilder( category, action ).setLabel( label );
		
		if( value != null )
		{
			event.setValue( value );
		}
		
		// The event carries its label; the value is added only when it is set.
		MyApplication.getTracker().send( event.build() );
	}
	
	/**
	 * The place name where it was caught goes in front of the exception's description, which
	 * names the thread.
	 */
	public static void logException( String threadName, Exception e, String place, Application application )
	{
		// The place becomes a prefix, as in "saveAsImage: " followed by the parser's text.
		String description = place + ": " + new StandardExceptionParser( application, null ).getDescription( threadName, e );
		
		// Every caller catches the exception and carries on, so the hit is sent as non-fatal.
		MyApplication.getTracker().send( new HitBuilders.ExceptionBuilder().setDescription( description ).setFatal( false ).build() );
	}
}
