package android.app.enterprise;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Samsung's restriction policy (see EnterpriseDeviceManager). Each policy is allowed
 * until it is set otherwise, and is kept in the device's store "enterprise_policy".
 */
public class RestrictionPolicy {
	private final SharedPreferences policies;

	RestrictionPolicy(Context context) {
		policies = context.getSharedPreferences("enterprise_policy", Context.MODE_PRIVATE);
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
		return policies.edit().putBoolean(policy, allowed).commit();
	}

	private boolean get(String policy) {
		return policies.getBoolean(policy, true);
	}
}
