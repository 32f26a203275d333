/*
 * Installs one insets listener on the root that pads both views each time insets are dispatched.
 */
package ui

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * For content drawn behind the system bars: the app bar is padded below the status bar and the
 * root above the navigation bar.
 */
object EdgeToEdge {

    @JvmStatic
    fun applyInsets(activity: Activity, root: View, appBar: View) {
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            appBar.setPadding(bars.left, bars.top, bars.right, 0)
            root.setPadding(0, 0, 0, bars.bottom)
            // The insets are returned unconsumed, so children still receive them.
            insets
        }
    }
}
