/*
 * A settings row that opens the about screen with the shared enter and exit animations when
 * tapped. It does so only if an Activity can be found from the preference's context; otherwise the
 * tap does nothing.
 */
package org.calbetec.common.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import org.calbetec.common.activities.ActivityAbout
import resources.AnimRes
import core.findActivity
import core.startActivityWithAnim

class AboutPreference : Preference {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr)

    override fun onClick() {
        findActivity(context)?.startActivityWithAnim(
            ActivityAbout::class.java, AnimRes.enterAnim, AnimRes.exitAnim)
    }
}
