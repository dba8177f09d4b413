/*
 * Reports a shown notification to the stats tracker at tracker_path as a fire-and-forget GET on
 * a low-priority thread, as GoogleAnalytics.TrackEvent does. Nothing is sent without a path.
 */
package com.seltevel.ane.AirSelteVel;

import android.util.Log;

import com.seltevel.ane.AirSelteVel.utils.Notifications;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class TutoStatsTracker {

	public static void onNotificationShown(String _tracker_path, String _tracker_prefix, int _notification_id) {

		if (_tracker_path == null || _tracker_path.isEmpty()) {
			return;
		}

		try {
			final String _final_url = _tracker_path + "?event=" + URLEncoder.encode(_tracker_prefix, "utf-8")
					+ "notification_shown&notification=" + Notifications.getKeywordByID(_notification_id);

			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						HttpURLConnection con = (HttpURLConnection) new URL(_final_url).openConnection();
						con.setRequestMethod("GET");
						con.getResponseCode();
						con.disconnect();
					} catch (Exception e) {
						Log.w("AirSelteVel::TutoStatsTracker", "Exception: " + e.getMessage());
					}
				}
			});

			thread.setPriority(Thread.MIN_PRIORITY);
			thread.start();
		} catch (Exception e) {
			Log.w("AirSelteVel::TutoStatsTracker", "Exception: " + e.getMessage());
		}
	}
}
