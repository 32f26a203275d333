/*
 * A stateless reader of one boolean setting; with nothing stored, the orientation is not reversed.
 */
package orientation

import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R

object OrientationUtils {

    /** Whether the orientation setting asks for the reversed landscape. */
    @JvmStatic
    fun isReversed(settings: AppSettings): Boolean =
        settings.getBoolean(R.string.preference_orientation_reversed, false)
}
