package ads

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import resources.R

/**
 * Loads a rewarded ad on each request and forwards events to the active callback and to
 * fallbackCallback.
 */
open class RewardedAdController : DefaultLifecycleObserver {

    private val adUnitId: String
    val activity: AppCompatActivity
    private var loader: RewardedAdLoader? = null
    private var rewardedAd: RewardedAd? = null
    /**
     * The caller this controller is serving. Each terminal event clears it, and requestAd refuses
     * other callers while it is set.
     */
    private var activeCallback: RewardedAdListener? = null
    /**
     * Open so that subclasses can supply a listener that gets every event, next to the active
     * callback.
     */
    open val fallbackCallback: RewardedAdListener? = null
    /**
     * Starts true, because the controller is created before any lifecycle callback arrives.
     */
    private var resumed = true

    constructor(activity: AppCompatActivity, adUnitId: String? = null) {
        this.activity = activity
        this.adUnitId = adUnitId ?: activity.getString(R.string.ap_rewarded_ad_unit_id)
        // Registering as an observer lets onResume and onPause keep resumed in step with the
        // activity.
        activity.lifecycle.addObserver(this)
    }

    /**
     * A non-null callback while another is active gets onBusy and starts nothing. Passing the
     * active callback again is ignored. A null callback skips this check and starts a load without
     * replacing the active one. Returns this for chaining.
     */
    open fun requestAd(callback: RewardedAdListener?): RewardedAdController {
        if (callback != null) {
            val current = activeCallback
            if (current != null) {
                if (current == callback) return this
                callback.onBusy()
                return this
            }
            activeCallback = callback
        }

        // Drops any earlier ad before a new loader is made for this request.
        rewardedAd = null
        callback?.onLoadStarted()
        fallbackCallback?.onLoadStarted()
        loader = RewardedAdLoader(activity)
        val adRequest = AdRequestConfiguration.Builder(adUnitId).build()
        if (loader != null) {
            val loadListener = object : RewardedAdLoadListener {
                override fun onAdLoaded(loadedRewardedAd: RewardedAd) {
                    // A load that finishes while not resumed is dropped and its ad is not kept. The
                    // callbacks are told it failed, which frees the slot for the next requestAd.
                    if (resumed) {
                        // A loaded ad is shown at once. There is no separate show step.
                        rewardedAd = loadedRewardedAd
                        if (rewardedAd != null) {
                            val eventListener = object : RewardedAdEventListener {
                                override fun onAdShown() {}

                                override fun onAdFailedToShow(adError: AdError) {
                                    val description = "description: ${adError.description}"
                                    // Tells the user why the show failed, as well as informing the
                                    // listeners.
                                    Toast.makeText(activity, description, Toast.LENGTH_SHORT)
                                        .show()

                                    // Clearing the active callback frees the slot, so requestAd
                                    // accepts a new caller.
                                    activeCallback?.let {
                                        it.onFailed(description)
                                        activeCallback = null
                                    }

                                    fallbackCallback?.onFailed(description)

                                    // Drops the ad and the loader, so the next requestAd starts
                                    // from a clean state.
                                    releaseAd()
                                }

                                override fun onAdDismissed() {
                                    // Reached only if no reward cleared the callback first.
                                    // Otherwise only fallbackCallback hears about the close.
                                    activeCallback?.let {
                                        it.onClosed()
                                        activeCallback = null
                                    }

                                    fallbackCallback?.onClosed()

                                    releaseAd()
                                }

                                override fun onAdClicked() {}

                                override fun onAdImpression(data: ImpressionData?) {}

                                // The active callback is cleared here, so a later onAdDismissed
                                // reaches only fallbackCallback.
                                override fun onRewarded(reward: Reward) {
                                    activeCallback?.let {
                                        it.onRewarded(reward.amount)
                                        activeCallback = null
                                    }

                                    // The fallback listener gets the reward amount whether or not
                                    // an active callback was set.
                                    fallbackCallback?.onRewarded(reward.amount)
                                }
                            }
                            rewardedAd?.setAdEventListener(eventListener)
                            rewardedAd?.show(activity)
                        }
                    } else {
                        val description = "description: loaded while paused"
                        activeCallback?.let {
                            it.onFailed(description)
                            activeCallback = null
                        }
                        fallbackCallback?.onFailed(description)
                    }
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    val description =
                        "description: ${error.description}, code: ${error.code}"
                    // The toast shows the SDK's error description and code.
                    Toast.makeText(activity, description, Toast.LENGTH_SHORT).show()
                    activeCallback?.let {
                        it.onFailed(description)
                        activeCallback = null
                    }
                    fallbackCallback?.onFailed(description)
                    // rewardedAd is already null from the start of requestAd, so only the loader
                    // needs dropping.
                    loader = null
                }

            }
            loader?.setAdLoadListener(loadListener)
            loader?.loadAd(adRequest)
        }

        return this
    }

    private fun releaseAd() {
        loader = null
        rewardedAd = null
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Set in onResume and cleared in onPause. It decides whether a finished load is kept.
        resumed = true
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        resumed = false
    }
}
