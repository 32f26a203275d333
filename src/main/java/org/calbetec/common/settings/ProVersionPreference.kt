/*
 * A settings row that opens the pro version's store page when tapped, with the link taken from a
 * string resource.
 */
package org.calbetec.common.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import resources.AppResources
import core.StoreLinks

class ProVersionPreference(context: Context, attrs: AttributeSet) : Preference(context, attrs) {

    override fun onClick() {
        val link = context.getString(AppResources.proVersionLink)
        StoreLinks.open(context, link)
    }
}
