/*
 * When tapped, builds a plain-text store link from the app's own package name and shares it
 * through the system chooser.
 */
package org.calbetec.common.settings

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.preference.Preference

class SharePreference : Preference {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr)

    override fun onClick() {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        val link = String.format(
            "https://play.google.com/store/apps/details?id=%s",
            context.applicationContext.packageName
        )
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.type = "text/plain"
        // Wrapping the intent in createChooser makes the user pick a target each time instead of
        // relying on a saved default.
        context.startActivity(Intent.createChooser(intent, null))
    }
}
