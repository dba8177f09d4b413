/*
 * InitAdolf(app_key): starts the ad SDK and hands each of its events to ActionScript as a status
 * event (code: the event, level: the ad type).
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adolf.sdk.Adolf;
import com.adolf.sdk.AdolfListener;
import com.seltevel.ane.AirSelteVel.AirSelteVelExtension;

public class InitAdolfFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			Adolf.init(_context.getActivity(), _args[0].getAsString(), new AdolfListener() {

				@Override
				public void onEvent(String _event, String _ad_type) {
					AirSelteVelExtension.context.dispatchStatusEventAsync(_event, _ad_type);
				}
			});
		} catch (Exception e) {
			Log.d("AirSelteVel::InitAdolfFunction", "Exception: " + e);
		}
		return null;
	}
}
