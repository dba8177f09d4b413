/*
 * Handles the install broadcast by saving the referrer extra to default shared preferences and
 * reading build_version and production_app_id from the app_config.xml asset. It then builds a GET
 * query from those values plus the package name, version name and platform, and fires the query on
 * a low-priority background thread. Finally it passes the same intent to each receiver class named
 * in this receiver's manifest meta-data, creating each one and calling onReceive directly. Each
 * step logs and swallows its own checked failures, so a missing asset, package lookup error or
 * network failure does not stop the later steps.
 */
package com.seltevel.ane.AirSelteVel.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.seltevel.ane.AirSelteVel.utils.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class InstallReceiver extends BroadcastReceiver {
	/**
	 * Once install is completed receiver receives this message. Gathers all needed information
	 * and sends it to the install tracking endpoint.
	 */
	@Override
	public void onReceive(Context _context, Intent _intent) {
		Logger.d("AirSelteVel", "InstallReceiver:onReceive - Started");

		//read data from app_config
		Document _document_data = readAppConfigData ( _context );

		//get install referrer from intent
		String _install_referrer = getReferrer(_context, _intent);

        // Any of these can stay null when its source fails, and trackInstall then leaves that
        // field out of the query.
        String _bundle_id = null;
        String _build_version = null;
        String _app_version = null;
        String _production_app_id = null;

		try {
            // Looks up this app's own package, so a NameNotFoundException leaves the bundle id and
            // app version null.
            PackageInfo _package_info = _context.getPackageManager().getPackageInfo(_context.getPackageName(), PackageManager.GET_META_DATA);

            _bundle_id = _package_info.packageName;
            _app_version = _package_info.versionName;
		} catch(PackageManager.NameNotFoundException e) {
			Logger.d("AirSelteVel", "InstallReceiver:onReceive:NameNotFoundException");
			e.printStackTrace();
		}

        String _platform;
        if ( !isAmazon() ) {
            _platform = "android";
        } else {
            _platform = "amazon";
        }

        if ( _document_data != null ) {
            // getNodeValue returns an empty string, not null, when the tag is absent, so the
            // parameter is still sent with no value, e.g. "&production_app_id=".
            _build_version = getNodeValue(_document_data, "settings", "build_version");
            _production_app_id = getNodeValue(_document_data, "settings", "production_app_id");
        }

		//start new thread to track install
		trackInstall(_bundle_id, _platform, _install_referrer, _build_version, _app_version, _production_app_id);


        /**
         * Pass the install intent on to the receivers listed in this receiver's meta-data
         */
        try {
            // Reads the meta-data declared on this receiver's own component, looked up by its
            // fully qualified name. Keys are ignored and each value must be the fully qualified
            // name of a BroadcastReceiver class.
            final Bundle _bundle = _context.getPackageManager().getReceiverInfo(new ComponentName(_context, "com.seltevel.ane.AirSelteVel.receivers.InstallReceiver"), PackageManager.GET_META_DATA).metaData;
            if(_bundle != null) {
                for (final String _key: _bundle.keySet()) {
                    String _class_name = _bundle.getString(_key);
                    // An exception not caught inside sendBroadcastToReceiver, such as one from a
                    // null class name, reaches the outer catch and ends the loop, so the remaining
                    // receivers are skipped.
                    sendBroadcastToReceiver(_context, _intent, _class_name);
                }
            }
        } catch (Exception e) {
            Logger.d("AirSelteVel", "InstallReceiver:onReceive - Exception at passing install referrers");
            e.printStackTrace();
        }
	}
	
	private void sendBroadcastToReceiver(Context _context, Intent _intent, String _class_name) {
		try {
			Class<? extends BroadcastReceiver> _class_receiver = (Class<? extends BroadcastReceiver>) Class.forName(_class_name);
            // The class needs an accessible no-argument constructor. Its onReceive runs
            // synchronously on this thread with the same context and intent, rather than as a new
            // broadcast.
            BroadcastReceiver _broadcast_receiver = _class_receiver.newInstance();
            _broadcast_receiver.onReceive(_context, _intent);
		} catch (InstantiationException e) {
            Logger.d("AirSelteVel", "InstallReceiver:sendBroadcastToReceiver:InstantiationException");
            e.printStackTrace();
		} catch (IllegalAccessException e) {
            Logger.d("AirSelteVel", "InstallReceiver:sendBroadcastToReceiver:IllegalAccessException");
            e.printStackTrace();
		} catch (ClassNotFoundException e) {
            Logger.d("AirSelteVel", "InstallReceiver:sendBroadcastToReceiver:ClassNotFoundException");
            e.printStackTrace();
		}
	}

    /**
     * Check if package exist
     * @return true if package exist
     */
    public boolean packageExists(Context _context, String _package_name) {
        // Returns true when the package manager resolves the given package name and false when it
        // throws NameNotFoundException.
        PackageManager _package_manager = _context.getPackageManager();
        try {
            _package_manager.getPackageInfo(_package_name, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }
	
	/**
	 * This method gets the referrer and stores it in application shared preferences
	 * @return - referrer string
	 */
	private String getReferrer(Context _context, Intent _intent){		
		try {
			// Preferences are keyed by the package of the intent's target component, so each new
			// referrer overwrites the previous one. A null component throws here, and the method
			// returns null without storing anything.
			String _app_package = _intent.getComponent().getPackageName();
			String _referrer = _intent.getStringExtra("referrer");
			SharedPreferences _prefs = PreferenceManager.getDefaultSharedPreferences(_context);
			_prefs.edit().putString(_app_package, _referrer).apply();
			return _referrer;
		} catch ( NullPointerException e) {
            Logger.d("AirSelteVel", "InstallReceiver:getReferrer:NullPointerException");
            e.printStackTrace();
		}
		return null;
	}

    /**
     * Retrieve text value for specific node. app_config.xml
     * @param _data - app_config.xml
     * @param _parent_node_name - node for item
     * @param _item_node_name - item name
     */
    private String getNodeValue(Document _data, String _parent_node_name, String _item_node_name) {
        // Scans every element with the parent tag anywhere in the document and returns the text of
        // its first direct child element with the item name. For example,
        // <settings><build_version>12</build_version></settings> yields "12", while a
        // deeper-nested match is not found.
        NodeList _node_list = _data.getElementsByTagName(_parent_node_name);
        for (int i = 0; i < _node_list.getLength(); i++) {
            NodeList _child_node_list = _node_list.item(i).getChildNodes();

            for(int j = 0; j < _child_node_list.getLength(); j++) {
                Node _child_node = _child_node_list.item(j);

                if (_child_node.getNodeType() == Node.ELEMENT_NODE) {
                    Element _element = (Element) _child_node;

                    if (_element.getNodeName().equals(_item_node_name)) {
                        return _element.getTextContent();
                    }
                }
            }
        }
        return "";
    }

	/**
	 * Read DOM model from "app_config.xml"
	 */
	private Document readAppConfigData ( Context _context ) {
		Document _document_data = null;

		try {
			InputStream _input_stream = _context.getAssets().open("app_config.xml");

			// The whole asset goes into one buffer sized by available() and is decoded with the
			// platform default charset before parsing.
			int _length = _input_stream.available();
			byte[] _data = new byte[_length];
			_input_stream.read(_data);
			_input_stream.close();
			String _app_config_xml = new String(_data);

			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder db = dbf.newDocumentBuilder();

			_document_data = db.parse(new InputSource(new StringReader(_app_config_xml)));
		} catch (ParserConfigurationException e) {
            Logger.d("AirSelteVel", "InstallReceiver:readAppConfigData:ParserConfigurationException");
			e.printStackTrace();
		} catch (SAXException e) {
            Logger.d("AirSelteVel", "InstallReceiver:readAppConfigData:SAXException");
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			Logger.d("AirSelteVel", "InstallReceiver:readAppConfigData - File Not Found Exception: app_config.xml not found");
			e.printStackTrace();
		} catch (IOException e) {
            Logger.d("AirSelteVel", "InstallReceiver:readAppConfigData:IO Exception");
			e.printStackTrace();
		}

		// Null after any of the caught failures.
		return _document_data;
	}


	/**
	 * track install
	 * @param _bundle_id - bundle id
	 * @param _platform - android or amazon build
	 * @param _referer - install referrer (can be null)
	 * @param _build_version - current build version
	 * @param _app_version - current app version
	 * @param _production_app_id - production app id
	 */
	private void trackInstall(String _bundle_id, String _platform, String _referer, String _build_version, String _app_version, String _production_app_id) {
		// Values are appended without URL encoding, except for the referrer.
		String _base_url = "http://install-tracker.example/v1/install?";

		// The id is always added, and a null bundle id is concatenated as the literal text
		// "id=null".
		_base_url += "id=" + _bundle_id;

        if ( _platform != null ) {
		    _base_url += "&platform=" + _platform;
        }

		if ( _build_version != null ) {
			_base_url += "&version=" + _build_version;
		}
		
		if ( _app_version != null ) {
			_base_url += "&app_version=" + _app_version;
		}
		
		if ( _production_app_id != null ) {
			_base_url += "&production_app_id=" + _production_app_id;
		}
		
		if ( _referer != null ) {
			try {
				// The referrer is percent-encoded because it carries its own query syntax, e.g.
				// "a=b&c" becomes "a%3Db%26c". If encoding fails, the ref parameter is dropped.
				_base_url += "&ref=" + URLEncoder.encode(_referer, "utf-8");
			} catch (UnsupportedEncodingException e) {
                Logger.d("AirSelteVel", "InstallReceiver:trackInstall:UnsupportedEncodingException");
				e.printStackTrace();
			}
		} else {
			// A missing referrer is sent as the literal text "null", so the server always receives
			// a ref field.
			_base_url += "&ref=null";
		}

		final String _final_url = _base_url;
		Logger.d("AirSelteVel", "InstallReceiver:trackInstall - track url " + _final_url);

		Thread thread = new Thread(new Runnable(){
		    @Override
		    public void run() {
		    	try {
		    		try {
		    			URL url = new URL(_final_url);
				    	HttpURLConnection _connection = (HttpURLConnection) url.openConnection();
				    	_connection.setRequestMethod("GET");
				    	// Asking for the response code is what sends the request; the status value
				    	// itself is ignored.
				    	_connection.getResponseCode();
		    		} catch (MalformedURLException e) {
                        Logger.d("AirSelteVel", "InstallReceiver:trackInstall:MalformedURLException");
		    			e.printStackTrace();
		    			
		    		} catch (IOException e) {
                        Logger.d("AirSelteVel", "InstallReceiver:trackInstall:IOException");
		    			e.printStackTrace();
		    		}

                } catch(Exception e) {
                    Logger.d("AirSelteVel", "InstallReceiver:trackInstall:Exception");
                    e.printStackTrace();
                }
		    }
		});

		// Lowest priority, so the request competes as little as possible with the app's own
		// threads.
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}

    /**
     * Check for current build version (android or amazon).
     *
     * @return true if platform is amazon, otherwise return false
     */
    private static Boolean isAmazon() {
        // Exact, case-sensitive match on the manufacturer string; any other value reports the
        // platform as "android".
        return Build.MANUFACTURER.equals("Amazon");
    }
}
