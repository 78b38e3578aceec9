/*
 * Shows ten image buttons on the shared food layout, each opening a fixed web address in web, plus
 * a one-item options menu that starts fav. onCreate must run first, because it stores the Vibrator
 * in tvib and sets the header and button images, and both public handlers use tvib. Taps on ib1 to
 * ib10 go to myClickHandler10, which checks connectivity with checkNet before building an Intent,
 * or shows a short toast when offline. Pressing back empties the app cache directory through
 * clearApplicationCache before the base class handles the key.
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

public class ind extends Activity{
	
	/**
	 * Set once in onCreate and used by both handlers for a 50 ms buzz on every tap, so it is null
	 * until onCreate has run.
	 */
	private Vibrator tvib;
	/**
	 * Intent extra key that carries the address; mag and mo declare the same string, so the
	 * receiving screen reads one key whichever screen started it.
	 */
	public final static String EXTRA_MESSAGE = "mobile.food.test.searchKey";
	
	 /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvib  = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        
        setContentView(R.layout.food);
	    ImageView asb = (ImageView)findViewById(R.id.asb);
	    // Drawable alpha runs from 0 to 255, so 150 leaves the header background about 59 percent
	    // opaque; this must follow setContentView, or findViewById finds no view.
	    asb.getBackground().setAlpha(150);
        initListView();
    }
	
	/**
	 * Gives this screen its header image and ten button backgrounds; mag and mo inflate the same
	 * food layout, so these resource choices are what make the screens look different.
	 */
	private void initListView()
    {
		ImageView IV = (ImageView)findViewById(R.id.imageView1);
		IV.setImageResource(R.drawable.but_ind);
		
		ImageButton vo = (ImageButton)findViewById(R.id.ib1);
		vo.setBackgroundResource(R.drawable.ind_fo);
		
		ImageButton eu = (ImageButton)findViewById(R.id.ib2);
		eu.setBackgroundResource(R.drawable.ind_rw);
		
		ImageButton ep = (ImageButton)findViewById(R.id.ib3);
		ep.setBackgroundResource(R.drawable.ind_fio);
		
		ImageButton ec = (ImageButton)findViewById(R.id.ib4);
		ec.setBackgroundResource(R.drawable.ind_jf);
		
		ImageButton wc = (ImageButton)findViewById(R.id.ib5);
		wc.setBackgroundResource(R.drawable.ind_pg);
		
		ImageButton mc = (ImageButton)findViewById(R.id.ib6);
		mc.setBackgroundResource(R.drawable.ind_wr);
		
		ImageButton mo = (ImageButton)findViewById(R.id.ib7);
		mo.setBackgroundResource(R.drawable.ind_fpd);
		
		ImageButton us = (ImageButton)findViewById(R.id.ib8);
		us.setBackgroundResource(R.drawable.ind_fp);
		
		ImageButton fc = (ImageButton)findViewById(R.id.ib9);
		fc.setBackgroundResource(R.drawable.ind_sn);
		
		ImageButton uo = (ImageButton)findViewById(R.id.ib10);
		uo.setBackgroundResource(R.drawable.ind_rbcs);
    }
 
    /**
     * Reacts only to the header view asb, opening the options menu built in onCreateOptionsMenu;
     * any other view only vibrates, and the cast requires the tapped view to be an ImageView.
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
     * Finds the address by comparing the tapped view's reference with ib1 to ib10 in order, so a
     * tap on ib10 runs ten lookups before it matches, and a view matching none of them does
     * nothing after the vibration.
     */
    public void myClickHandler10(View v) throws IllegalStateException {
    	
    	ImageButton tempImgB = (ImageButton)v;
    	tvib.vibrate(50);
    	if(checkNet())
    	{
    		if(tempImgB == (ImageView)findViewById(R.id.ib1))
	    	{
	    		// Each branch starts web with a new Intent carrying its address under
	    		// EXTRA_MESSAGE; adding a button needs an id in the layout, a background in
	    		// initListView and a branch here.
	    		Intent intent = new Intent(this, web.class);
	    		intent.putExtra(EXTRA_MESSAGE, "http://www.foodonline.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib2))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.retailwire.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib3))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.foodingredientsonline.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib4))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.just-food.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib5))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.progressivegrocer.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib6))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.william-reed.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib7))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.foodproductdesign.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib8))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.foodprocessing.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib9))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://supermarketnews.com/");
	    		startActivity(intent);
	    	}
    		else if(tempImgB == (ImageView)findViewById(R.id.ib10))
	    	{
	    		Intent intent = new Intent(this, web.class);
		 		intent.putExtra(EXTRA_MESSAGE, "http://www.rbcs.com/");
	    		startActivity(intent);
	    	}
    	}
    	else
    	{
    		// Offline path: nothing is started, and only a short toast is shown.
    		Context context = getApplicationContext();
    		CharSequence text = "Please check Internet connection.";
    		int duration = Toast.LENGTH_SHORT;

    		Toast toast = Toast.makeText(context, text, duration);
    		toast.show();
    	}
    }
    
    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available; a null from getActiveNetworkInfo, meaning no default network, gives false.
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
        // Keeps the base class return value, which decides whether the menu is shown at all.
        boolean result = super.onCreateOptionsMenu(menu);  
        // Item id FIRST must match case FIRST in onOptionsItemSelected.
        menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Favourites");  
        return result;   
    }    
  
    @Override  
    public boolean onOptionsItemSelected(MenuItem item) {  
        // Returns true only for the Favourites id after starting fav; any other id returns false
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
        // Only the back key triggers the cache wipe; every key, back included, is still passed to
        // the base class afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
        	clearApplicationCache(null);
        }
         
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Deletes files recursively under dir, starting at the app cache directory when dir is null;
     * subdirectories are walked but not removed, and the results of delete are ignored.
     */
    private void clearApplicationCache(java.io.File dir){  
        if(dir==null)  
            dir = getCacheDir();  
        if(dir==null)  
            return;  
        // listFiles returns null when dir cannot be listed; the exception that children.length
        // then throws, like any other in the loop, is swallowed by the empty catch and ends the
        // walk at that level only.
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
