/* Host fix, not the app's: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in a
 * method signature, so on SDK 35 WallpaperManager fails to load without it. An empty class is enough. */
package android.app.wallpaper;

/**
 * Must stay in android.app.wallpaper so the shadow's signature resolves.
 */
public final class WallpaperDescription {
}
