/*
 * GetNotificationID(): the id of the notification the app was opened from, -1 when none.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.seltevel.ane.AirSelteVel.AirSelteVelExtension;

public class GetNotificationIDFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		return FREObject.newObject(AirSelteVelExtension.notification_id);
	}
}
