/*
 * Dispatches scheduled notification alarms by their integer "id" extra: 1 shows an inactivity
 * notification only while the extension reports the app in background, 2 starts an async config
 * read, and 0 does nothing. The static app-update helpers compare a remote dotted version with the
 * intent's version_number. When the remote version is newer they show the notification through
 * CreateNotificationTask and report it to both trackers. Otherwise they re-arm the same intent as
 * a wake-up alarm 30 seconds later, so an unchanged or unreadable version makes the check recur.
 */
package com.seltevel.ane.AirSelteVel.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.seltevel.ane.AirSelteVel.AirSelteVelExtension;
import com.seltevel.ane.AirSelteVel.CreateNotificationTask;
import com.seltevel.ane.AirSelteVel.GoogleAnalytics;
import com.seltevel.ane.AirSelteVel.ReadConfigAsync;
import com.seltevel.ane.AirSelteVel.TutoStatsTracker;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context _context, Intent _intent) {

        try {
            Log.d("AirSelteVel::NotificationReceiver", "onReceive");
            // A missing id defaults to 0, which is silently ignored by the switch.
            int _notification_id = _intent.getIntExtra("id", 0);
            String _ga_id =  _intent.getStringExtra("ga_id");
            String _cid =  _intent.getStringExtra("cid");
            String _tracke_path =  _intent.getStringExtra("tracker_path");
            String _tracke_prefix =  _intent.getStringExtra("tracker_prefix");

            switch( _notification_id ) {
                case 0:
                    break;

                case 1: { //inactivity notification, shown only while the app is in background
                    // The static flag is read when the alarm fires; if the app is in the
                    // foreground, the notification is dropped, not rescheduled.
                    if (AirSelteVelExtension.IsInBackground) {
                        new CreateNotificationTask(_context, _intent).execute();

                        TutoStatsTracker.onNotificationShown(_tracke_path, _tracke_prefix, _notification_id);
                        GoogleAnalytics.TrackNotificationShown(_ga_id, _notification_id, _cid);

                        Log.d("AirSelteVel::NotificationReceiver", "Notification inactive 24 hours was created" );
                    } else {
                        Log.d("AirSelteVel::NotificationReceiver", "App is running. Notification not created.");
                    }
                }
                break;

                case 2: //from read config
                    ReadConfigAsync _notification_loader = new ReadConfigAsync();
                    _notification_loader.context = _context;
                    _notification_loader.intent = _intent;
                    // The received intent is handed to the loader along with the config URL extra
                    // and two fixed keys.
                    _notification_loader.execute(_intent.getStringExtra("config_url"), "notification", "notification_app_update");
                break;

                default:
                    Log.d("AirSelteVel::NotificationReceiver", "Notification is not defined" );
                break;
            }
        } catch(Exception e) {

            // Any exception is swallowed so that a bad extra cannot crash the receiver.
            e.printStackTrace();
        }
    }

    /**
     * Check if everything is ok then try to show or reschedule notification
     */
    public static void tryShowNotificationAppUpdate(Context _context, Intent _intent, String _market_url, String _web_url, String _version) {
        // Any missing value reschedules instead of showing, including version_number absent from
        // the intent.
        if ( _market_url == null || _web_url == null || _version == null || _intent.getStringExtra("version_number") == null ) {
            Log.d("AirSelteVel::NotificationReceiver", "tryShowNotificationAppUpdate():NullPointer");
            rescheduleNotification(_context, _intent);
            return;
        }

        try {
            String _current_version = _intent.getStringExtra("version_number");
            // Splits on a literal dot, since split takes a regex, e.g. "1.10.0" becomes
            // ["1","10","0"].
            String [] _string_version_arr = _version.split("\\.");
            String [] _string_current_version_arr = _current_version.split("\\.");

            int [] _int_version_arr = StringArrToIntArr(_string_version_arr);
            int [] _int_current_version_arr = StringArrToIntArr(_string_current_version_arr);

            // Compares the first three parts numerically. For example, remote "1.10.0" against
            // current "1.9.3" shows the notification because 10 > 9, and equal versions fall
            // through to reschedule. Remote "2.0" against current "2.0.5" reaches index 2 and
            // throws ArrayIndexOutOfBoundsException, which also reschedules.
            if ( _int_version_arr[0] > _int_current_version_arr[0] ) {
                showNotificationAppUpdate(_context, _intent, _market_url, _web_url, _version);
            } else if ( _int_version_arr[0] == _int_current_version_arr[0]
                    && _int_version_arr[1] > _int_current_version_arr[1] ) {
                showNotificationAppUpdate(_context, _intent, _market_url, _web_url, _version);
            } else if ( _int_version_arr[0] == _int_current_version_arr[0]
                    && _int_version_arr[1] == _int_current_version_arr[1]
                    && _int_version_arr[2] > _int_current_version_arr[2] ) {
                showNotificationAppUpdate(_context, _intent, _market_url, _web_url, _version);
            } else {
                rescheduleNotification(_context, _intent);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.d("AirSelteVel::NotificationReceiver", "tryShowNotificationAppUpdate():ArrayIndexOutOfBoundsException");
            e.printStackTrace();
            rescheduleNotification(_context, _intent);
        } catch(Exception e) {
            Log.d("AirSelteVel::NotificationReceiver", "tryShowNotificationAppUpdate():Exception");
            e.printStackTrace();
            rescheduleNotification(_context, _intent);
        }
    }

    /**
     * Show Notification - notification app update
     */
    public static void showNotificationAppUpdate(Context _context, Intent _intent, String _market_url, String _web_url, String _version) {
        // Empty URLs also reschedule; tryShowNotificationAppUpdate checks only for null.
        if ( _market_url == null || _web_url == null || _market_url.equals("") || _web_url.equals("")) {
            rescheduleNotification(_context, _intent);
            return;
        }

        int _notification_id = _intent.getIntExtra("id", 0);
        String _ga_id =  _intent.getStringExtra("ga_id");
        String _cid =  _intent.getStringExtra("cid");
        String _tracke_path =  _intent.getStringExtra("tracker_path");
        String _tracke_prefix =  _intent.getStringExtra("tracker_prefix");

        // Stores the URLs on the caller's intent so CreateNotificationTask can read them. Because
        // this changes the intent, a later reschedule of it also carries them.
        _intent.putExtra("androidmarketurl", _market_url);
        _intent.putExtra("androidweburl", _web_url);
        new CreateNotificationTask(_context, _intent).execute();

        TutoStatsTracker.onNotificationShown(_tracke_path, _tracke_prefix, _notification_id);
        GoogleAnalytics.TrackNotificationShown(_ga_id, _notification_id, _cid);

        Log.d("AirSelteVel::NotificationReceiver", "Notification app update was created" );
    }

    /*
    * Reschedule notification for 30s
    */
    private static void rescheduleNotification(Context _context, Intent _intent) {
        int _delay = 30 * 1000;
        int _notification_id = _intent.getIntExtra("id", 0);
        // Uses the notification id as the request code with FLAG_UPDATE_CURRENT, so an existing
        // pending intent for that id keeps its identity but takes this intent's extras.
        PendingIntent _pending_notification_intent = PendingIntent.getBroadcast(_context, _notification_id, _intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager _alarm = (AlarmManager) _context.getSystemService(Context.ALARM_SERVICE);
        // Elapsed-realtime time includes deep sleep, and the wake-up type wakes the device at 30
        // 000 ms from now.
        _alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + _delay, _pending_notification_intent);

        Log.d("AirSelteVel::NotificationReceiver", "Reschedule Notification" );
    }

    /**
     * Convert string array to int array
     * @return int array, or null if a value can't be parsed
     */
    public static int[] StringArrToIntArr(String [] _string_arr) {
        try {
            // An empty input gives an empty array, and any part that fails to parse makes the
            // whole result null, e.g. "1.2.x".
            int _int_arr[] = new int[_string_arr.length];

            for(int i = 0; i < _string_arr.length; i++) {
                _int_arr[i] = Integer.parseInt(_string_arr[i]);
            }
            return _int_arr;
        } catch (NumberFormatException e) {
            Log.d("AirSelteVel::NotificationReceiver", "StringArrToIntArr():NumberFormatException");
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("AirSelteVel::NotificationReceiver", "StringArrToIntArr():Exception");
            e.printStackTrace();
        }
        return null;
    }
}
