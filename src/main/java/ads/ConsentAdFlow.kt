package ads

import android.app.Activity
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import org.calbetec.common.settings.AppSettings
import resources.SdkStarter

/**
 * Gathers consent and stores the resulting status in AppSettings for hasConsent.
 */
class ConsentAdFlow {

    private var consentFormReference: ConsentForm? = null

    fun gatherConsent(activity: Activity) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        val params = ConsentRequestParameters.Builder().build()

        // The error callback still saves the current status, so a failed update records a value.
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                when {
                    consentInformation.isConsentFormAvailable -> loadConsentForm(activity, consentInformation)
                    else -> saveConsentStatus(consentInformation.consentStatus)
                }
            },
            { error ->
                saveConsentStatus(consentInformation.consentStatus)
            }
        )
    }

    fun showPrivacyForm(activity: Activity) {
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        if (consentInformation.isConsentFormAvailable) {
            UserMessagingPlatform.loadConsentForm(
                activity,
                { consentForm ->
                    consentFormReference = consentForm
                    // Closing the form loads it again, so it can reappear while the status stays
                    // required.
                    consentForm.show(activity) { error ->
                        loadConsentForm(activity, consentInformation)
                    }
                },
                { error -> }
            )
        }
    }

    private fun saveConsentStatus(status: Int) {
        val settings = AppSettings.getInstance()
        // Not required, required and obtained always overwrite. Any other value is stored only when
        // the stored status is not "not required", so a stored "not required" survives.
        if (status == ConsentStatus.NOT_REQUIRED || status == ConsentStatus.REQUIRED || status == ConsentStatus.OBTAINED) {
            settings.setConsentStatus(status)
        } else {
            if (settings.getConsentStatus() != ConsentStatus.NOT_REQUIRED)
                settings.setConsentStatus(status)
        }
    }

    private fun loadConsentForm(activity: Activity, consentInformation: ConsentInformation) {
        UserMessagingPlatform.loadConsentForm(
            activity,
            { consentForm ->
                consentFormReference = consentForm
                // Required keeps reloading the form after each close. Any other status is stored
                // directly.
                if (consentInformation.consentStatus == ConsentStatus.REQUIRED) {
                    consentForm.show(activity) { error ->
                        loadConsentForm(activity, consentInformation)
                    }
                } else {
                    AppSettings.getInstance().setConsentStatus(consentInformation.consentStatus)
                }
            },
            { consentFormError ->
                AppSettings.getInstance().setConsentStatus(consentInformation.consentStatus)
            }
        )
    }

    companion object {
        fun hasConsent(): Boolean {
            val status = AppSettings.getInstance().getConsentStatus()

            // Only stored statuses required and obtained count as consent. The default 0 does not.
            return status == ConsentStatus.REQUIRED || status == ConsentStatus.OBTAINED
        }

        /** Whether the consent SDK asks for privacy options: consent applies (required or obtained). */
        fun isPrivacyOptionsRequired(): Boolean {
            val status = UserMessagingPlatform.getConsentInformation(SdkStarter.getAppContext()).consentStatus
            return status == ConsentStatus.REQUIRED || status == ConsentStatus.OBTAINED
        }
    }
}
