/*
 * Counts exits in AppSettings and, past a threshold, shows a like/dislike question. Any answer, a
 * dismissal included, stores a flag that stops all later counting and asking, then leads to the
 * store page or a mail.
 */
package feedback

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import core.StoreLinks
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import resources.AppResources
import resources.MailSender

/**
 * Asks, when the user leaves, whether they like the app: a like opens the store page to rate it,
 * a dislike a mail to the developers. It is asked once the user has left more than the given
 * number of times, and not again once answered; dismissing it counts as the given answer.
 */
class FeedbackDialog {

    /** Returns whether the question was shown, that is, whether it took the back press. */
    fun show(activity: Activity, skipExits: Int, dismissAnswer: FeedbackAnswer): Boolean {
        val settings = AppSettings.getInstance()
        // Once answered, nothing more is counted and the exit goes ahead.
        if (settings.getBoolean(R.string.preference_feedback_answered, false)) return false
        // The count is saved before the threshold test, so with skipExits 2 the first two exits
        // return false and the third shows the question.
        val exits = settings.getInt(R.string.preference_feedback_exits, 0) + 1
        settings.putInt(R.string.preference_feedback_exits, exits)
        if (exits <= skipExits) return false
        AlertDialog.Builder(activity)
            .setMessage(R.string.feedback_question)
            .setPositiveButton(R.string.feedback_like) { _, _ -> answer(activity, FeedbackAnswer.LIKE) }
            .setNegativeButton(R.string.feedback_dislike) { _, _ -> answer(activity, FeedbackAnswer.DISLIKE) }
            .setOnCancelListener { answer(activity, dismissAnswer) }
            .show()
        return true
    }

    private fun answer(activity: Activity, answer: FeedbackAnswer) {
        // The flag is set before the store or mail is opened, so the question does not return even
        // if that fails.
        AppSettings.getInstance().putBoolean(R.string.preference_feedback_answered, true)
        when (answer) {
            FeedbackAnswer.LIKE -> StoreLinks.open(activity, activity.packageName)
            FeedbackAnswer.DISLIKE -> MailSender.send(
                activity, activity.getString(AppResources.mailTo), activity.getString(AppResources.mailSubject)
            )
        }
    }
}
