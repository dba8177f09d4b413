/*
 * InterstitialCacheLimit(count): how many interstitial ads the ad SDK keeps cached.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adolf.sdk.Adolf;

public class InterstitialCacheLimitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			// getAsInt throws on a missing or non-int argument, leaving the interstitial cache
			// limit as it was.
			Adolf.setCacheLimit(Adolf.INTERSTITIAL, _args[0].getAsInt());
		} catch (Exception e) {
			Log.d("AirSelteVel::InterstitialCacheLimitFunction", "Exception: " + e);
		}
		// Null always, so the caller never learns whether the SDK took the limit.
		return null;
	}
}
