package org.calbetec.ruler.activities

import org.calbetec.common.activities.ActivitySettingsRewarded

/** The ruler's settings screen. */
class ActivitySettings : ActivitySettingsRewarded()
