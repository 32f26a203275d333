/*
 * A settings row that promotes another app from a fixed set. An XML attribute picks the OurApp
 * entry, and that entry chooses both the widget layout and the store package opened by the row's
 * button. The row itself is not clickable; only the button reacts.
 */
package org.calbetec.common.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import model.OurApp
import resources.IdRes
import resources.LayoutRes
import core.StoreLinks
import core.StyleableRes

class OurAppsExPreference(context: Context, attrs: AttributeSet) : Preference(context, attrs) {
    /**
     * Used when the attribute is absent.
     */
    private var app = OurApp.Ruler

    init {
        val array = context.obtainStyledAttributes(attrs, StyleableRes.ourAppsEx)
        try {
            if (array.hasValue(StyleableRes.ourAppsExApp)) {
                val appIndex = array.getInt(StyleableRes.ourAppsExApp, 0)
                // The attribute is an ordinal into OurApp.entries, so reordering the enum changes
                // which app an existing XML value selects.
                app = OurApp.entries.toTypedArray()[appIndex]
            }
            // Only two entries have their own layout; every other entry falls back to the Ruler
            // layout.
            widgetLayoutResource = when(app) {
                OurApp.Ruler -> LayoutRes.ourAppsRuler
                OurApp.BubbleLevel -> LayoutRes.ourAppsBubbleLevel
                else -> LayoutRes.ourAppsRuler
            }
        } finally {
            array.recycle()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // The row itself is made non-clickable so that only the open button responds to taps.
        holder.itemView.isClickable = false

        holder.findViewById(IdRes.openButton)?.setOnClickListener { openApp(this, it) }
    }

    companion object {
        private fun openApp(preference: OurAppsExPreference, v: View) {
            // The when is used as an expression with no else, so it must cover every OurApp entry.
            // A new entry will not compile until it is given a package here.
            val packageName = when(preference.app) {
                OurApp.Ruler -> "org.calbetec.ruler"
                OurApp.BubbleLevel -> "org.calbetec.bubblelevel"
                OurApp.Compass -> "org.calbetec.compass"
                OurApp.Speedometer -> "org.calbetec.speedometer"
                OurApp.Metronome -> "org.calbetec.metronome"
                OurApp.Mathematics -> "org.calbetec.mathematics"
            }
            StoreLinks.open(preference.context, packageName)
        }
    }
}
