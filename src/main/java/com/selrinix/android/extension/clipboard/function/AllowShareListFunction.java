/*
 * Allows or blocks the share list through the enterprise restriction policy and returns the
 * boolean from that call.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.RestrictionPolicy;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class AllowShareListFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;
		try	{
			ClipboardExtensionContext eContext = (ClipboardExtensionContext) context;
			Activity act = eContext.getActivity();
			EnterpriseDeviceManager m_EDM = new EnterpriseDeviceManager(act.getApplicationContext());
			RestrictionPolicy resPolicy = m_EDM.getRestrictionPolicy();
			// The first argument picks the state: true allows, false blocks. A missing or
			// non-boolean argument throws, which sends a ClipboardException status event and makes
			// the call return null.
			boolean allow = args[0].getAsBool();
			boolean success = resPolicy.allowShareList(allow);
			result = FREObject.newObject(success);

		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (AllowShareList): " + e.getMessage());
			Log.e("ClipboardException", "AllowShareList exception" , e);
		}

		return result;
	}
}
