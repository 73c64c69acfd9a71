/*
 * An extension entry point that creates a new archive context for any id; its setup and teardown
 * are empty.
 */
package com.selrinix.extension.ziparchive.function;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ZipArchiveExtension implements FREExtension {

	public FREContext createContext(String id) {
		return new ZipArchiveExtensionContext();
	}
	public void dispose() {
		
	}
	public void initialize() {
		
	}
}
