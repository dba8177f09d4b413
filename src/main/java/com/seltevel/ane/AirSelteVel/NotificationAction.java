/*
 * Opened by a tap on a notification. Keeps the notification id for GetNotificationID, reports the
 * click, then opens the market URL of an update notification (the web URL when nothing handles
 * it), or else the app itself, and finishes without showing anything.
 */
package com.seltevel.ane.AirSelteVel;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

public class NotificationAction extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent _intent = getIntent();
		int _notification_id = _intent.getIntExtra("id", -1);
		String _market_url = _intent.getStringExtra("androidmarketurl");
		Log.d("AirSelteVel::NotificationAction", "onCreate: " + _notification_id);

		AirSelteVelExtension.notification_id = _notification_id;
		GoogleAnalytics.TrackNotificationClicked(_intent.getStringExtra("ga_id"), _notification_id, _intent.getStringExtra("cid"));

		if (_market_url != null && !_market_url.isEmpty()) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_market_url)));
			} catch (ActivityNotFoundException e) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(_intent.getStringExtra("androidweburl"))));
			}
		} else {
			Intent _launch_intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
			if (_launch_intent != null) {
				startActivity(_launch_intent);
			}
		}

		finish();
	}
}
