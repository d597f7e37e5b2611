/*
 * Robolectric tests for the main list screen. Each test starts MainActivity afresh, builds rows
 * straight from the list's adapter, and reads the number text and the colour of the status square.
 * They cover search over number, name and description, the extras a tapped row passes to the
 * details screen, the counter that shows an interstitial ad on every third tap, and the menu
 * entries. The private fields mInterstitialAd and interstitialHelper are read by reflection, so
 * renaming them breaks these tests.
 */
package com.lorsaro.e_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private ListView list;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.mylistview);
	}

	private View row(int position) {
		// A null convertView makes the adapter build a new row, so each helper call reads the
		// current filtered data.
		return list.getAdapter().getView(position, null, list);
	}

	private String number(int position) {
		return ((TextView) row(position).findViewById(R.id.item_enumb)).getText().toString();
	}

	private int colour(int position) {
		ImageView square = (ImageView) row(position).findViewById(R.id.item_ecolor);
		return ((ColorDrawable) square.getBackground()).getColor();
	}

	private int colourRes(int id) {
		return activity.getResources().getColor(id);
	}

	private Object field(String name) throws Exception {
		Field f = MainActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(activity);
	}

	@Test
	public void listShowsEachCodeWithItsStatusColour() {
		// All eight codes show when the search box is empty.
		assertEquals(8, list.getCount());
		assertEquals("E100", number(0));
		assertEquals("Curcumin", ((TextView) row(0).findViewById(R.id.item_enme)).getText().toString());
		assertEquals(colourRes(R.color.halal), colour(0));
		assertEquals(colourRes(R.color.haram), colour(1));
		// Position 6 uses the plain mashbooh colour, unlike E542 at position 7.
		assertEquals(colourRes(R.color.mashbooh), colour(6));
		// flag 1 marks strong mashbooh whatever the status name
		assertEquals("E542", number(7));
		assertEquals(colourRes(R.color.strongMashbooh), colour(7));
	}

	@Test
	public void searchNarrowsByNumberNameOrDescriptionAndEmptyShowsAll() {
		EditText search = (EditText) activity.findViewById(R.id.editSearch);
		// "e44" and "CITRIC" differ in case from "E441" and the name "Citric", so matching must
		// ignore case.
		search.setText("e44");
		assertEquals(1, list.getCount());
		assertEquals("E441", number(0));
		search.setText("CITRIC");
		assertEquals(1, list.getCount());
		assertEquals("E330", number(0));
		search.setText("insects");
		assertEquals(1, list.getCount());
		assertEquals("E120", number(0));
		// a code that matches in two fields is listed once
		search.setText("fat");
		assertEquals(2, list.getCount());
		assertEquals("E471", number(0));
		// The asserted order is E471 then E422, so the filtered rows keep an order the test
		// depends on.
		assertEquals("E422", number(1));
		search.setText("");
		assertEquals(8, list.getCount());
	}

	@Test
	public void tappingARowOpensItsDetails() {
		((EditText) activity.findViewById(R.id.editSearch)).setText("bone");
		// After the "bone" search, position 0 of the filtered list is E542, not the first code of
		// the full list.
		list.performItemClick(row(0), 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(description_with_ad.class.getName(), intent.getComponent().getClassName());
		assertEquals("E542", intent.getStringExtra("code"));
		assertEquals("Bone phosphate", intent.getStringExtra("name"));
		assertEquals("Anti-caking agent made from animal bones.", intent.getStringExtra("desc"));
		// The status goes out as the string "4", the same form the details screen reads.
		assertEquals("4", intent.getStringExtra("stat"));
	}

	@Test
	public void everyThirdTapShowsAnInterstitial() throws Exception {
		InterstitialAd ad = (InterstitialAd) field("mInterstitialAd");
		list.performItemClick(row(0), 0, 0);
		list.performItemClick(row(0), 0, 0);
		// After two taps the ad is loaded and the counter stands at 2; the third tap shows the ad,
		// which clears loaded, and resets the counter to 0.
		assertTrue(ad.isLoaded());
		assertEquals(2, field("interstitialHelper"));
		list.performItemClick(row(0), 0, 0);
		assertFalse(ad.isLoaded());
		assertEquals(0, field("interstitialHelper"));
		// the used ad is loaded again on the next third tap, and shown then
		for (int i = 0; i < 3; i++) {
			list.performItemClick(row(0), 0, 0);
		}
		// Taps four to six repeat the cycle: the sixth loads the ad again and then shows it, so
		// the end state matches the state after the third tap.
		assertFalse(ad.isLoaded());
		assertEquals(0, field("interstitialHelper"));
	}

	@Test
	public void menuOpensSettingsAboutAndHelp() {
		// Each click must start exactly one intent, which the matching getNextStartedActivity call
		// then consumes.
		shadowOf(activity).clickMenuItem(R.id.menu_settings);
		assertEquals(Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.menu_about);
		assertEquals(About.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.menu_help);
		assertEquals(Help.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
