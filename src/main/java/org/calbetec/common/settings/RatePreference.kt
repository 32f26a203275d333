/*
 * A settings row that opens the store page of the running app itself, identified by the
 * application's package name, so the user can rate it.
 */
package org.calbetec.common.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import core.StoreLinks

class RatePreference : Preference {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr)

    override fun onClick() {
        StoreLinks.open(context, context.applicationContext.packageName)
    }
}
