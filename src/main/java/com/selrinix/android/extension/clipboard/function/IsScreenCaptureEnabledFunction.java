/*
 * Queries whether screen capture is enabled under the enterprise restriction policy and returns
 * the answer to the extension caller as a boolean. A manager is built from the application context
 * each time. The first argument is read as a boolean and passed to the query. Failures produce a
 * "ClipboardException" status event and a null result.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.RestrictionPolicy;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsScreenCaptureEnabledFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;


		try {
			ClipboardExtensionContext clipboardExtensionContext = (ClipboardExtensionContext)context;
			Activity activity = clipboardExtensionContext.getActivity();
			EnterpriseDeviceManager mEnterpriseDeviceManager = new EnterpriseDeviceManager(activity.getApplicationContext());
			RestrictionPolicy resPolicy = mEnterpriseDeviceManager.getRestrictionPolicy();
			
			// The first argument must be present and convertible to a boolean; otherwise the
			// exception is caught and null is returned.
			boolean showMessage = args[0].getAsBool();
			
			boolean isScreenCaptureEnabled = resPolicy.isScreenCaptureEnabled(showMessage);
			
			result = FREObject.newObject(isScreenCaptureEnabled);

		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (isScreenCaptureEnabledFunction): "+e.getMessage());
			Log.e("ClipboardException", "IsScreenCaptureEnabledFunction exception",e);
		}
		
		// The caller should treat null as unknown, not as disabled, since it only signals a caught
		// exception.
		return result;
	}

}
