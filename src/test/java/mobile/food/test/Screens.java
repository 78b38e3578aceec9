/*
 * Both helpers fail the calling test with an AssertionError instead of returning null, so callers
 * can use and cast the results directly.
 */
package mobile.food.test;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import org.robolectric.Robolectric;

/** Test helpers: follow a started intent into its screen, and pick an options menu item. */
final class Screens {
	private Screens() {
	}

	/** Opens the screen that the given activity started last, as the platform would. */
	static Activity follow(Activity from) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", started);
		try {
			// The started intent names its target class; asSubclass throws if that class is not an
			// Activity.
			Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName())
					.asSubclass(Activity.class);
			// Passing the started intent lets the new screen read its extras; setup() drives it
			// through create, start and resume.
			return Robolectric.buildActivity(screen, started).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Opens the options menu and selects the item with the given title. */
	static void menu(Activity activity, String title) {
		activity.openOptionsMenu();
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertNotNull("options menu not opened", menu);
		for (int i = 0; i < menu.size(); i++) {
			// Titles must match exactly and the first match wins; the selection is delivered
			// straight to onOptionsItemSelected.
			if (title.equals(menu.getItem(i).getTitle().toString())) {
				activity.onOptionsItemSelected(menu.getItem(i));
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}
}
