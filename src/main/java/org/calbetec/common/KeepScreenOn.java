/*
 * Sets or clears the window's keep-screen-on flag each time the activity resumes, following the
 * KeepScreenOnState read from the shared Settings with a given fallback state. The constructor
 * registers this object as a lifecycle observer, so onResume runs on every resume. A playing flag,
 * reported through setPlaying, decides the PLAYING_ONLY case.
 */
package org.calbetec.common;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import core.KeepScreenOnState;
import core.KeepScreenOnStateKt;

import settings.Settings;

/**
 * Keeps the screen on or lets it turn off according to the {@link KeepScreenOnState}
 * stored in the settings.
 */
public final class KeepScreenOn implements LifecycleObserver {
    private final AppCompatActivity activity;
    /**
     * Passed with the settings to getKeepScreenOnState as the state to use when none can be read.
     */
    private final KeepScreenOnState defaultState;
    private Settings settings;
    private boolean playing;

    public KeepScreenOn(
            AppCompatActivity activity,
            KeepScreenOnState defaultState) {
        this.activity = activity;
        this.defaultState = defaultState;
        // The Settings instance is fetched once here and reused on every resume.
        settings = Settings.Companion.getInstance();
        activity.getLifecycle().addObserver(this);
    }

    private void releaseScreenOn() {
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
    }

    private void keepScreenOn() {
        activity.getWindow().addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );
    }

    /**
     * The caller reports here whether playback runs; PLAYING_ONLY reads it on the next resume.
     */
    public final void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        Settings settings = this.settings;
        KeepScreenOnState state;
        // When no settings or no state is available, onResume returns early and the window flag
        // keeps whatever value it had before.
        if (settings != null) {
            state = KeepScreenOnStateKt.getKeepScreenOnState(settings, defaultState);
        } else {
            state = null;
        }
        if (state == null) {
            return;
        }
        switch (state) {
            case NEVER:
                releaseScreenOn();
                break;
            case ALWAYS_ON:
                keepScreenOn();
                break;
            case PLAYING_ONLY:
                // Uses the flag as it stands at this resume, so a later setPlaying call has no
                // effect until the activity resumes again.
                if (playing) {
                    keepScreenOn();
                } else {
                    releaseScreenOn();
                }
                break;
        }

    }
}
