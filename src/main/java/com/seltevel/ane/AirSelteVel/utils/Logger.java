/*
 * Debug log that writes only while AirSelteVelExtension.DEBUG_MODE is on.
 */
package com.seltevel.ane.AirSelteVel.utils;

import android.util.Log;

import com.seltevel.ane.AirSelteVel.AirSelteVelExtension;

public class Logger {

	public static void d(String _tag, String _message) {
		if (AirSelteVelExtension.DEBUG_MODE) {
			Log.d(_tag, _message);
		}
	}
}
