// Stand-in for the Yandex Mobile Ads SDK's interstitial ads (com.yandex.mobile.ads.interstitial):
// only what ads/* calls, with no network. A load answers "no fill" on the main thread unless a
// test has set [InterstitialAdLoader.nextAd]; showing that ad reports shown, then dismissed.
package com.yandex.mobile.ads.interstitial

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestConfiguration
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.answerLoad
import com.yandex.mobile.ads.common.ImpressionData

interface InterstitialAdLoadListener {
    fun onAdLoaded(ad: InterstitialAd)
    fun onAdFailedToLoad(adRequestError: AdRequestError)
}

interface InterstitialAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(data: ImpressionData?)
}

class InterstitialAd {
    private var listener: InterstitialAdEventListener? = null

    fun setAdEventListener(listener: InterstitialAdEventListener?) {
        this.listener = listener
    }

    /**
     * Shows nothing and calls onAdShown then onAdDismissed at once; the real ad covers the screen
     * until the user closes it and also reports its impression.
     */
    fun show(activity: Activity) {
        listener?.onAdShown()
        listener?.onAdDismissed()
    }
}

class InterstitialAdLoader(context: Context) {
    private var listener: InterstitialAdLoadListener? = null

    fun setAdLoadListener(listener: InterstitialAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(request: AdRequestConfiguration) {
        answerLoad(nextAd.also { nextAd = null }, request,
            { listener?.onAdLoaded(it) }, { listener?.onAdFailedToLoad(it) })
    }

    companion object {
        /** The ad a test gives the next load to deliver. */
        var nextAd: InterstitialAd? = null
    }
}
