/*
 * Tests web's long-press image menu against a local HTTP server that answers every path with the
 * same 7 by 5 JPEG. Each test long-presses on a faked image hit, picks item 0 (save) or item 1
 * (wallpaper) from the context menu, then checks the saved file, the toast text or the wallpaper
 * bitmap.
 */
package mobile.food.test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Long press on an image in web: SAVE and WALLPAPER, against images served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class ImageTest {
	private HttpServer server;
	private byte[] jpg;
	private web page;

	@Before
	public void serveImages() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank 7 by 5 image keeps the body small and gives fixed dimensions to check after
		// decoding.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "jpg", out);
		jpg = out.toByteArray();
		// Port 0 lets the system pick a free port, which each address reads back from getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every path gets the same bytes, so only the extension in the path decides how web treats
		// the image.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, jpg.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(jpg);
			}
		});
		server.start();
		page = WebTest.open("http://127.0.0.1:" + server.getAddress().getPort() + "/", null);
	}

	@After
	public void stop() {
		// A delay of 0 stops the server at once, freeing the port for the next test.
		server.stop(0);
	}

	/** Long-presses the web view on an image at the given path and picks an item of its menu. */
	private void longPress(String path, int item) {
		// null stands for an image hit with no address, which web reports as having nothing to
		// save.
		String address = path == null ? null : "http://127.0.0.1:" + server.getAddress().getPort() + path;
		WebTest.webView(page).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, address));
		// Robolectric's WebView has no long press of its own: run its listener, then show the
		// context menu as View does when the listener returns false.
		assertFalse(shadowOf(page.webview).getOnLongClickListener().onLongClick(page.webview));
		page.webview.showContextMenu();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
		// Running the main looper lets posted work finish, so the toasts and files exist before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void saveWritesTheServedJpgOnce() throws Exception {
		longPress("/pics/cake.jpg", 0);
		File saved = new File(Environment.getExternalStorageDirectory(), "data/foodmag/cake.jpg");
		assertArrayEquals(jpg, Files.readAllBytes(saved.toPath()));
		// Saving the same name again must not overwrite; the toast text is compared exactly,
		// spacing included.
		longPress("/pics/cake.jpg", 0);
		assertEquals("  File alread exists!  ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveRefusesOtherImagesAndMissingAddresses() {
		longPress("/pics/cake.png", 0);
		assertEquals("Only JPG can be saved. ", ShadowToast.getTextOfLatestToast());
		// No file is written for a refused extension.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "data/foodmag/cake.png").exists());
		longPress(null, 0);
		assertEquals("No data to be saved.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wallpaperSetsTheDecodedJpg() {
		longPress("/pics/cake.jpg", 1);
		assertEquals("  Wallpaper set!  ", ShadowToast.getTextOfLatestToast());
		ShadowWallpaperManager wallpaper = Shadow.extract(WallpaperManager.getInstance(page));
		Bitmap bitmap = wallpaper.getBitmap();
		// Width 7 and height 5 match the served image, so the bitmap came from decoding the
		// server's bytes.
		assertEquals(7, bitmap.getWidth());
		assertEquals(5, bitmap.getHeight());
	}
}
