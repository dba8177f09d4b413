/*
 * RequestIDFA(): Android has no IDFA, so the device's ANDROID_ID stands in for it.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.provider.Settings;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class RequestIDFAFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			return FREObject.newObject(Settings.Secure.getString(_context.getActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
		} catch (Exception e) {
			Log.d("AirSelteVel::RequestIDFAFunction", "Exception: " + e);
		}
		return null;
	}
}
