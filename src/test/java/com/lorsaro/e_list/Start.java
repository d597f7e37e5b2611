package com.lorsaro.e_list;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric is the host here. It launches MainActivity as Android would and prints
 * what the screen shows. Its name keeps it out of the default test run; README's start command
 * runs it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println(activity.getSupportActionBar().getTitle());
		ListView list = (ListView) activity.findViewById(R.id.mylistview);
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.item_enumb)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.item_enme)).getText());
		}
	}
}
