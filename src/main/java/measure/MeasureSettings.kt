/*
 * Reads and writes the chosen measurement unit as a serializable app setting, with CM as the
 * default.
 */
package measure

import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R

/**
 * The cast assumes that the stored value is a MeasureUnit.
 */
fun AppSettings.getMeasureUnit(default: MeasureUnit = MeasureUnit.CM): MeasureUnit =
    getSerializable(R.string.preference_unit_measurement, default) as MeasureUnit


fun AppSettings.setMeasureUnit(value: MeasureUnit) {
    putSerializable(R.string.preference_unit_measurement, value)
}
