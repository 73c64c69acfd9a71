/*
 * Reports whether the share list is allowed under the enterprise restriction policy and returns
 * the answer to the extension caller as a boolean. The manager is created from the application
 * context on each call. No arguments are read. Any exception is turned into a "ClipboardException"
 * status event, with a null return.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.RestrictionPolicy;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsShareListAllowedFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;
		

		try {
			ClipboardExtensionContext clipboardExtensionContext = (ClipboardExtensionContext)context;
			Activity activity = clipboardExtensionContext.getActivity();
			EnterpriseDeviceManager mEnterpriseDeviceManager = new EnterpriseDeviceManager(activity.getApplicationContext());
			RestrictionPolicy resPolicy = mEnterpriseDeviceManager.getRestrictionPolicy();
			
			// Takes no parameters, so any arguments passed by the caller are ignored.
			boolean isShareListAllowed = resPolicy.isShareListAllowed();
			
			result = FREObject.newObject(isShareListAllowed);

		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (IsShareListAllowedFunction): "+e.getMessage());
			Log.e("ClipboardException", "IsShareListAllowedFunction exception",e);
		}

		// Null is returned only after a caught exception; a real answer is always a boolean
		// object.
		return result;
	}
	

}
