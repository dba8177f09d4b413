/*
 * PlayableClicked(): tells the ad SDK that the playable was clicked.
 */
package com.seltevel.ane.AirSelteVel.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adolf.sdk.Adolf;

public class PlayableClickedFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		Adolf.playableClicked();
		return null;
	}
}
