/*
 * Sends an install-referrer broadcast straight to InstallReceiver and checks three outcomes: the
 * referrer is kept for GetInstallReferrer, an install-tracking request carries it, and the intent
 * reaches any receiver named in the receiver's meta-data.
 */
package com.seltevel.ane.AirSelteVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;

import com.seltevel.ane.AirSelteVel.receivers.InstallReceiver;

import org.junit.Test;

public class InstallReceiverTest extends AirHost {

	/** A receiver of another SDK that InstallReceiver's meta-data names. */
	public static class ForwardedReceiver extends BroadcastReceiver {
		/**
		 * Static so the test can read the last forwarded intent; it is not reset between tests.
		 */
		static Intent received;

		@Override
		public void onReceive(Context _context, Intent _intent) {
			received = _intent;
		}
	}

	private Intent sendReferrer() {
		// The explicit component sends the broadcast to InstallReceiver only.
		Intent _intent = new Intent("com.android.vending.INSTALL_REFERRER")
				.setComponent(new ComponentName(activity, InstallReceiver.class))
				.putExtra("referrer", "utm_source=test&utm_medium=cpc");
		activity.sendBroadcast(_intent);
		// Idling the main looper delivers the broadcast before returning, so callers can assert at
		// once.
		shadowOf(Looper.getMainLooper()).idle();
		return _intent;
	}

	@Test
	public void storesTheReferrerForGetInstallReferrer() throws Exception {
		// Before any broadcast no referrer is stored, so the call gives null.
		assertNull(call("GetInstallReferrer").getAsString());
		sendReferrer();
		assertEquals("utm_source=test&utm_medium=cpc", call("GetInstallReferrer").getAsString());
	}

	@Test
	public void tracksTheInstallWithAppConfigSettings() throws Exception {
		sendReferrer();
		// Tracking finishes later, so await polls the recorded requests; the full URL is seen
		// because AirHost sets its server as the JVM HTTP proxy. The ref value is the referrer
		// URL-encoded, with '=' as %3D and '&' as %26.
		await(() -> requested("http://install-tracker.example/v1/install?id=com.seltevel.ane.AirSelteVel&platform=android&version=1.0.0"
				+ "&app_version=1.0.0&production_app_id=1&ref=utm_source%3Dtest%26utm_medium%3Dcpc"));
	}

	@Test
	public void passesTheIntentOnToTheReceiversInItsMetaData() {
		// Every receiver of the package, InstallReceiver included, gets a "forward" entry naming
		// ForwardedReceiver by class name.
		for (ActivityInfo _receiver : shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).receivers) {
			_receiver.metaData = new Bundle();
			_receiver.metaData.putString("forward", ForwardedReceiver.class.getName());
		}
		Intent _intent = sendReferrer();
		// The forwarded intent keeps the same referrer extra.
		assertEquals(_intent.getStringExtra("referrer"), ForwardedReceiver.received.getStringExtra("referrer"));
	}
}
