/*
 * Shows one item's code, name, description and status, taken from the string extras "code",
 * "name", "desc" and "stat" on the launching intent. The status number is mapped to a label and a
 * colour swatch.
 */
package com.lorsaro.e_list;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

public class Description extends ActionBarActivity{
	
	@Override
	public void onCreate(Bundle savedInstanceState){
				
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_description);
		// Slide animations are applied as this screen opens.
		overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		
		TextView code = (TextView) findViewById(R.id.eCode);
		TextView name = (TextView) findViewById(R.id.enme);
		TextView desc = (TextView) findViewById(R.id.eDescription);
		TextView stat = (TextView) findViewById(R.id.eStatus);
		
		ImageView statColor = (ImageView) findViewById(R.id.statusColor);
		
		Intent i = getIntent();
		
		code.setText(i.getStringExtra("code"));
		name.setText(i.getStringExtra("name"));
		desc.setText(i.getStringExtra("desc"));
		// Each branch of the switch below replaces this raw status text with a label.
		stat.setText(i.getStringExtra("stat"));

        // The "stat" extra must be a decimal integer string. For example, "3" selects the mushbooh
        // label and colour, while "0" or "7" falls to the default unknown label on white.
        switch (Integer.parseInt(i.getStringExtra("stat"))){
	          case 1:
	                  stat.setText(getResources().getString(R.string.halal_str));
	                  statColor.setBackgroundResource(R.color.halal);
	                  break;
	          case 2:
	                  stat.setText(getResources().getString(R.string.haram_str));
	                  statColor.setBackgroundResource(R.color.haram);
	                  break;	          
	          case 3:
	                  stat.setText(getResources().getString(R.string.mushbooh_str));
	                  statColor.setBackgroundResource(R.color.mashbooh);
	                  break;
	          case 4:
	                  stat.setText(getResources().getString(R.string.strong_mushbooh_str));
	                  statColor.setBackgroundResource(R.color.strongMashbooh);
	                  break;
              default:
                  stat.setText(getResources().getString(R.string.unknown));
                  statColor.setBackgroundResource(R.color.white);
                  break;
	    }		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    // This answers the up arrow enabled by setDisplayHomeAsUpEnabled in onCreate; it just
	    // finishes this screen.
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
}
