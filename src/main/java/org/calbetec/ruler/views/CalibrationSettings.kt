/*
 * Reads and stores the ruler calibration factor as a float preference; reading falls back to 1
 * unless another default is given.
 */
package org.calbetec.ruler.views

import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R

fun AppSettings.getCalibration(default: Float = 1f) = getFloat(R.string.preference_ruler_calibration, default)

fun AppSettings.setCalibration(value: Float) {
    putFloat(R.string.preference_ruler_calibration, value)
}
