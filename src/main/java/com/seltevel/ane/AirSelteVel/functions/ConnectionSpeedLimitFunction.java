/*
 * ConnectionSpeedLimit(kbps): the connection speed the ad SDK needs to load ads.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adolf.sdk.Adolf;

public class ConnectionSpeedLimitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			// getAsInt throws on a missing or non-int argument, which leaves the SDK limit
			// unchanged; the failure is only logged.
			Adolf.setConnectionSpeedLimit(_args[0].getAsInt());
		} catch (Exception e) {
			Log.d("AirSelteVel::ConnectionSpeedLimitFunction", "Exception: " + e);
		}
		// Null in both cases, so ActionScript cannot tell whether the limit was set.
		return null;
	}
}
