/*
 * Plain stand-in for the "Adolf" ad SDK (an ad service is not rebuilt here): no ad is fetched
 * or drawn. A load before init fails, any other load succeeds; a show of a loaded ad is shown,
 * rewarded for rewarded video, and closed; a show of an unloaded one fails. Setters and playable
 * calls only log the values they got.
 */
package com.adolf.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Adolf {

	public static final String INTERSTITIAL = "interstitial";
	public static final String REWARDED_VIDEO = "rewarded_video";
	public static final String PLAYABLE = "playable";

	private static Activity activity;
	private static AdolfListener listener;
	private static final Set<String> loaded = new HashSet<String>();

	public static void init(Activity _activity, String _app_key, AdolfListener _listener) {
		log("init", _app_key);
		activity = _activity;
		listener = _listener;
	}

	public static void load(String _ad_type) {
		if (activity == null) {
			fire("load_failed", _ad_type);
			return;
		}
		loaded.add(_ad_type);
		fire("loaded", _ad_type);
	}

	public static void show(String _ad_type) {
		if (!loaded.remove(_ad_type)) {
			fire("show_failed", _ad_type);
			return;
		}
		fire("shown", _ad_type);
		if (REWARDED_VIDEO.equals(_ad_type)) {
			fire("rewarded", _ad_type);
		}
		fire("closed", _ad_type);
	}

	public static void setAutoCache(String _ad_type, boolean _enabled) {
		log("setAutoCache", _ad_type + " " + _enabled);
	}

	public static void setCacheLimit(String _ad_type, int _count) {
		log("setCacheLimit", _ad_type + " " + _count);
	}

	public static void setAutoCacheDelayFailed(int _seconds) {
		log("setAutoCacheDelayFailed", _seconds);
	}

	public static void setAutoCacheDelayIdle(int _seconds) {
		log("setAutoCacheDelayIdle", _seconds);
	}

	public static void setAutoCacheDelaySuccess(int _seconds) {
		log("setAutoCacheDelaySuccess", _seconds);
	}

	public static void setConnectionSpeedLimit(int _kbps) {
		log("setConnectionSpeedLimit", _kbps);
	}

	public static void playableCompleted() {
		log("playableCompleted", "");
	}

	public static void playableClicked() {
		log("playableClicked", "");
	}

	public static void playableRelease() {
		log("playableRelease", "");
	}

	public static void playableReportError(String _message) {
		log("playableReportError", _message);
	}

	private static void fire(String _event, String _ad_type) {
		log("event", _event + " " + _ad_type);
		if (listener != null) {
			listener.onEvent(_event, _ad_type);
		}
	}

	private static void log(String _call, Object _value) {
		Log.d("Adolf", _call + " " + _value);
	}
}
