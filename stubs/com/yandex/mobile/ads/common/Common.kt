// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads.common), which no registry here
// serves: only what ads/* calls, with no network. Initialization reports back at once.
package com.yandex.mobile.ads.common

import android.content.Context

fun interface InitializationListener {
    fun onInitializationCompleted()
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) = listener.onInitializationCompleted()
}

class AdRequest private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = AdRequest(adUnitId)
    }
}

class AdRequestError(val code: Int, val description: String)

class AdError(val description: String)

interface ImpressionData
