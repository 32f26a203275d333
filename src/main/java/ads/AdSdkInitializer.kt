/*
 * Starts the Yandex Mobile Ads SDK with the context from SdkStarter and tells the given callback
 * once initialization has completed.
 */
package ads

import com.yandex.mobile.ads.common.MobileAds
import resources.SdkStarter

abstract class AdSdkInitializer {

    interface InitializationCallback {
        fun onInitialized()
    }

    companion object {
        fun initialize(listener: InitializationCallback) {
            MobileAds.initialize(SdkStarter.getInstance()) {
                listener.onInitialized()
            }
        }
    }
}
