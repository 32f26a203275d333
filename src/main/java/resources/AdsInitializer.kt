/*
 * Constructing an instance starts the ad SDK's initialization; the callback is empty, so nothing
 * waits on or reacts to its completion.
 */
package resources

import ads.AdSdkInitializer
import android.app.Activity

/** Starts the ad SDK when a screen that shows ads is created; AdSdkInitializer does the work. */
class AdsInitializer(activity: Activity) {
    init {
        AdSdkInitializer.initialize(object : AdSdkInitializer.InitializationCallback {
            override fun onInitialized() {}
        })
    }
}
