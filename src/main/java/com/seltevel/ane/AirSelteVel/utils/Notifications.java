/*
 * Names of the notification ids as sent in tracking URLs; each keyword is URL-safe as it is.
 */
package com.seltevel.ane.AirSelteVel.utils;

public class Notifications {

	public static String getKeywordByID(int _notification_id) {
		switch (_notification_id) {
			case 1:
				return "Inactive24h";
			case 2:
				return "AppUpdate";
			default:
				return "Unknown";
		}
	}
}
