/*
 * Bridges calls from the game's native side to the ad SDK held in the inherited lynxSdk field, and
 * reports results back through native methods and UnityPlayer messages. Native code calls
 * onJniCall with a type string; each type either opens an ad, shows a native ad or toast, or calls
 * back into native code. Ad settings are read by name through lynxSdk.getAdPosValue, with defaults
 * for missing or blank values. Reward-ad results go through videoReward to callVideoSuccess or
 * callVideoFailed, and background music is stopped in onStop and resumed in onRestart.
 */
package com.renlenix;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.SoundPlayerManager;
import com.lynx.boot.overwrite.LynxBaseActivity;
import com.lynx.boot.sdk.LynxSdkBase;
import com.lynx.core.SdkManager;
import com.unity3d.player.UnityPlayer;

public class SzkjActivity extends LynxBaseActivity {


    private static native void callVideoSuccess();

    private static native void callVideoFailed();


    /**
     * Number of "LevelVideo" requests since the last one that actually opened an ad.
     */
    int currUpgradeCount = 0;
    /**
     * Every how many "LevelVideo" requests an ad is opened; -1 means it has not yet been read from
     * the config.
     */
    int upgradeCount = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //去掉Activity上面的标题栏

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before super.onCreate, so the SDK is set up before the base activity's own creation
        // code.
        SdkManager.init(this, "gamemains");
        super.onCreate(savedInstanceState);
        SoundPlayerManager.getInstance().playMusic(this, true, 10);

    }


    boolean isPlaying = false;

    @Override
    protected void onStop() {
        super.onStop();
        SoundPlayerManager.getInstance().playMusic(this,false);
        Log.d("HookLynxActivity", "onStop: ");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SoundPlayerManager.getInstance().playMusic(this,true);
        Log.d("HookLynxActivity", "onRestart: ");
    }

    public static void test(String a, String b) {
    }

    public void test2(String a, String b) {

    }

    public String test442(String a, String b) {
        return "aaa2";
    }

    @Override
    protected void requestPermissionsResult(boolean haspermission) {
        super.requestPermissionsResult(haspermission);
        //设置启动插屏等待时间（毫秒）
        lynxSdk.showStartSplashAdTime = 3000;
    }

    //Android调Native
    public void onJniCall(String type, String value) {
        // Called on every incoming call, before the type is examined, whatever the type.
        call_p_k_n(123);
        switch (type) {
            case "openInterstitial":
                lynxSdk.openAd(value, new LynxSdkBase.RewardAdCall() {
                    @Override
                    public void call(boolean reward) {
                    }
                });
                break;
            case "openRewardAd":
                boolean openVideo = true;
                if (value.equals("LevelVideo")) {
                    // The interval is read from the config on the first request and kept for later
                    // ones.
                    initUpgradeCount();
                    currUpgradeCount++;
                    // While upgradeCount stays -1 because the config has no three fields, the
                    // counter, which rises from 1, does not match.
                    if (currUpgradeCount == upgradeCount) {
                        currUpgradeCount = 0;
                        // A gated level request is opened under the ad name "video".
                        value = "video";
                    } else {
                        openVideo = false;
                    }
                }

                if (openVideo)
                    lynxSdk.openAd(value, new LynxSdkBase.RewardAdCall() {
                        @Override
                        public void call(boolean reward) {
                            videoReward(reward);
                        }
                    });
                break;
            case "showToast":
                Toast.makeText(this, "商店还未开启 敬请期待！", Toast.LENGTH_SHORT).show();
                break;
            case "closeNativeAd":
                lynxSdk.closeNativeAd();
                System.out.println("关闭信息流");
                break;
            case "openVideoIcon":
                // The code comes from the "openVideoIcon" config entry, not from value; a
                // non-numeric entry makes parseInt throw.
                int code = Integer.parseInt(getAdPosValueDefault("openVideoIcon", "0"));
                openVideoIcon(code);
                break;
            case "showNativeAd":
                showNativeAd(value);
                break;
            case "OnSdkInitializedEvent":
                OnSdkInitializedEvent();
                break;
            case "openMoreGame":
                lynxSdk.showMoreGame();
                break;
            case "getBounsView":
                // The bonus view is shown only when the switch entry is exactly "1"; any other
                // value, or a missing one read as "0", does nothing.
                String onlineSwitch = getAdPosValueDefault("onlineSwitch", "0");
                if (onlineSwitch.equals("1")) {
                    showBounsView();
                }

                break;

        }

    }

    private static native void openVideoIcon(int code);

    private static native void showBounsView();

    public String getAdPosValueJ2C(String name, String defaultValue) {
        return getAdPosValueDefault(name, defaultValue);
    }


    private void initUpgradeCount() {
        if (upgradeCount == -1) {
            // The interval is the third '+'-separated field, trimmed; a value with any other
            // number of fields leaves upgradeCount at -1.
            String value = getAdPosValueDefault("LevelVideo", "1+100+3000");
            if (value != null) {
                String[] values = value.split("\\+");
                if (values.length == 3) {
                    upgradeCount = Integer.parseInt(values[2].trim());
                }
            }
        }
    }

    private static native void call_p_k_n(int i);

    /**
     * Returns the config value when it has any non-whitespace character, otherwise the default; a
     * blank or whitespace-only value counts as missing, and the returned value is not trimmed.
     */
    private String getAdPosValueDefault(String name, String defaultValue) {
        String posValue = lynxSdk.getAdPosValue(name);
        if (posValue != null && posValue.trim().length() > 0) {
            return posValue;
        }
        return defaultValue;
    }


    private float[] getNativeAdPos(String name) {
        /**
         六个参数：  adsId+width+height+xAxis+yAxis+interval
         */
        String posValue = lynxSdk.getAdPosValue(name);
        if (posValue != null && posValue.trim().length() > 0) {
            String[] posValues = posValue.split("\\+");
            // For "5+300+200+0+100+30" this gives {5, 300, 200, 0, 100, 30}; any other field count
            // gives null, and a non-numeric field makes parseFloat throw.
            if (posValues.length == 6) {
                float[] vals = new float[posValues.length];
                for (int i = 0; i < vals.length; i++) {
                    vals[i] = Float.parseFloat(posValues[i]);
                }
                // A first field of 0 is treated as switched off and also gives null.
                if (vals[0] != 0) return vals;

                return null;
            }
        }

        return null;
    }

    private void showNativeAd(String key) {
        float[] pos = getNativeAdPos(key);
        if (pos == null) return;
        if ((int) pos[0] == 0) return;
        // The first field is not passed on; width, height, x and y are cut to ints and the
        // interval stays a float.
        lynxSdk.showNativeAd((int) pos[1], (int) pos[2], (int) pos[3], (int) pos[4], pos[5]);
    }

    public void videoReward(boolean isRewarded) {
        if (isRewarded) {
            callVideoSuccess();
        } else {
            callVideoFailed();
        }
    }
    

    private void OnSdkInitializedEvent() {
        // The JSON is fixed text: the country code is always empty and initialization is always
        // reported as successful.
        String msg = "{" +
                "\"name\":" + "\"" + "OnSdkInitializedEvent" + "\"," +
                "\"consentDialogState\":" + "\"" + "0" + "\"," +
                "\"countryCode\":" + "\"" + "" + "\"," +
                "\"isSuccessfullyInitialized\":" + "\"" + "true" + "\"" + "}";
        UnityPlayer.UnitySendMessage("MaxSdkCallbacks", "ForwardEvent", msg);

    }
}
