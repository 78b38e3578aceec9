/*
 * Robolectric tests of FoodmagActivity. They cover its start-up views and toast, the eight section
 * tiles and their vibration, the magazine list and store buttons, and the Favourites menu. They
 * also cover the exit dialog on Back, which on OK empties the cache files and exits with status 0.
 * The field initializer sets up a fresh activity for each test.
 */
package mobile.food.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * JUnit makes a new test instance per method, so each test gets its own freshly set-up
	 * activity.
	 */
	private final FoodmagActivity home = Robolectric.setupActivity(FoodmagActivity.class);

	@Test
	public void startsOnMainWithItsToast() {
		assertNotNull(home.findViewById(R.id.imageView11));
		assertNotNull(home.findViewById(R.id.button2));
		assertEquals(150, ((ImageView) home.findViewById(R.id.asb)).getBackground().getAlpha());
		assertEquals("Press MENU button for Favourites", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tilesOpenTheirScreensAndVibrate() {
		// tiles[i] must open screens[i]; the two arrays are read in step.
		int[] tiles = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4,
				R.id.imageView5, R.id.imageView6, R.id.imageView7, R.id.imageView11 };
		Class<?>[] screens = { nut.class, recip.class, mag.class, resgu.class, gour.class,
				veg.class, ind.class, mo.class };
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(home).getNextStartedActivity().getComponent().getClassName());
			// Reads the latest vibration after each tap, so every tile must vibrate for 50 ms.
			assertEquals(50, shadowOf(home.getSystemService(Vibrator.class)).getMilliseconds());
		}
		// The menu is still closed after all the tiles, so the checks below show that asb alone
		// opens it.
		assertNull(shadowOf(home).getOptionsMenu());
		home.findViewById(R.id.asb).performClick();
		assertNull(shadowOf(home).getNextStartedActivity());
		assertNotNull(shadowOf(home).getOptionsMenu());
	}

	@Test
	public void buttonsOpenMagazinesAndStorePages() {
		home.findViewById(R.id.rec).performClick();
		assertEquals(rec.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.button1).performClick();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=mobile.res.test", store.getDataString());
		home.findViewById(R.id.button2).performClick();
		assertEquals("market://details?id=com.jdstar.recipe", shadowOf(home).getNextStartedActivity().getDataString());

		// With no store app, the store buttons leave the home screen as it is.
		shadowOf(home.getApplication()).checkActivities(true);
		// With checkActivities on, starting an intent that nothing resolves throws; these clicks
		// pass only if the home screen handles that.
		home.findViewById(R.id.button1).performClick();
		home.findViewById(R.id.button2).performClick();
		assertFalse(home.isFinishing());
	}

	@Test
	public void menuOpensFavourites() {
		Screens.menu(home, "Favourites");
		assertTrue(Screens.follow(home) instanceof fav);
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		pressBack();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Exit program. OK?", shadowOf(dialog).getTitle().toString());
		// A negative answer, even after the main looper runs, must leave the activity open.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());

		// One file inside a subfolder and one at the top check that clearing recurses while
		// keeping folders.
		File sub = new File(home.getCacheDir(), "pages");
		sub.mkdirs();
		new File(sub, "a.html").createNewFile();
		new File(home.getCacheDir(), "b.jpg").createNewFile();
		final int[] exit = { -1 };
		SecurityManager previous = System.getSecurityManager();
		// The replacement manager allows everything except exit, which it records and turns into
		// an exception so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit trapped");
			}
		});
		try {
			pressBack();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			// Restores the earlier manager even if the dialog steps fail, so later code can exit
			// normally.
			System.setSecurityManager(previous);
		}
		assertEquals(0, exit[0]);
		// Only the emptied pages folder is left at the cache root: one entry, since b.jpg was
		// deleted.
		assertEquals(0, sub.list().length);
		assertEquals(1, home.getCacheDir().list().length);
	}

	/** Back goes down and then up, as the platform delivers the key. */
	private void pressBack() {
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
