/*
 * Reports to the extension caller whether this app's AppDeviceAdminReceiver is currently an active
 * device administrator, as a boolean. It looks up the device policy service through the activity
 * held by the extension context. It names the receiver as a ComponentName and asks the service
 * about that component. Failures come back as a status event and a null result.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.selrinix.android.extension.clipboard.AppDeviceAdminReceiver;

public class IsAdminActiveFunction implements FREFunction {
    

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
    	FREObject result = null;
    	
    	try {
			ClipboardExtensionContext clipboardExtensionContext = (ClipboardExtensionContext)context;
			Activity activity = clipboardExtensionContext.getActivity();
			
	        DevicePolicyManager deviceManger = (DevicePolicyManager)activity
	                .getSystemService(android.content.Context.DEVICE_POLICY_SERVICE);
	        
	        // The component is built from the activity's package and the receiver class, so it
	        // matches only the receiver declared by this app.
	        ComponentName compName = new ComponentName(activity, AppDeviceAdminReceiver.class);
	        
	        // False covers both a receiver that was never enabled and one that was deactivated.
	        boolean isAdmin = deviceManger.isAdminActive(compName);
	        result = FREObject.newObject(isAdmin);
    	} catch (Exception e) {
    		context.dispatchStatusEventAsync("ClipboardException", "Exception (isAdminActive): "+e.getMessage());
			Log.e("ClipboardException", "IsAdminActiveFunction exception",e);
		}
    	
        // Null tells the caller a failure occurred; the details arrive separately through the
        // status event.
        return result;
    }

}
