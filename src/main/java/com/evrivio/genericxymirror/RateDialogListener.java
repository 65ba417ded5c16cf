/*
 * Handles the rate-app dialog buttons. Every matched button dismisses the dialog and finishes the
 * activity.
 */
package com.evrivio.genericxymirror;

import android.view.View;

import com.evrivio.myprofessioncamera.R;

class RateDialogListener implements View.OnClickListener
{
	final MainActivity activity;
	
	RateDialogListener( MainActivity _activity )
	{
		activity = _activity;
	}
	
	public void onClick( View button )
	{
		AnalyticsLogger.logClick( button, activity.getApplication() );
		
		switch( button.getId() )
		{
			case R.id.raButtonYesRate:

				String versionForMarket = activity.getResources().getString( R.string.version_for_market );

				StoreLinks.openAppDetails( activity, versionForMarket );

				AnalyticsLogger.logEvent( "intent_action", "action_view", "raButtonYesRate_" + versionForMarket, null, activity.getApplication() );

				MainActivity.showEvaluation = false;

				activity.rateAppDialog.dismiss();

				activity.finish();

				break;

			// There is no break, so "never" falls through into "no" and also dismisses the dialog
			// and finishes.
			case R.id.raButtonNeverRate:

				MainActivity.showEvaluation = false;
				
				// Also resets the start counter to 1 along with turning the prompt off.
				MainActivity.appStartedCount = 1;
				
			case R.id.raButtonNoRate:

				activity.rateAppDialog.dismiss();
				
				activity.finish();

				break;
		}
	}
}
