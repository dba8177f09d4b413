/*
 * Tests drive the ad functions through AirHost's call and read the SDK's side from the "Adolf" log
 * tag and from context.events. The first test checks that a load before InitAdolf only logs
 * load_failed and dispatches nothing, and that after InitAdolf each event reaches ActionScript
 * with its ad type. The second test checks that settings and playable calls reach the SDK with
 * their values unchanged.
 */
package com.seltevel.ane.AirSelteVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdolfFunctionsTest extends AirHost {

	@Test
	public void loadsAndShowsAdsAndHandsTheirEventsToActionScript() {
		call("LoadPlayable");
		assertTrue(ShadowLog.getLogsForTag("Adolf").stream().anyMatch(_log -> _log.msg.equals("event load_failed playable")));
		assertEquals(0, context.events.size());

		call("InitAdolf", "key");
		call("LoadInterstitial");
		call("ShowInterstitial");
		call("ShowRewardedVideo");
		call("LoadRewardedVideo");
		call("ShowRewardedVideo");
		// ShowRewardedVideo before LoadRewardedVideo yields show_failed, and in the later show,
		// rewarded comes between shown and closed.
		assertEquals(Arrays.asList("loaded interstitial", "shown interstitial", "closed interstitial", "show_failed rewarded_video",
				"loaded rewarded_video", "shown rewarded_video", "rewarded rewarded_video", "closed rewarded_video"), context.events);
	}

	@Test
	public void handsSettingsAndPlayableCallsToTheSdk() {
		call("InterstitialCacheLimit", 3);
		call("AutoCachePlayable", true);
		call("AutoCacheDelayFailed", 30);
		call("ConnectionSpeedLimit", 200);
		call("PlayableReportError", "timeout");
		assertTrue(ShadowLog.getLogsForTag("Adolf").stream().map(_log -> _log.msg).toList().containsAll(Arrays.asList("setCacheLimit interstitial 3",
				"setAutoCache playable true", "setAutoCacheDelayFailed 30", "setConnectionSpeedLimit 200", "playableReportError timeout")));
	}
}
