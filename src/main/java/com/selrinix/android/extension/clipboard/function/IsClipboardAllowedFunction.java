/*
 * Asks the enterprise restriction policy whether clipboard use is allowed and returns that answer
 * to the extension caller as a boolean. A new EnterpriseDeviceManager is built from the
 * application context on each call. The first argument is read as a boolean and passed to the
 * policy query unchanged. Any exception produces a "ClipboardException" status event and a null
 * return.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.RestrictionPolicy;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsClipboardAllowedFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;

		try {
			ClipboardExtensionContext clipboardExtensionContext = (ClipboardExtensionContext)context;
			Activity activity = clipboardExtensionContext.getActivity();
			// Uses the application context, not the activity itself, when constructing the
			// manager.
			EnterpriseDeviceManager mEnterpriseDeviceManager = new EnterpriseDeviceManager(activity.getApplicationContext());
			RestrictionPolicy resPolicy = mEnterpriseDeviceManager.getRestrictionPolicy();
			
			// The first argument is required; a missing one throws inside the try, so the caller
			// gets null.
			boolean showMessage = args[0].getAsBool();
			
			boolean isClipboardAllowed = resPolicy.isClipboardAllowed(showMessage);
			
			result = FREObject.newObject(isClipboardAllowed);

		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (isClipboardAllowed): "+e.getMessage());
			Log.e("ClipboardException", "IsClipboardAllowed exception",e);
		}
		// Null only when an exception was caught; otherwise it holds the policy's answer.
		return result;
	}

}
