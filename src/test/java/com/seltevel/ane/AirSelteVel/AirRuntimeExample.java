/*
 * The start: does AIR's part under Robolectric for the calls given in -Dcalls ("Name|arg|arg; ..."),
 * printing each result and status event, then fires the alarms set, as Android would once time
 * passes, lets pending tasks finish and prints the notifications shown. Left out of the default
 * test run; the README gives the command.
 */
package com.seltevel.ane.AirSelteVel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.adobe.fre.FREObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class AirRuntimeExample extends AirHost {

	@Test
	public void run() {
		for (String _call : System.getProperty("calls", "IsSupported").split(";")) {
			String[] _parts = _call.trim().split("\\|", -1);
			Object[] _args = new Object[_parts.length - 1];
			for (int i = 1; i < _parts.length; i++) {
				_args[i - 1] = _parts[i].matches("-?\\d+") ? (Object) Integer.valueOf(_parts[i])
						: _parts[i].matches("true|false") ? (Object) Boolean.valueOf(_parts[i]) : _parts[i];
			}
			int _seen = context.events.size();
			FREObject _result = call(_parts[0], _args);
			System.out.println(_parts[0] + " -> " + _result);
			for (String _event : context.events.subList(_seen, context.events.size())) {
				System.out.println("  status event: " + _event);
			}
		}
		System.out.println("alarms fired: " + alarms().getScheduledAlarms().size());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		fireAlarms();
		for (Notification _notification : shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
			System.out.println("notification shown: " + _notification.extras.getString(Notification.EXTRA_TITLE) + "/ " + _notification.extras.getString(Notification.EXTRA_TEXT));
		}
	}
}
