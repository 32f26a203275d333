/*
 * Supplies ActivityCalibration as the activity class requested by the ActivityPreference base
 * through getActivityClass.
 */
package org.calbetec.ruler.settings

import android.content.Context
import android.util.AttributeSet
import org.calbetec.common.settings.ActivityPreference
import org.calbetec.ruler.activities.ActivityCalibration

class CalibrationRulerPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ActivityPreference(context, attrs) {
    override fun getActivityClass(): Class<*> = ActivityCalibration::class.java
}
