/*
 * A native function that reports whether the package named by args[0] is installed. It asks the
 * package manager of the extension context's activity for that package's application info. It
 * returns true when the lookup succeeds and false on NameNotFoundException.
 */
package com.selrinix.android.extension.evernote.function;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class AppCheckFunction implements FREFunction
{
	public FREObject call(FREContext context, FREObject[] args)
    {
		FREObject result = null;
        EvernoteExtensionContext ctx = (EvernoteExtensionContext)context;
        Activity act = ctx.getActivity();
        // The name stays empty when args[0] cannot be read.
        String packageName = "";
        
        try {
            packageName = args[0].getAsString();
        }
        catch (Exception e) {
        	// a missing or non-string argument leaves the package name empty
        }
        
        PackageManager pm = act.getPackageManager();
        
        try {
        	// The returned info is discarded, because only whether the lookup throws matters.
        	pm.getApplicationInfo(packageName, 0);
            // If the boolean cannot be created on this thread, the trace is printed and null is
            // returned.
            try {
				result = FREObject.newObject(true);
			} catch (FREWrongThreadException e) {
				e.printStackTrace();
			}
        }
        catch (PackageManager.NameNotFoundException exc1) {
        	try {
				result = FREObject.newObject(false);
			} 
        	catch (FREWrongThreadException e1) {
				e1.printStackTrace();
			}
        }
        return result;
    }
	
}
