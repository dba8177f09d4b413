/*
 * LoadRewardedVideo(): loads a rewarded video ad.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adolf.sdk.Adolf;

public class LoadRewardedVideoFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		// Unguarded, so an exception from the SDK reaches the AIR runtime rather than a log.
		Adolf.load(Adolf.REWARDED_VIDEO);
		return null;
	}
}
