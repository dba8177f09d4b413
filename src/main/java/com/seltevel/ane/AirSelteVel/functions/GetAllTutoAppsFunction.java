/*
 * GetAllTutoApps(): the package names of the installed apps of the maker, whose names start
 * with "com.seltevel.".
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;

public class GetAllTutoAppsFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			List<String> _package_names = new ArrayList<String>();
			// Flags 0 requests only the basic ApplicationInfo, which is all the package name check
			// needs.
			for (ApplicationInfo _app : _context.getActivity().getPackageManager().getInstalledApplications(0)) {
				// The prefix ends with a dot, so com.seltevel.game counts while com.seltevelx.game
				// does not.
				if (_app.packageName.startsWith("com.seltevel.")) {
					_package_names.add(_app.packageName);
				}
			}
			// The list is filled first because the array's length must be known when it is
			// created.
			FREArray _array = FREArray.newArray(_package_names.size());
			for (int i = 0; i < _package_names.size(); i++) {
				_array.setObjectAt(i, FREObject.newObject(_package_names.get(i)));
			}
			return _array;
		} catch (Exception e) {
			Log.d("AirSelteVel::GetAllTutoAppsFunction", "Exception: " + e);
		}
		// Null on failure, so the caller must tell it apart from an empty array.
		return null;
	}
}
