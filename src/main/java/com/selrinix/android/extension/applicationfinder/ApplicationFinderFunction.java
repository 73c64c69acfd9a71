/*
 * Lists the installed Android packages for the runtime caller as an array of PackageInfo-typed
 * objects. The call reaches the activity's package manager through the extension context. It
 * builds one object per kept package, holding its label, package name, version name and version
 * code, and returns the array.
 */
package com.selrinix.android.extension.applicationfinder;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.List;

public class ApplicationFinderFunction implements FREFunction {

    // Methods

    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        // This cast sits outside the try, so a context of any other type throws ClassCastException
        // to the caller instead of being logged.
        ApplicationFinderExtensionContext extensionContext = (ApplicationFinderExtensionContext) context;
        Activity activity = extensionContext.getActivity();
        FREArray result = null;

        try {
            // Fixed at false, so every package whose versionName is null is skipped by the test
            // below.
            boolean getSysPackages = false;
            List<PackageInfo> packs = activity.getPackageManager().getInstalledPackages(0);
            // The array is sized to all packages, filled with the kept ones only, then cut to
            // their count.
            result = FREArray.newArray(packs.size());
            int kept = 0;
            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = packs.get(i);
                if ((!getSysPackages) && (p.versionName == null)) {
                    continue;
                }
                FREObject packageInfo = FREObject.newObject("com.selrinix.extension.PackageInfo", null);
                packageInfo.setProperty("applicationName", FREObject.newObject(p.applicationInfo.loadLabel(activity.getPackageManager()).toString()));
                packageInfo.setProperty("packageName", FREObject.newObject(p.packageName));
                packageInfo.setProperty("versionName", FREObject.newObject(p.versionName));
                packageInfo.setProperty("versionCode", FREObject.newObject(p.versionCode));
                // The slot is indexed by kept, not i, so stored objects stay contiguous with no
                // gaps for skipped packages. For example, 120 packages with 30 lacking a
                // versionName end with kept at 90.
                result.setObjectAt(kept++, packageInfo);
            }
            result.setLength(kept);
        } catch (Exception e) {
            Log.e("ApplicationFinder", "error", e);
        }
        return result;
    }
}
