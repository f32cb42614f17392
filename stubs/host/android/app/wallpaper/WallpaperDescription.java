// Stand-in for an SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names and SDK 35 lacks;
// compiled for the tests only, never shipped with the app.
package android.app.wallpaper;

/**
 * Has no members, unlike the SDK 36 class.
 */
public final class WallpaperDescription {
}
