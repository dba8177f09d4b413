/*
 * Downloads the config XML from the URL given to execute, finds the first element named by the
 * second parameter, then its child named by the third, and reads its version, androidmarketurl
 * and androidweburl. onPostExecute hands them to NotificationReceiver.tryShowNotificationAppUpdate,
 * as nulls when the download or the parse failed.
 */
package com.seltevel.ane.AirSelteVel;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.seltevel.ane.AirSelteVel.receivers.NotificationReceiver;

import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class ReadConfigAsync extends AsyncTask<String, Void, String[]> {

	public Context context;
	public Intent intent;

	@Override
	protected String[] doInBackground(String... params) {

		try (InputStream _input_stream = new URL(params[0]).openStream()) {

			Element _parent = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(_input_stream).getElementsByTagName(params[1]).item(0);
			Element _item = (Element) _parent.getElementsByTagName(params[2]).item(0);

			return new String[] { getText(_item, "version"), getText(_item, "androidmarketurl"), getText(_item, "androidweburl") };

		} catch (Exception e) {

			Log.d("AirSelteVel::ReadConfigAsync", "doInBackground: " + e);
			return new String[3];
		}
	}

	@Override
	protected void onPostExecute(String[] _values) {

		NotificationReceiver.tryShowNotificationAppUpdate(context, intent, _values[1], _values[2], _values[0]);
	}

	private static String getText(Element _item, String _name) {

		return _item.getElementsByTagName(_name).item(0).getTextContent().trim();
	}
}
