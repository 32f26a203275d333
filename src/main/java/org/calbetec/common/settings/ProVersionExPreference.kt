/*
 * A settings row whose own click is disabled. Its widget button opens the pro version's store
 * page, with the link read from a string resource.
 */
package org.calbetec.common.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import resources.AppResources
import resources.IdRes
import resources.LayoutRes
import core.StoreLinks

class ProVersionExPreference(context: Context, attrs: AttributeSet) : Preference(context, attrs) {

    init {
        widgetLayoutResource = LayoutRes.proVersionEx
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        holder.itemView.isClickable = false

        // Each bind attaches a fresh listener, so a reused holder always points at this
        // preference.
        holder.findViewById(IdRes.openButton).setOnClickListener { openProVersionPage(this, it) }
    }

    companion object {

        private fun openProVersionPage(preference: ProVersionExPreference, v: View) {
            val link = preference.context.getString(AppResources.proVersionLink)
            StoreLinks.open(preference.context, link)
        }
    }
}
