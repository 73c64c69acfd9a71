/*
 * Screen that drives android.app.enterprise policies through a device-admin component. The user
 * first grants admin rights, and a granted request leads on to license activation. The user can
 * then toggle the clipboard and screen-capture restrictions, clear the clipboard, or log app and
 * device details. The policy managers are created once in onCreate and shared by every handler.
 * After each policy change and on every resume, updateButtonStates rereads the admin and policy
 * state to decide which buttons are usable, and a broadcast receiver confirms license activation
 * with a toast.
 */
package com.selrinix.android.extension.clipboard;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.app.enterprise.AppInfoLastUsage;
import android.app.enterprise.ApplicationPolicy;
import android.app.enterprise.DeviceInventory;
import android.app.enterprise.EnterpriseDeviceManager;
import android.app.enterprise.MiscPolicy;
import android.app.enterprise.RestrictionPolicy;
import android.app.enterprise.license.EnterpriseLicenseManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends Activity implements View.OnClickListener {
	
	/**
	 * License key passed to activateLicense once admin rights are granted.
	 */
	private static final String KEY = "YOUR_KNOX_LICENSE_KEY";
	private static final String TAG = "Test";
	private DevicePolicyManager mDPM;
	private EnterpriseDeviceManager mEDM;
	/**
	 * Created in onCreate; activation is requested only from onActivityResult.
	 */
	private EnterpriseLicenseManager mLCM;
	/**
	 * Identifies AppDeviceAdminReceiver to the device policy manager for the active check, the
	 * add-admin request and removal on exit.
	 */
	private ComponentName mDeviceAdmin;
	private Button mbtnEnableAdmin;
	private Button mbtnDisableClipboard;
	private Button mbtnEnableClipboard;
	private Button mbtnClearClipboard;
	private Button mbtnDisableScreenCapture;
	private Button mbtnEnableScreenCapture;
	private Button mbtnGetSystemProperties;
	/**
	 * Stays null until the first accepted admin request; onDestroy unregisters it only when set.
	 */
	private MyReceiver mLicenseStatusReceiver;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// These managers are set up before any listener is attached, because the click handlers
		// and updateButtonStates use them.
		mDeviceAdmin = new ComponentName(this, AppDeviceAdminReceiver.class);
		mDPM = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
		mEDM = new EnterpriseDeviceManager(this);
		mLCM = EnterpriseLicenseManager.getInstance(this);
		
		mbtnEnableAdmin = (Button) findViewById(R.id.btnEnableAdmin);
	    mbtnEnableAdmin.setOnClickListener(this);
	    mbtnDisableClipboard = (Button) findViewById(R.id.btnDisableClipboard);
	    mbtnDisableClipboard.setOnClickListener(this);
	    mbtnEnableClipboard = (Button) findViewById(R.id.btnEnableClipboard);
	    mbtnEnableClipboard.setOnClickListener(this);
	    mbtnClearClipboard = (Button) findViewById(R.id.btnClearClipboard);
	    mbtnClearClipboard.setOnClickListener(this);
	    mbtnDisableScreenCapture = (Button) findViewById(R.id.btnDisableScreenCapture);
	    mbtnDisableScreenCapture.setOnClickListener(this);
	    mbtnEnableScreenCapture = (Button) findViewById(R.id.btnEnableScreenCapture);
	    mbtnEnableScreenCapture.setOnClickListener(this);
	    mbtnGetSystemProperties = (Button) findViewById(R.id.btnGetSystemProperties);
	    mbtnGetSystemProperties.setOnClickListener(this);
	    
	    // Not kept in a field because updateButtonStates never changes its enabled state.
	    Button btnExit = (Button) findViewById(R.id.btnExit);
	    btnExit.setOnClickListener(this);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		// Refreshing on every resume picks up admin or policy changes made while the screen was
		// hidden, such as after returning from the add-admin dialog.
		updateButtonStates();
	}
	
	/**
	 * Request code for the add-admin dialog; onActivityResult matches on it.
	 */
	static final int RESULT_ENABLE = 1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		
		switch (requestCode) {
			case RESULT_ENABLE:
				// Only an accepted admin request leads on to license activation; a cancelled one
				// does nothing here.
				if (resultCode == Activity.RESULT_OK) {
					
					// Activation reports its result later by broadcast, so the receiver is
					// registered before the request is made, once, until the screen is destroyed.
					if (mLicenseStatusReceiver == null) {
						IntentFilter edmFilter = new IntentFilter("edm.intent.action.license.status");
						mLicenseStatusReceiver = new MyReceiver();
						this.registerReceiver(mLicenseStatusReceiver, edmFilter);
					}
					
					mLCM.activateLicense(KEY);
					
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, arg2);
	}
	
	@Override
	protected void onDestroy() {
		// Guarded because the receiver exists only if admin was granted during this screen's life,
		// and unregistering a receiver that was never registered throws.
		if (mLicenseStatusReceiver != null) {
			unregisterReceiver(mLicenseStatusReceiver);
		}
		super.onDestroy();
	}
	
	void updateButtonStates() {
		Log.d(TAG, ">>> updateButtonStates");
		if (mEDM == null) {
			Log.e(TAG, "Failed to get EDM!!!!");
		} else {
			// Disable buttons if the admin is not active
			boolean active = mDPM.isAdminActive(mDeviceAdmin);
			mbtnEnableAdmin.setEnabled(!active);
			
			// Without admin rights all five policy buttons are switched off; the system-properties
			// and exit buttons are left as they are.
			if (!active) {
				mbtnDisableClipboard.setEnabled(false);
				mbtnEnableClipboard.setEnabled(false);
				mbtnClearClipboard.setEnabled(false);
				mbtnDisableScreenCapture.setEnabled(false);
				mbtnEnableScreenCapture.setEnabled(false);
				
			} else {
				RestrictionPolicy resPolicy = mEDM.getRestrictionPolicy();
				// Each pair enables only the action that changes the current state: with the
				// clipboard allowed, Disable is on and Enable is off.
				mbtnDisableClipboard.setEnabled(resPolicy.isClipboardAllowed(true));
				mbtnEnableClipboard.setEnabled(!resPolicy.isClipboardAllowed(true));
				// Clearing does not depend on a policy state, so it stays available whenever admin
				// is active.
				mbtnClearClipboard.setEnabled(true);
				mbtnDisableScreenCapture.setEnabled(resPolicy.isScreenCaptureEnabled(true));
				mbtnEnableScreenCapture.setEnabled(!resPolicy.isScreenCaptureEnabled(true));
				
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		Log.w(TAG, ".onClick()");
		// One empty toast is made per click, and it only gets text and is shown when a handler
		// throws.
		Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
		
		switch (v.getId()) {
			case R.id.btnEnableAdmin:
				try {
					
					Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
					intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, mDeviceAdmin);
					intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "Additional text explaining why this needs to be added.");
					// The user's answer arrives later in onActivityResult, so this refresh still
					// sees admin as inactive; the resume after the dialog updates the buttons.
					startActivityForResult(intent, RESULT_ENABLE);
					updateButtonStates();
					
				} catch (Exception e) {
					Log.w(TAG, "Exception: " + e);
					toast.setText("Error: Exception occurred - " + e);
					toast.show();
				}
				break;
			
			case R.id.btnDisableClipboard:
				try {
					RestrictionPolicy policy = mEDM.getRestrictionPolicy();
					// Applying the policy and then refreshing swaps which clipboard button is
					// enabled.
					policy.setClipboardEnabled(false);
					updateButtonStates();
				} catch (Exception e) {
					Log.w(TAG, "Exception: " + e);
					toast.setText("Error: Exception occurred - " + e);
					toast.show();
				}
				break;
			
			case R.id.btnEnableClipboard:
				try {
					RestrictionPolicy policy = mEDM.getRestrictionPolicy();
					policy.setClipboardEnabled(true);
					updateButtonStates();
				} catch (Exception e) {
					Log.w(TAG, "Exception: " + e);
					toast.setText("Error: Exception occurred - " + e);
					toast.show();
				}
				break;
				
			case R.id.btnClearClipboard:
				try {
					MiscPolicy mp = mEDM.getMiscPolicy();
					mp.clearClipboardData();
					updateButtonStates();
				} catch (Exception e) {
					Log.w(TAG, "Exception: " + e);
					toast.setText("Error: Exception occurred - " + e);
					toast.show();
				}
				break;
			
			case R.id.btnDisableScreenCapture:
				try {
					// Same pattern as the clipboard pair: set the restriction, then refresh so the
					// opposite screen-capture button becomes the enabled one.
					mEDM.getRestrictionPolicy().setScreenCapture(false);
					updateButtonStates();
				} catch (Exception e) {
					Log.w(TAG, "Exception: " + e);
					toast.setText("Error: Exception occurred - " + e);
					toast.show();
				}
				break;
				
			case R.id.btnEnableScreenCapture:
				try {
					mEDM.getRestrictionPolicy().setScreenCapture(true);
					updateButtonStates();
				} catch (Exception e) {
					Log.w(TAG, "Exception: " + e);
					toast.setText("Error: Exception occurred - " + e);
					toast.show();
				}
				break;
				
			case R.id.btnGetSystemProperties:
				try {
					// Details are gathered for this app's own package only, and every result goes
					// to the log, not the screen.
					String packageName = "com.selrinix.android.extension.clipboard";
					ApplicationPolicy appPolicy = mEDM.getApplicationPolicy();
					DeviceInventory deviceInventory = mEDM.getDeviceInventory();
					TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
					
					AppInfoLastUsage[] appInfoLastUsages = appPolicy.getAllAppLastUsage();
					// The usage list covers all apps; the loop logs just the entries whose package
					// name matches, so none, one or several may appear.
					for (AppInfoLastUsage appInfoLastUsage : appInfoLastUsages) {
						if (appInfoLastUsage.mPackageName.equals(packageName)) {
							Log.i(TAG, "mLastAppUsage: " + appInfoLastUsage.mLastAppUsage);
							Log.i(TAG, "mLastLaunchTime: " + appInfoLastUsage.mLastLaunchTime);
						}
					}
					
					Log.i(TAG, "ApplicationVersion: " + appPolicy.getApplicationVersion(packageName));
					Log.i(TAG, "ApplicationDataSize: " + appPolicy.getApplicationDataSize(packageName));
					Log.i(TAG, "ApplicationCodeSize: " + appPolicy.getApplicationCodeSize(packageName));
					Log.i(TAG, "ApplicationCacheSize: " + appPolicy.getApplicationCacheSize(packageName));
					Log.i(TAG, "ApplicationTotalSize: " + appPolicy.getApplicationTotalSize(packageName));
					
					Log.i(TAG, "DeviceName: " + deviceInventory.getDeviceName());
					Log.i(TAG, "SerialNumber: " + deviceInventory.getSerialNumber());
					Log.i(TAG, "DeviceId: " + telephonyManager.getDeviceId());
					Log.i(TAG, "DeviceOS: " + deviceInventory.getDeviceOS());
					Log.i(TAG, "DeviceOSVersion: " + deviceInventory.getDeviceOSVersion());
					Log.i(TAG, "DevicePlatform: " + deviceInventory.getDevicePlatform());
					Log.i(TAG, "ModelName: " + deviceInventory.getModelName());
					Log.i(TAG, "ModelNumber: " + deviceInventory.getModelNumber());
					Log.i(TAG, "ModemFirmware: " + deviceInventory.getModemFirmware());
					Log.i(TAG, "PlatformVersion: " + deviceInventory.getPlatformVersion());
					Log.i(TAG, "PlatformVersionName: " + deviceInventory.getPlatformVersionName());
					Log.i(TAG, "DeviceRooted: " + deviceInventory.isDeviceRooted());
					
					Log.i(TAG, "ApplicationCpuUsage: " + appPolicy.getApplicationCpuUsage(packageName));
					Log.i(TAG, "ElapsedRealtime: " + SystemClock.elapsedRealtime());
				} catch (Exception e) {
					Log.w(TAG, "Exception: " + e);
					toast.setText("Error: Exception occurred - " + e);
					toast.show();
				}
				break;
				
			case R.id.btnExit:
				try {
					// Admin removal is requested before killProcess, which ends this process, so
					// nothing after it in this handler runs.
					mDPM.removeActiveAdmin(mDeviceAdmin);
					android.os.Process.killProcess(android.os.Process.myPid());
				} catch (Exception e) {
					Log.w(TAG, "Exception: " + e);
					toast.setText("Error: Exception occurred - " + e);
					toast.show();
				}
				break;
				
		}
	}
	
	/**
	 * Registered in onActivityResult for the license-status action; only a status of exactly
	 * "success" shows a toast, and any other status is ignored.
	 */
	private class MyReceiver extends BroadcastReceiver {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("edm.intent.action.license.status")) {
				String status = intent.getStringExtra("edm.intent.extra.license.status");
				// Comparing from the literal side means a missing status extra, which
				// getStringExtra returns as null, simply fails the test instead of throwing.
				if ("success".equals(status)) {
					Toast toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
					toast.setText("Licence activated");
					toast.show();
				}
			}
		}
	}
}
