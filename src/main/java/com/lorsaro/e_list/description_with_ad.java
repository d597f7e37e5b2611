/*
 * Shows one E-code's details from the four string extras MainActivity puts on its intent, with a
 * banner ad and a share action. The "stat" extra is parsed as an integer to pick a localized
 * status label and colour, which replace the raw number first written into the stat view. The
 * share text is built from what the views hold, so it depends on onCreate having filled them. As
 * in the other screens, the saved language is applied on each start from the LangSettings
 * preferences.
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
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.ShareActionProvider;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class description_with_ad extends ActionBarActivity {

    /**
     * Appended as the last part of every shared text.
     */
    private static final String ENUMBERS_HASHTAG = "#enumbers";
    TextView code,name,desc,stat;
    ImageView statColor;
        
    @Override
    protected void onStart() {
	super.onStart();
	
	checkLanguage();
    }
        
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_description_with_ad);
	
	overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	//TextView's
	code = (TextView)findViewById(R.id.eCode);
	name = (TextView)findViewById(R.id.enme);
	desc = (TextView)findViewById(R.id.eDescription);
	stat = (TextView)findViewById(R.id.eStatus);
	//ImageView
	statColor = (ImageView)findViewById(R.id.statusColor);
		
	//Getting e-code information that was sent from main activity
	Intent i = getIntent();
		
	// The keys must match those MainActivity puts on the intent; a missing extra yields null from
	// getStringExtra.
	code.setText(i.getStringExtra("code"));
	name.setText(i.getStringExtra("name"));
	desc.setText(i.getStringExtra("desc"));
	stat.setText(i.getStringExtra("stat"));
	
	//setting color by status
	switch (Integer.parseInt(i.getStringExtra("stat"))){
		case 1: //halal
			stat.setText(getResources().getString(R.string.halal_str)); //name
			statColor.setBackgroundResource(R.color.halal);	//color
			break;
		case 2: //haram
			stat.setText(getResources().getString(R.string.haram_str));
			statColor.setBackgroundResource(R.color.haram);
			break;
		case 3: //mushbooh
			stat.setText(getResources().getString(R.string.mushbooh_str));
			statColor.setBackgroundResource(R.color.mashbooh);
			break;
	    	case 4: //strong mushbooh
	    		stat.setText(getResources().getString(R.string.strong_mushbooh_str));
	    		statColor.setBackgroundResource(R.color.strongMashbooh);
			break;
	    	default: //unknown - white
	    		stat.setText(getResources().getString(R.string.unknown));
			statColor.setBackgroundResource(R.color.white);
	    }
	    	    
	//Ads
	AdView adView = (AdView)this.findViewById(R.id.adView);
	AdRequest adRequest = new AdRequest.Builder().build();
	adView.loadAd(adRequest);	
	    
	//Set new actionBar parameters 
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    /**
     * Applies the saved code, or "en_us" when none of the three known codes is stored, then sets
     * the title in that language.
     */
    private boolean checkLanguage(){
	System.out.println("[MYLOG][MainActivity][locale settings] getLocale(): " + getLocale());			
	SharedPreferences settings = getSharedPreferences("LangSettings",Context.MODE_PRIVATE);
	    
	if (settings.getString("savedLang", "").toString().equals("tr_tr")){
		updateLocales("tr_tr");
	}else if (settings.getString("savedLang", "").toString().equals("ru_ru")){
		updateLocales("ru_ru");
	}else if (settings.getString("savedLang", "").toString().equals("en_us")){
		updateLocales("en_us");
	}else{
		//set defaults
		updateLocales("en_us");
	}
	setTitleBar();
	return true;
    }
    
    private void updateLocales(String loc_str){
	Resources res = getApplicationContext().getResources();
	DisplayMetrics dm = res.getDisplayMetrics();
	Configuration conf = res.getConfiguration();
	conf.locale = new Locale(loc_str.substring(0, 2), loc_str.substring(3));
	
	// Only the configuration of the application context's Resources is updated; this activity
	// isn't notified through onConfigurationChanged.
	res.updateConfiguration(conf, dm);
    }
	
    private String getLocale(){
	Resources res = getApplicationContext().getResources();
	Configuration conf = res.getConfiguration();
	return conf.locale.toString().trim().toLowerCase();
    }

    private void setTitleBar(){			
	getSupportActionBar().setTitle(R.string.title_activity_description_with_ad);
		    
	try {
		getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
		    			    
		ActionBar ab = getActionBar();
		if (ab != null) {
			//get activity name from strings file
			    
			ab.setTitle(getResources().getString(R.string.title_activity_description_with_ad));
			    
			getSupportActionBar().setTitle(R.string.title_activity_description_with_ad);
		}
	} catch (PackageManager.NameNotFoundException e) {
		System.out.println("[MYLOG][Settings]  error while setting actionBar title: " + e.getMessage());
		    			
		e.printStackTrace();
	}			
    }
    
    /**
     * Returns the MD5 of the string's bytes, in the platform default charset, as lowercase hex
     * with two digits per byte, so 16 bytes give 32 characters. If MD5 isn't available, the empty
     * string is returned.
     */
    public String md5(String s) {
	String result = "";
	    
	try {
		MessageDigest digest = MessageDigest.getInstance("MD5");
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();
	        
	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; i++)
	        {	        	
	            // Masking with 0xFF turns a negative byte into 0 to 255. Byte -1 becomes 255,
	            // "ff"; byte 10 gives "a", padded below to "0a".
	            String hex = Integer.toHexString(0xFF & messageDigest[i]);
	            // keep two digits per byte
	            if (hex.length() == 1) {
	                hexString.append('0');
	            }
	            hexString.append(hex);
	        }
	        
	        result = hexString.toString();
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		}
	    return result;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate menu resource file.
	getMenuInflater().inflate(R.menu.menu_description_with_ad, menu);
	
	// Locate MenuItem with ShareActionProvider
	MenuItem menuItem = menu.findItem(R.id.action_share);

	// Fetch and store ShareActionProvider
	ShareActionProvider shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(menuItem);	
	
	// With no provider on the item, no share intent is attached and only a log line is written.
	if (shareActionProvider != null) {
		shareActionProvider.setShareIntent(createShareIntent());
	} else {
		System.out.println("[MYLOG][description_with_ad]: Share Action Provider is null?");
	}
	
	// Return true to display menu
	return true;
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	// Respond to the action bar's Up/Home button
	switch (item.getItemId()) {
	    case android.R.id.home:
	    {
	        // Finishing returns to the screen below in the task, the list this screen was opened
	        // from.
	        finish();
	        return true;
	    }
	    default:
	        return super.onOptionsItemSelected(item);
	}
    }
        
    @Override
    public void onBackPressed() {
	super.onBackPressed();
	finish();
    }
	
   //share intent
   private Intent createShareIntent() {		
	Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    
	// Marks the activity the share starts so it is cleared from this task when the task is reset.
	shareIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);		
	shareIntent.setType("text/plain");		
		
	// The text takes the form "E100 - Name. Label. Description. #enumbers". stat holds the
	// localized label set in onCreate, not the number.
	shareIntent.putExtra(Intent.EXTRA_TEXT, code.getText().toString() + " - " + name.getText().toString() + ". " + stat.getText().toString() + ". " + desc.getText().toString() + ". " + ENUMBERS_HASHTAG);
		
	return shareIntent;		    				
	}
	    
}
