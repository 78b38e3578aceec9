/*
 * Shows a screen of ten image buttons, each of which opens one fixed external page inside the web
 * activity. The page address travels as an intent extra under the key
 * "mobile.food.test.searchKey". onCreate inflates the layout, keeps the vibrator that both click
 * handlers buzz on each tap, and then calls initListView to set the title and button images. A
 * page opens only when checkNet reports a live connection; otherwise a short toast asks the user
 * to check it. The options menu holds a single entry that opens fav, and the Back key empties the
 * app's cache directory before the default back handling runs.
 */
package mobile.food.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

public class veg extends Activity {
       /**
        * Assigned once in onCreate before any click can arrive, and used by both click handlers
        * for a 50 ms vibration.
        */
       private Vibrator tvib;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		tvib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		
		setContentView(R.layout.food);

		ImageView asb = (ImageView) findViewById(R.id.asb);
		// Alpha runs from 0 to 255, so 150 leaves the asb background about 59% opaque (150 / 255 ≈
		// 0.59).
		asb.getBackground().setAlpha(150);

		// Must come after setContentView, because findViewById only finds views in the layout that
		// has already been inflated.
		initListView();               
	}
	

	
	/**
	 * Sets the header picture and gives each of ib1 to ib10 its own background drawable. ibN here
	 * and the ibN branch in myClickHandler10 are the same button, so a changed picture should be
	 * checked against the address in that branch.
	 */
	private void initListView(){
		
	ImageView iv_title = (ImageView) findViewById(R.id.imageView1);       
	iv_title.setImageResource(R.drawable.but_veg);
	
	ImageButton ib1 = (ImageButton) findViewById(R.id.ib1);       
	ImageButton ib2 = (ImageButton) findViewById(R.id.ib2);       
	ImageButton ib3 = (ImageButton) findViewById(R.id.ib3);       
	ImageButton ib4 = (ImageButton) findViewById(R.id.ib4);       
	ImageButton ib5 = (ImageButton) findViewById(R.id.ib5);       
	ImageButton ib6 = (ImageButton) findViewById(R.id.ib6);       
	ImageButton ib7 = (ImageButton) findViewById(R.id.ib7);       
	ImageButton ib8 = (ImageButton) findViewById(R.id.ib8);       
	ImageButton ib9 = (ImageButton) findViewById(R.id.ib9);       
	ImageButton ib10 = (ImageButton) findViewById(R.id.ib10);       
	ib1.setBackgroundResource(R.drawable.veg_vs);
	ib2.setBackgroundResource(R.drawable.veg_vt);
	ib3.setBackgroundResource(R.drawable.veg_vrg);
	ib4.setBackgroundResource(R.drawable.veg_v);
	ib5.setBackgroundResource(R.drawable.veg_fv);
	ib6.setBackgroundResource(R.drawable.veg_vw);
	ib7.setBackgroundResource(R.drawable.veg_vk);
	ib8.setBackgroundResource(R.drawable.veg_vf);
	ib9.setBackgroundResource(R.drawable.veg_va);
	ib10.setBackgroundResource(R.drawable.veg_ivu);
	 
	}
	  /**
	   * Casts the tapped view to ImageView, so any other view type throws ClassCastException. It
	   * vibrates on every tap but opens the options menu only when the view is the very asb
	   * instance returned by findViewById, compared by reference.
	   */
	  public void myClickHandler(View target) throws IllegalStateException{

	        ImageView tempImgV=(ImageView)target;
	        tvib.vibrate(50);

	        if (tempImgV==(ImageView)findViewById(R.id.asb) ){

	        	 openOptionsMenu();
	            
	        }
	       
	    }
	  
	  /**
	   * Matches the tapped button by reference against ib1 to ib10 in order, and the first match
	   * launches its page. An ImageButton outside that set still vibrates but does nothing else.
	   */
	  public void myClickHandler10(View target) throws IllegalStateException{

	        ImageButton tempImgB=(ImageButton)target;
	        tvib.vibrate(50);
	        
	        // Connectivity is checked before the button is matched, so with no network no page is
	        // attempted and the toast in the else branch shows instead.
	        if(checkNet())
	        {
	        if (tempImgB==(ImageView)findViewById(R.id.ib1) ){
	        	// Each branch builds an explicit intent for web and stores the page address under
	        	// the same extra key that web.onCreate reads back with getString.
	        	Intent intent = new Intent(this,web.class);
	        	intent.putExtra("mobile.food.test.searchKey", "http://www.vegsource.com/");
	        	startActivity(intent);
	            
	        }
	        else if (tempImgB==(ImageView)findViewById(R.id.ib2) ){
	        	Intent intent = new Intent(this,web.class);
	        	intent.putExtra("mobile.food.test.searchKey", "http://www.vegetariantimes.com/");
	        	startActivity(intent);
	            
	        }
	        else if (tempImgB==(ImageView)findViewById(R.id.ib3) ){
	        	Intent intent = new Intent(this,web.class);
	        	intent.putExtra("mobile.food.test.searchKey", "http://www.vrg.org/");
	        	startActivity(intent);
	            
	        }
	        else if (tempImgB==(ImageView)findViewById(R.id.ib4) ){
	        	Intent intent = new Intent(this,web.class);
	        	intent.putExtra("mobile.food.test.searchKey", "http://www.vegan.com/");
	        	startActivity(intent);
	            
	        }
	        else if (tempImgB==(ImageView)findViewById(R.id.ib5) ){
	        	Intent intent = new Intent(this,web.class);
	        	intent.putExtra("mobile.food.test.searchKey", "http://www.famousveggie.com/");
	        	startActivity(intent);
	            
	        }
	        else if (tempImgB==(ImageView)findViewById(R.id.ib6) ){
	        	Intent intent = new Intent(this,web.class);
	        	intent.putExtra("mobile.food.test.searchKey", "http://www.vegweb.com/");
	        	startActivity(intent);
	            
	        }
	        else if (tempImgB==(ImageView)findViewById(R.id.ib7) ){
	        	Intent intent = new Intent(this,web.class);
	        	intent.putExtra("mobile.food.test.searchKey", "http://www.vegkitchen.com/");
	        	startActivity(intent);
	            
	        }
	        else if (tempImgB==(ImageView)findViewById(R.id.ib8) ){
	        	Intent intent = new Intent(this,web.class);
	        	intent.putExtra("mobile.food.test.searchKey", "http://www.vegefood.com/");
	        	startActivity(intent);
	            
	        }
	        else if (tempImgB==(ImageView)findViewById(R.id.ib9) ){
	        	Intent intent = new Intent(this,web.class);
	        	intent.putExtra("mobile.food.test.searchKey", "http://www.vegan.org/");
	        	startActivity(intent);
	            
	        }
	        else if (tempImgB==(ImageView)findViewById(R.id.ib10) ){
	        	Intent intent = new Intent(this,web.class);
	        	intent.putExtra("mobile.food.test.searchKey", "http://www.ivu.org/");
	        	startActivity(intent);
	        }
	        }
	    	else
	        {
	        	Context context = getApplicationContext();
	        	CharSequence text = "Please check Internet connection.";
	        	int duration = Toast.LENGTH_SHORT;

	        	Toast toast = Toast.makeText(context, text, duration);
	        	toast.show();
	        }
	    }
	  
	  /**
	   * Yields true only when there is an active network that reports both connected and
	   * available. When there is no active network, getActiveNetworkInfo gives null and the result
	   * is false.
	   */
	  private boolean checkNet() {
	        boolean isConn;
	        ConnectivityManager conMgr = (ConnectivityManager) getBaseContext()
	                .getSystemService(Context.CONNECTIVITY_SERVICE);
	        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
	        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable())
	            isConn = false;
	        else
	            isConn = true;

	        return isConn;
	    }
	  
	  @Override
		    public boolean onCreateOptionsMenu(Menu menu) {
		      // The added item uses id Menu.FIRST, which is the one case onOptionsItemSelected
		      // matches.
		      boolean result = super.onCreateOptionsMenu(menu);

		      menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Favourites");

		      return result;
		    }

		@Override
		    public boolean onOptionsItemSelected(MenuItem item) {
		      boolean result = true;

		      // Menu.FIRST, the Favourites entry, opens fav and returns true. Any other id returns
		      // false so the system keeps processing the selection.
		      switch (item.getItemId()) {
		      case Menu.FIRST: {
					Intent intent2 = new Intent(this,fav.class);
					startActivity(intent2);
		        break;
		      }
		     
		      default: {
		        result = false;
		      }
		      }

		      return result;
		    }
		
		// Back key clears the cache
				@Override
				public boolean onKeyDown(int keyCode, KeyEvent event) {
					// The cache is emptied first, and super still runs, so Back goes on to close
					// the activity as usual.
					if (keyCode == KeyEvent.KEYCODE_BACK)
						clearApplicationCache(null);
					
					return super.onKeyDown(keyCode, event);
				}
				
				/**
				 * Walks a directory tree recursively, starting at getCacheDir() when dir is null.
				 * It deletes every plain file but leaves the directories themselves in place. For
				 * example, cache/a/b.txt and cache/c.txt are both removed and an empty folder a
				 * remains. If listFiles returns null, or any other exception is thrown, the catch
				 * swallows it and that level of the walk simply stops.
				 */
				private void clearApplicationCache(java.io.File dir){
			        if(dir==null)
			            dir = getCacheDir();
			        if(dir==null)
			            return;

			        java.io.File[] children = dir.listFiles();
			        try{
			            for(int i=0;i<children.length;i++)
			                if(children[i].isDirectory())
			                    clearApplicationCache(children[i]);
			                else children[i].delete();
			        }
			        catch(Exception e){}
			    }
		
}
