/*
 * An activity that enables device admin and then activates a licence, using objects the caller
 * hands in rather than ones it looks up itself. EnableAministration stores the context, policy
 * manager, admin component, licence manager and key. If the admin is inactive, it opens the system
 * add-device-admin screen. If the admin is already active, it registers a licence status receiver
 * and activates the key. The user's answer to the admin screen only shows a toast and does not go
 * on to activate the licence.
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
import android.widget.Toast;

import com.adobe.fre.FREContext;

public class EnableAdmin extends Activity {
	private DevicePolicyManager mDPM;
	private ComponentName mDeviceAdmin;
	private FREContext mContext = null;
	private String mLicenceKey;
	private EnterpriseLicenseManager mLCM;
	/**
	 * Request code for the add-device-admin screen, matched in onActivityResult. It has the same
	 * value as EnableAdminFunction.RESULT_ENABLE.
	 */
	static final int RESULT_ENABLE = 1;

	public void EnableAministration(FREContext context, ComponentName deviceAdmin ,
			DevicePolicyManager dpm, EnterpriseLicenseManager lcm, String key) {

		mContext = context;
		mDPM = dpm;
		mDeviceAdmin = deviceAdmin;
		mLCM = lcm;
		mLicenceKey = key;
		// A null policy manager stops the flow after logging, and nothing is reported to mContext.
		if (mDPM == null) {
			Log.e("EnableAdmin", "Failed to get EDM!!!!");
		} else {
			boolean active = mDPM.isAdminActive(mDeviceAdmin);
			if (!active) {
				AddDeviceAdmin();
			} else {
				ActivateLicence();
			}
		}
	}

	private void AddDeviceAdmin() {
		Intent intent = new Intent(
				DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
		intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
				mDeviceAdmin);
		intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
				"Additional text explaining why this needs to be added.");
		// Started on this activity, so the answer arrives in this class's onActivityResult, not in
		// ClipboardExtensionContext.
		startActivityForResult(intent, RESULT_ENABLE);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (requestCode) {
		case RESULT_ENABLE:
			if (resultCode == Activity.RESULT_OK) {
				Toast.makeText(getApplicationContext(), "onActivityResult", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void ActivateLicence() {
		if (mLCM == null) {
			Log.e("EnableAdmin", "Failed to get LCM!!!!");
		} else {
			IntentFilter licenseFilter = new IntentFilter(
					"edm.intent.action.license.status");
			// Registered on this activity rather than on the application context.
			registerReceiver(new MyReceiver(), licenseFilter);
			mLCM.activateLicense(mLicenceKey);
		}
	}

	private class MyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(
					"edm.intent.action.license.status")) {
				String status = intent
						.getStringExtra("edm.intent.extra.license.status");
				// Only success sends an event; any other status, or a missing one, sends nothing.
				if ("success".equals(status)) {
					mContext.dispatchStatusEventAsync("SamsungLicenceActive", "true");
				}
			}
		}
	}
}
