/*
 * Drives SzkjActivity.onJniCall with each type string and checks what it leads to. The activity's
 * native statics are shadowed so that each call lands in natives. The stub SDK's ad calls are read
 * back from the "LynxSdk" log, and online ad parameters are planted in the "lynx_ad_pos"
 * preferences that the stub's getAdPosValue reads. Every test starts from a freshly set-up
 * activity with both records cleared, so nothing logged during launch counts.
 */
package com.renlenix;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = OnJniCallTest.ShadowSzkjActivity.class)
public class OnJniCallTest {

    /** The game engine's side of SzkjActivity's native methods: each call is written down. */
    static final List<String> natives = new ArrayList<>();

    /**
     * Robolectric swaps these bodies in for SzkjActivity's native methods, so the tests need no
     * engine library and can assert the exact order of calls.
     */
    @Implements(SzkjActivity.class)
    public static class ShadowSzkjActivity extends ShadowActivity {
        @Implementation protected static void callVideoSuccess() { natives.add("callVideoSuccess"); }
        @Implementation protected static void callVideoFailed() { natives.add("callVideoFailed"); }
        @Implementation protected static void openVideoIcon(int code) { natives.add("openVideoIcon " + code); }
        @Implementation protected static void showBounsView() { natives.add("showBounsView"); }
        @Implementation protected static void call_p_k_n(int i) { natives.add("call_p_k_n " + i); }
    }

    private SzkjActivity activity;

    @Before
    public void setUp() {
        activity = start();
    }

    private SzkjActivity start() {
        // setup() runs the whole launch, which already logs SDK calls. Clearing afterwards keeps
        // only what the test itself triggers.
        SzkjActivity started = Robolectric.buildActivity(SzkjActivity.class).setup().get();
        // natives is static and survives from one test to the next, so it must be emptied here.
        natives.clear();
        ShadowLog.clear();
        return started;
    }

    private void setAdPosValue(String name, String value) {
        // commit writes before returning, so the very next onJniCall reads the new value.
        activity.getSharedPreferences("lynx_ad_pos", Context.MODE_PRIVATE).edit().putString(name, value).commit();
    }

    private List<String> sdkLog() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LynxSdk")) lines.add(item.msg);
        return lines;
    }

    @Test
    public void anyTypeReportsCallPkn() {
        activity.onJniCall("noSuchType", "");
        // Even an unknown type reports call_p_k_n with 123 and does nothing else.
        assertEquals(List.of("call_p_k_n 123"), natives);
    }

    @Test
    public void openInterstitialOpensTheAd() {
        activity.onJniCall("openInterstitial", "inter");
        assertEquals(List.of("openAd inter"), sdkLog());
        assertEquals(List.of("call_p_k_n 123"), natives);
    }

    @Test
    public void openRewardAdReportsTheReward() {
        activity.onJniCall("openRewardAd", "reward");
        assertEquals(List.of("openAd reward"), sdkLog());
        // The stub's openAd reports a reward at once, which comes back as callVideoSuccess.
        // videoReward(false) then adds callVideoFailed as the third entry, at index 2.
        assertEquals(List.of("call_p_k_n 123", "callVideoSuccess"), natives);
        activity.videoReward(false);
        assertEquals("callVideoFailed", natives.get(2));
    }

    @Test
    public void levelVideoOpensVideoOnEveryNthRequest() {
        // With no LevelVideo value stored, 2999 requests open nothing and the 3000th opens
        // "video", so the default spacing is 3000.
        for (int i = 0; i < 2999; i++) activity.onJniCall("openRewardAd", "LevelVideo");
        assertEquals(List.of(), sdkLog());
        activity.onJniCall("openRewardAd", "LevelVideo");
        assertEquals(List.of("openAd video"), sdkLog());

        activity = start();
        // A three-field value opens two videos in five requests. The two-field "1+100" below opens
        // none.
        setAdPosValue("LevelVideo", "1+100+2");
        for (int i = 0; i < 5; i++) activity.onJniCall("openRewardAd", "LevelVideo");
        assertEquals(List.of("openAd video", "openAd video"), sdkLog());

        activity = start();
        setAdPosValue("LevelVideo", "1+100");
        for (int i = 0; i < 5; i++) activity.onJniCall("openRewardAd", "LevelVideo");
        assertEquals(List.of(), sdkLog());
    }

    @Test
    public void showToastShowsTheShopToast() {
        activity.onJniCall("showToast", "");
        assertEquals("商店还未开启 敬请期待！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closeNativeAdAndOpenMoreGameReachTheSdk() {
        activity.onJniCall("closeNativeAd", "");
        activity.onJniCall("openMoreGame", "");
        assertEquals(List.of("closeNativeAd", "showMoreGame"), sdkLog());
    }

    @Test
    public void showNativeAdShowsTheTruncatedFields() {
        // Only "banner" logs. Width and height are truncated to int (320.7 becomes 320, 50.2
        // becomes 50), while the last field stays a float (30.5). A missing key, a five-field
        // value and a first field of 0 all show nothing.
        setAdPosValue("banner", "5+320.7+50.2+10+20+30.5");
        setAdPosValue("fiveFields", "5+320+50+10+20");
        setAdPosValue("noAdsId", "0+320+50+10+20+30");
        for (String key : new String[]{"banner", "missing", "fiveFields", "noAdsId"}) {
            activity.onJniCall("showNativeAd", key);
        }
        assertEquals(List.of("showNativeAd 320 50 10 20 30.5"), sdkLog());
    }

    @Test
    public void openVideoIconPassesTheConfiguredCode() {
        // With no value stored the code passed is 0. Once "2" is set, it is 2.
        activity.onJniCall("openVideoIcon", "");
        setAdPosValue("openVideoIcon", "2");
        activity.onJniCall("openVideoIcon", "");
        assertEquals(List.of("call_p_k_n 123", "openVideoIcon 0", "call_p_k_n 123", "openVideoIcon 2"), natives);
    }

    @Test
    public void onSdkInitializedEventForwardsItsJson() {
        activity.onJniCall("OnSdkInitializedEvent", "");
        // The stub UnityPlayer logs game object, method and message joined by spaces. So this
        // checks that the event goes to MaxSdkCallbacks.ForwardEvent with this exact JSON.
        assertEquals("MaxSdkCallbacks ForwardEvent {\"name\":\"OnSdkInitializedEvent\",\"consentDialogState\":\"0\","
                        + "\"countryCode\":\"\",\"isSuccessfullyInitialized\":\"true\"}",
                ShadowLog.getLogsForTag("Unity").get(0).msg);
    }

    @Test
    public void getBounsViewShowsOnlyWhenOnlineSwitchIsOne() {
        // Before onlineSwitch is "1", the call only reports call_p_k_n.
        activity.onJniCall("getBounsView", "");
        setAdPosValue("onlineSwitch", "1");
        activity.onJniCall("getBounsView", "");
        assertEquals(List.of("call_p_k_n 123", "call_p_k_n 123", "showBounsView"), natives);
    }

    @Test
    public void getAdPosValueJ2CFallsBackToTheDefault() {
        // getAdPosValueJ2C returns its second argument when nothing is stored under the name.
        assertEquals("7", activity.getAdPosValueJ2C("count", "7"));
        setAdPosValue("count", "3");
        assertEquals("3", activity.getAdPosValueJ2C("count", "7"));
    }
}
