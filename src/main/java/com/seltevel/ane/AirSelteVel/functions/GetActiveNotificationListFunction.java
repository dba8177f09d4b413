/*
 * GetActiveNotificationList(): the ids of the app's shown notifications.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.NotificationManager;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetActiveNotificationListFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			NotificationManager _notification_manager = (NotificationManager) _context.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
			// getActiveNotifications lists only this app's notifications that are still shown, not
			// those waiting on an alarm, and it needs API level 23.
			StatusBarNotification[] _notifications = _notification_manager.getActiveNotifications();
			FREArray _array = FREArray.newArray(_notifications.length);
			for (int i = 0; i < _notifications.length; i++) {
				// Each element is the id passed to notify, e.g. shown notifications 1 and 2 give
				// [1, 2] in the order the manager returns them.
				_array.setObjectAt(i, FREObject.newObject(_notifications[i].getId()));
			}
			return _array;
		} catch (Exception e) {
			Log.d("AirSelteVel::GetActiveNotificationListFunction", "Exception: " + e);
		}
		// Null rather than an empty array on failure; with nothing shown the array has length 0.
		return null;
	}
}
