package android.app.enterprise;

import android.content.ClipboardManager;
import android.content.Context;

/**
 * Stand-in for Samsung's misc policy (see EnterpriseDeviceManager): clears the device clipboard.
 */
public class MiscPolicy {
	private final Context context;

	MiscPolicy(Context context) {
		this.context = context;
	}

	public boolean clearClipboardData() {
		((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).clearPrimaryClip();
		return true;
	}
}
