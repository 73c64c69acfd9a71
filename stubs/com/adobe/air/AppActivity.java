package com.adobe.air;

import android.app.Activity;
import android.app.enterprise.EnterpriseDeviceManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Stand-in for the Activity that the Adobe AIR runtime runs the app in. It hands itself to
 * AndroidActivityWrapper and relays its results, state and configuration changes there. As on a
 * Samsung enterprise device, getSystemService("enterprise_policy") answers with the
 * EnterpriseDeviceManager.
 */
public class AppActivity extends Activity {
	private final AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wrapper.setActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		wrapper.onStateChanged(AndroidActivityWrapper.ActivityState.STARTED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		wrapper.onStateChanged(AndroidActivityWrapper.ActivityState.RESUMED);
	}

	@Override
	protected void onPause() {
		super.onPause();
		wrapper.onStateChanged(AndroidActivityWrapper.ActivityState.PAUSED);
	}

	@Override
	protected void onStop() {
		super.onStop();
		wrapper.onStateChanged(AndroidActivityWrapper.ActivityState.STOPPED);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		wrapper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		wrapper.onConfigurationChanged(newConfig);
	}

	@Override
	public Object getSystemService(String name) {
		return "enterprise_policy".equals(name) ? new EnterpriseDeviceManager(this) : super.getSystemService(name);
	}
}
