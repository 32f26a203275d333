/*
 * Counts requests to rate in AppSettings and shows a three-button dialog once past the threshold.
 */
package resources

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import core.StoreLinks
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R

/**
 * The prompt to rate the app: shown once it has been asked for more than the given number of
 * times, and not again once the user has rated or declined.
 */
object RateHelper {

    /**
     * With skipTimes 3, the first three calls only count and the fourth shows the prompt. Later,
     * or a dismissal, leaves the flag unset, so every further call shows it again.
     */
    @JvmStatic
    fun show(activity: Activity, skipTimes: Int) {
        val settings = AppSettings.getInstance()
        if (settings.getBoolean(R.string.preference_rate_answered, false)) return
        val times = settings.getInt(R.string.preference_rate_times, 0) + 1
        settings.putInt(R.string.preference_rate_times, times)
        if (times <= skipTimes) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.rate_question)
            .setPositiveButton(R.string.rate) { _, _ ->
                settings.putBoolean(R.string.preference_rate_answered, true)
                // Rating and declining both set the same flag; only rating opens the store page.
                StoreLinks.open(activity, activity.packageName)
            }
            .setNegativeButton(R.string.rate_never) { _, _ ->
                settings.putBoolean(R.string.preference_rate_answered, true)
            }
            .setNeutralButton(R.string.rate_later, null)
            .show()
    }
}
