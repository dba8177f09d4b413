/*
 * Builds the table that maps names called from ActionScript to the native FREFunction objects that
 * handle them, and the AIR runtime uses this map to route each call. The entries fall into groups:
 * device and app queries, local notifications, version and config settings, and ad loading,
 * showing and caching, plus playable events. Each call to getFunctions returns a new map with new
 * function instances. dispose only writes a log line.
 */
package com.seltevel.ane.AirSelteVel;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCacheDelayFailedFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCacheDelayIdleFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCacheDelaySuccessFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCacheInterstitialFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCachePlayableFunction;
import com.seltevel.ane.AirSelteVel.functions.AutoCacheRewardedVideoFunction;
import com.seltevel.ane.AirSelteVel.functions.CancelAllNotificationsFunction;
import com.seltevel.ane.AirSelteVel.functions.CancelNotificationByIdFunction;
import com.seltevel.ane.AirSelteVel.functions.ConnectionSpeedLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.GetActiveNotificationListFunction;
import com.seltevel.ane.AirSelteVel.functions.GetAllTutoAppsFunction;
import com.seltevel.ane.AirSelteVel.functions.GetInstallReferrer;
import com.seltevel.ane.AirSelteVel.functions.GetNotificationCountFunction;
import com.seltevel.ane.AirSelteVel.functions.GetNotificationIDFunction;
import com.seltevel.ane.AirSelteVel.functions.InitAdolfFunction;
import com.seltevel.ane.AirSelteVel.functions.InterstitialCacheLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.IsInstalledFunction;
import com.seltevel.ane.AirSelteVel.functions.IsSupportedFunction;
import com.seltevel.ane.AirSelteVel.functions.LoadInterstitialFunction;
import com.seltevel.ane.AirSelteVel.functions.LoadPlayableFunction;
import com.seltevel.ane.AirSelteVel.functions.LoadRewardedVideoFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableCacheLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableClickedFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableCompletedFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableReleaseFunction;
import com.seltevel.ane.AirSelteVel.functions.PlayableReportErrorFunction;
import com.seltevel.ane.AirSelteVel.functions.RequestIDFAFunction;
import com.seltevel.ane.AirSelteVel.functions.RewardedVideoCacheLimitFunction;
import com.seltevel.ane.AirSelteVel.functions.SetAppIsInBackgroundFunction;
import com.seltevel.ane.AirSelteVel.functions.SetConfigUrlFunction;
import com.seltevel.ane.AirSelteVel.functions.SetVersionNumberFunction;
import com.seltevel.ane.AirSelteVel.functions.ShareImageFunction;
import com.seltevel.ane.AirSelteVel.functions.SheduleNotificationFunction;
import com.seltevel.ane.AirSelteVel.functions.ShowInterstitialFunction;
import com.seltevel.ane.AirSelteVel.functions.ShowRewardedVideoFunction;

import java.util.HashMap;
import java.util.Map;

public class AirSelteVelExtensionContext extends FREContext {

    private static String ext_name = "[AirSelteVel]";

	/**
	 * The static reference in AirSelteVelExtension.context is cleared by the extension's own
	 * dispose, not here.
	 */
	@Override
	public void dispose () {
		Log.i(ext_name, "Dispose context");
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		
		Log.w(ext_name, "Creating function Map");
		
		// Keys must match exactly the names the ActionScript side passes. HashMap replaces the
		// value on a duplicate key, so reusing a name would drop the earlier function without any
		// error.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();

		functionMap.put("IsSupported", new IsSupportedFunction());

		functionMap.put("RequestIDFA", new RequestIDFAFunction());

		functionMap.put("IsInstalled", new IsInstalledFunction());
		
		functionMap.put("GetAllTutoApps", new GetAllTutoAppsFunction());

		functionMap.put("ShareImage", new ShareImageFunction());

		// The key "IsInBackground" differs from the class name SetAppIsInBackgroundFunction.
		// Callers only see the key, so renaming the class is harmless but changing the string is
		// not.
		functionMap.put("IsInBackground", new SetAppIsInBackgroundFunction());

		// The key keeps the spelling "SheduleNotification", and the ActionScript side must use
		// that exact string.
		functionMap.put("SheduleNotification", new SheduleNotificationFunction());

		// GetInstallReferrer is registered without the Function suffix the other classes carry;
		// only the key string matters to callers.
		functionMap.put("GetInstallReferrer", new GetInstallReferrer());

		functionMap.put("GetNotificationID", new GetNotificationIDFunction());

		functionMap.put("GetActiveNotificationCount", new GetNotificationCountFunction());

		functionMap.put("GetActiveNotificationList", new GetActiveNotificationListFunction());

		functionMap.put("CancelAllNotifications", new CancelAllNotificationsFunction());

		functionMap.put("CancelNotificationById", new CancelNotificationByIdFunction());

		functionMap.put("SetVersionNumber", new SetVersionNumberFunction());

		functionMap.put("SetConfigUrl", new SetConfigUrlFunction());

		functionMap.put("InitAdolf", new InitAdolfFunction());

		functionMap.put("LoadInterstitial", new LoadInterstitialFunction());

		functionMap.put("ShowInterstitial", new ShowInterstitialFunction());

		functionMap.put("LoadRewardedVideo", new LoadRewardedVideoFunction());

		functionMap.put("ShowRewardedVideo", new ShowRewardedVideoFunction());

		functionMap.put("LoadPlayable", new LoadPlayableFunction());

		// The AutoCacheDelay keys are split by outcome (failed, idle, success). The AutoCache keys
		// that follow are split by ad type (interstitial, rewarded video, playable), and each has
		// its own handler class.
		functionMap.put("AutoCacheDelayFailed", new AutoCacheDelayFailedFunction());

		functionMap.put("AutoCacheDelayIdle", new AutoCacheDelayIdleFunction());

		functionMap.put("AutoCacheDelaySuccess", new AutoCacheDelaySuccessFunction());

		functionMap.put("AutoCacheInterstitial", new AutoCacheInterstitialFunction());

		functionMap.put("AutoCacheRewardedVideo", new AutoCacheRewardedVideoFunction());

		functionMap.put("AutoCachePlayable", new AutoCachePlayableFunction());

		functionMap.put("ConnectionSpeedLimit", new ConnectionSpeedLimitFunction());

		// Cache limits also get one key per ad type, while ConnectionSpeedLimit above stands alone
		// without a type.
		functionMap.put("InterstitialCacheLimit", new InterstitialCacheLimitFunction());

		functionMap.put("RewardedVideoCacheLimit", new RewardedVideoCacheLimitFunction());

		functionMap.put("PlayableCacheLimit", new PlayableCacheLimitFunction());



		// These four playable keys cover completion, click, release and error reporting, alongside
		// LoadPlayable registered earlier.
		functionMap.put("PlayableCompleted", new PlayableCompletedFunction());
		functionMap.put("PlayableClicked", new PlayableClickedFunction());
		functionMap.put("PlayableRelease", new PlayableReleaseFunction());
		functionMap.put("PlayableReportError", new PlayableReportErrorFunction());





		

		

	 				
        // Returned to the AIR runtime, which dispatches calls by key.
        return functionMap;
	}
}
