package android.app.enterprise.license;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Samsung's enterprise licence manager. Its licence server is not to be had here, and
 * the stand-in refuses every key: activateLicense answers with the broadcast
 * edm.intent.action.license.status and the status "fail".
 */
public class EnterpriseLicenseManager {
	private final Context context;

	private EnterpriseLicenseManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static EnterpriseLicenseManager getInstance(Context context) {
		return new EnterpriseLicenseManager(context);
	}

	public void activateLicense(String key) {
		Intent status = new Intent("edm.intent.action.license.status");
		status.putExtra("edm.intent.extra.license.status", "fail");
		context.sendBroadcast(status);
	}
}
