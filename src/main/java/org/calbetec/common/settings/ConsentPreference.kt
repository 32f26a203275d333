/*
 * A settings row for reopening the ad consent privacy form. It is shown only when ConsentAdFlow
 * reports that privacy options are required. A tap creates one ConsentAdFlow on first use and
 * shows the form over the host Activity.
 */
package org.calbetec.common.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import ads.ConsentAdFlow
import core.findActivity

class ConsentPreference : Preference {

    private var consentFlow: ConsentAdFlow? = null
    private val settings = AppSettings.getInstance()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // This hides the bound item view rather than the preference itself, so the check is redone
        // on every bind.
        holder.itemView.visibility = if (ConsentAdFlow.isPrivacyOptionsRequired()) View.VISIBLE else View.GONE
    }

    override fun onClick() {
        findActivity(context)?.let {
            if (consentFlow == null) {
                consentFlow = ConsentAdFlow()
            }
            consentFlow?.showPrivacyForm(it)
        }
    }
}
