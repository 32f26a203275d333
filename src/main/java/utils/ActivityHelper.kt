/*
 * One entry point that layers the WithActionBar style onto a screen's theme.
 */
package utils

import android.app.Activity
import org.calbetec.ruler.R

class ActivityHelper {
    companion object {
        /**
         * Turns on the action bar, which holds the screen's menu; the window reads it from the
         * theme when the content is set, so this must come first.
         */
        fun init(activity: Activity) {
            // force true lets the style's attributes replace those the theme already sets.
            activity.theme.applyStyle(R.style.WithActionBar, true)
        }
    }
}
