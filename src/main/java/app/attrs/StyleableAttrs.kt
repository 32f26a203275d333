package app.attrs

import org.calbetec.ruler.R

/** The attribute arrays that the views read their colours from, in the order of their indices. */
object StyleableAttrs {
    @JvmField
    val rulerCalibrationAttrs: IntArray = R.styleable.RulerCalibration
}
