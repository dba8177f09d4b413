/*
 * GetActiveNotificationCount(): how many of the app's notifications are shown.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetNotificationCountFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			NotificationManager _notification_manager = (NotificationManager) _context.getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
			// Counts only notifications this app still shows; ones set by SheduleNotification that
			// have not fired yet exist only as alarms and are not included.
			return FREObject.newObject(_notification_manager.getActiveNotifications().length);
		} catch (Exception e) {
			Log.d("AirSelteVel::GetNotificationCountFunction", "Exception: " + e);
		}
		// Null on failure rather than 0, so the caller must check the result before using it as a
		// count.
		return null;
	}
}
