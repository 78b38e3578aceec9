/*
 * Loads the saved bookmark list from external storage through web's filtering stream, shows it in
 * a ListView, and starts web with the address of the tapped bookmark. initListView fills the
 * bookmarks field before the click listener and the adapter read it, so both use the same list and
 * row positions match list indexes.
 */
package mobile.food.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Favourites: the bookmarks that web saved in bookmark.ser, listed by name. Tapping one opens the
 * web activity at its address.
 */
public class fav extends Activity {
	protected ListView listView;
	/**
	 * Starts empty, so a failed read still leaves a usable list for the adapter and the click
	 * handler.
	 */
	protected ArrayList<Bookmark> bookmarks = new ArrayList<Bookmark>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newsfav);
		listView = (ListView) findViewById(R.id.listViewB);
		initListView();
	}

	@SuppressWarnings("unchecked")
	private void initListView()
	{
		// Read under the same rule as web; a missing or empty file leaves the list empty.
		File f = new File(Environment.getExternalStorageDirectory(), "data/foodmag/bookmark.ser");
		try (FileInputStream in = new FileInputStream(f)) {
			ObjectInputStream ois = web.openBookmarkStream(in);
			// The cast is unchecked; FavTest shows that openBookmarkStream rejects lists holding
			// other classes.
			bookmarks = (ArrayList<Bookmark>) ois.readObject();
			ois.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent myIntent = new Intent(fav.this, web.class);
				// position indexes the same list the adapter shows, so row 1 opens the second
				// saved bookmark.
				myIntent.putExtra("mobile.food.test.searchKey", bookmarks.get(position).getUrl());
				startActivity(myIntent);
			}
		});
		// Bookmark.toString gives the name, which the row shows.
		listView.setAdapter(new ArrayAdapter<Bookmark>(this, R.layout.row, bookmarks));
	}
}
