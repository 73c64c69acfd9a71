/*
 * Turns clipboard use on or off through the enterprise restriction policy and returns whether the
 * policy accepted the change. The first argument, read as a boolean, is the requested state. A
 * manager is built from the application context on each call. Failures yield a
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

public class SetClipboardEnabledFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;

		try {
			ClipboardExtensionContext clipboardExtensionContext = (ClipboardExtensionContext)context;
			Activity activity = clipboardExtensionContext.getActivity();
			EnterpriseDeviceManager mEnterpriseDeviceManager = new EnterpriseDeviceManager(activity.getApplicationContext());
			RestrictionPolicy resPolicy = mEnterpriseDeviceManager.getRestrictionPolicy();
			
			// True requests enabling and false requests disabling; a missing argument throws
			// inside the try.
			boolean enable = args[0].getAsBool();
			
			// The returned flag is the policy's success answer, not the resulting clipboard state.
			boolean success = resPolicy.setClipboardEnabled(enable);
			
			result = FREObject.newObject(success);

		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (setClipboardEnabled): "+e.getMessage());
			Log.e("ClipboardException", "SetClipboardEnabled exception",e);
		}
		
		// The caller gets three outcomes: true, false from the policy, or null after an exception.
		return result;
	}

}
