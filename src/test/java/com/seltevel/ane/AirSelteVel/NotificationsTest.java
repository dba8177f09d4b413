/*
 * Drives the notification functions through AirHost: SheduleNotification sets an alarm, fireAlarms
 * fires it as Android would, and await waits for the later work that posts a notification or
 * reschedules. The loopback server answers the stats, config and analytics URLs and records them,
 * so requested can check what was sent.
 */
package com.seltevel.ane.AirSelteVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.adobe.fre.FREArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

public class NotificationsTest extends AirHost {

	private ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Each test schedules with this one argument list; only the id changes, and the stats URL
	 * points at the loopback server.
	 */
	private void shedule(int _id) {
		call("SheduleNotification", _id, 0, "Come back", "We miss you", "UA-1-1", "c1", base_url + "/stats", "my game_");
	}

	@Test
	public void inactivityNotificationIsPostedOnlyInBackground() throws Exception {
		// With the app marked as not in background, the fired alarm posts nothing.
		call("IsInBackground", false);
		shedule(1);
		fireAlarms();
		assertEquals(0, notifications().size());

		call("IsInBackground", true);
		shedule(1);
		fireAlarms();
		// The stats event is the last argument plus notification_shown, form-encoded: "my
		// game_notification_shown" becomes my+game_notification_shown; id 1 reports as
		// Inactive24h.
		await(() -> notifications().size() == 1 && requested("/stats?event=my+game_notification_shown&notification=Inactive24h"));
		Notification _notification = notifications().getAllNotifications().get(0);
		// Title and text come back with a trailing space added.
		assertEquals("Come back ", _notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("We miss you ", _notification.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(R.drawable.icon, _notification.getSmallIcon().getResId());
	}

	@Test
	public void newerAppUpdateIsPostedAndItsTapOpensTheMarket() throws Exception {
		// The server answers /config/1.3.0 with version 1.3.0, newer than the set 1.2.0, so id 2
		// posts the app-update notification.
		call("SetVersionNumber", "1.2.0");
		call("SetConfigUrl", base_url + "/config/1.3.0");
		shedule(2);
		fireAlarms();
		await(() -> notifications().size() == 1);

		// Sending the content intent starts NotificationAction from the application.
		notifications().getAllNotifications().get(0).contentIntent.send();
		Intent _tap = shadowOf(activity.getApplication()).getNextStartedActivity();
		assertEquals(NotificationAction.class.getName(), _tap.getComponent().getClassName());
		// Creating the activity from the tap intent records id 2 for GetNotificationID, opens the
		// market URL from the config and finishes.
		NotificationAction _action = Robolectric.buildActivity(NotificationAction.class, _tap).create().get();
		assertEquals(2, call("GetNotificationID").getAsInt());
		assertEquals("market://details?id=com.example.game", shadowOf(_action).getNextStartedActivity().getDataString());
		assertTrue(_action.isFinishing());
		// The click is reported as an analytics event carrying the tid and cid given at
		// scheduling.
		await(() -> requested("google-analytics.com/collect?v=1&tid=UA-1-1&cid=c1&t=event&ec=Notifications&ea=Notification%3A%20AppUpdate&el=Clicked"));
	}

	@Test
	public void appUpdateIsRescheduledWhenNotNewerOrUnreadable() throws Exception {
		call("SetVersionNumber", "1.2.0");
		// The first URL reports 1.2.0, equal to the set version and so not newer; the second gets
		// a 404.
		for (String _config_url : new String[] { base_url + "/config/1.2.0", base_url + "/missing" }) {
			call("SetConfigUrl", _config_url);
			shedule(2);
			fireAlarms();
			await(() -> alarms().getScheduledAlarms().size() == 1);
			// Either case sets one new alarm about 30000 ms after now, within a one-second
			// tolerance.
			assertEquals(SystemClock.elapsedRealtime() + 30000, alarms().getScheduledAlarms().get(0).getTriggerAtMs(), 1000);
			assertEquals(0, notifications().size());
			// Clears the rescheduled alarm so the next pass starts with none.
			call("CancelAllNotifications");
		}
	}

	@Test
	public void countsListsAndCancelsNotificationsAndTheirAlarms() throws Exception {
		shedule(1);
		fireAlarms();
		await(() -> notifications().size() == 1);
		assertEquals(1, call("GetActiveNotificationCount").getAsInt());
		// The listed id of the shown notification is cancelled, which brings the count to zero.
		int _shown_id = ((FREArray) call("GetActiveNotificationList")).getObjectAt(0).getAsInt();
		call("CancelNotificationById", _shown_id);
		assertEquals(0, call("GetActiveNotificationCount").getAsInt());

		shedule(1);
		// Cancelling by id before the alarm fires also removes that pending alarm.
		call("CancelNotificationById", 1);
		assertEquals(0, alarms().getScheduledAlarms().size());

		shedule(1);
		fireAlarms();
		await(() -> notifications().size() == 1);
		// Scheduling id 1 again while its notification is shown still adds an alarm, so ids 1 and
		// 2 give two alarms.
		shedule(1);
		shedule(2);
		assertEquals(2, alarms().getScheduledAlarms().size());
		// Removes both pending alarms as well as the shown notification.
		call("CancelAllNotifications");
		assertEquals(0, alarms().getScheduledAlarms().size());
		assertEquals(0, call("GetActiveNotificationCount").getAsInt());
	}
}
