package ads

import android.app.Activity
import org.calbetec.common.settings.AppSettings
import resources.SdkStarter

/**
 * Gathers consent and stores the resulting status in AppSettings for hasConsent.
 */
class ConsentAdFlow {

    private var consentFormReference: j5.b_2? = null

    fun gatherConsent(activity: Activity) {
        val consentInformation = j5.f_2.a(activity)
        val params = j5.d_2.a_2().a()

        // The error callback still saves the current status, so a failed update records a value.
        consentInformation.c(
            activity,
            params,
            {
                when {
                    consentInformation.b() -> loadConsentForm(activity, consentInformation)
                    else -> saveConsentStatus(consentInformation.a())
                }
            },
            { error ->
                saveConsentStatus(consentInformation.a())
            }
        )
    }

    fun showPrivacyForm(activity: Activity) {
        val consentInformation = j5.f_2.a(activity)
        if (consentInformation.b()) {
            j5.f_2.b(
                activity,
                { consentForm ->
                    consentFormReference = consentForm
                    // Closing the form loads it again, so it can reappear while the status stays
                    // 2.
                    consentForm.a(activity) { error ->
                        loadConsentForm(activity, consentInformation)
                    }
                },
                { error -> }
            )
        }
    }

    private fun saveConsentStatus(status: Int) {
        val settings = AppSettings.getInstance()
        // Statuses 1, 2 and 3 always overwrite. Any other value is stored only when the stored
        // status is not 1, so a stored 1 survives.
        if (status == 1 || status == 2 || status == 3) {
            settings.setConsentStatus(status)
        } else {
            if (settings.getConsentStatus() != 1)
                settings.setConsentStatus(status)
        }
    }

    private fun loadConsentForm(activity: Activity, consentInformation: j5.c_2) {
        j5.f_2.b(
            activity,
            { consentForm ->
                consentFormReference = consentForm
                // Status 2 keeps reloading the form after each close. Any other status is stored
                // directly.
                if (consentInformation.a() == 2) {
                    consentForm.a(activity) { error ->
                        loadConsentForm(activity, consentInformation)
                    }
                } else {
                    AppSettings.getInstance().setConsentStatus(consentInformation.a())
                }
            },
            { consentFormError ->
                AppSettings.getInstance().setConsentStatus(consentInformation.a())
            }
        )
    }

    companion object {
        fun hasConsent(): Boolean {
            val status = AppSettings.getInstance().getConsentStatus()

            // Only stored statuses 2 and 3 count as consent. The default 0 does not.
            return status == 2 || status == 3
        }

        /** Whether the consent SDK asks for privacy options: consent applies (required or obtained). */
        fun isPrivacyOptionsRequired(): Boolean {
            val status = j5.f_2.a(SdkStarter.getAppContext()).a()
            return status == 2 || status == 3
        }
    }
}
