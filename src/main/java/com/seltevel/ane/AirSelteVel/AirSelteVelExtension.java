/*
 * Android entry point of the AIR native extension. The runtime calls createContext to get the
 * AirSelteVelExtensionContext, which is kept in the static context field until dispose clears it.
 * The public static fields hold process-wide state that any class can read.
 */
package com.seltevel.ane.AirSelteVel;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class AirSelteVelExtension implements FREExtension {

    private static String ext_name = "[AirSelteVel]";	
	public static FREContext context;
	public static final boolean DEBUG_MODE = false;
	public static boolean IsInBackground = true;
	
	public static int notification_id = -1;
	
	public static String version_number = null;
	public static String config_url = null;
	

	@Override
	public FREContext createContext (String ext_id) {
		context = new AirSelteVelExtensionContext();
		
        return context;
	}

	@Override
	public void dispose () {
		
		context = null;
	}

	@Override
	public void initialize () {
		Log.d(ext_name, "Extension.initilizer");
	}
}
