/*
 * Clears the device clipboard through the enterprise misc policy and returns that call's boolean
 * to the caller. No arguments are read. On any exception it sends a ClipboardException status
 * event, logs the stack trace and returns null.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.MiscPolicy;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class ClearClipboardDataFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		FREObject result = null;
		try	{
			ClipboardExtensionContext eContext = (ClipboardExtensionContext) context;
			Activity act = eContext.getActivity();
			EnterpriseDeviceManager m_EDM = new EnterpriseDeviceManager(act.getApplicationContext());
			MiscPolicy miscPolicy = m_EDM.getMiscPolicy();
			result = FREObject.newObject(miscPolicy.clearClipboardData());

		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (clearClipboardData): " + e.getMessage());
			Log.e("ClipboardException", "ClearClipboardData exception" , e);
		}

		return result;
	}
}
