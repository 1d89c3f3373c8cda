/*
 * Plays asset sounds through one shared CustomMediaPlayer held by a lazily created singleton.
 * playAssetLooped does nothing when the mute preference is set; otherwise it resets the player,
 * points it at the asset and prepares asynchronously. onPrepared then requests focus, starts
 * playback and starts a 100 ms ticker, while pause and completion give focus back. Each new sound
 * replaces whatever was playing.
 */
package com.jp.a24point.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import ads.PreferenceHelper;
import app.AppContext;

public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, AudioFocusHelper.AudioFocusCallback {

    private CustomMediaPlayer player;
    private AudioFocusHelper audioFocus;

    public static AudioPlayer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AudioPlayer() {
        initPlayer();
    }

    /**
     * The holder class is initialized on the first getInstance call, which builds the player once,
     * so AppContext.context must already be set by then.
     */
    public static abstract class SingletonHolder {
        public static final AudioPlayer INSTANCE = new AudioPlayer();
    }

    /**
     * Message 1 re-posts itself every 100 ms while the player is started or paused, and stops once
     * the status is anything else. It does no other work per tick.
     */
    private Handler progressHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    if (getStatus() == CustomMediaPlayer.Status.STARTED
                            || getStatus() == CustomMediaPlayer.Status.PAUSED) {
                        sendEmptyMessageDelayed(1, 100);
                    }
                    break;
            }
        }
    };

    private void initPlayer() {
        player = new CustomMediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);

        audioFocus = new AudioFocusHelper(AppContext.context, this);
    }

    private void startPlayback() {
        // Playback goes ahead even when focus is refused; the refusal is only logged.
        if (!audioFocus.requestFocus()) {
            Log.e("AudioPlayer", "获取音频焦点失败");
        }
        player.start();
        progressHandler.sendEmptyMessage(1);
    }

    public CustomMediaPlayer.Status getStatus() {
        return player != null ? player.getStatus() : CustomMediaPlayer.Status.STOPPED;
    }

    public void playAsset(Context context, String assetPath) {
        playAssetLooped(context, assetPath, false);
    }

    public void playAssetLooped(Context context, String assetPath, boolean shouldLoop) {
        // When muted the call returns before reset, so a sound already playing is not stopped.
        if (PreferenceHelper.getBooleanPref(context, "mute")) {
            return;
        }
        try {
            // reset returns the player to IDLE, the state in which a new data source is accepted.
            // This setDataSource overload is not tracked by CustomMediaPlayer, so the status stays
            // IDLE until start sets STARTED.
            player.reset();
            player.setLooping(shouldLoop);
            AssetFileDescriptor afd = context.getAssets().openFd(assetPath);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The player keeps its own copy of the descriptor, so this one is closed at once.
            afd.close();
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (getStatus() == CustomMediaPlayer.Status.STARTED) {
            player.pause();
            if (audioFocus != null) {
                audioFocus.abandonFocus();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // A finished or failed sound gives the focus back (a looping one never completes).
        audioFocus.abandonFocus();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        startPlayback();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call onCompletion after an error.
        return false;
    }
}
