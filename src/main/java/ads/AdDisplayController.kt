/*
 * Gates ad display by a limit on the stored show count and by a persisted earliest show time, and
 * leaves loading and showing to subclasses. tryShow checks the limit, then the time, then either
 * shows a ready ad or starts a load, and can flag that the loaded ad should show itself.
 * Subclasses call markShown after a show, which counts it and moves the earliest time forward by
 * the cooldown.
 */
package ads

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import org.calbetec.common.settings.AppSettings

abstract class AdDisplayController(
    val activity: AppCompatActivity,
    private val intervalSeconds: Int
) : DefaultLifecycleObserver {

    protected val settings = AppSettings.getInstance()
    private var requested = false
    private var cooldownSeconds = 120

    init {
        activity.lifecycle.addObserver(this)
    }

    protected fun isRequested(): Boolean = requested

    protected fun setRequested(value: Boolean) {
        requested = value
    }

    protected abstract val isAdReady: Boolean
    abstract fun loadAd()
    protected abstract fun showAd()

    fun tryShow(
        maxShows: Int = 0,
        cooldown: Int = 0,
        forceLoad: Boolean = false,
        autoShowWhenReady: Boolean = false
    ): Boolean {
        // A maxShows of 0 means no limit. Past the limit, the stored count still rises by one on
        // each call.
        if (!isWithinLimit(maxShows)) {
            incrementShowCount()
            return false
        }
        if (!isIntervalElapsed()) {
            return false
        }
        // A cooldown of 0 keeps the earlier value, which starts at 120 seconds.
        if (cooldown != 0) {
            cooldownSeconds = cooldown
        }
        if (isAdReady) {
            showAd()
            return true
        } else if (autoShowWhenReady || forceLoad) {
            // Subclasses read this flag when a load finishes, to decide whether to show the ad at
            // once.
            requested = autoShowWhenReady
            loadAd()
        }
        return false
    }

    protected fun markShown() {
        // Each shown ad counts toward tryShow's maxShows.
        incrementShowCount()
        // With the default 120 seconds, the next show is allowed 120000 ms from now.
        val cooldownMs = cooldownSeconds * 1000
        settings.setEarliestShowTime(System.currentTimeMillis() + cooldownMs)
    }

    val loadResult: AdLoadResult?
        get() = null

    private fun isWithinLimit(maxShows: Int): Boolean {
        return maxShows == 0 || maxShows > settings.getShowCount()
    }

    private fun incrementShowCount() {
        val count = settings.getShowCount()
        settings.setShowCount(count + 1)
    }

    /**
     * The first check stores now plus intervalSeconds, so with 30 seconds every call in the first
     * 30 seconds returns false.
     */
    private fun isIntervalElapsed(): Boolean {
        val shift = System.currentTimeMillis() - getNextShowTime()
        return shift > 0
    }

    private fun getNextShowTime(): Long {
        return settings.getNextAllowedTime(intervalSeconds)
    }
}
