/*
 * Checks that applicationFinder returns an FREArray of the installed packages that carry a version
 * name.
 */
package com.selrinix.android.extension.applicationfinder;

import static air.ch.cyp.mycyp.AirRuntimeExample.install;
import static air.ch.cyp.mycyp.AirRuntimeExample.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import air.ch.cyp.mycyp.AirRuntimeExample.ExtensionContext;
import android.content.pm.PackageInfo;

import com.adobe.fre.FREArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationFinderTest {
	@Test
	public void listsThePackagesThatHaveAVersionName() throws Exception {
		start();
		// This package gets no versionName, so it is expected to be left out, giving a length of
		// 2: the app itself and com.evernote.
		PackageInfo system = new PackageInfo();
		system.packageName = "android.system";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(system);
		install("com.evernote");
		FREArray apps = (FREArray) new ExtensionContext(ApplicationFinderExtension.class.getName()).call("applicationFinder");
		assertEquals(2, apps.getLength());
		// The app's own entry comes first and prints its name, package, version name 2.3.0 and
		// version code 230.
		assertEquals("com.selrinix.extension.PackageInfo{applicationName=Clipboard, "
				+ "packageName=com.selrinix.android.extension.clipboard, versionName=2.3.0, versionCode=230}",
				apps.getObjectAt(0).toString());
		assertEquals("com.evernote", apps.getObjectAt(1).getProperty("packageName").getAsString());
	}
}
