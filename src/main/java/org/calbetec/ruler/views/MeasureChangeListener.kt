/*
 * Connects a MeasureEngine to a RulerMeasure: each engine change calls updateLayout, so the labels
 * follow the rectangle.
 */
package org.calbetec.ruler.views

import utils.MeasureEngine

/** Lays out the labels of [rulerMeasure] again whenever its engine reports a change. */
class MeasureChangeListener(private val rulerMeasure: RulerMeasure) : MeasureEngine.OnChangeListener {
    override fun onChanged() = rulerMeasure.updateLayout()
}
