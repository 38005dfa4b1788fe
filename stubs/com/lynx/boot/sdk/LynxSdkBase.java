/*
 * Stand-in for the ad SDK (an ad service is not rebuilt here). Each ad call writes one log line
 * under the tag "LynxSdk"; with no ad network here, every ad counts as watched. The ad server's
 * online parameters are read from the activity's SharedPreferences file "lynx_ad_pos".
 */
package com.lynx.boot.sdk;

import android.app.Activity;
import android.util.Log;

public class LynxSdkBase {

    public static final String TAG = "LynxSdk";

    public int showStartSplashAdTime;

    private final Activity activity;

    public interface RewardAdCall {
        void call(boolean reward);
    }

    public LynxSdkBase(Activity activity) {
        this.activity = activity;
    }

    public void openAd(String name, RewardAdCall call) {
        Log.i(TAG, "openAd " + name);
        call.call(true);
    }

    public void closeNativeAd() {
        Log.i(TAG, "closeNativeAd");
    }

    public void showMoreGame() {
        Log.i(TAG, "showMoreGame");
    }

    public void showNativeAd(int width, int height, int x, int y, float interval) {
        Log.i(TAG, "showNativeAd " + width + " " + height + " " + x + " " + y + " " + interval);
    }

    public String getAdPosValue(String name) {
        return activity.getSharedPreferences("lynx_ad_pos", Activity.MODE_PRIVATE).getString(name, null);
    }
}
