package com.lorsaro.e_list;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * Does the system's part of Up, which Robolectric leaves out: the parent screen is brought back
 * and this one ends. robolectric.properties sets it for every test.
 */
@Implements(Activity.class)
public class ShadowNavigateUp extends ShadowActivity {

	@RealObject
	private Activity real;

	@Implementation
	protected boolean navigateUpTo(Intent upIntent) {
		real.startActivity(upIntent);
		real.finish();
		return true;
	}
}
