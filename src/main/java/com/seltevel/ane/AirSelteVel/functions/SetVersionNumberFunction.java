/*
 * SetVersionNumber(version): the app's version, sent with every scheduled notification.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.seltevel.ane.AirSelteVel.AirSelteVelExtension;

public class SetVersionNumberFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			// Read only when a notification is scheduled; alarms set earlier keep the version that
			// was current at that time.
			AirSelteVelExtension.version_number = _args[0].getAsString();
		} catch (Exception e) {
			Log.d("AirSelteVel::SetVersionNumberFunction", "Exception: " + e);
		}
		return null;
	}
}
