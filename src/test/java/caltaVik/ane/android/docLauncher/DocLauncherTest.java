/*
 * Calls docLauncherOpen through an ExtensionContext after starting the AIR activity, then checks
 * the returned value, the view intent started and the toasts shown. Each call is followed by
 * settle, so work handed to other threads or the main queue has finished before the checks.
 */
package caltaVik.ane.android.docLauncher;

import static air.ch.cyp.mycyp.AirRuntimeExample.install;
import static air.ch.cyp.mycyp.AirRuntimeExample.settle;
import static air.ch.cyp.mycyp.AirRuntimeExample.start;
import static air.ch.cyp.mycyp.AirRuntimeExample.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.ch.cyp.mycyp.AirRuntimeExample.ExtensionContext;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import caltaVik.ane.android.DocLauncherANEActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DocLauncherTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private ExtensionContext docLauncher;

	@Before
	public void setUp() throws Exception {
		start();
		docLauncher = new ExtensionContext(DocLauncherExtension.class.getName());
	}

	/**
	 * Arguments go in the order path, not-found text, whether to add the path, no-viewer text,
	 * whether to add the error; String.valueOf turns a null return into "null".
	 */
	private String open(String path, String notFound, boolean withPath, String noViewer, boolean withError) throws Exception {
		String result = String.valueOf(docLauncher.call("docLauncherOpen", path, notFound, withPath, noViewer, withError));
		settle();
		return result;
	}

	private Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void viewsAFileWithTheMimeTypeOfItsExtension() throws Exception {
		// The upper-case extension PDF still gives application/pdf, so the extension is matched
		// without regard to case.
		File pdf = folder.newFile("Manual.PDF");
		assertEquals("true", open(pdf.getPath(), "", false, "", false));
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.fromFile(pdf), intent.getData());
		assertEquals("application/pdf", intent.getType());
	}

	@Test
	public void opensAnOfficeFileInWpsOfficeWhenInstalled() throws Exception {
		// With the cn.wps.moffice_eng package installed, an office file is sent to that package.
		install("cn.wps.moffice_eng");
		assertEquals("true", open(folder.newFile("Report.Docx").getPath(), "", false, "", false));
		Intent intent = started();
		assertEquals("cn.wps.moffice_eng", intent.getComponent().getPackageName());
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.openxmlformats-officedocument.wordprocessingml.document", intent.getType());
	}

	@Test
	public void toastsAMissingFile() throws Exception {
		String path = new File(folder.getRoot(), "gone.pdf").getPath();
		// With text Missing: and the path flag set, the toast is that text, a space and the path;
		// the second call, with empty text and no flag, expects the toast No file found: instead.
		assertEquals("false", open(path, "Missing:", true, "", false));
		assertEquals("false", open(path, "", false, "", false));
		assertEquals(Arrays.asList("Missing: " + path, "No file found:"), toasts());
		assertNull(started());
	}

	@Test
	public void toastsAFileThatNoAppCanOpen() throws Exception {
		// checkActivities(true) makes Robolectric throw when no activity handles the intent, as on
		// a device with no viewer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String path = folder.newFile("a.pdf").getPath();
		assertEquals("false", open(path, "", false, "No viewer", true));
		assertEquals("false", open(path, "", false, "", false));
		// The first toast is the no-viewer text, a space and the view action; the second call,
		// with empty text and no flag, expects just Error:.
		assertEquals(Arrays.asList("No viewer " + Intent.ACTION_VIEW, "Error:"), toasts());
	}

	@Test
	public void toastsAnErrorForAPathWithoutDot() throws Exception {
		// For a file name with no dot the call returns null, printed as "null", and the first
		// toast begins with Error:.
		assertEquals("null", open(folder.newFile("README").getPath(), "", false, "", false));
		assertTrue(toasts().get(0).startsWith("Error: "));
	}

	@Test
	public void screenClickOpensNothingForItsEmptyPath() {
		// performClick returns true only when a click listener ran, so the button is wired while
		// its empty path starts no activity.
		Activity screen = Robolectric.buildActivity(DocLauncherANEActivity.class).setup().get();
		assertTrue(screen.findViewById(caltaVik.ane.android.R.id.btnOpen).performClick());
		assertNull(started());
	}
}
