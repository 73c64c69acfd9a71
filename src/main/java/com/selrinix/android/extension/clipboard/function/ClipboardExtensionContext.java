/*
 * Connects the AIR side to Android. It maps the ActionScript function names to their handler
 * objects and listens for the host activity's results and state changes. The constructor registers
 * this context with the runtime's activity wrapper. Results from activities started on the host
 * activity, such as the add-device-admin screen, then come back through onActivityResult. dispose
 * removes both listeners and drops the wrapper reference.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.adobe.air.ActivityResultCallback;
import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.StateChangeCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

public class ClipboardExtensionContext  extends FREContext implements ActivityResultCallback, StateChangeCallback
{
	/**
	 * Set in the constructor and cleared by dispose. After dispose it is null, so a second dispose
	 * call does nothing.
	 */
	private AndroidActivityWrapper aaw = null;

	public ClipboardExtensionContext() {
		aaw = AndroidActivityWrapper.GetAndroidActivityWrapper();
		aaw.addActivityResultListener(this);
		aaw.addActivityStateChangeListner(this);
	}

	@Override
	public Map<String, FREFunction> getFunctions() {

		// Each call builds a new map of new handler objects. The keys must match the names the
		// ActionScript side calls, character for character.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("allowClipboardShare", new AllowClipboardShareFunction());
		functionMap.put("allowShareList", new AllowShareListFunction());
		functionMap.put("isShareListAllowed", new IsShareListAllowedFunction());
		functionMap.put("isClipboardAllowed", new IsClipboardAllowedFunction());
		functionMap.put("isCllipboardShareAllowed", new IsCllipboardShareAllowedFunction());
		functionMap.put("setClipboardEnabled", new SetClipboardEnabledFunction());
		functionMap.put("clearClipboardData", new ClearClipboardDataFunction());
		functionMap.put("isScreenCaptureEnabled", new IsScreenCaptureEnabledFunction());
		functionMap.put("setScreenCapture", new SetScreenCaptureFunction());
		functionMap.put("enableAdmin", new EnableAdminFunction());
		functionMap.put("activateLicence", new ActivateLicenceFunction());
		functionMap.put("disableAdmin", new DisableAdminFunction());
		functionMap.put("isAdminActive", new IsAdminActiveFunction());
		functionMap.put("isLicenceManagerSupported", new IsLicenceManagerSupportedFunction());
		functionMap.put("getSystemProperties", new GetSystemPropertiesFunction());
		functionMap.put("enableSystemUpdate", new EnableSystemUpdateFunction());
		functionMap.put("disableSystemUpdate", new DisableSystemUpdateFunction());

		return functionMap;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The request code of the add-device-admin screen that EnableAdminFunction starts.
		if (requestCode == EnableAdminFunction.RESULT_ENABLE) {
			// Any other result, including cancel, reports "false".
			if (resultCode == Activity.RESULT_OK) {
				// The user's answer reaches the ActionScript side under the EnableAdmin code.
				// EnableAdminFunction uses the same code when the admin is already active, so the
				// listener handles both paths alike.
				dispatchStatusEventAsync("EnableAdmin", "true");
			} else {
				dispatchStatusEventAsync("EnableAdmin", "false");
			}
		}
	}

	@Override
	public void onActivityStateChanged(AndroidActivityWrapper.ActivityState activitystate) {
		// No activity state does any work here.
		switch (activitystate) {
        case RESUMED:
            break;
        case PAUSED:
            break;
        case STOPPED:
            break;
        case STARTED:
            break;
        }
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
	}

	@Override
	public void dispose() {
		// The null check makes repeated dispose calls do nothing.
		if (aaw != null) {
			aaw.removeActivityResultListener(this);
			aaw.removeActivityStateChangeListner(this);
			aaw = null;
		}
	}
}
