/*
 * Collects per-package usage and size figures from the enterprise application policy, plus device
 * inventory, telephony and uptime values, into one new ActionScript
 * com.selrinix.extension.SystemProperties object for the extension caller. The caller passes the
 * package name as the first argument. Each figure is set as a property on the result and then
 * logged at info level. Any exception along the way is reported to ActionScript as a
 * "ClipboardException" status event instead of being thrown. The caller then gets either null or
 * whatever properties were set before the failure.
 */
package com.selrinix.android.extension.clipboard.function;

import android.app.Activity;
import android.app.enterprise.AppInfoLastUsage;
import android.app.enterprise.ApplicationPolicy;
import android.app.enterprise.DeviceInventory;
import android.app.enterprise.EnterpriseDeviceManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Native-extension function that returns a com.selrinix.extension.SystemProperties object filled
 * with usage and size figures for one package plus device inventory values. Each value is also
 * written to the log.
 */
public class GetSystemPropertiesFunction implements FREFunction {
	/**
	 * Tag used for the info lines below; errors are logged under "ClipboardException" instead.
	 */
	private static final String TAG = "GetSystemPropertiesFunction";
	final static String packageName = "ch.cyp.mycyp";
	
	@Override
    public FREObject call(FREContext context, FREObject[] args) {
		// Stays null only if the failure happens before the result object is created; after that,
		// a failure returns the partly filled object.
		FREObject result = null;
		try {
			// The cast needs the context to be a ClipboardExtensionContext; any other type throws
			// ClassCastException, which the catch below turns into a status event.
			ClipboardExtensionContext clipboardExtensionContext = (ClipboardExtensionContext)context;
			Activity activity = clipboardExtensionContext.getActivity();
			// The enterprise manager is looked up by service name here. Its application policy
			// supplies the per-package figures and its device inventory supplies the device-wide
			// ones.
			EnterpriseDeviceManager mEnterpriseDeviceManager = (EnterpriseDeviceManager)activity.getSystemService("enterprise_policy");
			ApplicationPolicy appPolicy = mEnterpriseDeviceManager.getApplicationPolicy();
			DeviceInventory deviceInventory = mEnterpriseDeviceManager.getDeviceInventory();
			TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Activity.TELEPHONY_SERVICE);
			
			// Created before any argument is read, so a bad or missing argument still leaves the
			// caller an empty SystemProperties object rather than null.
			result = FREObject.newObject("com.selrinix.extension.SystemProperties", null);
			
			// This local, read from the first argument, is the name used for every lookup below;
			// calling with no arguments throws inside the try and returns the empty object.
			String packageName = args[0].getAsString();
			Log.i(TAG, "packageName: " + packageName);
			AppInfoLastUsage[] lastAppInfo =  appPolicy.getAllAppLastUsage();
			
			// Every entry whose package name matches overwrites the two usage properties, so with
			// duplicates the last one wins. With no match, both properties stay unset on the
			// result.
			for (AppInfoLastUsage appInfoLastUsage : lastAppInfo) {
				Log.i(TAG, "mPackageName: " + appInfoLastUsage.mPackageName);
				if (appInfoLastUsage.mPackageName.equals(packageName)) {
					result.setProperty("lastAppUsage", FREObject.newObject(appInfoLastUsage.mLastAppUsage));
					result.setProperty("lastLaunchTime", FREObject.newObject(appInfoLastUsage.mLastLaunchTime));
				}
			}
			// For this and each pair below, the logged figure comes from a second call, so it can
			// differ from the stored one; elapsedRealtime, for example, is read twice a few
			// milliseconds apart.
			result.setProperty("applicationCpuUsage", FREObject.newObject(appPolicy.getApplicationCpuUsage(packageName)));
			Log.i(TAG, "ApplicationCpuUsage: " + appPolicy.getApplicationCpuUsage(packageName));
			
			result.setProperty("applicationDataSize", FREObject.newObject(appPolicy.getApplicationDataSize(packageName)));
			Log.i(TAG, "ApplicationDataSize: " + appPolicy.getApplicationDataSize(packageName));
			
			result.setProperty("applicationCodeSize", FREObject.newObject(appPolicy.getApplicationCodeSize(packageName)));
			Log.i(TAG, "ApplicationCodeSize: " + appPolicy.getApplicationCodeSize(packageName));
			
			result.setProperty("applicationCacheSize", FREObject.newObject(appPolicy.getApplicationCacheSize(packageName)));
			Log.i(TAG, "ApplicationCacheSize: " + appPolicy.getApplicationCacheSize(packageName));
			
			result.setProperty("applicationTotalSize", FREObject.newObject(appPolicy.getApplicationTotalSize(packageName)));
			Log.i(TAG, "ApplicationTotalSize: " + appPolicy.getApplicationTotalSize(packageName));
			
			result.setProperty("applicationVersion", FREObject.newObject(appPolicy.getApplicationVersion(packageName)));
			Log.i(TAG, "ApplicationVersion: " + appPolicy.getApplicationVersion(packageName));
			
			// The device ID comes from the telephony service, not from the device inventory like
			// the values that follow.
			result.setProperty("deviceId", FREObject.newObject(telephonyManager.getDeviceId()));
			Log.i(TAG, "DeviceId: " + telephonyManager.getDeviceId());
			
			result.setProperty("deviceOS", FREObject.newObject(deviceInventory.getDeviceOS()));
			Log.i(TAG, "DeviceOS: " + deviceInventory.getDeviceOS());
			
			result.setProperty("deviceOSVersion", FREObject.newObject(deviceInventory.getDeviceOSVersion()));
			Log.i(TAG, "DeviceOSVersion: " + deviceInventory.getDeviceOSVersion());
			
			result.setProperty("devicePlatform", FREObject.newObject(deviceInventory.getDevicePlatform()));
			Log.i(TAG, "DevicePlatform: " + deviceInventory.getDevicePlatform());
			
			result.setProperty("deviceRooted", FREObject.newObject(deviceInventory.isDeviceRooted()));
			Log.i(TAG, "DeviceRooted: " + deviceInventory.isDeviceRooted());
			
			// Milliseconds since boot, counting time spent asleep, as returned by SystemClock.
			result.setProperty("elapsedRealtime", FREObject.newObject(SystemClock.elapsedRealtime()));
			Log.i(TAG, "ElapsedRealtime: " + SystemClock.elapsedRealtime());
			
			result.setProperty("modelName", FREObject.newObject(deviceInventory.getModelName()));
			Log.i(TAG, "ModelName: " + deviceInventory.getModelName());
			
			result.setProperty("modelNumber", FREObject.newObject(deviceInventory.getModelNumber()));
			Log.i(TAG, "ModelNumber: " + deviceInventory.getModelNumber());
			
			result.setProperty("modemFirmware", FREObject.newObject(deviceInventory.getModemFirmware()));
			Log.i(TAG, "ModemFirmware: " + deviceInventory.getModemFirmware());
			
			result.setProperty("platformVersion", FREObject.newObject(deviceInventory.getPlatformVersion()));
			Log.i(TAG, "PlatformVersion: " + deviceInventory.getPlatformVersion());
			
			result.setProperty("platformVersionName", FREObject.newObject(deviceInventory.getPlatformVersionName()));
			Log.i(TAG, "PlatformVersionName: " + deviceInventory.getPlatformVersionName());
			
			result.setProperty("deviceName", FREObject.newObject(deviceInventory.getDeviceName()));
			Log.i(TAG, "DeviceName: " + deviceInventory.getDeviceName());
			
			result.setProperty("serialNumber", FREObject.newObject(deviceInventory.getSerialNumber()));
			Log.i(TAG, "SerialNumber: " + deviceInventory.getSerialNumber());


		} catch (Exception e) {
			// Every exception from the block ends here: the message goes to ActionScript as an
			// asynchronous status event with code "ClipboardException", and the stack trace goes
			// to the log.
			context.dispatchStatusEventAsync("ClipboardException", "Exception (GetSystemPropertiesFunction): "+e.getMessage());
			Log.e("ClipboardException", "GetSystemPropertiesFunction exception",e);
		}
    	
        return result;
    }

}
