/*
 * Calls EnableAministration on an EnableAdmin activity with the clipboard extension's context, the
 * admin component, the policy manager, the licence manager and a key, and checks what it does when
 * the admin is inactive and when it is already active.
 */
package com.selrinix.android.extension.clipboard.function;

import static air.ch.cyp.mycyp.AirRuntimeExample.answer;
import static air.ch.cyp.mycyp.AirRuntimeExample.makeAdmin;
import static air.ch.cyp.mycyp.AirRuntimeExample.settle;
import static air.ch.cyp.mycyp.AirRuntimeExample.start;
import static air.ch.cyp.mycyp.AirRuntimeExample.toasts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import air.ch.cyp.mycyp.AirRuntimeExample.ExtensionContext;
import android.app.admin.DevicePolicyManager;
import android.app.enterprise.license.EnterpriseLicenseManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.selrinix.android.extension.clipboard.AppDeviceAdminReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EnableAdminTest {
	private EnableAdmin screen;
	private ExtensionContext clipboard;

	@Before
	public void setUp() throws Exception {
		start();
		clipboard = new ExtensionContext(ClipboardExtension.class.getName());
		screen = Robolectric.buildActivity(EnableAdmin.class).setup().get();
	}

	/**
	 * settle after the call lets background work and queued main-thread tasks finish before the
	 * checks.
	 */
	private void enableAdministration() {
		screen.EnableAministration(clipboard.context, new ComponentName(screen, AppDeviceAdminReceiver.class),
				(DevicePolicyManager) screen.getSystemService(Context.DEVICE_POLICY_SERVICE),
				EnterpriseLicenseManager.getInstance(screen), "some key");
		settle();
	}

	@Test
	public void requestsTheAdminWhenInactive() {
		enableAdministration();
		// With no active admin the method asks for one with the add-admin action; answering OK
		// delivers a result that the activity reports with the toast onActivityResult.
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowOf(screen).peekNextStartedActivityForResult().intent.getAction());
		answer(screen, true);
		assertTrue(toasts().contains("onActivityResult"));
	}

	@Test
	public void asksTheLicenceServerWhenActive() {
		makeAdmin();
		enableAdministration();
		// With an active admin no request is started; instead one receiver is registered for the
		// licence status broadcast, and no status event has been sent yet.
		assertEquals(null, shadowOf(screen).peekNextStartedActivityForResult());
		assertEquals(1, shadowOf(screen.getApplication()).getReceiversForIntent(new Intent("edm.intent.action.license.status")).size());
		assertTrue(clipboard.events().isEmpty());
	}
}
