// Stand-in for the consent SDK (Google's User Messaging Platform) under the obfuscated names
// ConsentAdFlow calls: f_2 UserMessagingPlatform, c_2 ConsentInformation, d_2 ConsentRequestParameters
// (a_2 its Builder), b_2 ConsentForm, e_2 FormError. No network: an update succeeds at once with
// the status "not required" and no form, unless a test sets [c_2.status] or [c_2.form].
package j5

import android.app.Activity
import android.content.Context

object f_2 {
    private val information = c_2()

    /** The consent information. */
    fun a(context: Context) = information

    /** Loads the consent form: the one a test gave, else fails. */
    fun b(context: Context, onLoaded: (b_2) -> Unit, onFailure: (e_2) -> Unit) {
        information.form?.let(onLoaded) ?: onFailure(e_2())
    }
}

class c_2 {
    /** Consent status: 0 unknown, 1 not required, 2 required, 3 obtained. */
    var status = 1
    var form: b_2? = null

    fun a() = status

    /** Whether a consent form is available. */
    fun b() = form != null

    /** Requests a consent information update. */
    fun c(activity: Activity, params: d_2, onSuccess: () -> Unit, onFailure: (e_2) -> Unit) = onSuccess()
}

class d_2 {
    class a_2 {
        fun a() = d_2()
    }
}

/** A form a test gives: showing it stands for a user who consents (status 3), then closes it. */
class b_2 {
    fun a(activity: Activity, onDismissed: (e_2?) -> Unit) {
        f_2.a(activity).status = 3
        onDismissed(null)
    }
}

class e_2
