/*
 * Device-admin receiver that MainActivity names when requesting and removing admin rights. The
 * system calls these callbacks on admin and password events. Each shows a short toast, except the
 * disable request, which returns text for the system to show the user before admin is turned off.
 */
package com.selrinix.android.extension.clipboard;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AppDeviceAdminReceiver extends DeviceAdminReceiver {

    /**
     * Shared by the callbacks so every message uses the short toast duration.
     */
    void showToast(Context context, CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        showToast(context, "Device administration enabled.");
    }

    /**
     * The system shows the returned text as a warning when the user asks to turn off admin rights;
     * no toast is shown here.
     */
    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        return "Press OK to disable the device administration.";
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        showToast(context, "Device administration disabled.");
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        showToast(context, "Device administration password changed.");
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        showToast(context, "Device administration password failed.");
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
        showToast(context, "Device administration password succeeded.");
    }
}
