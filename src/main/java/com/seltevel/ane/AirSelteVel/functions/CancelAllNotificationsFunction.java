/*
 * CancelAllNotifications(): removes every shown notification and the alarms of ids 1 and 2.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class CancelAllNotificationsFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			Context _activity = _context.getActivity();
			((NotificationManager) _activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
			// cancelAll only removes notifications already shown; alarms still pending for ids 1
			// and 2 would post them later, so each is cancelled through the PendingIntent that
			// cancelAlarm rebuilds.
			CancelNotificationByIdFunction.cancelAlarm(_activity, 1);
			CancelNotificationByIdFunction.cancelAlarm(_activity, 2);
		} catch (Exception e) {
			// A failure in cancelAll skips both alarm cancels, because they follow it in the same
			// try.
			Log.d("AirSelteVel::CancelAllNotificationsFunction", "Exception: " + e);
		}
		return null;
	}
}
