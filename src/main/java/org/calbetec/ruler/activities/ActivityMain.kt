/*
 * Extends the main screen with a calibration button and starts ad setup. The ad SDK is initialized
 * in onCreate, and once its callback fires a consent flow gathers consent for this activity.
 */
package org.calbetec.ruler.activities

import android.os.Bundle
import android.view.View
import ads.AdSdkInitializer
import ads.ConsentAdFlow
import ads.getNextAllowedTime
import org.calbetec.ruler.R

class ActivityMain : ActivityMainCommon() {

    private val maxLength: Int = 180

    private var consentFlow: ConsentAdFlow? = null


    override fun onClick(v: View) {
        super.onClick(v)

        if (v.id == R.id.buttonCalibration) {
            openCalibration()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<View>(R.id.buttonCalibration).setOnClickListener(this)

        settings.getNextAllowedTime(45)

        // The consent flow is created only inside the initialization callback, so consentFlow
        // stays null until the SDK reports it is ready.
        AdSdkInitializer.initialize(object : AdSdkInitializer.InitializationCallback {

            override fun onInitialized() {
                consentFlow = ConsentAdFlow()
                consentFlow?.gatherConsent(this@ActivityMain)
            }
        })
    }
}
