// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads.common), which no registry here
// serves: only what ads/* calls, with no network. Initialization reports back at once.
package com.yandex.mobile.ads.common

import android.content.Context
import android.os.Handler
import android.os.Looper

fun interface InitializationListener {
    fun onInitializationCompleted()
}

object MobileAds {
    /**
     * Reports completion at once on the calling thread; the real SDK initializes in the background
     * first.
     */
    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) = listener.onInitializationCompleted()
}

class AdRequestConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequestConfiguration(adUnitId)
    }
}

class AdRequestError(val code: Int, val description: String)

class AdError(val description: String)

interface ImpressionData

/** Answers a load on the main thread, as the SDK does: with the ad a test gave, else "no fill". */
fun <T> answerLoad(ad: T?, request: AdRequestConfiguration, onLoaded: (T) -> Unit, onFailed: (AdRequestError) -> Unit) {
    Handler(Looper.getMainLooper()).post {
        if (ad != null) onLoaded(ad) else onFailed(AdRequestError(4, "No fill for ${request.adUnitId}"))
    }
}
