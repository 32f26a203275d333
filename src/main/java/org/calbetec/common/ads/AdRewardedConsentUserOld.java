/*
 * Tracks lifecycle state in a resumed flag: false on ON_PAUSE, true on ON_RESUME. It stays false
 * until the first ON_RESUME.
 */
package org.calbetec.common.ads;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Tracks whether the owning screen is resumed.
 */
public final class AdRewardedConsentUserOld implements LifecycleObserver {
    private boolean resumed;

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        resumed = true;
    }
}
