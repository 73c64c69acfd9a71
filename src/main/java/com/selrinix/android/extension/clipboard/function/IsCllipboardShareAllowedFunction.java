/*
 * Asks the enterprise restriction policy whether clipboard sharing is allowed and hands the result
 * back to the extension caller as a boolean. A fresh manager is built from the application context
 * on each call. The function ignores its arguments. Any exception becomes a "ClipboardException"
 * status event and a null result.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.RestrictionPolicy;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsCllipboardShareAllowedFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;

		try {
			ClipboardExtensionContext clipboardExtensionContext = (ClipboardExtensionContext)context;
			Activity activity = clipboardExtensionContext.getActivity();
			EnterpriseDeviceManager mEnterpriseDeviceManager = new EnterpriseDeviceManager(activity.getApplicationContext());
			RestrictionPolicy resPolicy = mEnterpriseDeviceManager.getRestrictionPolicy();
			
			// Takes no parameters, unlike the plain clipboard query, so nothing from args is read.
			boolean share = resPolicy.isClipboardShareAllowed();
			
			result = FREObject.newObject(share);

		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (isClipboardShareAllowed): "+e.getMessage());
			Log.e("ClipboardException", "IsClipboardShareAllowed exception",e);
		}
		
		// Null means the query failed, for example because the restriction policy could not be
		// obtained.
		return result;
	}

}
