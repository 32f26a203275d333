// Stand-in for the consent SDK (Google's User Messaging Platform), with the members ConsentAdFlow
// calls. No network: an update succeeds at once with the status "not required" and no form, unless
// a test sets [ConsentInformation.status] or [ConsentInformation.form].
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {
    private val information = ConsentInformation()

    fun getConsentInformation(context: Context) = information

    /** Loads the consent form: the one a test gave, else fails. */
    fun loadConsentForm(context: Context, onLoaded: (ConsentForm) -> Unit, onFailure: (FormError) -> Unit) {
        information.form?.let(onLoaded) ?: onFailure(FormError())
    }
}

class ConsentInformation {
    object ConsentStatus {
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
        const val OBTAINED = 3
    }

    var status = ConsentStatus.NOT_REQUIRED
    var form: ConsentForm? = null

    val consentStatus get() = status

    val isConsentFormAvailable get() = form != null

    /**
     * Calls onSuccess at once; the real SDK asks a server and answers later.
     */
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: () -> Unit,
        onFailure: (FormError) -> Unit
    ) = onSuccess()
}

class ConsentRequestParameters {
    class Builder {
        fun build() = ConsentRequestParameters()
    }
}

/** A form a test gives: showing it stands for a user who consents, then closes it. */
class ConsentForm {
    /**
     * Sets OBTAINED with no dialog; with the real form, the user decides.
     */
    fun show(activity: Activity, onDismissed: (FormError?) -> Unit) {
        UserMessagingPlatform.getConsentInformation(activity).status = ConsentInformation.ConsentStatus.OBTAINED
        onDismissed(null)
    }
}

class FormError
