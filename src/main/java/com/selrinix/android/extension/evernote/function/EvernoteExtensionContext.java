/*
 * Binds four ActionScript names, appCheck, create, view and open, each to its own function object,
 * in a map built anew on every getFunctions call; a name not in the map finds no handler, and
 * dispose releases nothing.
 */
package com.selrinix.android.extension.evernote.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps ActionScript function names to handlers.
 */
public class EvernoteExtensionContext extends FREContext 
{
	@Override
	public Map<String, FREFunction> getFunctions() 
	{
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("appCheck", new AppCheckFunction());
		functionMap.put("create", new CreateFunction());
		functionMap.put("view", new ViewFunction());
		functionMap.put("open", new OpenFunction());
		return functionMap;
	}
	@Override
	public void dispose() 
	{
		
	}
}
