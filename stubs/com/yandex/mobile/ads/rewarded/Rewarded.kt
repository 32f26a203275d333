// Stand-in for the Yandex Mobile Ads SDK's rewarded ads (com.yandex.mobile.ads.rewarded): only
// what ads/* calls, with no network. A load answers "no fill" on the main thread unless a test has
// set [RewardedAdLoader.nextAd]; showing that ad reports shown, its reward, then dismissed.
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.answerLoad
import com.yandex.mobile.ads.common.ImpressionData

class Reward(val amount: Int)

interface RewardedAdLoadListener {
    fun onAdLoaded(loadedRewardedAd: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

interface RewardedAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(data: ImpressionData?)
    fun onRewarded(reward: Reward)
}

class RewardedAd(private val amount: Int = 1) {
    private var listener: RewardedAdEventListener? = null

    fun setAdEventListener(listener: RewardedAdEventListener?) {
        this.listener = listener
    }

    /**
     * Shows nothing and reports shown, reward and dismissed at once; the real ad plays first,
     * reports its impression, and closes only when the user closes it.
     */
    fun show(activity: Activity) {
        listener?.onAdShown()
        listener?.onRewarded(Reward(amount))
        listener?.onAdDismissed()
    }
}

class RewardedAdLoader(context: Context) {
    private var listener: RewardedAdLoadListener? = null

    fun setAdLoadListener(listener: RewardedAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(request: AdRequestConfiguration) {
        answerLoad(nextAd.also { nextAd = null }, request,
            { listener?.onAdLoaded(it) }, { listener?.onAdFailedToLoad(it) })
    }

    companion object {
        /** The ad a test gives the next load to deliver. */
        var nextAd: RewardedAd? = null
    }
}
