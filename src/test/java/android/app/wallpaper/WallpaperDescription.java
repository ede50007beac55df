// Empty class of SDK 36 that Robolectric 4.18.1's WallpaperManager shadow names; on SDK 35 it is missing.
package android.app.wallpaper;

/**
 * Has no members, since only its name must resolve for the shadow.
 */
public class WallpaperDescription {
}
