/*
 * Builds a mail intent and hands it to a chooser titled with the subject.
 */
package resources

import android.app.Activity
import android.content.Intent
import android.net.Uri

object MailSender {

    /** Opens the user's choice of mail app with a new mail to [to] under [subject]. */
    @JvmStatic
    fun send(activity: Activity, to: String, subject: String) {
        // SENDTO with a bare mailto: URI only matches apps that handle mail.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        activity.startActivity(Intent.createChooser(intent, subject))
    }
}
