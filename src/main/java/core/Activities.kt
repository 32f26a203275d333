/*
 * findActivity follows baseContext through ContextWrapper layers until it meets an Activity. It
 * returns null for a null context or any other kind.
 */
package core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent

/** The activity that [context] is or wraps, or null. */
fun findActivity(context: Context?): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> findActivity(context.baseContext)
    else -> null
}

/** Starts [cls] with the given transition. */
fun Activity.startActivityWithAnim(cls: Class<*>, enterAnim: Int, exitAnim: Int) {
    startActivity(Intent(this, cls))
    // Called right after startActivity, so the transition applies to this launch.
    overridePendingTransition(enterAnim, exitAnim)
}
