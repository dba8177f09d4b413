/*
 * LoadInterstitial(): loads an interstitial ad.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adolf.sdk.Adolf;

public class LoadInterstitialFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		// No try/catch: anything Adolf.load throws goes back to the AIR runtime instead of being
		// logged.
		Adolf.load(Adolf.INTERSTITIAL);
		return null;
	}
}
