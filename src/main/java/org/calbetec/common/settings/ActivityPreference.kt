/*
 * Base for settings rows that open a screen when tapped. Subclasses name the Activity class, and
 * onClick starts it with the shared animations if an Activity is reachable from the context.
 */
package org.calbetec.common.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import resources.AnimRes
import core.findActivity
import core.startActivityWithAnim

abstract class ActivityPreference(context: Context, attrs: AttributeSet) :
    Preference(context, attrs) {

    abstract fun getActivityClass(): Class<*>

    override fun onClick() {
        findActivity(context)?.startActivityWithAnim(getActivityClass(), AnimRes.enterAnim, AnimRes.exitAnim)
    }
}
