package org.calbetec.ruler.views

import measure.getMeasureUnit
import org.calbetec.common.settings.AppSettings

/** The text of the stored unit, as a result names it. */
fun AppSettings.resultUnitText(): String = getMeasureUnit().label
