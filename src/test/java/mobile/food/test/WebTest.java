/*
 * Drives the web activity through Robolectric and checks how it loads addresses, picks a user
 * agent, routes links, handles the back key and carries out its menu items. Each test starts a
 * fresh activity through open or start, with the address as an intent extra and an optional "test"
 * extra. The test then works the page through its shadow WebView, menu and dialogs, and reads back
 * toasts, started intents, WebView counters and the bookmark file. enter bundles the menu, dialog
 * and button steps that several tests share.
 */
package mobile.food.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Browser;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebTest {

	/** Starts web at the address, with external storage mounted. */
	static web open(String address, String test) {
		// Storage must be marked mounted before the activity is built, because the favourites test
		// expects bookmarks to be saved to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return start(address, test);
	}

	static web start(String address, String test) {
		Intent intent = new Intent().putExtra("mobile.food.test.searchKey", address);
		if (test != null)
			intent.putExtra("test", test);
		// setup() runs the activity through create, start and resume, so the WebView has already
		// received its first URL and the start-up toast before the test looks at them.
		return Robolectric.buildActivity(web.class, intent).setup().get();
	}

	static ShadowWebView webView(web page) {
		return shadowOf((WebView) page.findViewById(R.id.webview));
	}

	@Test
	public void loadsTheGivenAddress() {
		web page = open("http://www.vegweb.com/", null);
		assertEquals("http://www.vegweb.com/", webView(page).getLastLoadedUrl());
		assertEquals("Press MENU button for more options.", ShadowToast.getTextOfLatestToast());
		assertTrue(page.webview.getSettings().getUserAgentString().contains("Mobile "));
	}

	@Test
	public void testStarGivesTheDesktopUserAgent() {
		// A plain start supplies the mobile user agent, which the "star" start is expected to
		// match once "Mobile " is removed.
		String mobile = open("http://www.vegweb.com/", null).webview.getSettings().getUserAgentString();
		web page = open("http://www.restaurant.com/", "star");
		assertEquals(mobile.replace("Mobile ", ""), page.webview.getSettings().getUserAgentString());
	}

	@Test
	public void httpLinksStayInsideAndOthersGoToAnotherApp() {
		web page = open("http://www.vegweb.com/", null);
		ShadowWebView shadow = webView(page);
		// The call returns true even for an http link, because the page loads that link in its own
		// WebView and starts no other activity.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page.webview, "http://www.vegweb.com/soup"));
		assertEquals("http://www.vegweb.com/soup", shadow.getLastLoadedUrl());
		assertEquals(null, shadowOf(page).getNextStartedActivity());

		// A non-http scheme is handed to another app as a browsable VIEW intent tagged with this
		// package's id, and the WebView keeps its last URL.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page.webview, "mailto:chef@vegweb.com"));
		Intent out = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("mailto:chef@vegweb.com", out.getDataString());
		assertTrue(out.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals("mobile.food.test", out.getStringExtra(Browser.EXTRA_APPLICATION_ID));
		assertEquals("http://www.vegweb.com/soup", shadow.getLastLoadedUrl());
	}

	@Test
	public void backGoesBackInHistoryElseCloses() {
		web page = open("http://www.vegweb.com/", null);
		webView(page).setCanGoBack(true);
		// The key is sent as a down and up pair, the way a real press arrives.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, webView(page).getGoBackInvocations());
		assertFalse(page.isFinishing());

		webView(page).setCanGoBack(false);
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// When the WebView has no history, goBack is not called again and the activity finishes
		// instead.
		assertEquals(1, webView(page).getGoBackInvocations());
		assertTrue(page.isFinishing());
	}

	@Test
	public void menuHomeFavouritesShareAndRefresh() {
		web page = open("http://www.vegweb.com/", null);
		Screens.menu(page, "Home");
		assertTrue(Screens.follow(page) instanceof FoodmagActivity);
		Screens.menu(page, "Favourites");
		assertTrue(Screens.follow(page) instanceof fav);

		Screens.menu(page, "Share");
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text is the page title, wrapped in a SEND intent inside a chooser.
		assertEquals(page.webview.getTitle(), send.getStringExtra(Intent.EXTRA_TEXT));

		Screens.menu(page, "Refresh");
		assertEquals(1, webView(page).getReloadInvocations());
	}

	/** Picks a menu item that opens a dialog, types into its field and presses the positive button. */
	static void enter(web page, String item, int field, String text) {
		Screens.menu(page, item);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(field)).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Running the main looper lets work posted by the button click, such as the toast or the
		// URL load, finish before the test asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void enterUrlNeedsFiveCharacters() {
		web page = open("http://www.vegweb.com/", null);
		// "ab" has fewer than five characters, so it is rejected and the old URL stays loaded.
		enter(page, "Enter URL", R.id.url_edit, "ab");
		assertEquals("Invalid URL.", ShadowToast.getTextOfLatestToast());
		assertEquals("http://www.vegweb.com/", webView(page).getLastLoadedUrl());
		enter(page, "Enter URL", R.id.url_edit, "www.vegan.org");
		assertEquals("http://www.vegan.org", webView(page).getLastLoadedUrl());
		enter(page, "Enter URL", R.id.url_edit, "https://www.vegan.org/");
		assertEquals("https://www.vegan.org/", webView(page).getLastLoadedUrl());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void addToFavouritesSavesNamedStampedBookmarks() throws Exception {
		web page = open("http://www.vegweb.com/", null);
		enter(page, "Add to Favourites", R.id.name_edit, "Soup");
		assertEquals(page.getString(R.string.bookmark_added), ShadowToast.getTextOfLatestToast());
		// The shadow records this as the current URL, so the second bookmark is expected to take
		// it.
		page.webview.loadUrl("http://www.vegan.org/");
		enter(page, "Add to Favourites", R.id.name_edit, "Cake");

		File saved = new File(Environment.getExternalStorageDirectory(), "data/foodmag/bookmark.ser");
		ObjectInputStream in = new ObjectInputStream(new FileInputStream(saved));
		// Both bookmarks sit in one serialized list, in the order they were added.
		List<Bookmark> bookmarks = (List<Bookmark>) in.readObject();
		in.close();
		assertEquals(2, bookmarks.size());
		// The saved name is the typed name, then a three-letter month, a two-digit day and
		// hours:minutes.
		assertTrue(bookmarks.get(0).getName().matches("Soup [A-Z][a-z]{2} \\d{2} \\d{2}:\\d{2}"));
		assertEquals("http://www.vegweb.com/", bookmarks.get(0).getUrl());
		// The description holds the same URL as the address.
		assertEquals("http://www.vegweb.com/", bookmarks.get(0).getDscrpt());
		assertTrue(bookmarks.get(1).getName().startsWith("Cake "));
		assertEquals("http://www.vegan.org/", bookmarks.get(1).getUrl());
		assertEquals("bookmark", bookmarks.get(1).getType());
	}

	@Test
	public void addToFavouritesWithoutStorageOnlyWarns() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		web page = start("http://www.vegweb.com/", null);
		// Clearing toasts removes the start-up hint, so the next check sees only the toast raised
		// by the menu item.
		ShadowToast.reset();
		Screens.menu(page, "Add to Favourites");
		assertEquals("SDcard is not ready.\r\nPlease check if SDcard is mounted.", ShadowToast.getTextOfLatestToast());
		// No storage means no name dialog is opened at all.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
