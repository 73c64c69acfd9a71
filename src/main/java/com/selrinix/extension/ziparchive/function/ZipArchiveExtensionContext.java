/*
 * Binds the one ActionScript name unzip to an UnzipFunction in a map built anew on each
 * getFunctions call; dispose releases nothing.
 */
package com.selrinix.extension.ziparchive.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps ActionScript function names to handlers.
 */
public class ZipArchiveExtensionContext extends FREContext {

	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("unzip", new UnzipFunction());
		return functionMap;
	}
	public void dispose() {
		
	}
}
