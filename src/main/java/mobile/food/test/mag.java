/*
 * Shows a second set of ten image buttons on the same food layout that ind uses, each leading to a
 * fixed web address in web, with an options menu whose one entry starts fav. Lifecycle order
 * matters: onCreate stores the Vibrator in tvib and sets the images before any tap can arrive, and
 * both handlers read tvib. A tap on a button goes through myClickHandler10, which asks checkNet
 * about connectivity and then either starts web with the matching address or shows a toast. A back
 * key press clears the cache directory through clearApplicationCache, then normal key handling
 * continues.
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

public class mag extends Activity{
	
	/**
	 * Filled by onCreate and used for the 50 ms vibration that both handlers give before doing
	 * anything else.
	 */
	private Vibrator tvib;
	/**
	 * Extra key shared word for word with ind and mo, so the address reaches web under one name
	 * whichever screen sent it.
	 */
	public final static String EXTRA_MESSAGE = "mobile.food.test.searchKey";
	
	 /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvib  = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        
        setContentView(R.layout.food);
	    ImageView asb = (ImageView)findViewById(R.id.asb);
	    // Alpha on a Drawable ranges from 0 to 255; 150 gives roughly 59 percent opacity, and the
	    // lookup only works after setContentView above.
	    asb.getBackground().setAlpha(150);
        initListView();
    }
	
	/**
	 * Swaps in this screen's header image and the ten button backgrounds, since the layout itself
	 * is the one shared with ind and mo.
	 */
	private void initListView()
    {
		ImageView IV = (ImageView)findViewById(R.id.imageView1);
		IV.setImageResource(R.drawable.but_mag);
		
		ImageButton vo = (ImageButton)findViewById(R.id.ib1);
		vo.setBackgroundResource(R.drawable.mag_cl);
		
		ImageButton eu = (ImageButton)findViewById(R.id.ib2);
		eu.setBackgroundResource(R.drawable.mag_fw);
		
		ImageButton ep = (ImageButton)findViewById(R.id.ib3);
		ep.setBackgroundResource(R.drawable.mag_ci);
		
		ImageButton ec = (ImageButton)findViewById(R.id.ib4);
		ec.setBackgroundResource(R.drawable.mag_g);
		
		ImageButton wc = (ImageButton)findViewById(R.id.ib5);
		wc.setBackgroundResource(R.drawable.mag_gc);
		
		ImageButton mc = (ImageButton)findViewById(R.id.ib6);
		mc.setBackgroundResource(R.drawable.mag_fc);
		
		ImageButton mo = (ImageButton)findViewById(R.id.ib7);
		mo.setBackgroundResource(R.drawable.mag_ba);
		
		ImageButton us = (ImageButton)findViewById(R.id.ib8);
		us.setBackgroundResource(R.drawable.mag_ic);
		
		ImageButton fc = (ImageButton)findViewById(R.id.ib9);
		fc.setBackgroundResource(R.drawable.mag_bb);
		
		ImageButton uo = (ImageButton)findViewById(R.id.ib10);
		uo.setBackgroundResource(R.drawable.mag_cah);
    }
 
    /**
     * Only the header view asb opens the options menu; taps on other views vibrate and stop, and a
     * view that is not an ImageView makes the cast fail.
     */
    public void myClickHandler(View v) throws IllegalStateException {
    	
    	ImageView tempImgV = (ImageView)v;
    	tvib.vibrate(50);
    	if(tempImgV == (ImageView)findViewById(R.id.asb))
    	{
    		openOptionsMenu();
    	}
    }
    
    
    /**
     * Matches the tapped button by reference against ib1 to ib10 in turn, with a fresh
     * findViewById for each test, so the tenth button costs ten lookups; an unmatched view starts
     * nothing.
     */
    public void myClickHandler10(View v) throws IllegalStateException {
    	
    	ImageButton tempImgB = (ImageButton)v;
    	tvib.vibrate(50);
    	if(checkNet())
    	{
    		if(tempImgB == (ImageView)findViewById(R.id.ib1))
	    	{
	    		// Every branch has the same shape, so changing an address is a one-string edit,
	    		// and a new button needs a layout id, an initListView line and a new branch.
	    		Intent intent = new Intent(this, web.class);
	    		intent.putExtra(EXTRA_MESSAGE, "http://www.cookinglight.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib2))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.foodandwine.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib3))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.cooksillustrated.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib4))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.gourmet.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib5))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.gourmetconnection.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib6))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.finecooking.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib7))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.bonappetit.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib8))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.ichef.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib9))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.betterbaking.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib10))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.cuisineathome.com/");
	    		startActivity(intent);
	    	}
    	}
    	else
    	{
    		// Reached when checkNet returns false, so no Intent is built and only the short toast
    		// appears.
    		Context context = getApplicationContext();
    		CharSequence text = "Please check Internet connection.";
    		int duration = Toast.LENGTH_SHORT;

    		Toast toast = Toast.makeText(context, text, duration);
    		toast.show();
    	}
    }
    
    /**
     * True requires an active network that reports both connected and available; no active network
     * gives a null NetworkInfo and so false.
     */
    private boolean checkNet() {
        boolean flag = true;
        ConnectivityManager conMgr = (ConnectivityManager) getBaseContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

        if (netInfo == null || !netInfo.isConnected() || !netInfo.isAvailable())
            flag = false;

        return flag;
    }
    
    
    @Override  
    public boolean onCreateOptionsMenu(Menu menu) {   
        // Passes on the base class result, which controls whether the menu is displayed.
        boolean result = super.onCreateOptionsMenu(menu);  
        // Id FIRST is the value handled by case FIRST in onOptionsItemSelected; the two must change
        // together.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Favourites");  
        return result;   
    }    
  
    @Override  
    public boolean onOptionsItemSelected(MenuItem item) {  
        // Starts fav and returns true for the Favourites id; every other id returns false and
        // never reaches the base class.
        boolean result = true;  
        Intent intent;
        switch (item.getItemId()) {
          case Menu.FIRST: 
            intent = new Intent(this, fav.class);
	 		startActivity(intent);
          break;
          default: result = false;
        }   
        return result;  
    }   
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The cache is wiped only on back, and the event still goes to the base class for every
        // key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        	clearApplicationCache(null);
        }
         
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Walks dir recursively and deletes each file, using the cache directory when called with
     * null; directories are left in place and failed deletes are ignored.
     */
    private void clearApplicationCache(java.io.File dir){  
        if(dir==null)  
            dir = getCacheDir();  
        if(dir==null)  
            return;  
        // A null from listFiles makes children.length throw, and the empty catch swallows that or
        // any other exception, ending the walk at this level only.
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
