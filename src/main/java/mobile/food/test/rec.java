/*
 * Lists seven titles and, when one is tapped, opens its fixed address in the web activity through
 * the extra mobile.food.test.searchKey. onCreate inflates rec1, fills the list through
 * initListView and a private adapter that shows each title in the top line of row1, and then shows
 * a long toast about the MENU key. The options menu holds one Home item that starts
 * FoodmagActivity, and the asb image opens that menu.
 */
package mobile.food.test;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class rec extends Activity {
	/**
	 * Holds the address picked by the latest tap and keeps it between taps, so a title that
	 * matches no branch reuses the previous address, or null before any match.
	 */
	String last;
	private Vibrator tvib;
	protected ListView listView;
	/**
	 * Also the adapter's backing list, so list position n is cuisines index n. Each call to
	 * initListView appends seven more entries.
	 */
	protected ArrayList<String> cuisines = new ArrayList<String>();
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        setContentView(R.layout.rec1);
        ImageView asb = (ImageView) findViewById(R.id.asb);
        asb.getBackground().setAlpha(150);
        // Must be assigned before initListView, which attaches both the listener and the adapter
        // to it.
        listView = (ListView) findViewById(R.id.ListView01);
        initListView();
        Context context = getApplicationContext();
        CharSequence text = "Please press MENU button to return Home.";
        int duration = Toast.LENGTH_LONG;

        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }

   public void myClickHandler(View v) throws IllegalStateException
   {
	   	ImageView tempImgV = (ImageView)v;
	   	tvib.vibrate(50);
	   	if (tempImgV == (ImageView)findViewById(R.id.asb))
	   	{
	   		openOptionsMenu();
	   	}
   }
    
   private void initListView()
   {
	   	// The listener is attached before the entries are added; taps can only arrive once the
	   	// adapter below is set.
	   	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	    	String searchkey;
	    	// Example: tapping the second row gives position 1 and searchkey Food Network, and
	    	// that branch sets last.
	    	searchkey=cuisines.get(position);
	        if(searchkey=="Every Day with Rachael Ray")
			{
			
				
				last="http://www.rachaelraymag.com/";
			}
			else if(searchkey=="Food Network")
			{
			
				
				last="http://www.foodnetwork.com/";
			}
			else if(searchkey=="LA CUCINA ITALIANA")
			{
			
				
				last="http://lacucinaitalianamagazine.com/";
			}
			else if(searchkey=="Taste of Home")
			{
			
				
				last="http://www.tasteofhome.com/";
			}
			else if(searchkey=="BHG")
			{
			
				
				last="http://www.bhg.com/recipes/";
			}
			else if(searchkey=="Family Fun")
			{
			
				last="http://www.parents.com/recipes/";
			}
			else if(searchkey=="Family Circle")
			{
				
				last="http://www.familycircle.com/recipes/";
			}
	    	// Runs after the chain whether or not a branch matched; rec.this is needed because
	    	// plain this here is the listener.
	    	Intent myIntent = new Intent(rec.this, web.class);
	        myIntent.putExtra("mobile.food.test.searchKey", last);
	        startActivity(myIntent);
	    	}
	    	});
	        
	        
	        cuisines.add("Every Day with Rachael Ray");
	        cuisines.add("Food Network");
	        cuisines.add("LA CUCINA ITALIANA");
	        cuisines.add("Taste of Home");
	        cuisines.add("BHG");
	        cuisines.add("Family Fun");
	        cuisines.add("Family Circle");
	        // getView inflates row1 itself and expects it to contain toptext and bottomtext.
	        CuisineAdapter c_adapter = new CuisineAdapter(this, R.layout.row1, cuisines);
	        listView.setAdapter(c_adapter);
    }
   
   
   private class CuisineAdapter extends ArrayAdapter<String>{

       private ArrayList<String> items;

       public CuisineAdapter(Context context, int textViewResourceId, ArrayList<String> items) {
               super(context, textViewResourceId, items);
               this.items = items;
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
               // Reuses a recycled row when the list supplies one and inflates row1 only when
               // convertView is null.
               View v = convertView;
               if (v == null) {
                   LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                   v = vi.inflate(R.layout.row1, null);
               }
               String t = items.get(position);
               // A null entry leaves the row as inflated or recycled, so a reused row would keep
               // its earlier text.
               if (t != null) {
                       TextView tt = (TextView) v.findViewById(R.id.toptext);
                       TextView bt = (TextView) v.findViewById(R.id.bottomtext);
                       tt.setText(t);
                       // Only the title line is shown; the second text line is hidden in every
                       // row.
                       bt.setVisibility(View.GONE);
               }
               return v;
       }
}
   
    
	  @Override
	  public boolean onCreateOptionsMenu(Menu menu) {
	    boolean result = super.onCreateOptionsMenu(menu);
	    // Id FIRST is the only case onOptionsItemSelected handles.
	    menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "Home"); 
	    	return result;
	    }
	  
	  @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    boolean result = true;
	    switch (item.getItemId()) {
	     case Menu.FIRST:
	    	 Intent intent = new Intent(this, FoodmagActivity.class);
	    	 startActivity(intent);
	    	 break;
	    
	    default:
	      // Ids other than FIRST get whatever the Activity default returns.
	      result = super.onOptionsItemSelected(item);
	      break;
	    }
	    return result;
	  }
}
