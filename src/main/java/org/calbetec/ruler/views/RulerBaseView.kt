/*
 * Holds the shared measuring state for ruler views. The constructor takes the display size from
 * DisplayUtils.getScreenSize as the view size. loadSettings then reads the measure unit and
 * calibration from AppSettings and derives the unit pixel size, line counts and label text through
 * UnitUtils. Calibration is clamped on every assignment and folded into calibrationInPx, and reset
 * and save write it back to the settings.
 */
package org.calbetec.ruler.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import measure.MeasureUnit
import measure.getMeasureUnit
import org.calbetec.common.settings.AppSettings
import utils.DisplayUtils
import utils.UnitUtils

abstract class RulerBaseView : View {

    private var innerTop = 0f
    private var innerLeft = 0f
    private var innerWidth = 0f
    private var innerHeight = 0f
    private var leftEdge = 0f
    private var rightEdge = 0f
    private var topEdge = 0f
    private var bottomEdge = 0f
    protected var paddingLeft = 0f
    protected var paddingTop = 0f
    protected var countLinesInMeasure = 0
    protected var countLinesInLongLine = 0
    protected var measureTextStep = 1

    protected val settings = AppSettings.getInstance()
    protected var measure = MeasureUnit.CM
    private var pxPerMeasure = 0f
    protected var calibrationInPx = 0f

    // Clamped to the range between minCalibration and maxCalibration
    protected var calibration = 0f
        set(calibration) {
            if (field == calibration) return
            field = calibration
            // Example: assigning 5 stores 3 and assigning 0.1 stores 0.3, and each is followed by
            // a recompute of calibrationInPx.
            if (calibration < minCalibration) field = minCalibration
            if (calibration > maxCalibration) field = maxCalibration
            updateCalibrationInPx()
        }

    protected var minCalibration = 0.3f
    protected var maxCalibration = 3f

    protected var textMeasure = ""
    protected val viewWidth: Float
    protected var viewHeight: Float
    protected val viewCenterX: Float
    protected val viewCenterY: Float

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val screenSize = DisplayUtils.getScreenSize(context)
        viewWidth = screenSize.x.toFloat()
        viewHeight = screenSize.y.toFloat()
        viewCenterX = viewWidth / 2
        viewCenterY = viewHeight / 2
        loadSettings()
    }

    private fun loadSettings() {
        measure = settings.getMeasureUnit()
        calibration = settings.getCalibration()
        pxPerMeasure = UnitUtils.getPxPerMeasure(context, measure)
        countLinesInMeasure = UnitUtils.getCountLinesInMeasure(measure)
        countLinesInLongLine = UnitUtils.getCountLinesInLongLine(measure)
        measureTextStep = UnitUtils.getMeasureTextStep(measure)
        textMeasure = UnitUtils.getMeasureText(context, measure)
        // Repeated because the calibration assignment above ran its setter before pxPerMeasure was
        // loaded, so calibrationInPx was computed from the old value.
        updateCalibrationInPx()
        // paddingLeft and paddingTop still hold 0 when the constructor reaches this point, so the
        // inner area and its edges span the whole screen size.
        innerLeft = paddingLeft
        innerTop = paddingTop
        innerWidth = viewWidth - innerLeft
        innerHeight = viewHeight - innerTop
        leftEdge = innerLeft
        rightEdge = innerLeft + innerWidth
        topEdge = innerTop
        bottomEdge = innerTop + innerHeight
    }

    protected fun updateCalibrationInPx() {
        // Example: 100 px per measure at calibration 1.2 gives 120.
        calibrationInPx = pxPerMeasure * calibration
    }

    /**
     * Returns calibration to 1, which the setter clamps and converts, then persists it.
     */
    open fun reset() {
        calibration = 1f
        updateCalibrationInPx()
        save()
    }

    fun save() {
        // Stores the current calibration, already clamped by the setter.
        settings.setCalibration(calibration)
    }

}
