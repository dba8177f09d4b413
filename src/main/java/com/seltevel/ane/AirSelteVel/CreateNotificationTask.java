/*
 * Posts a local notification from the extras of the Intent given to the constructor. onPostExecute
 * reads the title, message and tracking extras, then builds a notification whose tap opens
 * NotificationAction with the same extras, and shows it through NotificationManager. Helpers find
 * the app's "icon" drawable by reflection on the generated R class, crop it to a circle on API 21
 * and later, and turn backslash-u escapes in the text into characters. A static counter gives each
 * posted notification its own slot, so earlier notifications are not replaced.
 */
package com.seltevel.ane.AirSelteVel;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.lang.reflect.Field;

public class CreateNotificationTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Static, so it counts across all tasks in the process and starts again at 1 in a new process.
	 * It is separate from the "id" extra.
	 */
	private static int NOTIFICATION_ID = 1;

	private Context context;
	private Intent intent;

	public CreateNotificationTask(Context _context, Intent _intent) {
		this.context = _context;
		this.intent = _intent;
	}

  
	
	@Override
	protected Boolean doInBackground(Void... params) {

		Boolean _download_success = true;
		
		try {	
		
		} catch (Exception e) {
			
			e.printStackTrace();
			_download_success = false;
		}

		return _download_success;

	}

	@Override
	protected void onPostExecute(Boolean _download_success) {

		Log.d("AirSelteVel::CreateNotificationTask", "onPostExecute");
		
		// Both come from the constructor. If either is null, nothing is posted and only a log line
		// is written.
		if (this.context != null && this.intent != null) {
			
			int _notification_id = intent.getIntExtra("id", -1);
			String _ga_id = intent.getStringExtra("ga_id");
			String _cid = intent.getStringExtra("cid");
			String _tracke_path = intent.getStringExtra("tracker_path");
			String _tracke_prefix = intent.getStringExtra("tracker_prefix");
			String _market_url = intent.getStringExtra("androidmarketurl");
			String _web_url = intent.getStringExtra("androidweburl");
			String _version = intent.getStringExtra("version");
						
			// Returns 0 when no R.drawable class matched and -1 when the lookup threw, for example
			// when there is no "icon" field. Either value is passed on to decodeResource and
			// setSmallIcon as it is.
			int _icon_id = getResourseIdByName(context.getPackageName(), "drawable", "icon");
			Bitmap _icon = BitmapFactory.decodeResource(context.getResources(), _icon_id);
			// getCircleBitmap recycles the bitmap it receives, so reassigning _icon keeps only the
			// cropped copy in use.
			if (_icon != null) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					_icon = getCircleBitmap(_icon);
				}
			}

			Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				
			Intent _notification_intent = new Intent(context, NotificationAction.class);
			_notification_intent.putExtra("id", _notification_id);
			_notification_intent.putExtra("ga_id", _ga_id);
			_notification_intent.putExtra("cid", _cid);
			_notification_intent.putExtra("tracker_path", _tracke_path);
			_notification_intent.putExtra("tracker_prefix", _tracke_prefix);
			_notification_intent.putExtra("androidmarketurl", _market_url);
			_notification_intent.putExtra("androidweburl", _web_url);
			_notification_intent.putExtra("version", _version);
			// The notification id doubles as the request code, so notifications with different ids
			// get separate PendingIntents. An Intent that has the same request code and is equal
			// under filterEquals (which ignores extras) gets the existing PendingIntent, with its
			// extras replaced by these.
			PendingIntent _content_intent = PendingIntent.getActivity(context, _notification_id, _notification_intent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			// parsetext throws NullPointerException on a null title or message, so both extras
			// must be present. The message is parsed twice, once for the collapsed text and once
			// for the expanded BigTextStyle text.
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
			.setContentTitle(parsetext(intent.getStringExtra("title")))
			.setContentText(parsetext(intent.getStringExtra("message")))
			.setSound(soundUri, AudioManager.STREAM_NOTIFICATION)
			.setSmallIcon(_icon_id)
			.setWhen(System.currentTimeMillis())
			.setAutoCancel(true)
			.setColor(0xff2da9f9)
			.setLargeIcon(_icon)
			.setContentIntent(_content_intent)
			.setStyle(new NotificationCompat.BigTextStyle().bigText(parsetext(intent.getStringExtra("message"))));
			
			Notification _notification = builder.build();
			
			NotificationManager _notification_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Posted under the static counter rather than _notification_id. The counter is then
			// bumped so the next notification gets a new slot.
			_notification_manager.notify(NOTIFICATION_ID, _notification);
			
			NOTIFICATION_ID++;
			
		} else {

				Log.d("AirSelteVel::CreateNotificationTask", "onPostExecute: Couldn't create push notification: _context or _intent was null");
		}
	}

	/**
	 * Debug helper. It logs the nested-class count of the class named by the package string, then
	 * every field name of every nested class of R. Each try block catches its own failure, so the
	 * second step runs even when the first throws.
	 */
	public static void listResources(String _package_name) {
				
		try {
			int number_of_classes = Class.forName(_package_name).getClasses().length;

			Log.d("AirSelteVel::CreateNotificationTask", "listResources for " + _package_name + " classes length " + number_of_classes);
			
		} catch (ClassNotFoundException e) {
				Log.d("AirSelteVel::CreateNotificationTask", "ClassNotFoundException: " + e.toString());
			    e.printStackTrace();
		}
		
		
		try {	
			for(int i = 0; i < Class.forName(_package_name+".R").getClasses().length; i++) {
				
			    Field[] fields = Class.forName(_package_name+".R").getClasses()[i].getFields();
				
		    	for(int j = 0; j < fields.length; j++) {
		    		
		    		Log.d("AirSelteVel::CreateNotificationTask", "Resouces: " + Class.forName(_package_name+".R").getClasses()[i].getName() + "::" + fields[j].getName());
		    	}
			}
		} catch (Exception e) {
			
		    Log.d("AirSelteVel::CreateNotificationTask", "Exception " + e.toString());
		    e.printStackTrace();
		}

	}
	
	/**
	 * Scans the nested classes of <package>.R. A name such as "x.R$drawable" split on "$" gives
	 * "drawable" at index 1, which is compared with _class_name. On a match, the named static int
	 * field is read. Returns 0 when no nested class matches and -1 on any exception, including a
	 * missing field.
	 */
	public static int getResourseIdByName(String _package_name, String _class_name, String _name) {
		
		int id = 0;
				
		try {	
			
			for(int i = 0; i < Class.forName(_package_name+".R").getClasses().length; i++) {
				
		    	if (Class.forName(_package_name+".R").getClasses()[i].getName().split("\\$")[1].equals(_class_name)) {
		    		
		    		if (Class.forName(_package_name+".R").getClasses()[i] != null) {
		    			
		    			id = Class.forName(_package_name+".R").getClasses()[i].getField(_name).getInt(Class.forName(_package_name+".R").getClasses()[i]);
		    			break;
		    		}		    		
		    	} 
			}
			
		} catch (Exception e) {
			
			Log.d("AirSelteVel::CreateNotificationTask", "error: " + e.toString());
			e.printStackTrace();
			id = -1;
		}
		
		return id;
	}
	
	/**
	 * Draws an opaque oval the size of the bitmap, then paints the bitmap with SRC_IN, so only
	 * pixels inside the oval remain and the corners become transparent. The oval's colour only
	 * needs to be opaque. The input is recycled, so callers must stop using it and keep the
	 * returned bitmap.
	 */
	private Bitmap getCircleBitmap(Bitmap bitmap) {
		
		final Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(output);

		final int color = Color.RED;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawOval(rectF, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);

		bitmap.recycle();

		return output;
	}
	
	/**
	 * Splits on single spaces and appends a space after every word, so the result always ends with
	 * a space: "Hi there" becomes "Hi there ".
	 */
	private static String parsetext(String _text) {
		
		String _final_text = "";
		
		String[] words = _text.split(" ");

		for (int i = 0; i < words.length; i++) {
			
			_final_text += parseWord(words[i]) + " ";
		}

		return _final_text;
	}

	
	// Turns backslash-u hex escapes in a word into characters; an unparsable word becomes empty
	private static String parseWord(String _word) {
		
		// Example: the word made of backslash, "u0041" and "bc" becomes "/u0041bc", which splits
		// into "" and "0041bc". Hex 0041 is 65, which gives 'A', and then "bc" is appended, so the
		// result is "Abc". Text before the first escape sits at index 0 and is kept as it is, and
		// a literal "/u" in the word is treated as an escape too. A piece with fewer than four
		// characters throws inside substring, which empties the word.
		if (_word.indexOf("\\u") != -1) {
						
			try {
				String[] _words = _word.replace("\\u", "/u").split("/u");
				
				String _word_converted = _words[0];
				
				for (int i=1; i < _words.length; i++) {
					
				    int _char_hex = Integer.parseInt(_words[i].substring(0, 4), 16);
				    _word_converted += (char)_char_hex;
				    
				    if (_words[i].length() > 4) {
				    	
						_word_converted += _words[i].substring(4, _words[i].length());
					}
				}
				
				_word = _word_converted;
				
			} catch (Exception e) {
									    
			    Log.d("AirSelteVel::CreateNotificationTask", "Exception e: " + e);
			    Log.d("AirSelteVel::CreateNotificationTask", "Message: " + e.getMessage());
			    e.printStackTrace();
			    _word = "";
			}			
		}				
		
		return _word;
	} 
		
}
