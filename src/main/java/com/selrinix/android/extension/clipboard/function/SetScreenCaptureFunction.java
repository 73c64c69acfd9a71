/*
 * Enables or disables screen capture through the enterprise restriction policy and returns whether
 * the policy reported success. The requested state is the first argument, read as a boolean. A new
 * manager is constructed from the application context per call. Any exception produces a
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

public class SetScreenCaptureFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;

		try {
			ClipboardExtensionContext clipboardExtensionContext = (ClipboardExtensionContext)context;
			Activity activity = clipboardExtensionContext.getActivity();
			EnterpriseDeviceManager mEnterpriseDeviceManager = new EnterpriseDeviceManager(activity.getApplicationContext());
			RestrictionPolicy resPolicy = mEnterpriseDeviceManager.getRestrictionPolicy();
			
			// True asks to allow capture and false asks to block it; an absent argument throws and
			// leads to null.
			boolean enable = args[0].getAsBool();
			
			// The flag reports whether the change was applied, not the current capture state.
			boolean success = resPolicy.setScreenCapture(enable);
			
			result = FREObject.newObject(success);

		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (setScreenCaptureFunction): "+e.getMessage());
			Log.e("ClipboardException", "SetScreenCaptureFunction exception",e);
		}
		
		// Null means an exception was caught, which is distinct from the policy returning false.
		return result;
	}

}
