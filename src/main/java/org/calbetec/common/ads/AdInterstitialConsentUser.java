/*
 * Loads and shows interstitial ads for one activity and ad unit, asking for non-personalized ads
 * unless the stored consent status is PERSONALIZED. When consent is required, the constructor
 * loads at once if a status is already stored, or else waits on a preference listener that onPause
 * unregisters and onResume registers again or replaces with a load. tryShowAd shows a loaded ad,
 * subject to a minimum gap since the last one, or else starts a load. The loading flag allows one
 * request at a time, and the show callbacks clear the held ad and pass events to the optional
 * InterstitialListener.
 */
package org.calbetec.common.ads;

import android.content.SharedPreferences;
import android.os.Bundle;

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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

import ads.ConsentStatusKt;
import ads.InterstitialListener;

import core.R;

import settings.Settings;

/**
 * This class provides mechanisms for working with interstitial ads
 * that also listens the change of consent and responds to the change.
 */
public final class AdInterstitialConsentUser implements LifecycleObserver {
    private final AppCompatActivity activity;
    private boolean consentRequired;
    private Settings settings;
    private SharedPreferences.OnSharedPreferenceChangeListener consentListener;
    /**
     * True from the start of a load request until either load callback runs; it blocks overlapping
     * requests.
     */
    private boolean loading;

    /**
     * Holds an ad between a successful load and the start, or failure, of its showing.
     */
    private InterstitialAd interstitialAd;
    /**
     * Set when an ad starts showing. It stays null until then, so tryShowAd skips its interval
     * check before the first show.
     */
    private Long lastShownTime;
    private final String adUnitId;
    private InterstitialListener callback;
    /**
     * While true, the next successful load shows the ad right away; a failed load resets it.
     */
    private boolean showWhenLoaded;

    public AdInterstitialConsentUser(AppCompatActivity activity,
                                     boolean consentRequired,
                                     String adUnitId) {
        this.activity = activity;
        this.consentRequired = consentRequired;
        settings = Settings.Companion.getInstance();
        // A null ad unit id falls back to the interstitial id from string resources.
        if (adUnitId == null) {
            adUnitId = activity.getString(R.string.admob_ads_interstitial_id);
        }
        this.adUnitId = adUnitId;

        activity.getLifecycle().addObserver(this);
        System.out.println("");
        // Without consent required, nothing loads here and the first tryShowAd starts the load.
        if (this.consentRequired) {
            if (ConsentStatusKt.getConsentStatus(settings, ConsentStatus.UNKNOWN) != ConsentStatus.UNKNOWN) {
                loadInterstitial();
            } else {
                // Wait until a consent status is stored before the first load.
                String keyConsentStatus = activity.getString(R.string.preference_consent_status);
                consentListener = (sharedPrefs, key) -> {
                    // Only the key is compared, so any write to the consent key triggers the load,
                    // whatever value is written.
                    if (Objects.equals(key, keyConsentStatus)) {
                        // Unregistering first makes the listener fire only once. Nulling it tells
                        // tryShowAd and onResume that nothing is waiting any longer.
                        settings.getPreferences().unregisterOnSharedPreferenceChangeListener(consentListener);
                        consentListener = null;
                        loadInterstitial();
                    }
                };
                settings.getPreferences().registerOnSharedPreferenceChangeListener(consentListener);
            }
        }
    }

    private void loadInterstitial() {
        if (loading) {
            return;
        }
        loading = true;
        InterstitialAd.load(activity, adUnitId, buildAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                interstitialAd = null;
                loading = false;
                if (showWhenLoaded) {
                    showWhenLoaded = false;
                }
                // Joins the error's domain, code and message into one line for the callback, in
                // the form "domain: …, code: …, message: …".
                String message = "domain: " + adError.getDomain() + ", code: " + adError.getCode() + ", message: " + adError.getMessage();
                InterstitialListener callback = getCallback();
                if (callback != null) {
                    callback.onLoadFailed(message);
                }
            }

            @Override
            public void onAdLoaded(InterstitialAd loadedInterstitial) {
                interstitialAd = loadedInterstitial;
                loading = false;
                if (showWhenLoaded) {
                    showWhenLoaded = false;
                    showInterstitial();
                }
                InterstitialListener callback = getCallback();
                if (callback != null) {
                    callback.onLoaded();
                }
            }
        });
    }

    private AdRequest buildAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        ConsentStatus consentStatus = ConsentStatusKt.getConsentStatus(settings, ConsentStatus.UNKNOWN);
        // Any status other than PERSONALIZED, UNKNOWN included, adds the AdMob extra "npa" = "1",
        // which asks for non-personalized ads.
        if (consentStatus != ConsentStatus.PERSONALIZED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        return builder.build();
    }

    private void showInterstitial() {
        if (interstitialAd != null) {
            // A new content callback is attached before each show, so the events of this showing
            // reach the current listener.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    interstitialAd = null;
                    InterstitialListener callback = getCallback();
                    if (callback != null) {
                        callback.onClosed();
                    }
                    // Only when consent is required is the next ad loaded right after a dismissal.
                    // Otherwise the next tryShowAd loads it.
                    if (consentRequired) {
                        loadInterstitial();
                    }

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError error) {
                    // A failed show drops the ad and reports onClosed, but starts no new load.
                    interstitialAd = null;
                    InterstitialListener callback = getCallback();
                    if (callback != null) {
                        callback.onClosed();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Records the time for tryShowAd's interval check and drops the ad, since each
                    // loaded interstitial is shown only once.
                    lastShownTime = System.currentTimeMillis();
                    interstitialAd = null;
                    InterstitialListener callback = getCallback();
                    if (callback != null) {
                        callback.onShown();
                    }
                }
            });
        }
        InterstitialAd current = interstitialAd;
        if (current != null) {
            current.show(activity);
        }
    }

    /**
     * If the activity pauses before a consent status is stored, the waiting listener is
     * unregistered here and kept for onResume.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
        if (consentListener != null) {
            settings.getPreferences().unregisterOnSharedPreferenceChangeListener(consentListener);
        }
    }

    /**
     * Still waiting: a consent status stored while paused loads now, else the listener is
     * registered again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        if (consentListener != null) {
            // A status stored while the activity was paused went unseen by the unregistered
            // listener, so it is checked here.
            if (ConsentStatusKt.getConsentStatus(settings, ConsentStatus.UNKNOWN) != ConsentStatus.UNKNOWN) {
                consentListener = null;
                loadInterstitial();
            } else {
                settings.getPreferences().registerOnSharedPreferenceChangeListener(consentListener);
            }
        }
    }

    public final InterstitialListener getCallback() {
        return callback;
    }

    public final void setCallback(InterstitialListener callback) {
        this.callback = callback;
    }

    /**
     * Returns true only when a loaded ad was shown. Example: with intervalSeconds 30 and the last
     * show 20 s ago, 20000 < 30000, so it returns false and starts no load. A null interval or no
     * earlier show skips the check.
     */
    public final boolean tryShowAd(Integer intervalSeconds) {
        if (intervalSeconds != null && lastShownTime != null) {
            if (System.currentTimeMillis() - (lastShownTime != null ? lastShownTime : System.currentTimeMillis()) < intervalSeconds * 1000) {
                return false;
            }
        }
        if (interstitialAd != null) {
            showInterstitial();
            return true;
        } else if (!consentRequired || consentListener == null) {
            // With consent required, this loads once no listener waits for a status, so after a
            // failed load the next try loads again, as without consent.
            loadInterstitial();
        }
        // Also returns false when this call has just started a load; the caller has to try again
        // once the ad is loaded.
        return false;
    }
}
