/*
 * Launches SzkjActivity once and checks its start-up. The window has no title and the SDK is
 * initialised with the logged name and a showStartSplashAdTime of 3000. Background music plays,
 * pauses on stop and resumes on restart.
 */
package com.renlenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.Window;

import com.SoundPlayerManager;
import com.lynx.core.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SzkjActivityTest {

    @Test
    public void launchSetsUpTheSdkAndPlaysMusicThatPausesWhileStopped() throws Exception {
        // Registers bgm's resource URI with Robolectric's MediaPlayer shadow (duration 1000, no
        // preparation delay). Without it create fails, and player stays null.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.renlenix/" + R.raw.bgm),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<SzkjActivity> controller = Robolectric.buildActivity(SzkjActivity.class).setup();

        assertTrue(controller.get().getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals("init gamemains", ShadowLog.getLogsForTag("LynxSdk").get(0).msg);
        assertEquals(3000, SdkManager.getSdk().showStartSplashAdTime);

        // player is private, so it is read by reflection, and the test depends on that field name.
        Field field = SoundPlayerManager.class.getDeclaredField("player");
        field.setAccessible(true);
        MediaPlayer player = (MediaPlayer) field.get(SoundPlayerManager.getInstance());
        assertTrue(player.isPlaying());
        // Full gain means either 10 on the 0 to 10 scale, or the default 1f if only the
        // two-argument overload ran.
        assertEquals(1f, shadowOf(player).getLeftVolume(), 0f);
        // stop pauses and restart resumes the same player object, not a new one.
        controller.stop();
        assertFalse(player.isPlaying());
        controller.restart();
        assertTrue(player.isPlaying());
    }
}
