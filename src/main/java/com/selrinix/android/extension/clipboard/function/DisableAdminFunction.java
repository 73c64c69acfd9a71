/*
 * Removes this app's device admin receiver from the active admins. It takes no arguments.
 * removeActiveAdmin returns nothing, so the true result only means the request was made without an
 * exception; isAdminActive can confirm the change. On an exception a ClipboardException status
 * event is sent, the error is logged and the call returns null.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.selrinix.android.extension.clipboard.AppDeviceAdminReceiver;

public class DisableAdminFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;
		try	{
			ClipboardExtensionContext eContext = (ClipboardExtensionContext) context;
			Activity act = eContext.getActivity();
			ComponentName mDeviceAdmin = new ComponentName(act.getApplicationContext(), AppDeviceAdminReceiver.class);
			DevicePolicyManager dpm = (DevicePolicyManager) act.getSystemService(Context.DEVICE_POLICY_SERVICE);
			dpm.removeActiveAdmin(mDeviceAdmin);

			result = FREObject.newObject(true);
		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (disableAdminFunction): " + e.getMessage());
			Log.e("ClipboardException", "DisableAdminFunction exception" , e);
		}

		return result;
	}
}
