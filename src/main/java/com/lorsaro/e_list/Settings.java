/*
 * Lets the user pick the app language from a spinner, stores it and restarts this screen so its
 * text is reloaded in that language. The code is stored in the LangSettings preferences under
 * savedLang, which MainActivity and description_with_ad read back in their checkLanguage. This
 * screen also re-applies it on each start. A choice goes through updateLocales, saveLangAs,
 * setTitleBar and reloadActivity, in that order.
 */
package com.lorsaro.e_list;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class Settings extends ActionBarActivity {
    @Override
    protected void onStart() {
	super.onStart();
	
	// Re-applies the saved language each time the screen starts, including the fresh instance that
	// reloadActivity starts.
	checkLanguage();
    }
        
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_settings);
	    
	overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	// The order of this list fixes the positions the listener switches on. 0 is the lang_choose
	// entry, and 1 to 3 map to "en_us", "tr_tr" and "ru_ru", so reordering here changes which code
	// each entry saves.
	ArrayList<String> langs = new ArrayList<String>();
	langs.add(getResources().getString(R.string.lang_choose));
	langs.add(getResources().getString(R.string.lang_eng));
	langs.add(getResources().getString(R.string.lang_trk));
	langs.add(getResources().getString(R.string.lang_rus));
	    		    	
	final Spinner langSpinner = (Spinner) findViewById(R.id.languageSpinner);
			    
	//Add language list to spinner
	ArrayAdapter<String> ad = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, langs);
	langSpinner.setAdapter(ad);
	langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
		//Setting language and restart the activity to apply applications title and locale
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1,int position, long arg3) {
			String loc_str = "";
			boolean reload = false;
			//Save selected language and change locales						    
			switch(position){
				// A Spinner reports its first selection, position 0, once laid out, and each
				// reload starts at 0 again. Doing nothing here keeps that from restarting the
				// activity over and over.
				case 0:
					//do nothing
					reload = false;
					break;
				case 1:
					//en
					loc_str = "en_us";
					reload = true;
					break;
				case 2:
					//tr
					loc_str = "tr_tr";
					reload = true;
					break;
				case 3:
					//ru
					loc_str = "ru_ru";
					reload = true;
					break;
				default:
					loc_str = "en_us";
					reload = true;
					break;
			}
	
			// The locale is applied and saved before the restart, so the new instance's
			// checkLanguage finds the new code.
			if(reload){
				updateLocales(loc_str);
				saveLangAs(loc_str);
				setTitleBar();
				reloadActivity();
			}
		}
			
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {}
	});
	
	Button button = (Button) findViewById(R.id.removeAdButton);
		    
	//Set new actionBar parameters 
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
        
    private boolean checkLanguage(){
	System.out.println("[MYLOG][MainActivity][locale settings] getLocale(): " + getLocale());			
	// A saved value other than the three codes, or none at all, falls back to "en_us".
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
	
    private void setTitleBar(){			
	getSupportActionBar().setTitle(R.string.title_activity_settings);
		    
	try {
		getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
		    			    
		ActionBar ab = getActionBar();
		if (ab != null) {
			//get activity name from strings file
			    
			ab.setTitle(getResources().getString(R.string.title_activity_settings));
			    
			getSupportActionBar().setTitle(R.string.title_activity_settings);
		}
	} catch (PackageManager.NameNotFoundException e) {
		System.out.println("[MYLOG][Settings]  error while setting actionBar title: " + e.getMessage());
		    			
		e.printStackTrace();
	}			
    }
        
    private void updateLocales(String loc_str){
	Resources res = getApplicationContext().getResources();
	DisplayMetrics dm = res.getDisplayMetrics();
	Configuration conf = res.getConfiguration();
	// Assumes a five-character code: "tr_tr" gives language "tr" and country "tr".
	conf.locale = new Locale(loc_str.substring(0, 2), loc_str.substring(3));
	
	res.updateConfiguration(conf, dm);
	onConfigurationChanged(conf);
    }
	
    private String getLocale(){
	Resources res = getApplicationContext().getResources();
	Configuration conf = res.getConfiguration();
	return conf.locale.toString().trim().toLowerCase();
    }
        
    private void saveLangAs(String str){
	SharedPreferences settings = getSharedPreferences("LangSettings",Context.MODE_PRIVATE);
	SharedPreferences.Editor editor = settings.edit();
	editor.putString("savedLang", str);
	// commit writes synchronously, so the code is stored before reloadActivity finishes this
	// instance and the new one reads it.
	editor.commit();
    }

    public void openWebURL(String inURL) {
	Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(inURL));
	startActivity( browse );
    }
        
    private void reloadActivity(){
	Intent ii = new Intent(getApplicationContext(), Settings.class);
	// The current instance finishes and a new one starts, so the layout, spinner labels and title
	// are rebuilt from resources in the new locale.
	finish();
	startActivity(ii);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	// Respond to the action bar's Up/Home button
	switch (item.getItemId()) {
	case android.R.id.home:
	    // Goes to the parent activity declared for this one, rather than just finishing.
	    NavUtils.navigateUpFromSameTask(this);
	    return true;
	default:
	    return super.onOptionsItemSelected(item);
	}
    }
        
    @Override
    public void onBackPressed() {
	super.onBackPressed();
	// After the default back handling, also navigates up to the parent activity.
	NavUtils.navigateUpFromSameTask(this);
    }

}
