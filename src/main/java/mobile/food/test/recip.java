/*
 * Presents ten recipe-site buttons on the shared food layout, swapping the header image to but_rec
 * and giving each button its own picture. A tap vibrates for 50 ms, then, if a network is up,
 * starts the web activity with that button's fixed address in the extra
 * mobile.food.test.searchKey; otherwise a short toast asks the user to check the connection. The
 * asb image opens an options menu with one Favourites item that starts fav. Back empties the cache
 * directory and then falls through to the default key handling.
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

public class recip extends Activity   {
	/**
	 * Assigned in onCreate and read by both click handlers, so clicks rely on onCreate having run
	 * first.
	 */
	private Vibrator tvib;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        setContentView(R.layout.food);
        ImageView asb = (ImageView) findViewById(R.id.asb);
        // An alpha of 150 on the 0 to 255 scale makes the asb background about 59 percent opaque.
        asb.getBackground().setAlpha(150);
        // Must follow setContentView, since the header image and buttons are looked up in the
        // inflated food layout.
        initListView();
    }

    
    
   /**
    * Replaces the food layout's default pictures: imageView1 gets the header and ib1 to ib10 get
    * rec_rp through rec_ckr, in the same order as the addresses in myClickHandler10.
    */
   private void initListView()
   {
	   ImageView fp = (ImageView)findViewById(R.id.imageView1);
	   fp.setImageResource(R.drawable.but_rec);
	   ImageButton sm = (ImageButton)findViewById(R.id.ib1);
	   sm.setBackgroundResource(R.drawable.rec_rp);   
	   ImageButton mp = (ImageButton)findViewById(R.id.ib2);
	   mp.setBackgroundResource(R.drawable.rec_sc);   
	   ImageButton dc = (ImageButton)findViewById(R.id.ib3);
	   dc.setBackgroundResource(R.drawable.rec_m);   
	   ImageButton epp = (ImageButton)findViewById(R.id.ib4);
	   epp.setBackgroundResource(R.drawable.rec_ar);   
	   ImageButton rm = (ImageButton)findViewById(R.id.ib5);
	   rm.setBackgroundResource(R.drawable.rec_cent);   
	   ImageButton rr = (ImageButton)findViewById(R.id.ib6);
	   rr.setBackgroundResource(R.drawable.rec_uc);   
	   ImageButton rl = (ImageButton)findViewById(R.id.ib7);
	   rl.setBackgroundResource(R.drawable.rec_mc);   
	   ImageButton tsr = (ImageButton)findViewById(R.id.ib8);
	   tsr.setBackgroundResource(R.drawable.rec_mm);   
	   ImageButton ckr = (ImageButton)findViewById(R.id.ib9);
	   ckr.setBackgroundResource(R.drawable.rec_tsr);   
	   ImageButton czr = (ImageButton)findViewById(R.id.ib10);
	   czr.setBackgroundResource(R.drawable.rec_ckr);
	   
	
   }
   
   /**
    * The cast fails with ClassCastException for a non-ImageView; any ImageView other than asb only
    * vibrates.
    */
   public void myClickHandler(View v) throws IllegalStateException
   {
	   	ImageView tempImgV = (ImageView)v;
	   	tvib.vibrate(50);
	   	// Identity comparison works because findViewById hands back the same instance that was
	   	// tapped.
	   	if (tempImgV == (ImageView)findViewById(R.id.asb))
	   	{
	   		openOptionsMenu();
	   	}
   }
   
   /**
    * Walks ib1 to ib10 in order and launches web for the first button identical to the tapped
    * view; at most one activity starts per tap.
    */
   public void myClickHandler10(View v) throws IllegalStateException
   {
	   	// A view that is not an ImageButton throws ClassCastException here, before any vibration
	   	// or network check.
	   	ImageButton tempImgB = (ImageButton)v;
	   	tvib.vibrate(50);
	   	// The network is checked on every tap, so a button works again as soon as a connection
	   	// returns without reopening the screen.
	   	if (checkNet()){
	   	if (tempImgB == (ImageView)findViewById(R.id.ib1))
	   	{
	   		Intent myIntent = new Intent(this, web.class);
	        // All ten branches share this extra key and differ only in the address; for example, a
	        // tap on ib4 sends the fourth address.
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.recipeplace.com/");
	        startActivity(myIntent);
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib2))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.starchefs.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib3))
	   	{
	   		
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.meals.com/");
	        startActivity(myIntent);
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib4))
	   	{
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://allrecipes.com/");
	        startActivity(myIntent);
	   		
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib5))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.recipecenter.com/");
	        startActivity(myIntent);

	   		
	   	}
	   	
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib6))
	   	{
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.ucook.com/");
	        startActivity(myIntent);

	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib7))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.mycookbook.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib8))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.mymenus.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib9))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.topsecretrecipes.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	else if(tempImgB == (ImageView)findViewById(R.id.ib10))
	   	{
	   		
	   		Intent myIntent = new Intent(this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", "http://www.copykat.com/");
	        startActivity(myIntent);
	   		
	   	}
	   	
	   	
	   	
	   	
   	}
   	else
	   	{
	   		 // Reached only when checkNet returned false; no activity starts in this case.
	   		 Context context = getApplicationContext();
	         CharSequence text = "Please check Internet connection.";
	         int duration = Toast.LENGTH_SHORT;

	         Toast toast = Toast.makeText(context, text, duration);
	         toast.show();
	   		
	   	}
   }
	
	 /**
	  * True only if an active network exists and is both connected and available; each failed test
	  * returns false straight away.
	  */
	 private boolean checkNet()
	   {
		    ConnectivityManager conMgr = (ConnectivityManager)  getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		    
		    // A null result means no default network is active, which counts as offline.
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
	    // Id FIRST here must match the case in onOptionsItemSelected.
	    menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Favourites"); 
	    	return result;
	  }
	  
	@Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = true;
	    // Id FIRST opens fav. Other ids return false so the platform keeps handling them.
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
	    
	     // Whatever the key, super still runs, so Back keeps its normal behaviour once the cache
	     // is cleared.
	     return super.onKeyDown(keyCode, event);
	     
	  }	  
	  /**
	   * Removes every file below dir, recursing into subdirectories, but leaves all directories in
	   * place. Example: a cache with tmp/x.jpg and y.dat ends with both files gone and an empty
	   * tmp kept.
	   */
	  private void clearApplicationCache(java.io.File dir){
		    // A null argument selects the app's cache directory as the root; recursive calls
		    // always pass a subdirectory.
		    if(dir==null)
		        dir = getCacheDir();
		    if(dir == null)
		        return;
		    // listFiles returns null for a directory it cannot read, and children.length then
		    // throws inside the try.
		    java.io.File[] children = dir.listFiles();
		    // Any exception in the loop ends the walk of this directory silently, and the result
		    // of each delete is not checked.
		    try{
		        for(int i=0;i<children.length;i++)
		            if(children[i].isDirectory())
		                clearApplicationCache(children[i]);
		            else children[i].delete();
		    }
		    catch(Exception e){   }

		}
}
