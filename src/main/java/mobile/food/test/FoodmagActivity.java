package mobile.food.test;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

/**
 * Home screen: image tiles open the section screens, buttons open store pages, the menu opens
 * favourites, and Back asks before exiting.
 */
public class FoodmagActivity extends Activity {
	/**
	 * Id passed to showDialog and matched in onCreateDialog.
	 */
	protected static final int DIALOG_YES_NO_MESSAGE = 1; // field for close
															// message
	private Vibrator tvib; // field to use the Vibrator

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); // create our class with any saved
											// instance state
		tvib = (Vibrator) getSystemService(VIBRATOR_SERVICE); // retrieves a
																// Vibrator
		setContentView(R.layout.main); // set XML file layout to view
		// Alpha 150 of 255 leaves the background about 59% opaque; asb must have a background in
		// the layout or the next line throws.
		ImageView asb = (ImageView) findViewById(R.id.asb); // get reference to
															// ImageView
		asb.getBackground().setAlpha(150); // adjust transparency
		Context context = getApplicationContext(); // needed for Toast
		CharSequence text = "Press MENU button for Favourites"; // set what we
																// want to
																// display
		int duration = Toast.LENGTH_LONG; // define duration of message
		Toast toast = Toast.makeText(context, text, duration); // set parameters
																// for Toast
		toast.show(); // produces pop up message and displays it
	}

	// Sets Listener onto ImageView.
	public void myClickHandler(View v) throws IllegalStateException {
		// Must only be wired to ImageViews, or this cast throws ClassCastException.
		ImageView tempImgV = (ImageView) v;
		// Vibrates for 50 ms on every click, even for views that no branch matches.
		tvib.vibrate(50);
		// Matches by identity against views in the current layout; an unmatched view only
		// vibrates.
		if (tempImgV == (ImageView) findViewById(R.id.imageView1)) {
			Intent i = new Intent(FoodmagActivity.this, nut.class);
			startActivity(i);
		} else if (tempImgV == (ImageView) findViewById(R.id.imageView2)) {
			Intent i = new Intent(FoodmagActivity.this, recip.class);
			startActivity(i);
		} else if (tempImgV == (ImageView) findViewById(R.id.imageView3)) {
			Intent i = new Intent(FoodmagActivity.this, mag.class);

			startActivity(i);
		} else if (tempImgV == (ImageView) findViewById(R.id.imageView4)) {
			Intent i = new Intent(FoodmagActivity.this, resgu.class);
			startActivity(i);
		} else if (tempImgV == (ImageView) findViewById(R.id.imageView5)) {
			Intent i = new Intent(FoodmagActivity.this, gour.class);
			startActivity(i);
		} else if (tempImgV == (ImageView) findViewById(R.id.imageView6)) {
			Intent i = new Intent(FoodmagActivity.this, veg.class);
			startActivity(i);
		}
		else if (tempImgV == (ImageView) findViewById(R.id.imageView7)) {
			Intent i = new Intent(FoodmagActivity.this, ind.class);
			startActivity(i);}
		else if (tempImgV == (ImageView) findViewById(R.id.imageView11)) 
		{
			Intent i = new Intent(FoodmagActivity.this, mo.class);
			startActivity(i);}
		
		else if (tempImgV == (ImageView) findViewById(R.id.asb)) { // if call
																	// asb, then
																	// enter code
																	// below
			openOptionsMenu(); // open menu
		}
	}

	// Sets Listener onto Button.
	public void myClickHandler200(View v) throws IllegalStateException {
		// Must only be wired to Buttons, or this cast throws ClassCastException.
		Button tempV = (Button) v;
		tvib.vibrate(50);
		if (tempV == (Button) findViewById(R.id.rec)) {
			Intent i = new Intent(FoodmagActivity.this, rec.class);
			startActivity(i);
		} 

		else if (tempV == (Button) findViewById(R.id.button1)) {
			
				// Opens the store listing through the market scheme; with no app to handle it,
				// the tap only vibrates.
				Intent browser = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=mobile.res.test"));
				try {
					startActivity(browser);
				} catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
				}
				
		} else if (tempV == (Button) findViewById(R.id.button2)) {
			Intent browser = new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=com.jdstar.recipe"));
			try {
				startActivity(browser);
			} catch (ActivityNotFoundException ex) {
				ex.printStackTrace();
			}

		}

	}

	// creates the actual menu on View
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The favourites item gets id FIRST, which onOptionsItemSelected matches.
		boolean result = super.onCreateOptionsMenu(menu); // super class is
															// called to create
															// the menu
		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Favourites");
		return result;
	}

	/*
	 * Take the appropriate action when a given menu item is pressed
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case Menu.FIRST: {
			Intent i = new Intent(FoodmagActivity.this, fav.class);
			startActivity(i);
			break; // end switch statement
		}
		default:
			result = false; // item not handled here
		}
		return result;
	}

	@Override
	// method to check if back key was pressed
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) { // key press event is a back button
			showDialog(DIALOG_YES_NO_MESSAGE); // invokes "showDialog" method;
			return true; // Back is used up here, so the home screen stays open
		}
		return super.onKeyDown(keyCode, event); // continue with the default
												// handling
	}

	// Exit dialog
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog; // declare variable that will assign to dialog
		switch (id) { // use switch statement to call methods
		case DIALOG_YES_NO_MESSAGE: {
			// Built only the first time this id is shown, then reused by showDialog.
			dialog = new AlertDialog.Builder(this)
					.setIcon(R.drawable.alert) // sets icon
					.setTitle("Exit program. OK?") // sets title
					.setPositiveButton(R.string.alert_dialog_ok,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {

									// The cache is cleared before the process ends, since nothing
									// runs after System.exit; any failure is only printed and the
									// app keeps running.
									try {
										// Clear application cache here
										clearApplicationCache(null);
										ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
										am.restartPackage(getPackageName());
										System.exit(0);
									} catch (Throwable e) {
										e.printStackTrace();
									}

								}
							}) // sets formatting of positive button
					.setNegativeButton(R.string.alert_dialog_cancel,

							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// User clicked Cancel
								}
							}) // sets formatting of negative button
					.create(); // creates dialog

			break;
		}

		default: { // use default dialog handling
			dialog = super.onCreateDialog(id);
			break;
		}
		}

		return dialog;
	}

	// Recursively deletes the files in the cache directory (or in the given
	// directory)
	private void clearApplicationCache(File dir) {
		// A null dir means start at the app cache directory.
		if (dir == null)
			dir = getCacheDir();
		if (dir == null)
			return;
		File[] children = dir.listFiles();
		// If listFiles returned null, the NullPointerException from length is swallowed like any
		// other error, quietly ending this level.
		try {
			for (int i = 0; i < children.length; i++)
				if (children[i].isDirectory()) {
					clearApplicationCache(children[i]);
				} else {
					// Only files are deleted; subdirectories are emptied but kept, and a failed
					// delete is ignored.
					children[i].delete();
				}
		} catch (Exception e) {
		}
	}

}
