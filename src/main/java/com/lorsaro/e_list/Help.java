/*
 * Shows a help screen as an expandable list of six sections, each titled and filled from string
 * resources. onCreate builds the header list and the header-to-children map, then hands both to
 * ExpandableListAdapter for the list view. onStart reapplies the language code saved in the
 * "LangSettings" preferences and rewrites the action-bar title.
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
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Help extends ActionBarActivity {
	
	ExpandableListAdapter listAdapter;
		ExpandableListView expListView;
		List<String> listDataHeader;
		/**
		 * Maps each header's text to its child rows. Because it is keyed by text, two headers with
		 * identical text would share one entry, and the later put would replace the earlier list.
		 */
		HashMap<String, List<String>> listDataChild;

		
		@Override
		protected void onStart() {
			super.onStart();
			// This runs on every start, after onCreate on the first launch. The section texts
			// loaded in onCreate come from whatever locale was active then, while the title set
			// afterwards uses the updated one.
			checkLanguage();
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_help);
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			expListView = (ExpandableListView) findViewById(R.id.expandableListView);

			// preparing list data
			prepareListData();

			// prepareListData must run first, since it creates the header list and the child map
			// passed here.
			listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

			// setting list adapter
			expListView.setAdapter(listAdapter);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		
		/**
		 * Headers are added in a fixed order and children are attached by index 0 to 5. Adding or
		 * reordering a section therefore means changing both places together.
		 */
		private void prepareListData() {
			listDataHeader = new ArrayList<String>();
			listDataChild = new HashMap<String, List<String>>();

			// Adding header data
			listDataHeader.add(getResources().getString(R.string.help_q1_title));
			listDataHeader.add(getResources().getString(R.string.help_q1b_title));
			listDataHeader.add(getResources().getString(R.string.help_q2_title));
			listDataHeader.add(getResources().getString(R.string.help_q3_title));
			listDataHeader.add(getResources().getString(R.string.help_q4_title));
			listDataHeader.add(getResources().getString(R.string.help_e1_title));

			// Adding child data
			List<String> q1 = new ArrayList<String>();
			q1.add(getResources().getString(R.string.help_q1_text));
			
			List<String> q1b = new ArrayList<String>();
			q1b.add(getResources().getString(R.string.halal_str));
			q1b.add(getResources().getString(R.string.haram_str));
			q1b.add(getResources().getString(R.string.mushbooh_str));
			
			List<String> q2 = new ArrayList<String>();
			q2.add(getResources().getString(R.string.help_q2_text));
			
			List<String> q3 = new ArrayList<String>();
			q3.add(getResources().getString(R.string.help_q3_text));
			
			List<String> q4 = new ArrayList<String>();
			q4.add(getResources().getString(R.string.help_q4_text));
			
			// "##" marks an unused entry
			List<String> q5 = new ArrayList<String>();
			// Each of help_e1 to help_e8 is kept only if its text is not "##", so a locale can
			// supply fewer entries. If all eight are "##", the last section has no rows.
			if (!getResources().getString(R.string.help_e1).equals("##")) q5.add(getResources().getString(R.string.help_e1));
			if (!getResources().getString(R.string.help_e2).equals("##")) q5.add(getResources().getString(R.string.help_e2));
			if (!getResources().getString(R.string.help_e3).equals("##")) q5.add(getResources().getString(R.string.help_e3));
			if (!getResources().getString(R.string.help_e4).equals("##")) q5.add(getResources().getString(R.string.help_e4));
			if (!getResources().getString(R.string.help_e5).equals("##")) q5.add(getResources().getString(R.string.help_e5));
			if (!getResources().getString(R.string.help_e6).equals("##")) q5.add(getResources().getString(R.string.help_e6));
			if (!getResources().getString(R.string.help_e7).equals("##")) q5.add(getResources().getString(R.string.help_e7));
			if (!getResources().getString(R.string.help_e8).equals("##")) q5.add(getResources().getString(R.string.help_e8));
			
			listDataChild.put(listDataHeader.get(0), q1); // Header, Child data
			listDataChild.put(listDataHeader.get(1), q1b);
			listDataChild.put(listDataHeader.get(2), q2);
			listDataChild.put(listDataHeader.get(3), q3);
			listDataChild.put(listDataHeader.get(4), q4);
			listDataChild.put(listDataHeader.get(5), q5);
		}
		
		public void openWebURL( String inURL ) {
		      Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse( inURL ) );		 
		      startActivity( browse );
		}
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
		    switch (item.getItemId()) {
		    case android.R.id.home:
		        // The up arrow enabled in onCreate finishes the screen instead of navigating to a
		        // parent.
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
			// The key is read with a default of "", so a missing setting, like any unknown code,
			// ends in the "en_us" branch.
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
			// The code is split into language and country, such as "ru" and "RU".
			conf.locale = new Locale(loc_str.substring(0, 2), loc_str.substring(3));
			// This changes the application's shared resources, and onConfigurationChanged is then
			// invoked directly with the same configuration.
			res.updateConfiguration(conf, dm);
			onConfigurationChanged(conf);
		}
		
		private String getLocale(){
		      Resources res = getApplicationContext().getResources();
			  Configuration conf = res.getConfiguration();
		      // Used only for the log line in checkLanguage; it yields lowercase text such as
		      // "ru_ru".
		      return conf.locale.toString().trim().toLowerCase();
		}
			
		private void setTitleBar(){
			getSupportActionBar().setTitle(R.string.title_activity_help);
			try {
				// The result is not kept. A NameNotFoundException here skips the framework
				// action-bar branch and is printed to standard output.
				getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			    ActionBar ab = getActionBar();
			    // The framework bar from getActionBar may be null, and then only the support title
			    // set above applies.
			    if (ab != null) {
			    	ab.setTitle(getResources().getString(R.string.title_activity_help));
			    	getSupportActionBar().setTitle(R.string.title_activity_help);
			    }
			} catch (PackageManager.NameNotFoundException e) {
				System.out.println("[MYLOG][Settings]  error while setting actionBar title: "+e.getMessage());
				e.printStackTrace();
			}
		}
}
