/*
 * Starts activation of an enterprise licence key from an AIR call and reports the outcome back as
 * status events. The call reads the key and checks whether this app's device admin receiver is
 * active. Only then does it register a broadcast receiver for licence status and ask the licence
 * manager to activate the key. The outcome arrives later on MyReceiver, which sends its event
 * through the context stored in mContext, so that field is set before activateLicense runs.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.app.enterprise.license.EnterpriseLicenseManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.selrinix.android.extension.clipboard.AppDeviceAdminReceiver;

public class ActivateLicenceFunction implements FREFunction {
	/**
	 * Set on each call and read by MyReceiver when the status broadcast arrives. A later call
	 * replaces it for every receiver of this instance.
	 */
	private FREContext mContext = null;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;
		try	{
			ClipboardExtensionContext eContext = (ClipboardExtensionContext) context;
			Activity act = eContext.getActivity();
			mContext = eContext;
			String key = args[0].getAsString();
			// Echoes the key back as a status event before any admin or licence work.
			eContext.dispatchStatusEventAsync("ActivateLicenceFunction", "key: " + key);

			DevicePolicyManager dpm = (DevicePolicyManager) act.getSystemService(Context.DEVICE_POLICY_SERVICE);
			ComponentName mDeviceAdmin = new ComponentName((Context) act, AppDeviceAdminReceiver.class);
			boolean active = dpm.isAdminActive(mDeviceAdmin);
			// When the admin is not active, nothing is registered or activated, yet the call still
			// returns true below.
			if (active) {
				IntentFilter licenseFilter = new IntentFilter("edm.intent.action.license.status");
				// Registered on the application context, not the activity. Each call with an
				// active admin adds one more receiver.
				act.getApplicationContext().registerReceiver(new MyReceiver(), licenseFilter);
				EnterpriseLicenseManager mLCM = EnterpriseLicenseManager.getInstance(act.getApplicationContext());
				mLCM.activateLicense(key);
			}

			// True means only that no exception was thrown. The licence outcome comes later
			// through MyReceiver's status event.
			result = FREObject.newObject(true);
		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (activateLicence): " + e.getMessage());
			Log.e("ClipboardException", "ActivateLicenceFunction exception" , e);
		}

		return result;
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(
					"edm.intent.action.license.status")) {
				String status = intent
						.getStringExtra("edm.intent.extra.license.status");
				// Any status other than the string success, including a missing extra (null),
				// reports false.
				if ("success".equals(status)) {
					mContext.dispatchStatusEventAsync("SamsungLicenceActive", "true");
				}
				else {
					mContext.dispatchStatusEventAsync("SamsungLicenceActive", "false");
				}
			}
		}
	}
}
