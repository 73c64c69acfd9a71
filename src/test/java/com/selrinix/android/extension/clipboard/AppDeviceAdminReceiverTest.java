/*
 * Checks that AppDeviceAdminReceiver is declared as a device admin receiver, with the bind
 * permission and policy metadata, and that it toasts a message for each admin broadcast.
 */
package com.selrinix.android.extension.clipboard;

import static air.ch.cyp.mycyp.AirRuntimeExample.settle;
import static air.ch.cyp.mycyp.AirRuntimeExample.toasts;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDeviceAdminReceiverTest {
	@Test
	public void isTheDeviceAdminAndToastsItsEvents() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ComponentName admin = new ComponentName(app, AppDeviceAdminReceiver.class);
		// GET_META_DATA is needed, or metaData would be null and the getInt check would fail.
		ActivityInfo receiver = app.getPackageManager().getReceiverInfo(admin, PackageManager.GET_META_DATA);
		assertEquals("android.permission.BIND_DEVICE_ADMIN", receiver.permission);
		assertEquals(R.xml.enterprise_device_admin, receiver.metaData.getInt(DeviceAdminReceiver.DEVICE_ADMIN_META_DATA));
		// Five broadcasts go to the receiver directly by component; settle then runs the main
		// queue so each onReceive has shown its toast, and the toasts are expected in send order.
		for (String action : new String[] {DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED, DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED,
				DeviceAdminReceiver.ACTION_PASSWORD_CHANGED, DeviceAdminReceiver.ACTION_PASSWORD_FAILED,
				DeviceAdminReceiver.ACTION_PASSWORD_SUCCEEDED}) {
			app.sendBroadcast(new Intent(action).setComponent(admin));
		}
		settle();
		assertEquals(Arrays.asList("Device administration enabled.", "Device administration disabled.",
				"Device administration password changed.", "Device administration password failed.",
				"Device administration password succeeded."), toasts());
		// onDisableRequested is called directly and returns the text shown before the admin is
		// disabled.
		assertEquals("Press OK to disable the device administration.",
				new AppDeviceAdminReceiver().onDisableRequested(app, new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED)));
	}
}
