/*
 * Stand-in for the Google Mobile Ads banner sizes the app asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * These sizes carry no width or height here, unlike the library's AdSize constants.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
	public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
