/*
 * CancelNotificationById(id): cancels the alarm scheduled under that id and removes the shown
 * notification with that id.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.seltevel.ane.AirSelteVel.receivers.NotificationReceiver;

public class CancelNotificationByIdFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			Context _activity = _context.getActivity();
			int _notification_id = _args[0].getAsInt();
			// The alarm is cancelled first so a notification still waiting is dropped too;
			// removing only the shown one would let the alarm post it later.
			cancelAlarm(_activity, _notification_id);
			((NotificationManager) _activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(_notification_id);
		} catch (Exception e) {
			// A non-int or missing first argument throws before either cancel runs, so nothing is
			// removed.
			Log.d("AirSelteVel::CancelNotificationByIdFunction", "Exception: " + e);
		}
		return null;
	}

	// Matches the PendingIntent of SheduleNotificationFunction: same request code and receiver.
	static void cancelAlarm(Context _context, int _notification_id) {
		// Flags 0 returns the matching PendingIntent or creates one; extras take no part in the
		// match, so this intent needs none of the scheduled extras.
		PendingIntent _pending_intent = PendingIntent.getBroadcast(_context, _notification_id, new Intent(_context, NotificationReceiver.class), 0);
		((AlarmManager) _context.getSystemService(Context.ALARM_SERVICE)).cancel(_pending_intent);
	}
}
