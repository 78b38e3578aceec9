/*
 * Presents ten image buttons on the shared food layout, each opening a fixed web address in web,
 * plus a Favourites menu entry that starts fav. onCreate stores the Vibrator in tvib and sets the
 * header and button images, so it must finish before the handlers run, since both vibrate through
 * tvib. A button tap reaches myClickHandler10, which asks checkNet for a usable network and then
 * either starts web with the matching address or shows a toast. On back, clearApplicationCache
 * deletes the files under the cache directory before the key goes on to the base class.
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

public class mo extends Activity{
	
	/**
	 * Assigned in onCreate and used by both handlers for a 50 ms vibration on each tap.
	 */
	private Vibrator tvib;
	/**
	 * Same key string as in ind and mag, so web receives every address under a single extra name.
	 */
	public final static String EXTRA_MESSAGE = "mobile.food.test.searchKey";
	
	 /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvib  = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        
        setContentView(R.layout.food);
	    ImageView asb = (ImageView)findViewById(R.id.asb);
	    // With drawable alpha in the range 0 to 255, 150 makes the header background about 59
	    // percent opaque; the view exists only after setContentView.
	    asb.getBackground().setAlpha(150);
        initListView();
    }
	
	/**
	 * Sets this screen's header image and its ten button backgrounds on the layout shared with ind
	 * and mag.
	 */
	private void initListView()
    {
		ImageView IV = (ImageView)findViewById(R.id.imageView1);
		IV.setImageResource(R.drawable.but_mo);
		
		ImageButton vo = (ImageButton)findViewById(R.id.ib1);
		vo.setBackgroundResource(R.drawable.mo_e);
		
		ImageButton eu = (ImageButton)findViewById(R.id.ib2);
		eu.setBackgroundResource(R.drawable.mo_fc);
		
		ImageButton ep = (ImageButton)findViewById(R.id.ib3);
		ep.setBackgroundResource(R.drawable.mo_gs);
		
		ImageButton ec = (ImageButton)findViewById(R.id.ib4);
		ec.setBackgroundResource(R.drawable.mo_f);
		
		ImageButton wc = (ImageButton)findViewById(R.id.ib5);
		wc.setBackgroundResource(R.drawable.mo_gw);
		
		ImageButton mc = (ImageButton)findViewById(R.id.ib6);
		mc.setBackgroundResource(R.drawable.mo_sp);
		
		ImageButton mo = (ImageButton)findViewById(R.id.ib7);
		mo.setBackgroundResource(R.drawable.mo_gg);

		ImageButton us = (ImageButton)findViewById(R.id.ib8);
		us.setBackgroundResource(R.drawable.mo_fies);
		
		ImageButton fc = (ImageButton)findViewById(R.id.ib9);
		fc.setBackgroundResource(R.drawable.mo_ck);
		
		ImageButton uo = (ImageButton)findViewById(R.id.ib10);
		uo.setBackgroundResource(R.drawable.mo_sk);
    }
 
    /**
     * Opens the options menu only for the header view asb; other views just vibrate, and the cast
     * expects an ImageView.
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
     * Tests the tapped view against ib1 to ib10 in order by reference, calling findViewById each
     * time, so ib10 is matched after ten lookups and an unknown view starts nothing.
     */
    public void myClickHandler10(View v) throws IllegalStateException {
    	
    	ImageButton tempImgB = (ImageButton)v;
    	tvib.vibrate(50);
    	if(checkNet())
    	{
    		if(tempImgB == (ImageView)findViewById(R.id.ib1))
	    	{
	    		// Each branch builds a new Intent for web with its address under EXTRA_MESSAGE; a
	    		// new button needs a layout id, an initListView entry and a branch here.
	    		Intent intent = new Intent(this, web.class);
	    		intent.putExtra(EXTRA_MESSAGE, "http://www.epicurious.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib2))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.foodchannel.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib3))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.gourmetspot.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib4))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.food.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib5))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.gourmetworld.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib6))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.cooking-notes.example/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib7))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.globalgourmet.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib8))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.foodies.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib9))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.campbellskitchen.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib10))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		// Unlike the other branches, this address points to a path below the site root
		 		// rather than to the root itself.
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.specialk.com/tips-and-tools/healthy-recipes");
	    		startActivity(intent);
	    	}
    	}
    	else
    	{
    		// Without a network nothing is started, and the user sees only the short toast.
    		Context context = getApplicationContext();
    		CharSequence text = "Please check Internet connection.";
    		int duration = Toast.LENGTH_SHORT;

    		Toast toast = Toast.makeText(context, text, duration);
    		toast.show();
    	}
    }
    
    /**
     * Gives true only if an active network exists and is both connected and available; a null
     * NetworkInfo, meaning no active network, gives false.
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
        // Returns whatever the base class returned, which decides whether the menu is shown.
        boolean result = super.onCreateOptionsMenu(menu);  
        // The item id FIRST has to match case FIRST in onOptionsItemSelected.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Favourites");  
        return result;   
    }    
  
    @Override  
    public boolean onOptionsItemSelected(MenuItem item) {  
        // Returns true after starting fav for the Favourites id, and false for any other id
        // without calling the base class.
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
        // Clears the cache on back only, and still forwards every key to the base class.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        	clearApplicationCache(null);
        }
         
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Deletes every reachable file under dir recursively, beginning at the cache directory when
     * dir is null; folders remain and the results of delete are not checked.
     */
    private void clearApplicationCache(java.io.File dir){  
        if(dir==null)  
            dir = getCacheDir();  
        if(dir==null)  
            return;  
        // If listFiles returns null, children.length throws, and the empty catch swallows this and
        // any other exception, stopping the walk at this level only.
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
