/*
 * Entry point for the native extension: every context request gets a new
 * ApplicationFinderExtensionContext, while initialize and dispose do nothing.
 */
package com.selrinix.android.extension.applicationfinder;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class ApplicationFinderExtension implements FREExtension {

    // Methods

    @Override
    public FREContext createContext(String extId) {
        return new ApplicationFinderExtensionContext();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void dispose() {
    }
}
