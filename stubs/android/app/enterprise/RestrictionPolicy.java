package android.app.enterprise;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import java.util.List;

/**
 * Stand-in for Samsung's restriction policy (see EnterpriseDeviceManager). Each policy is allowed
 * until it is set otherwise, and is kept in the device's global settings as
 * "enterprise_policy_" and its name, 1 allowed and 0 not. Like the device service, it refuses a
 * change, returning false, while no admin of this app is active.
 */
public class RestrictionPolicy {
	private final Context context;

	RestrictionPolicy(Context context) {
		this.context = context;
	}

	public boolean setClipboardEnabled(boolean enable) {
		return set("clipboard", enable);
	}

	public boolean isClipboardAllowed(boolean showMessage) {
		return get("clipboard");
	}

	public boolean allowClipboardShare(boolean allow) {
		return set("clipboardShare", allow);
	}

	public boolean isClipboardShareAllowed() {
		return get("clipboardShare");
	}

	public boolean allowShareList(boolean allow) {
		return set("shareList", allow);
	}

	public boolean isShareListAllowed() {
		return get("shareList");
	}

	public boolean setScreenCapture(boolean enable) {
		return set("screenCapture", enable);
	}

	public boolean isScreenCaptureEnabled(boolean showMessage) {
		return get("screenCapture");
	}

	public boolean allowOTAUpgrade(boolean allow) {
		return set("otaUpgrade", allow);
	}

	private boolean set(String policy, boolean allowed) {
		List<ComponentName> admins = ((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE)).getActiveAdmins();
		boolean admin = false;
		if (admins != null) {
			for (ComponentName component : admins) {
				admin |= component.getPackageName().equals(context.getPackageName());
			}
		}
		return admin && Settings.Global.putInt(context.getContentResolver(), "enterprise_policy_" + policy, allowed ? 1 : 0);
	}

	private boolean get(String policy) {
		return Settings.Global.getInt(context.getContentResolver(), "enterprise_policy_" + policy, 1) == 1;
	}
}
