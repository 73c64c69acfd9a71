/*
 * Drives the clipboard app's MainActivity by clicking its buttons and checks which buttons are
 * enabled, the device policies they set, the clipboard, the log and the admin state.
 */
package com.selrinix.android.extension.clipboard;

import static air.ch.cyp.mycyp.AirRuntimeExample.answer;
import static air.ch.cyp.mycyp.AirRuntimeExample.makeAdmin;
import static air.ch.cyp.mycyp.AirRuntimeExample.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.RestrictionPolicy;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Button;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity screen;

	/**
	 * Builds one character per button id, + when enabled and - when not, in the order given.
	 */
	private String enabled(int... ids) {
		StringBuilder states = new StringBuilder();
		for (int id : ids) {
			states.append(((Button) screen.findViewById(id)).isEnabled() ? '+' : '-');
		}
		return states.toString();
	}

	/**
	 * Order: enable admin, disable clipboard, enable clipboard, clear clipboard, disable screen
	 * capture, enable screen capture; so "+-----" means only enable admin is enabled.
	 */
	private String buttons() {
		return enabled(R.id.btnEnableAdmin, R.id.btnDisableClipboard, R.id.btnEnableClipboard, R.id.btnClearClipboard,
				R.id.btnDisableScreenCapture, R.id.btnEnableScreenCapture);
	}

	@Test
	public void buttonsFollowTheAdminAndThePolicies() {
		screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("+-----", buttons());
		screen.findViewById(R.id.btnEnableAdmin).performClick();
		// answer(true) makes the admin active for the request the click started and delivers
		// RESULT_OK, as the system dialog would.
		answer(screen, true);
		// After the grant one receiver is registered for the licence status broadcast.
		assertEquals(1, shadowOf(screen.getApplication()).getReceiversForIntent(new Intent("edm.intent.action.license.status")).size());
		assertEquals(Arrays.asList("Device administration enabled."), toasts());
		assertEquals("-+-++-", buttons());
		screen.findViewById(R.id.btnDisableClipboard).performClick();
		screen.findViewById(R.id.btnDisableScreenCapture).performClick();
		// Each disable click swaps its pair: the disable button goes off and the matching enable
		// button comes on.
		assertEquals("--++-+", buttons());
		RestrictionPolicy policy = new EnterpriseDeviceManager(screen).getRestrictionPolicy();
		assertFalse(policy.isClipboardAllowed(false));
		screen.findViewById(R.id.btnEnableClipboard).performClick();
		assertTrue(policy.isClipboardAllowed(false));
		assertEquals("-+-+-+", buttons());
	}

	@Test
	public void actionsReadClearAndExit() {
		// The admin is made active before the activity is built, so the activity is created with
		// the admin already active.
		makeAdmin();
		screen = Robolectric.buildActivity(MainActivity.class).setup().get();
		screen.findViewById(R.id.btnDisableScreenCapture).performClick();
		// Clearing the log first means the check below sees only what this click logged.
		ShadowLog.clear();
		screen.findViewById(R.id.btnGetSystemProperties).performClick();
		assertTrue(ShadowLog.getLogsForTag("Test").stream().anyMatch(log -> log.type == Log.INFO && log.msg.equals("ApplicationVersion: 2.3.0")));
		assertFalse(new EnterpriseDeviceManager(screen).getRestrictionPolicy().isScreenCaptureEnabled(false));
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("secret", "1234"));
		screen.findViewById(R.id.btnClearClipboard).performClick();
		assertFalse(clipboard.hasPrimaryClip());
		// Exit is expected to remove the admin, checked through isAdminActive.
		screen.findViewById(R.id.btnExit).performClick();
		DevicePolicyManager dpm = (DevicePolicyManager) screen.getSystemService(Context.DEVICE_POLICY_SERVICE);
		assertFalse(dpm.isAdminActive(new ComponentName(screen, AppDeviceAdminReceiver.class)));
	}
}
