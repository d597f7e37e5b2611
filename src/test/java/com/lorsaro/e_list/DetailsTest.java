/*
 * Robolectric tests for the two detail screens, one with a banner and one without. Each test
 * starts a screen with an intent carrying code, name, description and a status number as strings,
 * then checks the text views, the colour of the status square, the share intent, the md5 helper,
 * and that Up and Back end the screen. The share test registers one activity that accepts plain
 * text, so the share list offers a single choice to pick.
 */
package com.lorsaro.e_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.ShareActionProvider;
import android.view.SubMenu;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

	/**
	 * The explicit class name makes the intent start the given screen; stat is sent as a string,
	 * for example "2" or "4".
	 */
	private static Intent details(Class<? extends Activity> screen, String stat) {
		Intent i = new Intent(Intent.ACTION_MAIN).setClassName("com.lorsaro.e_list", screen.getName());
		return i.putExtra("code", "E120").putExtra("name", "Cochineal")
				.putExtra("desc", "Red colour from insects.").putExtra("stat", stat);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * The square's background must be a plain ColorDrawable, or the cast fails; its colour is
	 * compared with the colour resource itself.
	 */
	private static void assertShows(Activity a, String status, int colour) {
		assertEquals("E120", text(a, R.id.eCode));
		assertEquals("Cochineal", text(a, R.id.enme));
		assertEquals("Red colour from insects.", text(a, R.id.eDescription));
		assertEquals(status, text(a, R.id.eStatus));
		ImageView square = (ImageView) a.findViewById(R.id.statusColor);
		assertEquals(a.getResources().getColor(colour), ((ColorDrawable) square.getBackground()).getColor());
	}

	@Test
	public void detailsShowTheCodeAndLoadTheBanner() {
		description_with_ad a = Robolectric.buildActivity(description_with_ad.class, details(description_with_ad.class, "2")).setup().get();
		assertShows(a, "Haram", R.color.haram);
		// The banner's loadAd sets the text "Ad", so seeing that text shows that the screen asked
		// for an ad.
		assertEquals("Ad", text(a, R.id.adView));
		assertEquals("E-code", a.getSupportActionBar().getTitle());
	}

	@Test
	public void adFreeDetailsShowTheSameFieldsAndUnknownStatusOnWhite() {
		assertShows(Robolectric.buildActivity(Description.class, details(Description.class, "4")).setup().get(),
				"Strong mushbooh", R.color.strongMashbooh);
		// "9" is not a known status number, so the screen must fall back to "Unknown" on white.
		assertShows(Robolectric.buildActivity(Description.class, details(Description.class, "9")).setup().get(),
				"Unknown", R.color.white);
	}

	@Test
	public void shareOffersTheCodeAsPlainText() throws Exception {
		description_with_ad a = Robolectric.buildActivity(description_with_ad.class, details(description_with_ad.class, "2")).setup().get();
		ComponentName target = new ComponentName("com.example.chat", "com.example.chat.Send");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		// Without a registered activity that takes ACTION_SEND with text/plain, the share provider
		// would have no choice to list.
		shadowOf(a.getPackageManager()).addActivityIfNotPresent(target);
		shadowOf(a.getPackageManager()).addIntentFilterForActivity(target, filter);

		MenuBuilder menu = new MenuBuilder(a);
		a.onCreateOptionsMenu(menu);
		ShareActionProvider share = (ShareActionProvider) MenuItemCompat.getActionProvider(menu.findItem(R.id.action_share));
		SubMenu choices = menu.addSubMenu("share");
		// onPrepareSubMenu fills the submenu with one item for each matching activity; item id 0
		// is the first and only one.
		share.onPrepareSubMenu(choices);
		choices.performIdentifierAction(0, 0);

		Intent sent = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals(target, sent.getComponent());
		// The parts are code, " - ", name, ". ", status, ". ", description, ". #enumbers"; the
		// description already ends in a period, which gives the double period.
		assertEquals("E120 - Cochineal. Haram. Red colour from insects.. #enumbers", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void md5GivesLowerCaseHexWithLeadingZeros() {
		description_with_ad a = Robolectric.buildActivity(description_with_ad.class, details(description_with_ad.class, "1")).setup().get();
		// "abc" hashes to bytes that include 0x01, which must print as "01"; dropping leading
		// zeros would give fewer than 32 characters.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", a.md5("abc"));
	}

	@Test
	public void upAndBackFinishEveryOtherScreen() {
		Class<?>[] screens = {description_with_ad.class, Description.class, About.class, Help.class};
		for (Class<?> screen : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) screen;
			// Each screen gets the same details intent, so the screens with no use for its extras
			// must still start with them.
			ActivityController<? extends Activity> up = Robolectric.buildActivity(type, details(type, "1")).setup();
			shadowOf(up.get()).clickMenuItem(android.R.id.home);
			assertTrue(screen.getName(), up.get().isFinishing());
			// A new activity is built so the finish caused by Up cannot make the Back check pass.
			ActivityController<? extends Activity> back = Robolectric.buildActivity(type, details(type, "1")).setup();
			back.get().onBackPressed();
			assertTrue(screen.getName(), back.get().isFinishing());
		}
	}
}
