/*
 * Blocks over-the-air system upgrades through the enterprise restriction policy and returns that
 * policy call's boolean. The arguments are ignored. Unlike the clipboard functions, it looks the
 * device manager up as the enterprise_policy system service instead of constructing one. If that
 * lookup yields null or another type, the exception is sent as a ClipboardException event and null
 * is returned.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.RestrictionPolicy;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class DisableSystemUpdateFunction implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] arg1) {

		FREObject result = null;

		try	{
			ClipboardExtensionContext eContext = (ClipboardExtensionContext) freContext;
			Activity act = eContext.getActivity();
			EnterpriseDeviceManager edm = (EnterpriseDeviceManager) act.getSystemService("enterprise_policy");
			RestrictionPolicy resPolicy = edm.getRestrictionPolicy();
			// False when the policy refuses the change, e.g. without admin rights.
			result = FREObject.newObject(resPolicy.allowOTAUpgrade(false));
		} catch (Exception e) {
			freContext.dispatchStatusEventAsync("ClipboardException", "Exception (DisableSystemUpdateFunction): " + e.getMessage());
			Log.e("ClipboardException", "DisableSystemUpdateFunction exception" , e);
		}
		return result;
	}
}
