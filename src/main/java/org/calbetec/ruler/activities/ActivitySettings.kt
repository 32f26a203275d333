/*
 * Only switches on the shared screen's preference listening; everything else comes from
 * ActivitySettingsRewarded.
 */
package org.calbetec.ruler.activities

import org.calbetec.common.activities.ActivitySettingsRewarded

/** The ruler's settings screen; choosing another theme here recreates it in that theme. */
class ActivitySettings : ActivitySettingsRewarded() {
    override fun listensToPreferences() = true
}
