/*
 * Checks the extension's function table and its device, package and share queries through the
 * AirHost fixture, which builds the Activity, extension and context before each test and disposes
 * them after it.
 */
package com.seltevel.ane.AirSelteVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.provider.Settings;

import com.adobe.fre.FREArray;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class AirSelteVelExtensionTest extends AirHost {

	@Test
	public void loadsAll35FunctionsThatTakeMissingArgumentsWithoutThrowing() throws Exception {
		// The table must hold exactly 35 keys, so adding or removing a function breaks this count.
		assertEquals(35, functions.size());
		for (String _name : functions.keySet()) {
			// With no values, call passes an empty argument array, so every function must cope
			// with zero arguments; any exception fails the test.
			call(_name);
		}
		// With no path given, ShareImage returns false.
		assertFalse(call("ShareImage").getAsBool());
		extension.dispose();
		// Disposing the extension clears its static context field.
		assertNull(AirSelteVelExtension.context);
	}

	@Test
	public void answersDeviceAndAppQueries() throws Exception {
		// RequestIDFA is expected to return the Android ID set here.
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		PackageInfo _other = new PackageInfo();
		_other.packageName = "com.seltevel.othergame";
		shadowOf(activity.getPackageManager()).installPackage(_other);

		assertTrue(call("IsSupported").getAsBool());
		assertEquals("a1b2c3", call("RequestIDFA").getAsString());
		assertTrue(call("IsInstalled", "com.seltevel.othergame").getAsBool());
		assertFalse(call("IsInstalled", "com.seltevel.missing").getAsBool());
		FREArray _apps = (FREArray) call("GetAllTutoApps");
		Set<String> _names = new HashSet<String>();
		for (int i = 0; i < _apps.getLength(); i++) {
			_names.add(_apps.getObjectAt(i).getAsString());
		}
		// GetAllTutoApps should list the installed package and the test app's own package; a set
		// is compared, so order doesn't matter.
		assertEquals(new HashSet<String>(Arrays.asList("com.seltevel.othergame", activity.getPackageName())), _names);

		// A path to a file that doesn't exist gives false and starts no activity.
		assertFalse(call("ShareImage", "/no/such/image.png", "Look").getAsBool());
		assertNull(shadowOf(activity).getNextStartedActivity());
		File _image = File.createTempFile("shot", ".png");
		assertTrue(call("ShareImage", _image.getPath(), "Look").getAsBool());
		// The started intent wraps the send intent in EXTRA_INTENT, which carries the image type,
		// the file Uri and the text.
		Intent _send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", _send.getType());
		assertEquals(Uri.fromFile(_image), _send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Look", _send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
