/*
 * setBitmap only records the bitmap, where Android would change the device wallpaper.
 */
package mobile.food.test;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for the device's wallpaper service, registered for every Robolectric run in
 * robolectric.properties in place of Robolectric's own wallpaper shadow, which cannot load on
 * SDK 35. It holds one WallpaperManager and keeps the last bitmap that was set on it.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
	private static WallpaperManager instance;
	private Bitmap bitmap;

	@Implementation
	protected static WallpaperManager getInstance(Context context) {
		if (instance == null)
			instance = Shadow.newInstanceOf(WallpaperManager.class);
		return instance;
	}

	@Implementation
	protected void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** The bitmap last set as wallpaper, or null. */
	public Bitmap getBitmap() {
		return bitmap;
	}

	@Resetter
	public static void reset() {
		instance = null;
	}
}
