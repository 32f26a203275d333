/*
 * Loads and shows rewarded ads like a plain rewarded loader, but each request asks for
 * non-personalized ads unless the consent status stored in Settings is PERSONALIZED. loadAd holds
 * one caller's listener at a time, gives onBusy to a different caller, and shows the ad as soon as
 * it loads if the activity is resumed. Every event goes both to that listener and to
 * fallbackCallback when it is non-null. The lifecycle hooks maintain the resumed flag, and
 * failures to load or show also appear as a toast.
 */
package org.calbetec.common.ads;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Objects;

import ads.ConsentStatusKt;
import ads.RewardedListener;

import core.R;

import kotlin.Lazy;
import kotlin.LazyKt;

import settings.Settings;

/**
 * AdRewardedConsentUser provides basic mechanisms for working with rewarded ads
 * that depends on consent status given by user.
 */
public final class AdRewardedConsentUser implements LifecycleObserver {
    private final AppCompatActivity activity;
    private final Lazy<Settings> settingsLazy;
    private boolean resumed;
    private RewardedAd loadedAd;
    private RewardedListener pendingCallback;
    private RewardedListener fallbackCallback;
    private final String adUnitId;

    public AdRewardedConsentUser(AppCompatActivity activity, String adUnitId) {
        this.activity = activity;
        // The Settings instance is fetched on first use, in the first buildAdRequest, not while
        // the object is built.
        settingsLazy = LazyKt.lazy(() -> Settings.Companion.getInstance());
        // Starts true, so a load that finishes before any lifecycle event counts as resumed.
        resumed = true;
        if (adUnitId == null) {
            adUnitId = activity.getString(R.string.admob_ads_rewarded_id);
        }
        this.adUnitId = adUnitId;

        activity.getLifecycle().addObserver(this);
    }

    private Settings getSettings() {
        return settingsLazy.getValue();
    }

    /**
     * The consent status is read again for every request, so a change made between loads applies
     * to the next one.
     */
    private AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        ConsentStatus consentState = ConsentStatusKt.getConsentStatus(getSettings(), ConsentStatus.UNKNOWN);
        // Any status other than PERSONALIZED, UNKNOWN included, adds the AdMob extra "npa" = "1",
        // which asks for non-personalized ads.
        if (consentState != ConsentStatus.PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    public final AppCompatActivity getActivity() {
        return activity;
    }

    public final RewardedListener getFallbackCallback() {
        return fallbackCallback;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        resumed = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        resumed = true;
    }

    /**
     * Example: while A is pending, loadAd(B) calls B.onBusy and returns, and loadAd(A) returns
     * quietly. loadAd(null) starts a load whose events reach only the fallback and any listener
     * already pending.
     */
    public final AdRewardedConsentUser loadAd(RewardedListener callback) {
        if (callback != null) {
            if (pendingCallback != null) {
                if (Objects.equals(pendingCallback, callback)) {
                    return this;
                }
                callback.onBusy();
                return this;
            } else {
                pendingCallback = callback;
            }
        }
        // Any earlier ad is dropped before the new request starts.
        loadedAd = null;

        if (callback != null) {
            callback.onLoading();
        }
        RewardedListener fb = fallbackCallback;
        if (fb != null) {
            fb.onLoading();
        }
        RewardedAd.load(activity, adUnitId, buildAdRequest(), new RewardedAdLoadCallback() {
            // Called from the show's reward listener. It clears pendingCallback, so a later
            // dismissal reports onClosed only to the fallback.
            private void sendReward(RewardItem reward) {
                if (pendingCallback != null) {
                    final RewardedListener callback = pendingCallback;
                    if (callback != null) {
                        callback.onRewarded(reward.getAmount());
                    }
                    pendingCallback = null;
                }
                final RewardedListener fb = getFallbackCallback();
                if (fb != null) {
                    fb.onRewarded(reward.getAmount());
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                loadedAd = null;
                String message = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: " + adError.getMessage();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                if (pendingCallback != null) {
                    RewardedListener callback = pendingCallback;
                    if (callback != null) {
                        callback.onError(message);
                    }
                    pendingCallback = null;
                }
                RewardedListener fb = getFallbackCallback();
                if (fb != null) {
                    fb.onError(message);
                }
            }

            @Override
            public void onAdLoaded(RewardedAd loadedRewardedAd) {
                // If the activity is paused when the load completes, the ad is neither kept nor
                // shown. Its callbacks are told it failed, freeing the slot for the next loadAd.
                if (resumed) {
                    loadedAd = loadedRewardedAd;
                    loadedRewardedAd.setFullScreenContentCallback(new RewardedConsentCallback());
                    // Shows the ad at once; the reward arrives through sendReward.
                    loadedRewardedAd.show(activity, this::sendReward);
                } else {
                    String message = "loaded while paused";
                    if (pendingCallback != null) {
                        pendingCallback.onError(message);
                        pendingCallback = null;
                    }
                    RewardedListener fb = getFallbackCallback();
                    if (fb != null) {
                        fb.onError(message);
                    }
                }
            }
        });
        return this;
    }

    private final class RewardedConsentCallback extends FullScreenContentCallback {
        RewardedConsentCallback() {
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            if (pendingCallback != null) {
                final RewardedListener callback = pendingCallback;
                if (callback != null) {
                    callback.onClosed();
                }
                pendingCallback = null;
            }
            final RewardedListener fb = getFallbackCallback();
            if (fb != null) {
                fb.onClosed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError error) {
            // The error may be null, and each missing part then prints as "null" in the message.
            loadedAd = null;
            String message = "domain: " + (error != null ? error.getDomain() : null)
                    + ", code: " + (error != null ? Integer.valueOf(error.getCode()) : null)
                    + ", message: " + (error != null ? error.getMessage() : null);
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            if (pendingCallback != null) {
                final RewardedListener callback = pendingCallback;
                if (callback != null) {
                    callback.onError(message);
                }
                pendingCallback = null;
            }
            final RewardedListener fb = getFallbackCallback();
            if (fb != null) {
                fb.onError(message);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            // pendingCallback stays set so that the reward or the dismissal can still reach it.
            loadedAd = null;
            final RewardedListener callback = pendingCallback;
            if (callback != null) {
                callback.onShown();
            }
            final RewardedListener fb = getFallbackCallback();
            if (fb != null) {
                fb.onShown();
            }
        }
    }
}
