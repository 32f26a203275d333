package ads

import com.yandex.mobile.ads.common.InitializationListener
import com.yandex.mobile.ads.common.MobileAds
import resources.SdkStarter

/**
 * Has nothing to implement. It is used only through its nested interface and companion.
 */
abstract class AdSdkInitializer {

    interface InitializationCallback {
        fun onInitialized()
    }

    companion object {
        fun initialize(listener: InitializationCallback) {
            val initializationListener = InitializationListener {
                listener.onInitialized()
            }
            MobileAds.initialize(SdkStarter.getInstance(), initializationListener)
        }
    }
}
