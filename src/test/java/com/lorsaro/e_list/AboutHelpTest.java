/*
 * Robolectric tests for the About and Help screens. About's link view and web button must each
 * start an ACTION_VIEW intent, which the test reads back from the activity's record of started
 * intents. Help must build an expandable list whose groups are questions and whose children are
 * answer lines, with example entries left out of the last group.
 */
package com.lorsaro.e_list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutHelpTest {

	@Test
	public void aboutLinksOpenTheSourceAndTheDevelopersSite() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		about.findViewById(R.id.about_url).performClick();
		// getNextStartedActivity removes the oldest recorded intent, so the second call only sees
		// the intent started by the web button click.
		Intent source = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, source.getAction());
		assertEquals(about.getString(R.string.about_source_url), source.getDataString());
		about.findViewById(R.id.gotoWebButton).performClick();
		assertEquals("http://developer-site.example/", shadowOf(about).getNextStartedActivity().getDataString());
	}

	@Test
	public void helpListsSixQuestionsWithTheirAnswersLeavingOutUnusedExamples() {
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		ExpandableListView list = (ExpandableListView) help.findViewById(R.id.expandableListView);
		// The variable has the platform ExpandableListAdapter interface type, so this test depends
		// on no particular adapter class.
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(6, adapter.getGroupCount());
		assertEquals("What is an E-code?", adapter.getGroup(0));
		assertEquals(help.getString(R.string.help_q1_text), adapter.getChild(0, 0));
		assertEquals(3, adapter.getChildrenCount(1));
		assertEquals("Haram", adapter.getChild(1, 1));
		assertEquals("Examples", adapter.getGroup(5));
		// help_e4 to help_e8 are "##"
		assertEquals(3, adapter.getChildrenCount(5));
		// After the left-out entries are skipped, the code shown as child 1 must still keep its
		// place within the "Examples" group.
		assertEquals("E120 Cochineal: haram", adapter.getChild(5, 1));
	}
}
