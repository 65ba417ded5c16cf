package com.evrivio.houseads;

/**
 * Keeps the Tag Manager container holder that the camera screen loaded, for the screens that read
 * its values.
 */
public class AdConfig {

	private static com.google.android.gms.tagmanager.g container;
	
	public static void setContainer(com.google.android.gms.tagmanager.g holder){
		container = holder;
	}
	
	public static com.google.android.gms.tagmanager.g getContainer(){
		return container;
	}
}
