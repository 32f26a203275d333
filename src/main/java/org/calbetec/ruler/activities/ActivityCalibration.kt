/*
 * Adds an interstitial ad to the shared calibration screen: the controller is built once in
 * onCreate, then asked on every resume to show, with a cooldown of 120 and forced loading.
 */
package org.calbetec.ruler.activities

import android.os.Bundle
import ads.InterstitialAdController

class ActivityCalibration : ActivityCalibrationCommon() {

    private lateinit var adInterstitial: InterstitialAdController


    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adInterstitial = InterstitialAdController(this)
    }

    override fun onResume() {
        super.onResume()

        // The first parameter keeps its default value
        adInterstitial.tryShow(cooldown = 120, forceLoad = true)
    }
}
