/*
 * Converts the ruler padding switch into pixels: 36 dp for the current display when enabled, 0
 * when disabled or unset.
 */
package org.calbetec.ruler.views

import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import resources.SdkStarter
import utils.DisplayUtils

val AppSettings.padding: Float
    get() {
        val enablePadding = getBoolean(R.string.preference_ruler_padding, false)
        return if (enablePadding) {
            DisplayUtils.dpToPx(SdkStarter.getInstance(), 36f)
        } else {
            0f
        }
    }
