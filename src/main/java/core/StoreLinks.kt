/*
 * Opens a link or store page with an ACTION_VIEW intent flagged as a new task, so callers may pass
 * any Context, not only an Activity.
 */
package core

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object StoreLinks {

    /**
     * Opens a web link as it is; for a package name, its page in the store app, or the store's
     * web page where no store app is installed.
     */
    @JvmStatic
    fun open(context: Context, packageOrLink: String) {
        if (packageOrLink.startsWith("http")) {
            view(context, packageOrLink)
            return
        }
        try {
            view(context, "market://details?id=$packageOrLink")
        } catch (e: ActivityNotFoundException) {
            view(context, "https://play.google.com/store/apps/details?id=$packageOrLink")
        }
    }

    private fun view(context: Context, uri: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
