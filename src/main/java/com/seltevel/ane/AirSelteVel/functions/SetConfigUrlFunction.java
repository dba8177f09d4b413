/*
 * SetConfigUrl(url): the config XML read for the app update notification.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.seltevel.ane.AirSelteVel.AirSelteVelExtension;

public class SetConfigUrlFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			// Copied into each alarm's intent when SheduleNotification runs, so setting it later
			// has no effect on alarms already set.
			AirSelteVelExtension.config_url = _args[0].getAsString();
		} catch (Exception e) {
			Log.d("AirSelteVel::SetConfigUrlFunction", "Exception: " + e);
		}
		return null;
	}
}
