/*
 * Robolectric tests of the favourites screen. Bookmarks added through web's menu appear by name
 * and open web at their address, and an empty store gives an empty list. web.openBookmarkStream
 * reads Bookmark lists but rejects lists of other classes. The Screens and WebTest helpers drive
 * the menus and follow the started intents.
 */
package mobile.food.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavTest {

	/**
	 * Finds the same list view that fav fills in initListView.
	 */
	private static ListView list(fav favourites) {
		return (ListView) favourites.findViewById(R.id.listViewB);
	}

	@Test
	public void listsSavedBookmarksByNameAndOpensThem() {
		// Two saves from two different pages give two entries, each tied to the page that was
		// showing when it was saved.
		web page = WebTest.open("http://www.vegweb.com/", null);
		WebTest.enter(page, "Add to Favourites", R.id.name_edit, "Soup");
		page.webview.loadUrl("http://www.vegan.org/");
		WebTest.enter(page, "Add to Favourites", R.id.name_edit, "Cake");
		Screens.menu(page, "Favourites");
		fav favourites = (fav) Screens.follow(page);

		ListView listView = list(favourites);
		assertEquals(2, listView.getAdapter().getCount());
		// Row 1 is the second bookmark saved; the check needs the name followed by a space, so the
		// row text holds more than the name.
		String name = ((TextView) listView.getAdapter().getView(1, null, listView)).getText().toString();
		assertTrue(name, name.startsWith("Cake "));
		// Tapping row 1 must use the second page's address, which shows that positions line up
		// with the list.
		shadowOf(listView).performItemClick(1);
		Intent started = shadowOf(favourites).getNextStartedActivity();
		assertEquals(web.class.getName(), started.getComponent().getClassName());
		assertEquals("http://www.vegan.org/", started.getStringExtra("mobile.food.test.searchKey"));
	}

	@Test
	public void nothingSavedGivesAnEmptyList() {
		FoodmagActivity home = org.robolectric.Robolectric.setupActivity(FoodmagActivity.class);
		Screens.menu(home, "Favourites");
		// Nothing was saved in this test, so the read fails and the adapter gets the empty list.
		assertEquals(0, list((fav) Screens.follow(home)).getAdapter().getCount());
	}

	/**
	 * Produces standard Java serialization bytes for openBookmarkStream to parse.
	 */
	private static byte[] serialized(Object o) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(o);
		out.close();
		return bytes.toByteArray();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void bookmarkStreamReadsBookmarksAndRefusesOtherClasses() throws Exception {
		ArrayList<Bookmark> saved = new ArrayList<Bookmark>();
		saved.add(new Bookmark("bookmark", "Soup", "Vegweb", "http://www.vegweb.com/"));
		List<Bookmark> read = (List<Bookmark>) web.openBookmarkStream(new ByteArrayInputStream(serialized(saved))).readObject();
		assertEquals("Soup", read.get(0).getName());
		assertEquals("http://www.vegweb.com/", read.get(0).getUrl());

		ArrayList<Object> other = new ArrayList<Object>();
		// The outer container is the same ArrayList class, so only the element class can make the
		// stream refuse it.
		other.add(new FavNews("Soup", "http://www.vegweb.com/"));
		try {
			web.openBookmarkStream(new ByteArrayInputStream(serialized(other))).readObject();
			fail("FavNews was read");
		} catch (InvalidClassException expected) {
			// classname names the refused class, which shows the element, not the list, was
			// rejected.
			assertEquals(FavNews.class.getName(), expected.classname);
		}
	}
}
