/*
 * Robolectric tests for the language settings screen. Choosing a language from the spinner must
 * save a locale string in the "LangSettings" preferences, finish the screen and start it again,
 * after which both Settings and MainActivity show their titles in the chosen language. Up and Back
 * must each start MainActivity and finish Settings.
 */
package com.lorsaro.e_list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void pickingTurkishSavesItAndTheRestartedScreensShowTurkish() {
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		((Spinner) settings.findViewById(R.id.languageSpinner)).setSelection(2);
		// Spinner selection events are posted to the main looper, so it is run until idle before
		// the saved value is checked.
		shadowOf(Looper.getMainLooper()).idle();

		// Item 2 in the spinner stores "tr_tr" under the key "savedLang".
		assertEquals("tr_tr", settings.getSharedPreferences("LangSettings", Context.MODE_PRIVATE).getString("savedLang", ""));
		assertTrue(settings.isFinishing());
		Intent restart = shadowOf(settings).getNextStartedActivity();
		assertEquals(Settings.class.getName(), restart.getComponent().getClassName());

		// A screen built from the restart intent and a newly built MainActivity must both pick up
		// the saved language.
		assertEquals("Ayarlar", Robolectric.buildActivity(Settings.class, restart).setup().get().getSupportActionBar().getTitle());
		assertEquals("E-listesi", Robolectric.buildActivity(MainActivity.class).setup().get().getSupportActionBar().getTitle());
	}

	@Test
	public void upAndBackReturnToMainActivity() {
		Settings up = Robolectric.buildActivity(Settings.class).setup().get();
		shadowOf(up).clickMenuItem(android.R.id.home);
		// Unlike the detail screens, Settings must start MainActivity as well as finish, for Up
		// and Back alike.
		assertEquals(MainActivity.class.getName(), shadowOf(up).getNextStartedActivity().getComponent().getClassName());
		assertTrue(up.isFinishing());

		Settings back = Robolectric.buildActivity(Settings.class).setup().get();
		back.onBackPressed();
		assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
		assertTrue(back.isFinishing());
	}
}
