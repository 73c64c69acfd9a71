/*
 * Calls appCheck, create, view and open through an ExtensionContext and checks the return value or
 * the intent each one starts.
 */
package com.selrinix.android.extension.evernote.function;

import static air.ch.cyp.mycyp.AirRuntimeExample.install;
import static air.ch.cyp.mycyp.AirRuntimeExample.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import air.ch.cyp.mycyp.AirRuntimeExample.ExtensionContext;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EvernoteTest {
	private ExtensionContext evernote;

	@Before
	public void setUp() throws Exception {
		start();
		evernote = new ExtensionContext(EvernoteExtension.class.getName());
	}

	private Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void appCheckTellsWhetherAPackageIsInstalled() throws Exception {
		// appCheck reports whether the named package is installed, as Boolean true or false.
		install("com.evernote");
		assertEquals("true", evernote.call("appCheck", "com.evernote").toString());
		assertEquals("false", evernote.call("appCheck", "com.example.absent").toString());
	}

	@Test
	public void createStartsANewNoteInTheNotebook() throws Exception {
		// create needs no installed app here: Robolectric records the started intent without
		// resolving it unless checkActivities is on.
		evernote.call("create", "notebook-1");
		Intent intent = started();
		assertEquals("com.evernote.action.CREATE_NEW_NOTE", intent.getAction());
		assertEquals("notebook-1", intent.getStringExtra("NOTEBOOK_GUID"));
	}

	@Test
	public void viewShowsTheNote() throws Exception {
		evernote.call("view", "note-1");
		Intent intent = started();
		assertEquals("com.evernote.action.VIEW_NOTE", intent.getAction());
		assertEquals("note-1", intent.getStringExtra("NOTE_GUID"));
	}

	@Test
	public void openLaunchesEvernote() throws Exception {
		// open starts an activity whose component is in the installed com.evernote package.
		install("com.evernote");
		evernote.call("open");
		assertEquals("com.evernote", started().getComponent().getPackageName());
	}

	@Test
	public void nothingStartsWithoutEvernote() throws Exception {
		// With checkActivities on and nothing installed, no activity resolves, so each call is
		// expected to return null and start nothing; the guid argument is passed to open as well.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		for (String function : new String[] {"open", "create", "view"}) {
			assertNull(evernote.call(function, "guid-1"));
		}
		assertNull(started());
	}
}
