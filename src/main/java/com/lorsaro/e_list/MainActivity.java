/*
 * Shows a searchable list of E-codes read from a raw text resource, opens a detail screen for a
 * tapped row, and counts taps to show a full-screen interstitial ad every few openings. onCreate
 * applies the saved language, then initData loads the file into myItems and wires a MyAdapter, a
 * search box and a click listener around that one list object. The adapter's filter empties and
 * refills that same list, so click positions index the rows currently shown. interstitialHelper is
 * shared by the click listener and showInterstitial, which the ad listener also calls when an ad
 * finishes loading.
 */
package com.lorsaro.e_list;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends ActionBarActivity {  

    EditText editsearch;
    MyAdapter adapter;    
    /**
     * Shared by reference with MyAdapter. After a search it holds only the matching items, not the
     * whole file.
     */
    private ArrayList<Item> myItems = new ArrayList<Item>();
    private InterstitialAd mInterstitialAd;
    /**
     * Counts item taps since the last interstitial was shown. It is reset to 0 only when an ad is
     * actually shown.
     */
    private int interstitialHelper = 0;
    private int interstitialLimit = 3;
    
    @Override
    protected void onStart() {
	super.onStart();
	
	// Re-applies the saved language on every start, so a language chosen in Settings takes effect
	// when the user comes back here.
	checkLanguage();				
    }
        
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_main);
	    
	overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

	// checkLanguage always returns true, so initData runs on every create.
	if(checkLanguage()){			
		initData(this);		
	}
	
	//Ads settings ---------------
	//Create an interstitial ad
	mInterstitialAd = new InterstitialAd(this);
	mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
	//Listener for when the intersitial is ready to be shown
	mInterstitialAd.setAdListener(new AdListener(){
		public void onAdLoaded() {
			// Runs as soon as a requested ad is ready. showInterstitial still shows it only once
			// enough taps have been counted; otherwise the loaded ad waits for a later call.
			showInterstitial();
		}
		public void onAdFailedToLoad(int errorCode) {
		}
		public void onAdClosed() {
		}
	});
	
	//load the interstitial
	loadInterstitial();
    }
        
    private void loadInterstitial(){
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
        
    /**
     * With a limit of 3, the first and second taps do nothing here, and the third shows a loaded
     * ad and resets the count. If the count is reached but no ad is loaded, a new load is
     * requested, and onAdLoaded calls back here when it completes.
     */
    public void showInterstitial(){
	if(interstitialHelper >= interstitialLimit) {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
		    mInterstitialAd.show();
		    interstitialHelper = 0;
	        }else{
		    //ad not ready yet, request it again
		    loadInterstitial();
	        }
	}
    }
    
    private boolean checkLanguage(){
	System.out.println("[MYLOG][MainActivity][locale settings] getLocale(): " + getLocale());			
	// The same file that Settings writes. Any value other than the three known
	// codes, including nothing saved, falls back to "en_us".
	SharedPreferences settings = getSharedPreferences("LangSettings",Context.MODE_PRIVATE);
	    
	if (settings.getString("savedLang", "").toString().equals("tr_tr")){
		updateLocales("tr_tr");
	}else if (settings.getString("savedLang", "").toString().equals("ru_ru")){
		updateLocales("ru_ru");
	}else if (settings.getString("savedLang", "").toString().equals("en_us")){
		updateLocales("en_us");
	}else{		
		updateLocales("en_us");
	}
	// The title is set after the locale, so R.string.app_name_title resolves in the chosen
	// language.
	setTitleBar();
	return true;
    }
        	
    /**
     * The code is split into language and country, so getLocale later reports it back, e.g.
     * "tr_tr".
     */
    private void updateLocales(String loc_str){
	Resources res = getApplicationContext().getResources();
	DisplayMetrics dm = res.getDisplayMetrics();
	Configuration conf = res.getConfiguration();
	// Assumes a five-character code with the separator at index 2: "ru_ru" gives language "ru" and
	// country "ru".
	conf.locale = new Locale(loc_str.substring(0, 2), loc_str.substring(3));
	
	res.updateConfiguration(conf, dm);
	onConfigurationChanged(conf);
    }
    
    private String getLocale(){
	Resources res = getApplicationContext().getResources();
	Configuration conf = res.getConfiguration();
	return conf.locale.toString().trim().toLowerCase();
	
    }
    
    private void setTitleBar(){			
	getSupportActionBar().setTitle(R.string.app_name_title);
		    
	try {
		// The returned ActivityInfo isn't kept. If the lookup throws NameNotFoundException, the
		// framework ActionBar branch is skipped and the error is logged, leaving the support title
		// set above.
		getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
		    			    
		ActionBar ab = getActionBar();
		if (ab != null) {
			//get activity name from strings file
			    
			ab.setTitle(getResources().getString(R.string.app_name_title));
			    
			getSupportActionBar().setTitle(R.string.app_name_title);
		}
	} catch (PackageManager.NameNotFoundException e) {
		System.out.println("[MYLOG][Settings]  error while setting actionBar title: " + e.getMessage());
		    			
		e.printStackTrace();
	}			
    }
	
    public void initData(Context ct){
	    
	// A null ct falls back to this activity.
	Context context = null;
	    
	if(ct != null){
		context = ct;
	}else {
		context = this;
	}
	    
	//check language
	checkLanguage();
	    
	//load e_list formatted data
	int lres = loadData(context); 
	// loadData returns 1 on success and 0 after an IOException. With 0, the list, search box and
	// click listener are never wired.
	if(lres == 1){
		//fill list here			
		adapter = new MyAdapter(context, myItems);						
		ListView listView = (ListView) findViewById(R.id.mylistview);
		listView.setAdapter(adapter);
		
		//attach search box
		editsearch = (EditText) findViewById(R.id.editSearch);
		// Filters after every edit using the whole box contents; an empty box restores all items.
		editsearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {									
				String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
				adapter.filter(text);
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				// not used
			}
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
				// not used
			}
		});	
		//Attach listener to the list items
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){		    		    	   		   
		    	// The tap is counted before showInterstitial runs, so the third tap after a reset
		    	// is the one that can show an ad.
		    	@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    		//increase the interstitialHelper
		    		interstitialHelper++;
		    		//init intent to start the description activity
		    		Intent iDescription = new Intent(getApplicationContext(), description_with_ad.class);
		    		// These four keys are what description_with_ad reads with getStringExtra.
		    		// "stat" is the status number as a string (status 3 becomes "3"), which that
		    		// screen parses back with Integer.parseInt.
		    		iDescription.putExtra("code", myItems.get(position).getNumber());
				iDescription.putExtra("name", myItems.get(position).getName());
				iDescription.putExtra("desc", myItems.get(position).getDescription());
				iDescription.putExtra("stat", "" + myItems.get(position).getStatus());
					    		
				startActivity(iDescription);
				//show ad
				showInterstitial();
				}
			});
		
		listView.requestFocus();
	}else{
		System.out.println("[MYLOG]: data not loaded. loadData(ct)==1 returned 0");
	}		    
    }

    /**
     * Appends one Item per line to myItems. Each line must have at least five "##"-separated
     * fields, with an integer in the fifth. Fields 1 and 5 become the status through
     * getStatusInteger, and fields 2 to 4 go to the Item constructor in order. On IOException it
     * returns 0 and keeps any items already added.
     */
    public int loadData(Context ct){	
	try{				    
	    	//Open raw resource data file. It contains e_codes in formatted way
		Context mHelperContext = ct.getApplicationContext();						
		InputStream inputStream = mHelperContext.getResources().openRawResource(R.raw.e_codes_formatted);
			    
		BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
			    
		String line;
		    	    
		while((line = br.readLine()) != null) {
			//parse line
			String[] part = line.split("##");
			//add line to list
			myItems.add(new Item(getStatusInteger(part[0], part[4]), part[1], part[2], part[3]));				    
		}
		br.close();
	}catch(IOException ex){
		System.out.println("OOPS, error loading data file: " + ex.getMessage());
		return 0;
	}
	    
	return 1;
    }
	
    /**
     * A flag of 1 gives 4 whatever the name. Otherwise the name is matched case-insensitively:
     * halal 1, haram 2, mashbooh 3, anything else 1. For example, "Haram" with flag "0" gives 2,
     * and with flag "1" gives 4.
     */
    private int getStatusInteger(String statusName, String flag){
	int stat = 0;
		
	if(Integer.parseInt(flag) == 1){
		//strong mashbooh
		return 4;
	}	    
		
	//status code definition
	switch (statusName.toLowerCase()) {
	case "halal":
		stat = 1;
		break;
	    
	case "haram":
		stat = 2;
		break;
	
	case "mashbooh":
		stat = 3;
		break;
				    	    
	default: 
		stat = 1;
		break;
	}
	
	return stat;
    }	
        
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.menu_main, menu);
	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	// Handle action bar item clicks here.
	int id = item.getItemId();
	// Settings, About and Help each start a new activity, and the click is reported handled. Any
	// other id goes to the superclass.
	if(id == R.id.menu_settings){
		Intent i = new Intent(getApplicationContext(), Settings.class);
		startActivity(i);
	}else if(id == R.id.menu_about){
		Intent i = new Intent(getApplicationContext(), About.class);
		startActivity(i);
	}else if(id == R.id.menu_help){
		Intent i = new Intent(getApplicationContext(), Help.class);
		startActivity(i);
	}else{
		return super.onOptionsItemSelected(item);
	}
	    
	return true;
    }
    
}
