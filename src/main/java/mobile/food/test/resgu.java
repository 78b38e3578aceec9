/*
 * Offers ten restaurant-guide buttons on the shared food layout, setting the header image to
 * but_resg and each button's picture in turn. A tap vibrates for 50 ms, checks for a usable
 * network, and then either starts the web activity with that button's fixed address in the extra
 * mobile.food.test.searchKey or shows a short toast about the connection. The asb image opens an
 * options menu whose one Favourites item starts fav. Back clears the files in the cache directory
 * before the default key handling continues.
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

public class resgu extends Activity  {
	/**
	 * Set in onCreate and read by both click handlers, so onCreate must run before any tap is
	 * handled.
	 */
	private Vibrator tvib;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        setContentView(R.layout.food);
        ImageView asb = (ImageView) findViewById(R.id.asb);
        // Drawable alpha is 0 to 255, so 150 leaves the asb background about 59 percent opaque.
        asb.getBackground().setAlpha(150);
        // Runs after setContentView so that imageView1 and ib1 to ib10 can be found in the
        // inflated food layout.
        initListView();
    }

  
  
    
   /**
    * Sets the header and the pictures for ib1 to ib10, from resg_z to resg_cp, in the same order
    * as the addresses in myClickHandler10.
    */
   private void initListView()
   {
	   ImageView fp = (ImageView)findViewById(R.id.imageView1);
	   fp.setImageResource(R.drawable.but_resg);
	   ImageButton sm = (ImageButton)findViewById(R.id.ib1);
	   sm.setBackgroundResource(R.drawable.resg_z);   
	   ImageButton mp = (ImageButton)findViewById(R.id.ib2);
	   mp.setBackgroundResource(R.drawable.resg_r);   
	   ImageButton dc = (ImageButton)findViewById(R.id.ib3);
	   dc.setBackgroundResource(R.drawable.resg_cn);   
	   ImageButton epp = (ImageButton)findViewById(R.id.ib4);
	   epp.setBackgroundResource(R.drawable.resg_ot);   
	   ImageButton rm = (ImageButton)findViewById(R.id.ib5);
	   rm.setBackgroundResource(R.drawable.resg_m);   
	   ImageButton rr = (ImageButton)findViewById(R.id.ib6);
	   rr.setBackgroundResource(R.drawable.resg_e);   
	   ImageButton rl = (ImageButton)findViewById(R.id.ib7);
	   rl.setBackgroundResource(R.drawable.resg_ad);   
	   ImageButton tsr = (ImageButton)findViewById(R.id.ib8);
	   tsr.setBackgroundResource(R.drawable.resg_rr);   
	   ImageButton ckr = (ImageButton)findViewById(R.id.ib9);
	   ckr.setBackgroundResource(R.drawable.resg_eh);   
	   ImageButton czr = (ImageButton)findViewById(R.id.ib10);
	   czr.setBackgroundResource(R.drawable.resg_cp);   
	   
	
   }
   
   /**
    * The cast throws ClassCastException for a non-ImageView; an ImageView other than asb gets only
    * the vibration.
    */
   public void myClickHandler(View v) throws IllegalStateException
   {
	   	ImageView tempImgV = (ImageView)v;
	   	tvib.vibrate(50);
	   	// Identity comparison matches because findViewById returns the same view instance that was
	   	// tapped.
	   	if (tempImgV == (ImageView)findViewById(R.id.asb))
	   	{
	   		openOptionsMenu();
	   	}
   }
   
   /**
    * Compares the tapped view with ib1 to ib10 in order and launches web for the first identical
    * one; a view outside that set does nothing beyond vibrating.
    */
   public void myClickHandler10(View v) throws IllegalStateException
   {
	   	// A view that is not an ImageButton throws ClassCastException here, before the vibration.
	   	ImageButton tempImgB = (ImageButton)v;
	   	tvib.vibrate(50);
	   	// Connectivity is tested on every tap, so buttons work again once a network returns,
	   	// without reopening the screen.
	   	if (checkNet()){
	   	if (tempImgB == (ImageView)findViewById(R.id.ib1))
	   	{
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.zagat.com/");
	        startActivity(myIntent);
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib2))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.restaurant.com/");
	        // Only this branch adds a second extra, test with the value star, alongside the
	        // address; every other branch sends the address alone.
	        myIntent.putExtra("test", "star");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib3))
	   	{
	   		
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        // The address includes a query string, which is passed through unchanged as part of
	        // the extra.
	        myIntent.putExtra("mobile.food.test.searchKey", "http://cuisinenet.com/home/?v=237");
	        startActivity(myIntent);
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib4))
	   	{
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.opentable.com/");
	        startActivity(myIntent);
	   		
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib5))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.menuz.com/");
	        startActivity(myIntent);

	   		
	   	}
	   	
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib6))
	   	{
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://emeals.com/");
	        startActivity(myIntent);

	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib7))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.activediner.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib8))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.restaurantrow.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib9))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.eathere.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib10))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.chefspantry.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	
	   	
	   	
	   	
   	}
   	else
	   	{
	   		 // Reached only when checkNet returned false; no activity is started.
	   		 Context context = getApplicationContext();
	         CharSequence text = "Please check Internet connection.";
	         int duration = Toast.LENGTH_SHORT;

	         Toast toast = Toast.makeText(context, text, duration);
	         toast.show();
	   		
	   	}
   }
	
	 /**
	  * True only if an active network exists and reports both connected and available; the first
	  * failed test returns false.
	  */
	 private boolean checkNet()
	   {
		    ConnectivityManager conMgr = (ConnectivityManager)  getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		    
		    // Null here means no default network is active, which is treated as offline.
		    NetworkInfo i = conMgr.getActiveNetworkInfo();
		    if (i == null)
		      return false;
		    if (!i.isConnected())
		      return false;
		    if (!i.isAvailable())
		      return false;
		    return true; 
	    }
	
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	    boolean result = super.onCreateOptionsMenu(menu);
	    // Id FIRST is the value onOptionsItemSelected switches on.
	    menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Favourites"); 
	    	return result;
	    }
	  
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = true;
	    // Id FIRST opens fav. Other ids return false, leaving them to normal handling.
	    switch (item.getItemId()) {
	     case Menu.FIRST:
	    	 Intent intent = new Intent(this, fav.class);
				startActivity(intent);
	    	 break;
	    
	    default:
	      result = false;
	      break;
	    }
	    return result;
	  }
	  
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
	     // Clear the cache when the Back button is pressed
	     if (keyCode == KeyEvent.KEYCODE_BACK) { 
	         clearApplicationCache(null);
	      }
	    
	     // super always runs, so Back keeps its default handling after the cache is cleared and
	     // other keys behave normally.
	     return super.onKeyDown(keyCode, event);
	     
	  }	  
	  /**
	   * Deletes every file below dir, recursing into subdirectories, but never removes a
	   * directory. Example: a cache with pics/p.png and q.log ends with both files deleted and an
	   * empty pics kept.
	   */
	  private void clearApplicationCache(java.io.File dir){
		    // A null argument starts at the app's cache directory; recursive calls pass the
		    // subdirectory just found.
		    if(dir==null)
		        dir = getCacheDir();
		    if(dir == null)
		        return;
		    // listFiles returns null when the directory cannot be read; children.length then
		    // throws inside the try below.
		    java.io.File[] children = dir.listFiles();
		    // Any exception in the loop ends the walk of this directory without being reported,
		    // and the boolean result of each delete is not checked.
		    try{
		        for(int i=0;i<children.length;i++)
		            if(children[i].isDirectory())
		                clearApplicationCache(children[i]);
		            else children[i].delete();
		    }
		    catch(Exception e){   }

		}
}
