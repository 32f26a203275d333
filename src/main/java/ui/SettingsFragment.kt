/*
 * Inflates the preferences XML and intercepts clicks on AdPreference rows, passing them to a host
 * set through setRewardedHost; other rows get the default handling.
 */
package ui

import ads.RewardedAdHost
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.calbetec.common.ads.AdPreference
import org.calbetec.ruler.R

/** The app's preference screen; a click on a rewarded-ad row asks the host for an ad. */
class SettingsFragment : PreferenceFragmentCompat() {

    /**
     * Null until setRewardedHost; ad-row clicks are then swallowed with no ad requested.
     */
    private var rewardedHost: RewardedAdHost? = null

    fun setRewardedHost(host: RewardedAdHost) {
        rewardedHost = host
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        if (preference is AdPreference) {
            rewardedHost?.requestRewardedAd(preference)
            return true
        }
        return super.onPreferenceTreeClick(preference)
    }
}
