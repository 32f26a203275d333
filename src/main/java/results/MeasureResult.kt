package results

import measure.MeasureUnit

/** One measurement as the views give it: its title, unit and one or two values. */
data class MeasureResult(val title: String, val unit: MeasureUnit, val value1: Float, val value2: Float)
