/*
 * GetInstallReferrer(): the referrer that InstallReceiver stored, null when none.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class GetInstallReferrer implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			Context _activity = _context.getActivity();
			// The referrer is read from the default shared preferences under the app's own package
			// name as key, and getString falls back to null when that key was never written.
			return FREObject.newObject(PreferenceManager.getDefaultSharedPreferences(_activity).getString(_activity.getPackageName(), null));
		} catch (Exception e) {
			Log.d("AirSelteVel::GetInstallReferrer", "Exception: " + e);
		}
		// Also null when reading fails, so ActionScript sees the same result as when no referrer
		// exists.
		return null;
	}
}
