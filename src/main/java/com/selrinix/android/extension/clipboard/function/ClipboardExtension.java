/*
 * Entry point the AIR runtime uses to create the extension context. Every context type gets a new
 * ClipboardExtensionContext, and initialize and dispose do nothing.
 */
package com.selrinix.android.extension.clipboard.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ClipboardExtension implements FREExtension {

	@Override
	public FREContext createContext(String contextType) {
		return new ClipboardExtensionContext();
	}

	@Override
	public void dispose() {
	}

	@Override
	public void initialize() {
	}
}
