/*
 * Stand-in for the AIR runtime's FREContext: the function map and the Activity of one extension
 * context. The host hands the Activity in with setActivity, and reads the status events that
 * dispatchStatusEventAsync keeps in events ("code level" each).
 */
package com.adobe.fre;

import android.app.Activity;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FREContext {

	public final List<String> events = new CopyOnWriteArrayList<String>();
	private Activity activity;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity _activity) {
		activity = _activity;
	}

	public void dispatchStatusEventAsync(String _code, String _level) {
		Log.d("AirSelteVel::FREContext", "status event " + _code + " " + _level);
		events.add(_code + " " + _level);
	}
}
