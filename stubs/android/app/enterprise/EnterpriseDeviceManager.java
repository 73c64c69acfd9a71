package android.app.enterprise;

import android.content.Context;

/**
 * Stand-in for Samsung's enterprise SDK, a device service not to be had here. Its policy state is
 * device-wide: what one EnterpriseDeviceManager sets is what the next one reads. Inventory and
 * application figures are read from the Android device.
 */
public class EnterpriseDeviceManager {
	private final Context context;

	public EnterpriseDeviceManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public RestrictionPolicy getRestrictionPolicy() {
		return new RestrictionPolicy(context);
	}

	public MiscPolicy getMiscPolicy() {
		return new MiscPolicy(context);
	}

	public ApplicationPolicy getApplicationPolicy() {
		return new ApplicationPolicy(context);
	}

	public DeviceInventory getDeviceInventory() {
		return new DeviceInventory(context);
	}
}
