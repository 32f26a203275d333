/*
 * Loads and shows one interstitial ad at a time for AdDisplayController, which decides through
 * tryShow when a show is allowed. loadAd creates a fresh loader and keeps the loaded ad. If
 * tryShow asked for an automatic show, the ad is shown as soon as it arrives. Showing attaches an
 * event listener: a completed show calls markShown, and dismissal or failure releases the ad, so
 * the next tryShow has to load again. Activity lifecycle callbacks reset the loading state.
 */
package ads

import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import resources.R

class InterstitialAdController : AdDisplayController {

    private val adUnitId: String
    private var prefsListener: SharedPreferences.OnSharedPreferenceChangeListener? = null
    private var loading = false
    private var loader: InterstitialAdLoader? = null
    private var interstitialAd: InterstitialAd? = null

    constructor(
        activity: AppCompatActivity,
        intervalSeconds: Int = 0,
        adUnitId: String? = null
    ) : super(activity, intervalSeconds) {
        // A null adUnitId falls back to the unit id in the string resources.
        this.adUnitId = adUnitId ?: activity.getString(R.string.ap_interstitial_ad_unit_id)
    }

    /**
     * True from a successful load until releaseAd clears the ad after dismissal or a failed show.
     */
    override val isAdReady: Boolean
        get() = interstitialAd != null

    override fun loadAd() {
        // Blocks overlapping loads. The flag is cleared on load success or failure, in releaseAd,
        // and in onDestroy.
        if (loading) return
        loading = true
        // A new loader is created for every load.
        loader = InterstitialAdLoader(activity)
        val adRequest = AdRequestConfiguration.Builder(adUnitId).build()
        if (loader != null) {
            val loadListener = object : InterstitialAdLoadListener {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                    loading = false
                    // Set when tryShow was called with autoShowWhenReady. The flag is cleared
                    // before showing, so the next load does not show on its own.
                    if (isRequested()) {
                        setRequested(false)
                        showAd()
                    }

                    loadResult
                }

                override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                    // Clearing the flag means a later successful load waits for tryShow instead of
                    // showing by itself.
                    if (isRequested()) {
                        setRequested(false)
                    }
                    "description: ${adRequestError.description}, code: ${adRequestError.code}"
                    loadResult

                    loading = false
                    loader = null
                }

            }
            loader?.setAdLoadListener(loadListener)
            loader?.loadAd(adRequest)
        }

    }

    /**
     * Dropping the loader lets a new load start later. A held ad is kept.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        loading = false
        loader = null
    }

    override fun showAd() {
        // Without a loaded ad, this does nothing.
        if (interstitialAd != null) {
            val eventListener = object : InterstitialAdEventListener {
                override fun onAdShown() {
                    // Counts the show and pushes the earliest show time out by the cooldown.
                    markShown()
                    loadResult

                }

                override fun onAdFailedToShow(adError: AdError) {
                    loadResult

                    // Releasing makes isAdReady false, so tryShow starts a fresh load.
                    releaseAd()
                }

                override fun onAdDismissed() {
                    loadResult

                    releaseAd()
                }

                override fun onAdClicked() {}

                override fun onAdImpression(data: ImpressionData?) {}
            }
            interstitialAd?.setAdEventListener(eventListener)
            interstitialAd?.show(activity)

        }
    }

    private fun releaseAd() {
        loading = false
        loader = null
        interstitialAd = null
    }

    /**
     * Unregisters the preference listener, if one is set, from the shared preferences.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        prefsListener?.let {
            settings.getPreferences().unregisterOnSharedPreferenceChangeListener(it)
            prefsListener = null
        }
    }
}
