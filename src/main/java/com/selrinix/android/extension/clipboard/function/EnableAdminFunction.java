/*
 * Asks the user to make this app a device administrator, with the first argument as the
 * explanation text on the system prompt. If the admin is already active, it sends EnableAdmin true
 * at once. Otherwise it opens the add-device-admin screen on the host activity with request code
 * RESULT_ENABLE. ClipboardExtensionContext then sends the EnableAdmin event when the user answers.
 * The returned true only means the request was made; the outcome comes as that later event.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.selrinix.android.extension.clipboard.AppDeviceAdminReceiver;

public class EnableAdminFunction implements FREFunction {

	/**
	 * Also checked in ClipboardExtensionContext.onActivityResult, which relays the user's answer.
	 */
	static final int RESULT_ENABLE = 1;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;

		try	{
			ClipboardExtensionContext eContext = (ClipboardExtensionContext) context;
			Activity act = eContext.getActivity();
			String explanation = args[0].getAsString();
			DevicePolicyManager dpm = (DevicePolicyManager) act.getSystemService(Context.DEVICE_POLICY_SERVICE);
			ComponentName mDeviceAdmin = new ComponentName(act, AppDeviceAdminReceiver.class);

			boolean active = dpm.isAdminActive(mDeviceAdmin);
			// Diagnostic event with the current admin state, sent before either branch runs.
			context.dispatchStatusEventAsync("EnableAdminFunction", "active: " + active);
			if (!active) {
				Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
				intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdmin);
				intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, explanation);
				// Started on the AIR host activity so that the runtime's wrapper passes the result
				// to the listening ClipboardExtensionContext.
				act.startActivityForResult(intent, RESULT_ENABLE);
			}
			else {
				eContext.dispatchStatusEventAsync("EnableAdmin", "true");
			}

			result = FREObject.newObject(true);
		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (enableAdminFunction): " + e.getMessage());
			Log.e("ClipboardException", "EnableAdminFunction exception" , e);
		}

		return result;
	}
}
