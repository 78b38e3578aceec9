/*
 * Prints the home screen's latest toast and then every view that has a resource id, walking the
 * view tree depth first from the content root.
 */
package mobile.food.test;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in Robolectric, its host here, and prints what the home screen shows. Run by
 * name (see README); the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		FoodmagActivity home = Robolectric.setupActivity(FoodmagActivity.class);
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		print(home.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// Views without an id (-1) and the content root are not printed, but their children are
		// still visited.
		if (view.getId() > 0 && view.getId() != android.R.id.content) {
			// Only text views add their quoted text to the line.
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": "
					+ view.getClass().getSimpleName() + text);
		}
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
