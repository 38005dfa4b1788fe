/*
 * Stand-in for the ad SDK's entry point (an ad service is not rebuilt here): init sets up the
 * SDK object for the given activity, and LynxBaseActivity takes it from getSdk.
 */
package com.lynx.core;

import android.app.Activity;
import android.util.Log;

import com.lynx.boot.sdk.LynxSdkBase;

public class SdkManager {

    private static LynxSdkBase sdk;

    public static void init(Activity activity, String name) {
        Log.i(LynxSdkBase.TAG, "init " + name);
        sdk = new LynxSdkBase(activity);
    }

    public static LynxSdkBase getSdk() {
        return sdk;
    }
}
