package com.adobe.fre;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Adobe AIR runtime's FREContext. getActivity() gives the app's Activity, the one
 * AndroidActivityWrapper holds; dispatchStatusEventAsync, from any thread, queues a status event
 * for the main thread, where the ActionScript side receives it: getStatusEvents() lists what it
 * has received, each as {code, level}.
 */
public abstract class FREContext {
	private final List<String[]> statusEvents = new ArrayList<String[]>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
	}

	public void dispatchStatusEventAsync(final String code, final String level) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				statusEvents.add(new String[] {code, level});
			}
		});
	}

	public List<String[]> getStatusEvents() {
		return statusEvents;
	}
}
