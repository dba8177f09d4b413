/*
 * PlayableCacheLimit(count): how many playable ads the ad SDK keeps cached.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adolf.sdk.Adolf;

public class PlayableCacheLimitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			// A missing or non-int argument throws here, and the playable cache limit stays
			// unchanged.
			Adolf.setCacheLimit(Adolf.PLAYABLE, _args[0].getAsInt());
		} catch (Exception e) {
			Log.d("AirSelteVel::PlayableCacheLimitFunction", "Exception: " + e);
		}
		// Returns null whether or not the limit was set, so ActionScript gets no result.
		return null;
	}
}
