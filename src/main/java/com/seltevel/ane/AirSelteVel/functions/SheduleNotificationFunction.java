/*
 * SheduleNotification(id, delay_seconds, title, message, ga_id, cid, tracker_path,
 * tracker_prefix): sets an alarm that hands the notification to NotificationReceiver after the
 * delay. A second schedule of one id replaces the first.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.seltevel.ane.AirSelteVel.AirSelteVelExtension;
import com.seltevel.ane.AirSelteVel.receivers.NotificationReceiver;

public class SheduleNotificationFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			Context _activity = _context.getActivity();
			int _notification_id = _args[0].getAsInt();
			// Explicit intent to NotificationReceiver; its component must match the intent in
			// cancelAlarm, or CancelNotificationById cannot find this alarm.
			Intent _intent = new Intent(_activity, NotificationReceiver.class);
			_intent.putExtra("id", _notification_id);
			_intent.putExtra("title", _args[2].getAsString());
			_intent.putExtra("message", _args[3].getAsString());
			_intent.putExtra("ga_id", _args[4].getAsString());
			_intent.putExtra("cid", _args[5].getAsString());
			_intent.putExtra("tracker_path", _args[6].getAsString());
			_intent.putExtra("tracker_prefix", _args[7].getAsString());
			// Copied now from the static fields, because the alarm may fire in a new process where
			// those fields no longer hold the values set from ActionScript.
			_intent.putExtra("config_url", AirSelteVelExtension.config_url);
			_intent.putExtra("version_number", AirSelteVelExtension.version_number);
			// The id is the request code, so each id owns one PendingIntent; FLAG_UPDATE_CURRENT
			// overwrites the extras of an earlier one that has the same id.
			PendingIntent _pending_intent = PendingIntent.getBroadcast(_activity, _notification_id, _intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager _alarm = (AlarmManager) _activity.getSystemService(Context.ALARM_SERVICE);
			// elapsedRealtime counts from boot, sleep included, and WAKEUP wakes the device; 1000L
			// keeps the product in long, e.g. a delay of 86400 becomes 86,400,000 ms.
			_alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + _args[1].getAsInt() * 1000L, _pending_intent);
		} catch (Exception e) {
			// A missing or mistyped argument throws before set is called, so nothing is scheduled.
			Log.d("AirSelteVel::SheduleNotificationFunction", "Exception: " + e);
		}
		return null;
	}
}
