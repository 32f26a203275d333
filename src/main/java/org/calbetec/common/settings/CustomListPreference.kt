/*
 * A list preference with no dividers above or below, whose summary mirrors the label of the
 * selected entry.
 */
package org.calbetec.common.settings

import android.content.Context
import android.util.AttributeSet
import androidx.preference.ListPreference
import androidx.preference.PreferenceViewHolder

class CustomListPreference : ListPreference {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        holder.setDividerAllowedAbove(false)
        holder.setDividerAllowedBelow(false)
        summary = entry
    }

    /**
     * The summary is reset both on bind and whenever a value is set, so it follows selections made
     * while the row is on screen.
     */
    override fun setValue(value: String) {
        super.setValue(value)
        summary = entry
    }
}
