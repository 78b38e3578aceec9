/*
 * Hosts a WebView that loads the address passed in the "mobile.food.test.searchKey" extra, with an
 * options menu for going home, sharing, reloading, typing an address and saving favourites.
 * Bookmarks are kept in the bookmarks list and serialized to bookmark.ser under data/foodmag on
 * external storage by refreshBookmarkListItems. That method always reads the file back through
 * openBookmarkStream, an ObjectInputStream that accepts only a short list of classes. A long press
 * registers the web view for a context menu whose SAVE and WALLPAPER items first probe the pressed
 * URL with validCheckRegion, then either write a .jpg to storage or set it as the wallpaper.
 * storageUnavailable, set when storage is not writable, blocks the add-favourite dialog.
 */
package mobile.food.test;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.Browser;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;

public class web extends Activity {
	/**
	 * Assigned in onCreate and then used by the menu, the dialogs, the key handler and the image
	 * actions, so none of these may run before onCreate.
	 */
	WebView webview;
	private Vibrator tvib;
	/**
	 * Passed to showDialog and switched on in onCreateDialog. The two values must stay distinct.
	 */
	protected static final int DIALOG_URL_ENTRY = 0;
	protected static final int DIALOG_BOOKMARK_ENTRY = 1;

	// Bookmark Array
	protected ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();
	/**
	 * Defaults to 0. refreshBookmarkListItems sets it to 1 when storage is read-only or unmounted,
	 * and once it is 1 it stays 1 for the life of this activity.
	 */
	int storageUnavailable;

	// File Exchange
	protected String FILENAME = "bookmark.ser";
	/**
	 * Holds the stream from the most recent bookmark write. It is closed when the
	 * ObjectOutputStream wrapping it is closed.
	 */
	protected FileOutputStream bookmarkStream;


	@Override
	public void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, or Android throws. This one
		// enables the title progress bar that onProgressChanged feeds.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);


		tvib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		setContentView(R.layout.web);

		// Background Image Transparency
		ImageView asb = (ImageView) findViewById(R.id.asb);
		asb.getBackground().setAlpha(150);

		// Toast for short notice
		Context context = getApplicationContext();
		CharSequence text = "Press MENU button for more options.";
		int duration = Toast.LENGTH_LONG;

		Toast toast = Toast.makeText(context, text, duration);
		toast.show();

		// Getting URL passed by intent.putExtra
		String final_url = "";
		String testValue = "";
		// getExtras is null when the intent carries no extras. In that case final_url stays "" and
		// testValue stays non-null, so the desktop branch below runs. When extras exist but lack
		// "test", getString returns null and the mobile branch runs instead.
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// string result
			final_url = extras.getString("mobile.food.test.searchKey");
			testValue = extras.getString("test");
		}

		// Load the saved bookmarks, creating the file if needed.
		refreshBookmarkListItems(true);

		 webview = (WebView)findViewById(R.id.webview);
	        
	        // Enable JavaScript
	        webview.getSettings().setJavaScriptEnabled(true);
	        webview.getSettings().setPluginsEnabled(true);
	        // A scale of 1 percent together with a wide viewport makes pages open zoomed fully out
	        // to their full width.
	        webview.setInitialScale(1);
	        webview.getSettings().setUseWideViewPort(true);
	        if(testValue == null)
	        {
	        	// replace changes nothing when the agent string lacks "Android 2.2", so on other
	        	// versions the agent is left as it was.
	        	String userAgent = webview.getSettings().getUserAgentString().replace("Android 2.2", "Android 2.1");
	        	webview.getSettings().setUserAgentString(userAgent);
	        }
	        else
	        {
	        	String DESKTOP_USERAGENT = webview.getSettings().getUserAgentString();
	           	// Dropping the "Mobile " token from the default agent makes sites treat the view
	           	// as a desktop browser.
	           	DESKTOP_USERAGENT = DESKTOP_USERAGENT.replace("Mobile ", "");
	        	webview.getSettings().setUserAgentString(DESKTOP_USERAGENT);
	        }
	        webview.getSettings().setBuiltInZoomControls(true); 
	        final Activity activity = this;
	        webview.setWebChromeClient(new WebChromeClient() {
	          public void onProgressChanged(WebView view, int progress)
	          {
	            // WebView reports progress from 0 to 100, while the window progress bar runs from
	            // 0 to 10000. For example, 45 becomes 4500.
	            activity.setProgress(progress * 100);
	          }
	        });
	        // HelloWebViewClient decides which links stay inside this view; this one adds the error toast.
	        webview.setWebViewClient(new HelloWebViewClient() {
	          public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	          {
	            Toast.makeText(activity, "Oh no! " + description, Toast.LENGTH_SHORT).show();
	          }
	        });
	        
		// When no address was passed, this loads "".
		webview.loadUrl(final_url);

		webview.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				Log.d("Debug","On Long Press Web View");
				 // Registration happens on each long press. Returning false leaves the press
				 // unconsumed, so the context menu built in onCreateContextMenu can then appear.
				 registerForContextMenu(v);
				return false;
			} 
		});
	}

	
	// Back key navigates back in the web view history
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back steps through page history while there is any. With no earlier page, the default
		// handling closes the activity.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
			webview.goBack();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	// Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean result = super.onCreateOptionsMenu(menu);

		// Ids Menu.FIRST through Menu.FIRST + 5 must match the cases in onOptionsItemSelected.
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Home");
		menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, "Favourites");
		menu.add(Menu.NONE, Menu.FIRST + 2, Menu.NONE, "Share");
		menu.add(Menu.NONE, Menu.FIRST + 3, Menu.NONE, "Refresh");
		menu.add(Menu.NONE, Menu.FIRST + 4, Menu.NONE, "Enter URL");
		menu.add(Menu.NONE, Menu.FIRST + 5, Menu.NONE, "Add to Favourites");

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case Menu.FIRST: {
			Intent intent = new Intent(this, FoodmagActivity.class);
			startActivity(intent);
			break;
		}
		case Menu.FIRST + 1: {
			Intent intent3 = new Intent(this, fav.class);
			startActivity(intent3);
			break;

		}
		case Menu.FIRST + 2: {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			// Shares the page title, not its address.
			sendIntent.putExtra(Intent.EXTRA_TEXT, webview.getTitle());
			startActivity(Intent.createChooser(sendIntent, "Shared via"));

			break;
		}
		case Menu.FIRST + 3: {
			webview.reload();
			break;
		}
		case Menu.FIRST + 4: {
			showDialog(DIALOG_URL_ENTRY);
			break;
		}

		case Menu.FIRST + 5: {
			// Once storage is marked unavailable, no bookmark dialog opens and only the toast is
			// shown.
			if (storageUnavailable != 1) {
				showDialog(DIALOG_BOOKMARK_ENTRY);
			} else {
				Context context = getApplicationContext();
				CharSequence text = "SDcard is not ready.\r\nPlease check if SDcard is mounted.";
				int duration = Toast.LENGTH_LONG;

				Toast toast = Toast.makeText(context, text, duration);
				toast.show();
			}
			break;
		}
		default: {
			result = false;
		}
		}

		return result;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Every case assigns dialog exactly once, as its final declaration requires.
		final Dialog dialog;
		switch (id) {
		case DIALOG_URL_ENTRY:
			LayoutInflater inflater = LayoutInflater.from(this);
			final View URLEntryView = inflater.inflate(
					R.layout.dialog_url_entry, null);
			dialog = new AlertDialog.Builder(this).setView(URLEntryView)
					.setTitle(R.string.web_menu_url).setPositiveButton("Go",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									try {
										EditText et = (EditText) URLEntryView
												.findViewById(R.id.url_edit);
										String url = et.getText().toString();
										et.setText("");
										if (url.length() < 5) {
											Toast.makeText(
													getApplicationContext(),
													"Invalid URL.",
													Toast.LENGTH_SHORT).show();
										} else {
											webview.loadUrl(URLUtil.isNetworkUrl(url) ? url : "http://" + url);
										}
									} catch (NullPointerException e) {
										e.printStackTrace();
									}
								}
							}).setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							}).create();
			break;

		case DIALOG_BOOKMARK_ENTRY:
			inflater = LayoutInflater.from(this);
			final View bookmarkEntryView = inflater.inflate(
					R.layout.dialog_bookmark_entry, null);
			dialog = new AlertDialog.Builder(this).setView(bookmarkEntryView)
					.setTitle(R.string.web_menu_add_bookmark)
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									try {
										EditText et = (EditText) bookmarkEntryView
												.findViewById(R.id.name_edit);
										String name = et.getText().toString();
										et.setText("");
										// Date.toString has a fixed layout of weekday, month, day,
										// time, zone and year. Characters 3 to 15 are therefore a
										// space, the month, the day and hours:minutes, and that
										// text is appended to the typed name.
										String date = new Date()
												.toString().substring(3, 16);

										// The entry records the typed name plus time, the current
										// page title and the current page URL.
										Bookmark bk = new Bookmark(null, name
												+ date, webview.getTitle(),
												webview.getUrl());
										bk.setType("bookmark");

										bookmarks.add(bk);
										// Passing false makes the refresh write the whole list to
										// the file and then read it back into bookmarks.
										refreshBookmarkListItems(false);
										Context context = getApplicationContext();
										int duration = Toast.LENGTH_SHORT;

										Toast toast = Toast.makeText(context,
												R.string.bookmark_added,
												duration);
										toast.show();
									} catch (Throwable e) {
										e.printStackTrace();
									}

								}
							})
					.setNegativeButton(R.string.alert_dialog_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
								}
							}).create();
			break;

		default:
			// Ids other than the two constants fall back to the Activity default.
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	

	/**
	 * Downloads the image under the last long press, whose URL comes from the hit-test extra, and
	 * keeps only URLs ending in .jpg in any letter case. The file goes to data/foodmag on external
	 * storage under its own file name, and an existing file is never overwritten. Afterwards a
	 * media-mounted broadcast for the storage root asks the system to rescan storage.
	 */
	void savePic() throws IOException {
		WebView.HitTestResult hr = webview.getHitTestResult();

		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(hr.getExtra());
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();
		URL myFileUrl = new URL(hr.getExtra());
		Log.d("Debug", "URL~~~~~~~~~~~~~~~~~~~~~~@@@@@: " + myFileUrl.toString());
		if (entity != null) {
			int end_jpg = myFileUrl.toString().length();
			Log.d("Debug", "URL~~~~~~~~~~~~~~~~~~~~~~: " + myFileUrl.toString());
			// Compares the last four characters of the URL: a URL ending in ".JPG" passes and one
			// ending in ".png" is refused.
			if (!myFileUrl.toString().substring(end_jpg - 4, end_jpg).equalsIgnoreCase(".jpg")) {
				Context context = getApplicationContext();
				CharSequence text = "Only JPG can be saved. ";
				int duration = Toast.LENGTH_SHORT;

				Toast toast = Toast.makeText(context, text, duration);
				toast.show();
				
			} else {
				Log.d("Debug", "HitResult URL" + myFileUrl.toString());
				String fileName = myFileUrl.getFile();

				Log.d("Debug",  "file name" + fileName);
				// getFile keeps the path and any query, and cutting at the last slash keeps the
				// slash itself. For example, "/img/a.jpg" becomes "/a.jpg", which new File(path,
				// ...) resolves as the child a.jpg.
				int x = fileName.lastIndexOf("/");

				if (x >= 0)
					fileName = fileName.substring(x);
				File path=new File(Environment.getExternalStorageDirectory(), "data/foodmag/");
				File f=new File(path, fileName);
				if(!path.exists()){
		             path.mkdirs();//Don't forget to make directory
		        }
				if(!f.exists())
				{
				try {
					f.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
					Context context = getApplicationContext();
					CharSequence text = "  Sorry. Saving failed!  ";
					int duration = Toast.LENGTH_LONG;
					Toast.makeText(context, text, duration).show();
				}

                
				InputStream in = entity.getContent();

                 

                BufferedInputStream bis = new BufferedInputStream(in);

                 

                // The buffer starts with room for 50 bytes and grows as each byte read from the
                // buffered stream is appended, so the whole body is held in memory before writing.
                ByteArrayBuffer baf = new ByteArrayBuffer(50);
        
                int current = 0;
                while ((current = bis.read()) != -1) {
                    baf.append((byte) current);
                }
                bis.close();
        
                // The file is written in one call. finally closes the stream even if that write
                // throws.
                FileOutputStream fos = new FileOutputStream(f);
                try {
                    fos.write(baf.toByteArray());
                } finally {
                    fos.close();
                }
                
                Context context = getApplicationContext();
				CharSequence text = "File saved! /sdcard/data/foodmag/";
				int duration = Toast.LENGTH_SHORT;

				Toast toast = Toast.makeText(context, text, duration);
				toast.show();
				}
				else
				{
					Context context = getApplicationContext();
					CharSequence text = "  File alread exists!  ";
					int duration = Toast.LENGTH_SHORT;
					Toast.makeText(context, text, duration).show();
				}
				// Runs whether the file was newly written or already existed.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
}
}
}
	/**
	 * Makes a first HttpClient request only to confirm the response has a body and to get the URL.
	 * For a .jpg it then fetches the image again through HttpURLConnection and decodes it into a
	 * Bitmap for the wallpaper. Counting validCheckRegion, the URL is fetched three times, against
	 * two for SAVE.
	 */
	void setWall() throws IOException {
		WebView.HitTestResult hr = webview.getHitTestResult();


		HttpClient httpclient = new DefaultHttpClient();
		HttpGet httpget = new HttpGet(hr.getExtra());
		HttpResponse response = httpclient.execute(httpget);
		HttpEntity entity = response.getEntity();
		
		if (entity != null) {
			URL myFileUrl = new URL(hr.getExtra());
			Log.d("Debug",  "HitResult URL" + myFileUrl.toString());
			
			int end_jpg = myFileUrl.toString().length();

			if (!myFileUrl.toString().substring(end_jpg - 4, end_jpg)
					.equalsIgnoreCase(".jpg")) {
				Context context = getApplicationContext();
				CharSequence text = "Only JPG can be set as wallpaper. ";
				int duration = Toast.LENGTH_LONG;

				Toast.makeText(context, text, duration).show();
			} else {

				try {
					HttpURLConnection conn = (HttpURLConnection) myFileUrl
							.openConnection();
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();
					Bitmap bmImg = BitmapFactory.decodeStream(is);
					try {
						WallpaperManager wallpaperManager = WallpaperManager
								.getInstance(this);
						wallpaperManager.setBitmap(bmImg);
						Context context = getApplicationContext();
						CharSequence text = "  Wallpaper set!  ";
						int duration = Toast.LENGTH_LONG;
						Toast.makeText(context, text, duration).show();

					} catch (NullPointerException e) {
						e.printStackTrace();
						Context context = getApplicationContext();
						CharSequence text = "  Sorry. Setting as wallpaper failed!  ";
						int duration = Toast.LENGTH_LONG;
						Toast.makeText(context, text, duration).show();
					} finally {
						// The stream is closed and the connection dropped whether setting the
						// wallpaper succeeded or threw.
						is.close();
						conn.disconnect();
					}
				} catch (IOException e) {
					Log.d("Debug", "setWall() exception");
					e.printStackTrace();
				}

			}
		}

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		menu.setHeaderTitle("MENU LIST");
		// Both items share v.getId() as their id, so onContextItemSelected tells them apart by
		// title alone.
		menu.add(Menu.NONE, v.getId(), Menu.NONE, "SAVE");
		menu.add(Menu.NONE, v.getId(), Menu.NONE, "WALLPAPER");

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Dispatches on the titles set in onCreateContextMenu, and returns false in every case.
		if (item.getTitle() == "SAVE") {
			try {
				if (validCheckRegion()) {
					savePic();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}

		} else if (item.getTitle() == "WALLPAPER") {
			try {
				if (validCheckRegion()) {
					setWall();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return false;
	}

	/**
	 * Checks the pressed spot by running a full GET on the hit-test extra. Any exception, such as
	 * no URL under the press or a network failure, shows a toast and yields false; otherwise it
	 * yields true.
	 */
	public boolean validCheckRegion() {

		try {

			WebView.HitTestResult hr = webview.getHitTestResult();
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httpget = new HttpGet(hr.getExtra());
			httpclient.execute(httpget);

			return true;
		} catch (Exception e) {
			Context context = getApplicationContext();
			CharSequence text = "No data to be saved.";
			int duration = Toast.LENGTH_LONG;

			Toast toast = Toast.makeText(context, text, duration);
			toast.show();
		}
		return false;
	}

	private class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d("Debug", "HellowWebViewClient: " + url);
			if (url.startsWith("http://")) {
				view.loadUrl(url);
				return true;
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.putExtra(Browser.EXTRA_APPLICATION_ID,
						getPackageName());
				try {
					startActivity(intent);
					return true;
				} catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
					// No application can handle this request.
				}
			}
			return false;
		}
	}

	/**
	 * When storage is mounted, this makes sure the folder and bookmark.ser exist. With isStart
	 * false it first writes the current list, and in every mounted case it then reads the file
	 * back into bookmarks. On a first run the file is empty, so reading the stream header throws,
	 * the error is printed and the list keeps its current contents.
	 */
	@SuppressWarnings("unchecked")
	private void refreshBookmarkListItems(Boolean isStart) {

		String state = Environment.getExternalStorageState();

		if (Environment.MEDIA_MOUNTED.equals(state)) {
			File f = new File(Environment.getExternalStorageDirectory(), "data/foodmag/");

			File tempFile = new File(f, FILENAME);
			if (!f.exists()) {
				boolean dir_created = f.mkdirs();
				Log.d("Debug", "dir_created: " + dir_created);
			}
			if (!tempFile.exists()) {
				try {
					tempFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (!isStart) {
				try {
					// Opening the file output truncates it, so each write replaces the entire
					// stored list.
					bookmarkStream = new FileOutputStream(tempFile);
					ObjectOutputStream oos = new ObjectOutputStream(
							bookmarkStream);
					oos.writeObject(this.bookmarks);
					oos.close();

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// try-with-resources closes the file input even when deserializing throws.
			try (FileInputStream fis = new FileInputStream(tempFile)) {
				ObjectInputStream ois = openBookmarkStream(fis);
				// Replaces the list reference rather than merging into it. Content of any other
				// type throws ClassCastException, which the catch below absorbs.
				this.bookmarks = (ArrayList<Bookmark>) ois.readObject();
				ois.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			Context context = getApplicationContext();
			CharSequence text = "SDcard is not ready to save the favourite.\r\nPlease check if SDcard is properly mounted.";
			int duration = Toast.LENGTH_LONG;
			Toast.makeText(context, text, duration).show();
			storageUnavailable = 1;
		} else {
			Context context = getApplicationContext();
			CharSequence text = "SDcard is not ready.\r\nPlease check if SDcard is mounted.";
			int duration = Toast.LENGTH_LONG;
			Toast.makeText(context, text, duration).show();
			storageUnavailable = 1;
		}

	}

	/**
	 * Wraps the stream so that only these classes resolve: ArrayList, Bookmark, Date, java.lang
	 * classes outside java.lang.reflect, and two-character array names starting with '['. That
	 * last rule admits primitive arrays such as "[B" but not "[Ljava.lang.String;". Any other
	 * class, and every proxy class, throws InvalidClassException, which readObject passes up to
	 * the caller's catch.
	 */
	static ObjectInputStream openBookmarkStream(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc)
					throws IOException, ClassNotFoundException {
				String name = desc.getName();
				if (name.equals(ArrayList.class.getName())
						|| name.equals(Bookmark.class.getName())
						|| name.equals(Date.class.getName())
						|| (name.startsWith("java.lang.") && !name.startsWith("java.lang.reflect."))
						|| (name.length() == 2 && name.charAt(0) == '[')) {
					return super.resolveClass(desc);
				}
				throw new InvalidClassException(name, "Unexpected class in bookmark file");
			}

			@Override
			protected Class<?> resolveProxyClass(String[] interfaces)
					throws IOException, ClassNotFoundException {
				throw new InvalidClassException("Unexpected proxy class in bookmark file");
			}
		};
	}

	/**
	 * Same behaviour as the handler of this name in veg: a cast to ImageView, a 50 ms vibration,
	 * and the options menu only when the tapped view is asb.
	 */
	public void myClickHandler(View target) throws IllegalStateException {

		ImageView tempImgV = (ImageView) target;
		tvib.vibrate(50);

		if (tempImgV == (ImageView) findViewById(R.id.asb)) {

			openOptionsMenu();

		}

	}
}
