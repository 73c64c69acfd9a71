/*
 * Reports whether the device runs Android API level 17 or higher, returned to the extension caller
 * as a boolean. No system service is touched.
 */
package com.selrinix.android.extension.clipboard.function;

import android.os.Build;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsLicenceManagerSupportedFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null;

		try {
			// Strict comparison: API level 16 gives false and 17 gives true.
			boolean result_ = Build.VERSION.SDK_INT > 16;
			result = FREObject.newObject(result_);
		} catch (Exception e) {
			context.dispatchStatusEventAsync("ClipboardException", "Exception (isLicenceManagerSupportedFunction): "+e.getMessage());
			Log.e("ClipboardException", "IsLicenceManagerSupportedFunction exception",e);
		}
		// Null only if creating the boolean object itself throws.
		return result;
	}

}
