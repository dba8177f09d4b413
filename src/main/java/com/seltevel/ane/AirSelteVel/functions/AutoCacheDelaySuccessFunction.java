/*
 * AutoCacheDelaySuccess(seconds): the ad SDK's wait before caching again after a successful load.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adolf.sdk.Adolf;

public class AutoCacheDelaySuccessFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			Adolf.setAutoCacheDelaySuccess(_args[0].getAsInt());
		} catch (Exception e) {
			Log.d("AirSelteVel::AutoCacheDelaySuccessFunction", "Exception: " + e);
		}
		return null;
	}
}
