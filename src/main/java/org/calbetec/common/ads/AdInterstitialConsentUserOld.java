/*
 * Lifecycle observer that, on each pause, unregisters its consent preference listener from the
 * settings' preferences if one is held, then drops it.
 */
package org.calbetec.common.ads;

import android.content.SharedPreferences;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.calbetec.common.settings.AppSettings;

/**
 * Interstitial ad holder that drops its preference listener when paused.
 */
public final class AdInterstitialConsentUserOld implements LifecycleObserver {
    private AppSettings settings;
    private SharedPreferences.OnSharedPreferenceChangeListener consentListener;

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        if (consentListener != null) {
            settings.getPreferences().unregisterOnSharedPreferenceChangeListener(consentListener);
            // Cleared after unregistering, so later pauses skip the call.
            consentListener = null;
        }
    }
}
