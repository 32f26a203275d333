/*
 * Stateless scale rules for the ruler: pixels per line from the display density, lines per unit
 * and label steps. In MM a unit is one line and labels step by 10; in CM and INCH a unit is ten
 * lines and labels step by 1.
 */
package utils

import android.content.Context
import measure.MeasureUnit

/**
 * The scale of each unit: a ruler line stands for a millimetre in CM and MM and for a tenth of
 * an inch in INCH; a long, labelled line comes every ten lines.
 */
object UnitUtils {

    /** Pixels between two ruler lines of [unit], from the display's horizontal density. */
    @JvmStatic
    fun getPxPerMeasure(context: Context, unit: MeasureUnit): Float {
        // xdpi is pixels per inch across, so at 254 a tenth of an inch is 25.4 px and a millimetre
        // 10 px.
        val xdpi = context.resources.displayMetrics.xdpi
        return when (unit) {
            MeasureUnit.INCH -> xdpi / 10f
            else -> xdpi / 25.4f
        }
    }

    /** Lines in one [unit]. */
    @JvmStatic
    fun getCountLinesInMeasure(unit: MeasureUnit): Int = if (unit == MeasureUnit.MM) 1 else 10

    /** Lines from one long line to the next. */
    @JvmStatic
    fun getCountLinesInLongLine(unit: MeasureUnit): Int = 10

    /** What the label of each long line adds to the one before. */
    @JvmStatic
    fun getMeasureTextStep(unit: MeasureUnit): Int = if (unit == MeasureUnit.MM) 10 else 1

    /** Lines in one unit: pixels per line times this is pixels per unit. */
    @JvmStatic
    fun precisionFor(unit: MeasureUnit): Int = getCountLinesInMeasure(unit)

    /** The unit's label as the screens show it. */
    @JvmStatic
    fun getMeasureText(context: Context, unit: MeasureUnit): String = unit.label
}
