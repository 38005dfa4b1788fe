/*
 * Keeps one shared, looping MediaPlayer for the background music. The player is created on the
 * first request to play, and later calls reuse it to start, resume or pause it. The stored volume
 * is applied again on every call.
 */
package com;

import android.content.Context;
import android.media.MediaPlayer;

import com.renlenix.R;

/**
 * Plays the game's background music, res/raw/bgm, looping.
 */
public class SoundPlayerManager {

    private static final SoundPlayerManager instance = new SoundPlayerManager();

    private MediaPlayer player;
    private float volume = 1f;

    public static SoundPlayerManager getInstance() {
        return instance;
    }

    /**
     * volume is on a 0 to 10 scale, 10 being full volume.
     */
    public void playMusic(Context context, boolean play, int volume) {
        // Maps the 0 to 10 scale onto MediaPlayer's 0.0 to 1.0 gain, so 5 gives 0.5. It is stored
        // so that later two-argument calls apply it again.
        this.volume = volume / 10f;
        playMusic(context, play);
    }

    /**
     * true starts or resumes the music, false pauses it. The volume stays as it is.
     */
    public void playMusic(Context context, boolean play) {
        if (player == null) {
            // A pause before any player exists creates nothing.
            if (!play) return;
            player = MediaPlayer.create(context.getApplicationContext(), R.raw.bgm);
            // create returns null when the resource can't be prepared. The call then does nothing,
            // and the next play request tries again.
            if (player == null) return;
            player.setLooping(true);
        }
        player.setVolume(volume, volume);
        if (play) {
            player.start();
        } else if (player.isPlaying()) {
            player.pause();
        }
    }
}
