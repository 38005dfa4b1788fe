/*
 * Stand-in for the ad SDK's base activity (an ad service is not rebuilt here). It takes the SDK
 * object that SdkManager.init set up and, having no runtime permission to ask for, reports the
 * permission as granted.
 */
package com.lynx.boot.overwrite;

import android.app.Activity;
import android.os.Bundle;

import com.lynx.boot.sdk.LynxSdkBase;
import com.lynx.core.SdkManager;

public class LynxBaseActivity extends Activity {

    protected LynxSdkBase lynxSdk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lynxSdk = SdkManager.getSdk();
        requestPermissionsResult(true);
    }

    protected void requestPermissionsResult(boolean haspermission) {
    }
}
