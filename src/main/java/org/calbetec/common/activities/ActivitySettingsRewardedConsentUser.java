package org.calbetec.common.activities;

import android.os.Bundle;
import android.view.MenuItem;

import org.calbetec.common.R;

import ads.AdRewarded;
import ads.AdRewardedHost;
import ads.AdRewardedListener;
import fragments.FragmentRewardedConsent;

/**
 * Hosts the rewarded-consent fragment and serves as its ad host, creating the rewarded ad only
 * when first asked.
 */
public class ActivitySettingsRewardedConsentUser extends ActivityTheme implements AdRewardedHost {

    private AdRewarded rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_empty_layout);
        androidx.appcompat.app.a_2 supportActionBar = t0();
        if (supportActionBar != null) {
            supportActionBar.r(true);
        }

        FragmentRewardedConsent consentFragment = new FragmentRewardedConsent();
        // The host is set before the fragment is added, so the fragment can call showAdRewarded
        // once it is attached.
        consentFragment.setAdRewardedHost(this);
        i0()
                .m()
                .n(R.id.empty_fragment_container_view, consentFragment)
                .g();

    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit uses these animations.
        overridePendingTransition(R.anim.show, R.anim.activity_down_out);
    }

    @Override
    public void showAdRewarded(AdRewardedListener adRewardedListener) {
       // Created lazily on the first request and reused afterwards, so every later listener is
       // handed to the same instance.
       if (rewardedAd == null) {
           rewardedAd = new AdRewarded(this);
       }
        if (rewardedAd != null) {
            rewardedAd.show(adRewardedListener);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            d().k();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
