/*
 * AutoCacheRewardedVideo(enabled): whether the ad SDK caches rewarded video ads by itself.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adolf.sdk.Adolf;

public class AutoCacheRewardedVideoFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			// getAsBool throws on a missing or non-Boolean argument, and the rewarded video
			// auto-cache setting then stays unchanged.
			Adolf.setAutoCache(Adolf.REWARDED_VIDEO, _args[0].getAsBool());
		} catch (Exception e) {
			Log.d("AirSelteVel::AutoCacheRewardedVideoFunction", "Exception: " + e);
		}
		// Null on success and on failure alike, so ActionScript learns nothing from the result.
		return null;
	}
}
