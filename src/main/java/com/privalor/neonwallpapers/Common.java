/*
 * Holds public static mutable fields, so every caller reads and writes the same values.
 */
package com.privalor.neonwallpapers;

import java.util.ArrayList;

public class Common {
	
	public static Boolean isLoaded = false;
	public static int shareCount = 0;
	public static int showAd = 3;
	public static ArrayList<Thumnail> thumbnails;

}
