/*
 * A native function that asks an installed app to create a new note by sending a custom intent
 * action, with args[0] as the notebook GUID extra. The intent is started from the extension
 * context's activity, and the call returns null whether or not any app handled it.
 */
package com.selrinix.android.extension.evernote.function;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class CreateFunction implements FREFunction
{
	public FREObject call(FREContext context, FREObject[] args)
    {
		FREObject result = null;
        EvernoteExtensionContext ctx = (EvernoteExtensionContext)context;
        Activity act = ctx.getActivity();
        
        String notebookguid = null;
        try {
            notebookguid = args[0].getAsString();
        }
        catch (Exception e) {
        	// a missing or non-string argument leaves the notebook guid null
        }
        
		   // The intent names no package, so any app registered for the action can receive it, and
		   // a null GUID is still put as the extra.
		   Intent intent = new Intent();
		   intent.setAction("com.evernote.action.CREATE_NEW_NOTE");
		   intent.putExtra("NOTEBOOK_GUID", notebookguid);
		   try {
			   act.startActivity(intent);
		   }
		   catch (ActivityNotFoundException e) {
			   // no installed app takes the action, so nothing is started
			   e.printStackTrace();
		   }
        
        return result;
    }
}
