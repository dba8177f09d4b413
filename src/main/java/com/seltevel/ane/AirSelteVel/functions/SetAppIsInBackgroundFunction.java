/*
 * IsInBackground(flag): whether the app is in background, read by NotificationReceiver.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.seltevel.ane.AirSelteVel.AirSelteVelExtension;

public class SetAppIsInBackgroundFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			// A static field, so it lives only as long as the process; the value set here is lost
			// when a new process starts.
			AirSelteVelExtension.IsInBackground = _args[0].getAsBool();
		} catch (Exception e) {
			Log.d("AirSelteVel::SetAppIsInBackgroundFunction", "Exception: " + e);
		}
		return null;
	}
}
