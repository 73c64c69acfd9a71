/*
 * Calls the clipboard extension's ActionScript functions through an ExtensionContext and checks
 * their returns, the device state they change and the status events they send. Most policy calls
 * here run after makeAdmin grants an active admin; without it enableSystemUpdate returns false and
 * changes nothing. Status events are read as code: level strings, in the order they were sent.
 */
package com.selrinix.android.extension.clipboard.function;

import static air.ch.cyp.mycyp.AirRuntimeExample.answer;
import static air.ch.cyp.mycyp.AirRuntimeExample.install;
import static air.ch.cyp.mycyp.AirRuntimeExample.makeAdmin;
import static air.ch.cyp.mycyp.AirRuntimeExample.settle;
import static air.ch.cyp.mycyp.AirRuntimeExample.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.ch.cyp.mycyp.AirRuntimeExample.ExtensionContext;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.adobe.fre.FREObject;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClipboardExtensionTest {
	private Activity activity;
	private ExtensionContext clipboard;

	@Before
	public void setUp() throws Exception {
		activity = start();
		clipboard = new ExtensionContext(ClipboardExtension.class.getName());
	}

	/**
	 * settle lets background work and the main queue finish before the result is checked;
	 * String.valueOf prints a null return as "null".
	 */
	private String call(String function, Object... args) throws Exception {
		String result = String.valueOf(clipboard.call(function, args));
		settle();
		return result;
	}

	@Test
	public void clipboardPolicyIsSetAndCleared() throws Exception {
		makeAdmin();
		assertEquals("true", call("setClipboardEnabled", false));
		// Setting the clipboard disabled makes isClipboardAllowed report false until it is set
		// enabled again.
		assertEquals("false", call("isClipboardAllowed", false));
		call("setClipboardEnabled", true);
		assertEquals("true", call("isClipboardAllowed", false));
		ClipboardManager deviceClipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		deviceClipboard.setPrimaryClip(ClipData.newPlainText("secret", "1234"));
		assertEquals("true", call("clearClipboardData"));
		assertFalse(deviceClipboard.hasPrimaryClip());
	}

	@Test
	public void sharePoliciesAreSet() throws Exception {
		makeAdmin();
		assertEquals("true", call("allowClipboardShare", false));
		assertEquals("false", call("isCllipboardShareAllowed"));
		assertEquals("true", call("allowShareList", false));
		assertEquals("false", call("isShareListAllowed"));
	}

	@Test
	public void screenCaptureIsSet() throws Exception {
		makeAdmin();
		assertEquals("true", call("setScreenCapture", false));
		assertEquals("false", call("isScreenCaptureEnabled", false));
	}

	@Test
	public void systemUpdateSetsTheOverTheAirUpgradePolicy() throws Exception {
		assertEquals("false", call("enableSystemUpdate"));
		// Without an admin the global setting stays unset, so getInt returns its -1 default.
		assertEquals(-1, Settings.Global.getInt(activity.getContentResolver(), "enterprise_policy_otaUpgrade", -1));
		makeAdmin();
		assertEquals("true", call("disableSystemUpdate"));
		// disableSystemUpdate writes 0 and enableSystemUpdate writes 1 to the global setting
		// enterprise_policy_otaUpgrade.
		assertEquals(0, Settings.Global.getInt(activity.getContentResolver(), "enterprise_policy_otaUpgrade"));
		assertEquals("true", call("enableSystemUpdate"));
		assertEquals(1, Settings.Global.getInt(activity.getContentResolver(), "enterprise_policy_otaUpgrade"));
	}

	@Test
	public void adminIsRequestedAnsweredAndRemoved() throws Exception {
		assertEquals("false", call("isAdminActive"));
		// With no admin, enableAdmin starts the add-admin screen for a result, carrying the given
		// text as the explanation extra.
		call("enableAdmin", "why");
		Intent request = shadowOf(activity).peekNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		assertEquals("why", request.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));
		// A cancelled answer leaves the admin off; the second request is granted, since answer
		// calls makeAdmin for the add-admin action.
		answer(activity, false);
		call("enableAdmin", "why");
		answer(activity, true);
		assertEquals("true", call("isAdminActive"));
		call("enableAdmin", "again");
		// Once the admin is active, enableAdmin starts no new request.
		assertNull(shadowOf(activity).peekNextStartedActivityForResult());
		// Each enableAdmin call sends an active-state event, then an EnableAdmin result event:
		// false after the cancel, true after the grant, and true at once when already active.
		assertEquals(Arrays.asList("EnableAdminFunction: active: false", "EnableAdmin: false",
				"EnableAdminFunction: active: false", "EnableAdmin: true",
				"EnableAdminFunction: active: true", "EnableAdmin: true"), clipboard.events());
		assertEquals("true", call("disableAdmin"));
		assertEquals("false", call("isAdminActive"));
	}

	@Test
	public void licenceServerRefusesTheKey() throws Exception {
		// Support is reported before any admin is active.
		assertEquals("true", call("isLicenceManagerSupported"));
		makeAdmin();
		// activateLicence returns true, and the events record the key and then a licence status of
		// false.
		assertEquals("true", call("activateLicence", "some key"));
		assertEquals(Arrays.asList("ActivateLicenceFunction: key: some key", "SamsungLicenceActive: false"),
				clipboard.events());
	}

	@Test
	public void systemPropertiesAreReadFromTheDevice() throws Exception {
		install("com.evernote");
		// The device id set here and the version 1.0 that install gives com.evernote are what the
		// returned object is expected to carry.
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("356938035643809");
		FREObject properties = clipboard.call("getSystemProperties", "com.evernote");
		// Key order is checked by stripping values from toString and bracketing the rest: X{a=1,
		// b=2} becomes X{a, b}, then [a, b].
		assertEquals("[lastAppUsage, lastLaunchTime, applicationCpuUsage, applicationDataSize, applicationCodeSize, "
				+ "applicationCacheSize, applicationTotalSize, applicationVersion, deviceId, deviceOS, deviceOSVersion, "
				+ "devicePlatform, deviceRooted, elapsedRealtime, modelName, modelNumber, modemFirmware, "
				+ "platformVersion, platformVersionName, deviceName, serialNumber]",
				properties.toString().replaceAll("=[^,}]*", "").replaceAll("^[^{]*\\{(.*)\\}$", "[$1]"));
		assertEquals("1.0", properties.getProperty("applicationVersion").getAsString());
		assertEquals("356938035643809", properties.getProperty("deviceId").getAsString());
		assertEquals(Build.MODEL, properties.getProperty("modelName").getAsString());
		assertEquals(Build.VERSION.RELEASE, properties.getProperty("deviceOSVersion").getAsString());
		assertEquals(String.valueOf(Build.VERSION.SDK_INT), properties.getProperty("platformVersion").getAsString());
	}

	@Test
	public void aMissingArgumentReportsAnException() throws Exception {
		// A missing argument makes the function return null and send a ClipboardException status
		// event whose level names the function.
		assertEquals("null", call("setClipboardEnabled"));
		assertEquals("null", call("activateLicence"));
		// Exactly one event per failed call, in call order.
		assertEquals(2, clipboard.events().size());
		assertTrue(clipboard.events().get(0).startsWith("ClipboardException: Exception (setClipboardEnabled): "));
		assertTrue(clipboard.events().get(1).startsWith("ClipboardException: Exception (activateLicence): "));
	}
}
