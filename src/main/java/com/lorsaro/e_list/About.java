/*
 * Shows an about screen whose text link and button each open a web page through openWebURL, which
 * hands the address to whatever app handles a view intent. Each time the screen starts,
 * checkLanguage reads the saved language code from the "LangSettings" preferences and pushes it
 * into the application-wide resource configuration. It then rewrites the action-bar title so the
 * title is read under the new locale. The up arrow and the back key both finish the activity.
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
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.Locale;

public class About extends ActionBarActivity {

	@Override
	protected void onStart() {
		super.onStart();
		// This runs on every start, not only the first. A language saved while this screen was
		// stopped is therefore applied when it comes back.
		checkLanguage();
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		
		Button gw = (Button) findViewById(R.id.gotoWebButton);
		
		TextView about_url = (TextView) findViewById(R.id.about_url);
		about_url.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				openWebURL(getResources().getString(R.string.about_source_url));
			}
		});
		
		gw.setOnClickListener(new View.OnClickListener() {
			  @Override
			  public void onClick(View v){
				openWebURL("http://developer-site.example/");
			  }
		});
		      
		// The up arrow shown here is answered by the android.R.id.home case in
		// onOptionsItemSelected, which finishes the screen.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	public void openWebURL( String inURL ) {
		Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( inURL ) );
		startActivity( browse );
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        finish();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	public void onBackPressed()
	{
	  super.onBackPressed();
	  finish();
	}
	
	private boolean checkLanguage(){
		System.out.println("[MYLOG][MainActivity][locale settings] getLocale(): "+getLocale());
		SharedPreferences settings = getSharedPreferences("LangSettings", Context.MODE_PRIVATE);
		// Any stored value other than the three known codes falls back to "en_us", and so does a
		// missing key, which is read as "".
		if (settings.getString("savedLang", "").toString().equals("tr_tr")){
			updateLocales("tr_tr");			
		} else if (settings.getString("savedLang", "").toString().equals("ru_ru")){
			updateLocales("ru_ru");			
		} else if (settings.getString("savedLang", "").toString().equals("en_us")){
			updateLocales("en_us");			
		} else {
			updateLocales("en_us");			
		}
		setTitleBar();
		return true;
	}
	
	private void updateLocales(String loc_str){
		Resources res = getApplicationContext().getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// The code is split into language and country, for example "tr_tr" into "tr" and "TR".
		conf.locale = new Locale(loc_str.substring(0, 2), loc_str.substring(3));
		// This changes the application's shared resources, so other screens reading them see the
		// same locale. onConfigurationChanged is then called directly with the altered
		// configuration.
		res.updateConfiguration(conf, dm);
		onConfigurationChanged(conf);
	}
	
	private String getLocale(){
	      Resources res = getApplicationContext().getResources();
		  Configuration conf = res.getConfiguration();
	      return conf.locale.toString().trim().toLowerCase();
	}
		
	private void setTitleBar(){
		getSupportActionBar().setTitle(R.string.title_activity_about);
		try {
			// The lookup's result is not kept. If it throws NameNotFoundException, the framework
			// action-bar branch is skipped and the error is printed to standard output.
			getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
		    ActionBar ab = getActionBar();
		    // The framework bar from getActionBar may be null, and then only the support title set
		    // above applies.
		    if (ab != null) {
		    	ab.setTitle(getResources().getString(R.string.title_activity_about));
		    	getSupportActionBar().setTitle(R.string.title_activity_about);
		    }
		} catch (PackageManager.NameNotFoundException e) {
			System.out.println("[MYLOG][Settings]  error while setting actionBar title: "+e.getMessage());
			e.printStackTrace();
		}
	}
}
