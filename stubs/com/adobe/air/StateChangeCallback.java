package com.adobe.air;

import android.content.res.Configuration;

/**
 * Stand-in for the Adobe AIR runtime's listener of the app Activity's state and configuration.
 */
public interface StateChangeCallback {
	void onActivityStateChanged(AndroidActivityWrapper.ActivityState state);

	void onConfigurationChanged(Configuration configuration);
}
