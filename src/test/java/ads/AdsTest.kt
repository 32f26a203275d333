/*
 * Checks the ad controllers and the consent flow against the shared AppSettings instance. Each
 * test seeds counters, times or a queued ad, drives a controller, runs the main looper so posted
 * loads and callbacks arrive, then reads settings or recorded callbacks back. Order matters
 * throughout: a load started by one call completes only after idle(), so assertions before and
 * after it see different states.
 */
package ads

import android.os.Looper
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import org.calbetec.common.activities.ActivityAbout
import org.calbetec.common.settings.AppSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * A getter rather than a stored value, so every use asks getInstance() afresh.
     */
    private val settings get() = AppSettings.getInstance()
    /**
     * Built lazily and taken to resumed once per test instance, then handed to the controllers as
     * their activity.
     */
    private val activity by lazy { Robolectric.buildActivity(ActivityAbout::class.java).setup().get() }

    /**
     * Runs every task queued on the main looper; ad loads finish and report only when this runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun interstitialKeepsStoredLimitTimeAndCooldown() {
        // As ActivityCalibration builds and tries it.
        val ad = InterstitialAdController(activity)
        val now = System.currentTimeMillis()
        // With the count at 3 and the limit at 3 the try is refused, yet it still counts: 3
        // becomes 4.
        settings.setShowCount(3)
        settings.setEarliestShowTime(now - 1)
        assertFalse(ad.tryShow(maxShows = 3, cooldown = 120, forceLoad = true))
        assertEquals(4, settings.getShowCount())
        // An earliest time a minute ahead refuses the try even though an ad is queued for the
        // loader.
        settings.setEarliestShowTime(now + 60_000)
        InterstitialAdLoader.nextAd = InterstitialAd()
        assertFalse(ad.tryShow(cooldown = 120, forceLoad = true))
        settings.setEarliestShowTime(now - 1)
        // The time has passed, but the forced load has not completed yet, so there is nothing to
        // show.
        assertFalse(ad.tryShow(cooldown = 120, forceLoad = true))
        idle()
        // After idling, the loaded ad is shown; showing pushes the earliest time 120 s (120 000
        // ms) past now and raises the count from 4 to 5.
        assertTrue(ad.tryShow(cooldown = 120, forceLoad = true))
        assertTrue(settings.getEarliestShowTime(0) >= now + 120_000)
        assertEquals(5, settings.getShowCount())
        // Shown and dismissed: the next try must load again and meets the pushed time.
        assertFalse(ad.tryShow(cooldown = 120, forceLoad = true))
    }

    /**
     * Records each callback as a string in arrival order, so a test can compare whole sequences.
     */
    private class Events : RewardedAdListener {
        val list = mutableListOf<String>()
        override fun onLoadStarted() { list += "start" }
        override fun onBusy() { list += "busy" }
        override fun onFailed(error: String) { list += "failed $error" }
        override fun onClosed() { list += "closed" }
        override fun onRewarded(value: Int?) { list += "reward $value" }
    }

    @Test
    fun rewardedServesOneListenerAtATime() {
        val controller = RewardedAdController(activity)
        val first = Events()
        val second = Events()
        // The repeated request from the same listener adds no second start, and a different
        // listener is turned away with busy while the first is served.
        controller.requestAd(first).requestAd(first).requestAd(second)
        assertEquals(listOf("start"), first.list)
        assertEquals(listOf("busy"), second.list)
        idle()
        // With no ad queued, the load fails after idling, and the message carries a description
        // and a code in the form asserted here.
        assertTrue(first.list[1], first.list[1].startsWith("failed description: ") && first.list[1].endsWith("code: 4"))
        RewardedAdLoader.nextAd = RewardedAd(2)
        // The failure released the controller, so the second listener now starts and receives the
        // queued ad's value of 2.
        controller.requestAd(second)
        idle()
        assertEquals(listOf("busy", "start", "reward 2"), second.list)
    }

    @Test
    fun rewardedLoadedWhilePausedFreesItsListener() {
        val screen = Robolectric.buildActivity(ActivityAbout::class.java).setup()
        val controller = RewardedAdController(screen.get())
        val first = Events()
        val second = Events()
        RewardedAdLoader.nextAd = RewardedAd(2)
        controller.requestAd(first)
        // Pausing before the looper runs makes the completed load arrive while the screen is
        // paused.
        screen.pause()
        idle()
        screen.resume()
        // That load is reported as a failure rather than a reward, and the listener is released.
        assertEquals(listOf("start", "failed description: loaded while paused"), first.list)
        controller.requestAd(second)
        // Only start, with no busy, shows that the first listener no longer holds the controller.
        assertEquals(listOf("start"), second.list)
    }

    @Test
    fun consentStatusIsStoredAfterInitialization() {
        // As ActivityMain gathers consent once the ad SDK reports it is initialized.
        fun gather(status: Int): Int {
            // The status is set on the consent information before initialization; the init
            // callback then gathers consent and stores what it reads.
            UserMessagingPlatform.getConsentInformation(activity).status = status
            AdSdkInitializer.initialize(object : AdSdkInitializer.InitializationCallback {
                override fun onInitialized() = ConsentAdFlow().gatherConsent(activity)
            })
            return settings.getConsentStatus()
        }
        // Asserted sequence: 1 is stored, a later 0 leaves 1, 3 replaces it, then 0 and 2 are each
        // stored; hasConsent is false at 1 and true at 3 and at 2.
        assertEquals(1, gather(1))
        assertEquals(1, gather(0))
        assertFalse(ConsentAdFlow.hasConsent())
        assertEquals(3, gather(3))
        assertTrue(ConsentAdFlow.hasConsent())
        assertEquals(0, gather(0))
        assertEquals(2, gather(2))
        assertTrue(ConsentAdFlow.hasConsent())
    }
}
