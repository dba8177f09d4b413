/*
 * IsInstalled(package): whether a package of that name is installed.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsInstalledFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			// getPackageInfo throws NameNotFoundException when no package has that name; its
			// result is unused, because only whether it returns matters.
			_context.getActivity().getPackageManager().getPackageInfo(_args[0].getAsString(), 0);
			return FREObject.newObject(true);
		} catch (Exception e) {
			Log.d("AirSelteVel::IsInstalledFunction", "Exception: " + e);
		}
		// Every exception ends here, a non-string argument included, so false also covers failures
		// unrelated to the package.
		return FREObject.newObject(false);
	}
}
