/*
 * Opens store and web pages for house ads by starting ACTION_VIEW intents. openAppPage chooses by
 * a distributor key: "play" opens the market details page for the package at the given index of
 * program_names, and any other key opens that distributor's store page. Both openAppPage and
 * openStorePage catch ActivityNotFoundException and open the home page download URL instead.
 */
package com.evrivio.houseads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evrivio.myprofessioncamera.R;

public class AdLinks {

	public static void openUrl(Context context, String url){
		Intent openUrlIntent = new Intent();
		// NEW_TASK lets callers pass any Context, not only an Activity.
		openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		openUrlIntent.setAction(Intent.ACTION_VIEW);
		openUrlIntent.addCategory(Intent.CATEGORY_BROWSABLE);
		openUrlIntent.setData(Uri.parse(url));
		context.startActivity(openUrlIntent);  
	}
	
	public static void openAppPage(Context context, String distributor, int index){
		try{
		if(distributor.equals("play")){
			
			String[] programNames = context.getResources().getStringArray(R.array.program_names);
			
			// The index must fall within program_names; for example, index 2 opens the details
			// page for the third package name listed.
			openAppMarketPage(context, programNames[index]);
			
		} else {
			openStorePage(context, distributor);
		}
		} catch(ActivityNotFoundException anf){
			openUrl(context, context.getResources().getString(R.string.url_home_page_download));
		}
	}
	
	private static void openAppMarketPage(Context context, String packageName)
	{
		Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		

		context.startActivity(marketIntent);
	}
	
	/**
	 * Unlike openUrl, this adds no BROWSABLE category, so the URI is matched by ACTION_VIEW alone.
	 */
	public static void openIntentUri(Context context, String uri){
		Intent openUrlIntent = new Intent(android.content.Intent.ACTION_VIEW);
		openUrlIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		openUrlIntent.setData(Uri.parse(uri));
		context.startActivity(openUrlIntent);  
	}
	
	public static void openStorePage(Context context, String distributor){
		
		try{
		// Each known key maps to one fixed page; an unrecognised distributor falls through every
		// branch and opens nothing.
		if(distributor.equals("play")){
			
			openIntentUri(context, context.getResources().getString(R.string.url_play_market_evrivio));

		} else if(distributor.equals("slideme")){
			
			openUrl(context, "http://slideme.org/applications/exampledev");
		
		} else if(distributor.equals("amazon")){
			
			openUrl(context, "http://www.amazon.com/gp/mas/dl/android?p=com.exampledev.talking.photos&showAll=1");
		
		} else if(distributor.equals("androidpit")){
			
			openUrl(context, "http://www.androidpit.com/developer/1234567/exampledev");
		
		} else if(distributor.equals("appsopera")){
			
			openUrl(context, "http://apps.opera.com/en_si/catalog.php?search=exampledev");
		
		} else if(distributor.equals("mobango")){
			
			openUrl(context, "http://www.mobango.com/exampledev/?username=Exampledev&type=user");
		} 
		} catch(ActivityNotFoundException anf){
			openUrl(context, context.getResources().getString(R.string.url_home_page_download));
		}
	}
}
