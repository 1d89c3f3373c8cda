/*
 * Extends MediaPlayer to keep a Status that follows its lifecycle. Each overridden call updates
 * the field only after the super call returns, so a call that throws leaves the status unchanged.
 * The player registers itself as its own completion listener and sets COMPLETED before forwarding
 * to the listener stored by the overridden setter.
 */
package com.jp.a24point.core;

import android.media.MediaPlayer;

import java.io.IOException;

public class CustomMediaPlayer extends MediaPlayer
        implements MediaPlayer.OnCompletionListener {
    private Status status = Status.IDLE;
    private OnCompletionListener completionListener;

    public CustomMediaPlayer() {
        // This must go through super, because the overridden setter only stores the client's
        // listener and would not register this object.
        super.setOnCompletionListener(this);
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        status = Status.COMPLETED;
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    @Override
    public void setDataSource(String path) throws IOException {
        super.setDataSource(path);
        status = Status.INITIALIZED;
    }

    @Override
    public void start() {
        super.start();
        status = Status.STARTED;
    }

    @Override
    public void pause() {
        super.pause();
        status = Status.PAUSED;
    }

    @Override
    public void stop() {
        super.stop();
        status = Status.STOPPED;
    }

    @Override
    public void reset() {
        super.reset();
        status = Status.IDLE;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    public static enum Status {
        IDLE,
        INITIALIZED,
        STARTED,
        PAUSED,
        STOPPED,
        COMPLETED
    }
}
