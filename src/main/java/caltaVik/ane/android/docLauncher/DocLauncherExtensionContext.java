/*
 * Hands the AIR runtime a function map with a single entry, docLauncherOpen, bound to a
 * DocLauncherOpenFunction; each getFunctions call builds a new map and a new handler, and dispose
 * releases nothing.
 */
package caltaVik.ane.android.docLauncher;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps ActionScript function names to handlers.
 */
public class DocLauncherExtensionContext extends FREContext {

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("docLauncherOpen", new DocLauncherOpenFunction());
		return functionMap;
	}

	@Override
	public void dispose() {
	}
}
