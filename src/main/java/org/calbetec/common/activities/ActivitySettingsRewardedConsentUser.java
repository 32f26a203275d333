/*
 * Hosts a settings fragment in an empty layout and supplies it with rewarded ads on request.
 * onCreate shows the up arrow, registers the activity as the fragment's rewarded-ad host and then
 * puts the fragment into the container. requestRewardedAd creates one controller on its first call
 * and reuses it for later requests.
 */
package org.calbetec.common.activities;

import android.os.Bundle;
import android.view.MenuItem;

import org.calbetec.common.R;

import ads.RewardedAdController;
import ads.RewardedAdHost;
import ads.RewardedAdListener;
import ui.SettingsFragment;

public class ActivitySettingsRewardedConsentUser extends ActivityTheme implements RewardedAdHost {

    /**
     * Created on the first requestRewardedAd call and kept for the activity's lifetime, so
     * repeated requests share one controller.
     */
    private RewardedAdController rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_empty_layout);
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        SettingsFragment consentFragment = new SettingsFragment();
        // The host is set before the fragment is added, so the fragment can call requestRewardedAd
        // once it is attached.
        consentFragment.setRewardedHost(this);
        // Runs on every onCreate, including recreation, and replace leaves only this newly hosted
        // fragment in the container.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.empty_fragment_container_view, consentFragment)
                .commit();

    }

    @Override
    public void finish() {
        super.finish();
        // Set right after super.finish so the exit uses these animations instead of the default
        // transition.
        overridePendingTransition(R.anim.show, R.anim.activity_down_out);
    }

    @Override
    public void requestRewardedAd(RewardedAdListener listener) {
       if (rewardedAd == null) {
           rewardedAd = new RewardedAdController(this, null);
       }
        if (rewardedAd != null) {
            rewardedAd.requestAd(listener);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through the back dispatcher, so any registered back callbacks run before the
            // default back handling.
            getOnBackPressedDispatcher().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
