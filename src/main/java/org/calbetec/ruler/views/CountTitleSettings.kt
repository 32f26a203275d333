package org.calbetec.ruler.views

import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import resources.SdkStarter

fun AppSettings.getCount(): Int = getInt(R.string.preference_count_title, 0)

val AppSettings.saveTitle: String
get() = getString(R.string.preference_save_title,
    SdkStarter.getInstance().getString(R.string.default_title))

// Returns the save title with the current counter appended and advances the counter
val AppSettings.nextTitle: String
get() {
    var title = saveTitle
    // The first title is bare because the counter starts at 0; later ones get " 1", " 2" appended.
    // Every read advances the counter.
    if (getCount() > 0) title += " ${getCount()}"
    setCount(getCount() + 1)
    return title
}

fun AppSettings.setCount(count: Int) {
    putInt(R.string.preference_count_title, count)
}
