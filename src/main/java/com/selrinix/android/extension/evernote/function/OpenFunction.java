/*
 * A native function that starts the installed app of one fixed package from its launch intent,
 * using the extension context's activity. The lookup is by exact package name. It ignores its
 * arguments and always returns null, whether or not the app was started.
 */
package com.selrinix.android.extension.evernote.function;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class OpenFunction implements FREFunction
{
	public FREObject call(FREContext context, FREObject[] args)
    {
		FREObject result = null;
        EvernoteExtensionContext ctx = (EvernoteExtensionContext)context;
        Activity act = ctx.getActivity();
        
		Intent appIntent = act.getPackageManager().getLaunchIntentForPackage("com.evernote");
		// Null when Evernote is not installed, and then nothing is started.
		if (appIntent != null) {
			appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			act.startActivity(appIntent);
		}
        
        return result;
    }
}
