/*
 * Tests the rec screen reached from home's rec button. Its list shows seven titles with the bottom
 * text hidden, and tapping a row starts web with that row's address. The Home menu item returns to
 * FoodmagActivity.
 */
package mobile.food.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecTest {

	/**
	 * Goes through the home screen, so the test uses the same intent the app sends.
	 */
	private rec open() {
		FoodmagActivity home = Robolectric.setupActivity(FoodmagActivity.class);
		home.findViewById(R.id.rec).performClick();
		return (rec) Screens.follow(home);
	}

	@Test
	public void listsSevenTitlesAndOpensEachOnesAddress() {
		rec list = open();
		ListView listView = (ListView) list.findViewById(R.id.ListView01);
		String[] titles = { "Every Day with Rachael Ray", "Food Network", "LA CUCINA ITALIANA",
				"Taste of Home", "BHG", "Family Fun", "Family Circle" };
		assertEquals(titles.length, listView.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			View row = listView.getAdapter().getView(i, null, listView);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.toptext)).getText().toString());
			// Every row hides bottomtext, so only the title shows.
			assertEquals(View.GONE, row.findViewById(R.id.bottomtext).getVisibility());
		}
		// Rows 1 and 5 check that each position opens its own address, not the first one every
		// time.
		shadowOf(listView).performItemClick(1);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(web.class.getName(), started.getComponent().getClassName());
		assertEquals("http://www.foodnetwork.com/", started.getStringExtra("mobile.food.test.searchKey"));
		shadowOf(listView).performItemClick(5);
		assertEquals("http://www.parents.com/recipes/",
				shadowOf(list).getNextStartedActivity().getStringExtra("mobile.food.test.searchKey"));
	}

	@Test
	public void menuHomeReturnsToHome() {
		rec list = open();
		Screens.menu(list, "Home");
		assertTrue(Screens.follow(list) instanceof FoodmagActivity);
	}
}
