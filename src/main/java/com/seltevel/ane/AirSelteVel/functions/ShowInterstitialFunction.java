/*
 * ShowInterstitial(): shows an interstitial ad.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adolf.sdk.Adolf;

public class ShowInterstitialFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		// Unguarded, so an exception from the SDK goes back to the AIR runtime; the outcome
		// arrives later as status events.
		Adolf.show(Adolf.INTERSTITIAL);
		return null;
	}
}
