package ads

import org.calbetec.common.settings.AppSettings
import resources.R

// On first use, stores now + interval as the earliest allowed show time.
fun AppSettings.getNextAllowedTime(intervalSeconds: Int): Long {
    // Int multiplication before widening, so 60 s gives now + 60000 ms.
    val candidate = System.currentTimeMillis() + intervalSeconds * 1000
    val storedTime = getEarliestShowTime(candidate)
    // A stored time equal to the candidate means nothing was stored, so the candidate is
    // persisted.
    if (candidate == storedTime) setEarliestShowTime(candidate)
    return storedTime
}

fun AppSettings.getShowCount(): Int = getInt(R.string.ap_sp_shows_count, 0)
fun AppSettings.getEarliestShowTime(default: Long): Long =
    getLong(R.string.ap_sp_last_shown_time, default)

fun AppSettings.setShowCount(value: Int) = putInt(R.string.ap_sp_shows_count, value)

fun AppSettings.setEarliestShowTime(value: Long) =
    putLong(R.string.ap_sp_last_shown_time, value)
