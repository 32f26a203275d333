/*
 * A Java-callable wrapper for WindowCompat.setDecorFitsSystemWindows; true restores the normal
 * layout inside the bars.
 */
package systemui

import android.view.Window
import androidx.core.view.WindowCompat

object SystemBars {

    /** With false, the window's content is laid out behind the system bars. */
    @JvmStatic
    fun setFitsSystemWindows(window: Window, fits: Boolean) {
        WindowCompat.setDecorFitsSystemWindows(window, fits)
    }
}
