/*
 * Stand-in for the "Adolf" ad SDK's listener (an ad service is not rebuilt here): gets every
 * event of the SDK with the ad type it concerns.
 */
package com.adolf.sdk;

public interface AdolfListener {

	void onEvent(String _event, String _ad_type);
}
