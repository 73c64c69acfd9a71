package com.adobe.air;

import android.content.Intent;

/**
 * Stand-in for the Adobe AIR runtime's listener of the app Activity's results.
 */
public interface ActivityResultCallback {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
