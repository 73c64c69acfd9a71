/*
 * Allows over-the-air system upgrades again through the enterprise restriction policy and returns
 * that policy call's boolean. It mirrors DisableSystemUpdateFunction with the flag set to true,
 * and its arguments are ignored.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.RestrictionPolicy;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class EnableSystemUpdateFunction implements FREFunction {

	@Override
	public FREObject call(FREContext freContext, FREObject[] arg1) {

		FREObject result = null;

		try	{
			ClipboardExtensionContext eContext = (ClipboardExtensionContext) freContext;
			Activity act = eContext.getActivity();
			// Looked up as the enterprise_policy system service rather than constructed. A null or
			// wrong-typed service throws, which sends a ClipboardException status event and
			// returns null.
			EnterpriseDeviceManager edm = (EnterpriseDeviceManager) act.getSystemService("enterprise_policy");
			RestrictionPolicy resPolicy = edm.getRestrictionPolicy();
			// False when the policy refuses the change, e.g. without admin rights.
			result = FREObject.newObject(resPolicy.allowOTAUpgrade(true));
		} catch (Exception e) {
			freContext.dispatchStatusEventAsync("ClipboardException", "Exception (EnableSystemUpdateFunction): " + e.getMessage());
			Log.e("ClipboardException", "EnableSystemUpdateFunction exception" , e);
		}
		return result;
	}
}
