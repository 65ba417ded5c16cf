package com.evrivio.houseads;

/**
 * Keeps the Tag Manager container holder that the camera screen loaded, for the screens that read
 * its values.
 */
public class AdConfig {

	private static com.google.android.gms.tagmanager.ContainerHolder holder;
	
	public static void setContainer(com.google.android.gms.tagmanager.ContainerHolder holder){
		AdConfig.holder = holder;
	}
	
	public static com.google.android.gms.tagmanager.ContainerHolder getContainer(){
		// Null until setContainer has run; each call replaces the one holder that every reader
		// shares.
		return holder;
	}
}
