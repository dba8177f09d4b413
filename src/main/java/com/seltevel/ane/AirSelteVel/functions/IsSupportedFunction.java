/*
 * IsSupported(): the extension runs on this platform.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class IsSupportedFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		return FREObject.newObject(true);
	}
}
