/*
 * Settings screen that puts a settings fragment in its container and acts as that fragment's
 * rewarded-ad host. The fragment asks for ads through requestRewardedAd, which builds one
 * controller on the first request and reuses it after that. Toolbar Up goes through the back
 * dispatcher, and finish adds the settings exit animation.
 */
package org.calbetec.common.activities

import ui.EdgeToEdge
import ui.SettingsFragment
import android.os.Bundle
import android.view.MenuItem
import ads.RewardedAdController
import ads.RewardedAdHost
import ads.RewardedAdListener
import databinding.SettingsRewardedBinding
import systemui.SystemBars
import resources.AnimRes
import resources.IdRes

/** Settings screen that hosts [SettingsFragment] and loads rewarded ads for it. */
open class ActivitySettingsRewarded : ActivityTheme(), RewardedAdHost {
    private lateinit var binding: SettingsRewardedBinding
    /**
     * Stays null until the first ad request, then is created with this activity.
     */
    private var rewardedAd: RewardedAdController? = null

    /**
     * Creates the rewarded ad controller on first use and passes the listener to it.
     *
     * @param listener listener handed to the controller.
     */
    override fun requestRewardedAd(listener: RewardedAdListener) {
        if (rewardedAd == null) {
            rewardedAd = RewardedAdController(this)
        }
        rewardedAd?.requestAd(listener)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(AnimRes.enter, AnimRes.settingsExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBars.setFitsSystemWindows(window, false)

        binding = SettingsRewardedBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        EdgeToEdge.applyInsets(this, binding.root, binding.appBar.root)

        // The host is set on the fragment before the transaction is committed.
        val settingsFragment = SettingsFragment().apply {
            setRewardedHost(this@ActivitySettingsRewarded)
        }
        // This runs on every onCreate, so after recreation a new fragment replaces whatever the
        // container holds.
        supportFragmentManager
            .beginTransaction()
            .replace(IdRes.settingsContainer, settingsFragment)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up goes through the back dispatcher, so registered back callbacks get the event
                // before the default handling.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
