/*
 * Sends notification shown and clicked events to the Google Analytics Measurement Protocol
 * endpoint as fire-and-forget GET requests. Both track methods fill in fixed version, type,
 * category and label values and hand them to TrackEvent. TrackEvent builds the query string and
 * sends the request on a new low-priority thread.
 */
package com.seltevel.ane.AirSelteVel;

import android.util.Log;

import com.seltevel.ane.AirSelteVel.utils.Notifications;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class GoogleAnalytics {

	static final String base_url = "http://www.google-analytics.com/collect";

	public static void TrackNotificationShown(String _ga_id, int _notification_id, String _cid) {
		
		String _type = "event";
		String _version = "1";
		
		String _category = "Notifications";
		// "%3A%20" is the URL-encoded ": ". TrackEvent does not encode values, so the keyword from
		// Notifications is inserted into the URL as it is.
		String _ev_action = "Notification%3A%20" + Notifications.getKeywordByID(_notification_id);
		String _ev_label = "Shown";
		
		TrackEvent(_version, _ga_id, _cid, _type, _category, _ev_action, _ev_label, null);
	}
	
	public static void TrackNotificationClicked(String _ga_id, int _notification_id, String _cid) {
		
		String _type = "event";
		String _version = "1";
		
		String _category = "Notifications";
		String _ev_action = "Notification%3A%20" + Notifications.getKeywordByID(_notification_id);
		String _ev_label = "Clicked";
		
		TrackEvent(_version, _ga_id, _cid, _type, _category, _ev_action, _ev_label, null);
	}
	
	/**
	 * Parameters are joined as given, without encoding, so values containing "&", "=" or spaces
	 * must be encoded by the caller. A null id or client id is sent as the text "null". el and ev
	 * are left out when null.
	 */
	public static void TrackEvent(String _version, String _ga_id, String _clent_id, String _ev_type, String _ev_category, String _ev_action, String _ev_label, String _ev_value) {
		
		String _parameters = "";
		
		_parameters += "v="+_version;
		_parameters += "&tid="+_ga_id;
		_parameters += "&cid="+_clent_id;
		_parameters += "&t="+_ev_type;
		_parameters += "&ec="+_ev_category;
		_parameters += "&ea="+_ev_action;
		
		if (_ev_label != null) {
			_parameters += "&el="+_ev_label;
		}
		
		if (_ev_value != null) {
			_parameters += "&ev="+_ev_value;
		}
		
		final String final_url = base_url + "?" + _parameters;
		
		// The request runs off the caller's thread, so the network call never blocks it.
		Thread thread = new Thread(new Runnable() {

		    @Override
		    public void run() {
		        
		    	try {
		    		
			        try {
				        URL url = new URL(final_url);
				        
				        HttpURLConnection con = (HttpURLConnection) url.openConnection();
				        con.setRequestMethod("GET");
				        // Reading the response code makes the request actually go out; the body is
				        // never read. Failures are only logged, so callers never learn whether the
				        // hit arrived.
				        con.getResponseCode();			
				        con.disconnect();
				    } catch (MalformedURLException e) {
				    	
				    	Log.w("GOOGLE_ANALYTICS", "MalformedURLException: " + e.getMessage());
				    } catch (IOException e) {
				    	
				    	Log.w("GOOGLE_ANALYTICS", "IOException: " + e.getMessage());
				    }
		    		
		    	} catch (Exception e) {
		    		
		    		Log.w("GOOGLE_ANALYTICS", "Exception: " + e.getMessage());
		    	}
		    }
		    
		});
		
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}
}
