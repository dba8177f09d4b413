/*
 * PlayableReportError(message): reports a playable error to the ad SDK.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adolf.sdk.Adolf;

public class PlayableReportErrorFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			// getAsString throws on a missing or non-string argument, in which case nothing is
			// reported to the SDK.
			Adolf.playableReportError(_args[0].getAsString());
		} catch (Exception e) {
			Log.d("AirSelteVel::PlayableReportErrorFunction", "Exception: " + e);
		}
		// Null always, so ActionScript cannot tell whether the error reached the SDK.
		return null;
	}
}
