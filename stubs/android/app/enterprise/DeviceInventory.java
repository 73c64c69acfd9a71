package android.app.enterprise;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;

/**
 * Stand-in for Samsung's device inventory (see EnterpriseDeviceManager), read from the device's
 * Build values and settings.
 */
public class DeviceInventory {
	private final Context context;

	DeviceInventory(Context context) {
		this.context = context;
	}

	public String getDeviceName() {
		String name = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
		return name != null ? name : Build.MODEL;
	}

	public String getSerialNumber() {
		return Build.SERIAL;
	}

	public String getDeviceOS() {
		return System.getProperty("os.name");
	}

	public String getDeviceOSVersion() {
		return Build.VERSION.RELEASE;
	}

	public String getDevicePlatform() {
		return Build.HARDWARE;
	}

	public String getModelName() {
		return Build.MODEL;
	}

	public String getModelNumber() {
		return Build.DEVICE;
	}

	public String getModemFirmware() {
		return Build.getRadioVersion();
	}

	public String getPlatformVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public String getPlatformVersionName() {
		return Build.VERSION.CODENAME;
	}

	public boolean isDeviceRooted() {
		return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
	}
}
