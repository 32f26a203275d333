/*
 * Shows a settings row that counts down the rewarded ads the user still has to watch, then swaps
 * itself for another preference once the count reaches zero. The count starts from an XML
 * attribute and is replaced by the value stored under this preference's key in AppSettings. Each
 * reward writes count minus one back to storage. Ad callbacks switch loadState, and every state
 * change, attach and bind leads into refreshView, which sets visibility, the summary and either
 * the spinner or the number badge.
 */
package org.calbetec.common.ads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import ads.RewardedAdListener
import org.calbetec.common.settings.AppSettings
import resources.AppResources
import resources.IdRes
import resources.LayoutRes
import core.StyleableRes

class AdPreference : Preference, RewardedAdListener {

    private var settings: AppSettings? = null
    private var adKey: String? = null
    private var linkedPreference: Preference? = null
    private var countView: TextView? = null
    private var progressView: ProgressBar? = null

    /**
     * Set only in onAttached when an ad key attribute was read. While it is false, refreshView
     * returns at once, so the row stays hidden as the constructors left it.
     */
    private var hasAdKey = false
    private var loadState = LoadState.NORMAL
    /**
     * Number of ads still to watch. It is 1 unless the XML attribute or the stored value gives
     * another number.
     */
    private var count = 1

    /**
     * This constructor skips readAttributes, so settings stays null and neither the stored count
     * nor rewards have any effect.
     */
    constructor(context: Context) : super(context) {
        widgetLayoutResource = LayoutRes.adPreference
        isVisible = false
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs) {
        widgetLayoutResource = LayoutRes.adPreference
        isVisible = false
        readAttributes(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        widgetLayoutResource = LayoutRes.adPreference
        isVisible = false
        readAttributes(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        widgetLayoutResource = LayoutRes.adPreference
        isVisible = false
        readAttributes(context, attrs)
    }

    /**
     * The stored value wins over the attribute. With count=3 in XML and 1 saved under this key,
     * count becomes 1. The key used here is the one the superclass constructor already read from
     * attrs.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet) {
        settings = AppSettings.getInstance()
        val array = context.obtainStyledAttributes(attrs, StyleableRes.adPreference)
        try {
            count = array.getInt(StyleableRes.adPreferenceCount, count)
            adKey = array.getString(StyleableRes.adPreferenceKey)

            settings?.let{
                count = it.getIntForKey(key, count)
            }
        } finally {
            array.recycle()
        }
    }

    private fun showLoading() {
        loadState = LoadState.LOADING
        refreshView()
    }

    private fun showNormal() {
        loadState = LoadState.NORMAL
        refreshView()
    }

    private fun refreshView() {
        if (!hasAdKey) return
        // Zero or below means every required ad was watched, so the linked preference takes this
        // row's place.
        if (count <= 0) {
            linkedPreference?.isVisible = true
            isVisible = false
            return
        }
        isVisible = true
        linkedPreference?.isVisible = false
        when(loadState) {
            LoadState.LOADING -> {
                setSummary(AppResources.adLoading)
                countView?.visibility = View.GONE
                progressView?.visibility = View.VISIBLE
            }
            LoadState.NORMAL -> {
                setSummary(AppResources.adNormal)
                progressView?.visibility = View.GONE
                // A single remaining ad shows no badge. From 2 up the number is shown, so a count
                // of 3 displays "3".
                if (count < 2) {
                    countView?.visibility = View.GONE
                }
                if (count > 1) {
                    countView?.text = count.toString()
                    countView?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onAttached() {
        super.onAttached()

        adKey?.let {
            hasAdKey = true
            // The linked preference is looked up by the ad key in the same hierarchy. If none is
            // found, refreshView only changes this row's own visibility.
            linkedPreference = findPreferenceInHierarchy(it)
        }
        refreshView()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // Views are cached from the latest bind so that refreshView can update them between binds.
        // The as? casts leave them null if the layout lacks them.
        countView = holder.findViewById(IdRes.adCount) as? TextView
        progressView = holder.findViewById(IdRes.adProgress) as? ProgressBar

        refreshView()
    }

    override fun onDetached() {
        // Clearing hasAdKey makes later ad callbacks leave the view alone until the next attach.
        hasAdKey = false
        linkedPreference = null
        super.onDetached()
    }

    /**
     * Writes count minus one, then reads it back so the field matches storage. With count 2, both
     * the stored and the shown value become 1 and the badge disappears. Nothing happens when
     * settings is null.
     */
    override fun onRewarded(value: Int?) {
        settings?.putIntForKey(key, count - 1)
        settings?.let{
            count = it.getIntForKey(key, count)
            showNormal()
        }
    }

    /**
     * Failure, load and close all return to the normal summary. Only onLoadStarted shows the
     * spinner.
     */
    override fun onFailed(error: String) {
        showNormal()
    }

    override fun onLoaded() {
        showNormal()
    }

    override fun onLoadStarted() {
        showLoading()
    }

    override fun onClosed() {
        showNormal()
    }

    enum class LoadState {
        NORMAL,
        LOADING
    }
}
