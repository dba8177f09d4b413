/*
 * ShareImage(image_path, text): offers the image and the text to the apps that share images;
 * false, and nothing started, when there is no such file.
 */
package com.seltevel.ane.AirSelteVel.functions;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.io.File;

public class ShareImageFunction implements FREFunction {

	@Override
	public FREObject call(FREContext _context, FREObject[] _args) {
		try {
			File _file = new File(_args[0].getAsString());
			if (_file.exists()) {
				Intent _intent = new Intent(Intent.ACTION_SEND);
				_intent.setType("image/*");
				_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(_file));
				_intent.putExtra(Intent.EXTRA_TEXT, _args[1].getAsString());
				_context.getActivity().startActivity(Intent.createChooser(_intent, null));
				return FREObject.newObject(true);
			}
			Log.d("AirSelteVel::ShareImageFunction", "No file " + _file);
		} catch (Exception e) {
			Log.d("AirSelteVel::ShareImageFunction", "Exception: " + e);
		}
		return FREObject.newObject(false);
	}
}
