/*
 * Shows a grid of ten image buttons on the food layout, each given its own picture, and opens a
 * fixed web address for whichever one is tapped. Every click handler first vibrates for 50 ms. The
 * button handler then checks connectivity and either starts the web activity with the address in
 * the extra mobile.food.test.searchKey or shows a short toast. A semi-transparent asb image opens
 * the options menu, whose single Favourites item starts fav, and pressing Back empties the app's
 * cache directory before the default key handling runs.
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

public class nut extends Activity  {
	/**
	 * Set once in onCreate and used by both click handlers, so a click handled before onCreate
	 * would find it null.
	 */
	private Vibrator tvib;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        setContentView(R.layout.food);
        ImageView asb = (ImageView) findViewById(R.id.asb);
        // Drawable alpha runs from 0 to 255, so 150 leaves the asb background at about 59 percent
        // opacity.
        asb.getBackground().setAlpha(150);
        // Runs after setContentView because the buttons it looks up exist only once the food
        // layout has been inflated.
        initListView();
    }

  
  
    
   /**
    * Gives buttons ib1 to ib10 their pictures in the same order that myClickHandler10 pairs them
    * with addresses, so ib1 shows nut_and and opens the first address in that handler.
    */
   private void initListView()
   {
	   ImageButton fp = (ImageButton)findViewById(R.id.ib1);
	   fp.setBackgroundResource(R.drawable.nut_and);
	   ImageButton sm = (ImageButton)findViewById(R.id.ib2);
	   sm.setBackgroundResource(R.drawable.nut_ad);   
	   ImageButton mp = (ImageButton)findViewById(R.id.ib3);
	   mp.setBackgroundResource(R.drawable.nut_prev);   
	   ImageButton dc = (ImageButton)findViewById(R.id.ib4);
	   dc.setBackgroundResource(R.drawable.nut_po);   
	   ImageButton epp = (ImageButton)findViewById(R.id.ib5);
	   epp.setBackgroundResource(R.drawable.nut_ds);   
	   ImageButton rm = (ImageButton)findViewById(R.id.ib6);
	   rm.setBackgroundResource(R.drawable.nut_d);   
	   ImageButton rr = (ImageButton)findViewById(R.id.ib7);
	   rr.setBackgroundResource(R.drawable.nut_wfc);   
	   ImageButton rl = (ImageButton)findViewById(R.id.ib8);
	   rl.setBackgroundResource(R.drawable.nut_ang);   
	   ImageButton tsr = (ImageButton)findViewById(R.id.ib9);
	   tsr.setBackgroundResource(R.drawable.nut_ef);   
	   ImageButton ckr = (ImageButton)findViewById(R.id.ib10);
	   ckr.setBackgroundResource(R.drawable.nut_mfn);   
	   
	
   }
   
   /**
    * The cast throws ClassCastException for a view that is not an ImageView; an ImageView other
    * than asb only gets the vibration.
    */
   public void myClickHandler(View v) throws IllegalStateException
   {
	   	ImageView tempImgV = (ImageView)v;
	   	tvib.vibrate(50);
	   	// Compares object identity: findViewById returns the instance the layout created, so a tap
	   	// on asb matches here.
	   	if (tempImgV == (ImageView)findViewById(R.id.asb))
	   	{
	   		openOptionsMenu();
	   	}
   }
   
   /**
    * Picks one of ten addresses by comparing the tapped view with ib1 to ib10 in order; the first
    * identical view wins and later branches are skipped.
    */
   public void myClickHandler10(View v) throws IllegalStateException
   {
	   	// Throws ClassCastException before any vibration if the view is not an ImageButton.
	   	ImageButton tempImgB = (ImageButton)v;
	   	tvib.vibrate(50);
	   	// Offline, nothing is launched and the toast is the only feedback; online, a view outside
	   	// ib1 to ib10 matches no branch and the tap only vibrates.
	   	if (checkNet()){
	   	if (tempImgB == (ImageView)findViewById(R.id.ib1))
	   	{
	   		Intent myIntent = new Intent(this, web.class);
	        // Every branch uses this same extra key and differs only in the address string, so one
	        // tap sends exactly one address to web.
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.eatright.org/");
	        startActivity(myIntent);
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib2))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.dietitian.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib3))
	   	{
	   		
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.prevention.com/");
	        startActivity(myIntent);
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib4))
	   	{
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.produceoasis.com/");
	        startActivity(myIntent);
	   		
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib5))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.dietsite.com/");
	        startActivity(myIntent);

	   		
	   	}
	   	
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib6))
	   	{
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.dole.com/");
	        startActivity(myIntent);

	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib7))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.wheatfoods.org/");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib8))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.arborcom.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib9))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.eatwell.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib10))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.medicinalfoodnews.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	
	   	
	   	
	   	
   	}
   	else
	   	{
	   		 // Reached only when checkNet returned false.
	   		 Context context = getApplicationContext();
	         CharSequence text = "Please check Internet connection.";
	         int duration = Toast.LENGTH_SHORT;

	         Toast toast = Toast.makeText(context, text, duration);
	         toast.show();
	   		
	   	}
   }
	
	 /**
	  * Returns true only when an active network exists and reports itself both connected and
	  * available; the first failed test returns false.
	  */
	 private boolean checkNet()
	   {
		    ConnectivityManager conMgr = (ConnectivityManager)  getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		    
		    // getActiveNetworkInfo returns null when there is no default network, which the next
		    // test treats as offline.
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
	    // Item id FIRST is what onOptionsItemSelected switches on, so the two must change together.
	    menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Favourites"); 
	    	return result;
	    }
	  
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = true;
	    // Only id FIRST is handled. Any other id returns false so normal menu handling goes on.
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
	    
	     // The key is always passed on, so Back keeps its default handling after the cache is
	     // cleared and other keys are untouched.
	     return super.onKeyDown(keyCode, event);
	     
	  }	  
	  /**
	   * Deletes every file under dir, descending into subdirectories, but never deletes a
	   * directory itself. Example: a cache holding img/a.png and b.tmp ends with both files gone
	   * and an empty img folder kept.
	   */
	  private void clearApplicationCache(java.io.File dir){
		    // Null means start at the app cache directory; recursive calls always pass a
		    // subdirectory that was just found.
		    if(dir==null)
		        dir = getCacheDir();
		    if(dir == null)
		        return;
		    // listFiles returns null when dir cannot be listed; children.length then throws inside
		    // the try, and the catch ends this call.
		    java.io.File[] children = dir.listFiles();
		    // Any exception in the loop stops the walk of this directory without being reported,
		    // and the boolean result of delete is not checked.
		    try{
		        for(int i=0;i<children.length;i++)
		            if(children[i].isDirectory())
		                clearApplicationCache(children[i]);
		            else children[i].delete();
		    }
		    catch(Exception e){   }

		}
	  }
