/*
 * Resolves an activity class from a system property or from the launcher intent, and builds it
 * once just to read its requested orientation. It switches the configuration to landscape if that
 * is asked for, then builds the activity again, this time to resumed. After letting the main
 * looper run a second of queued work, it draws the window into a bitmap twice, writes it as a PNG,
 * prints the path and asserts the file is not empty.
 */
package org.calbetec.ruler

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the launcher activity, or the one that -Dstart names, takes
 * it to resumed and writes a picture of its window under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        // An absent or blank property falls back to the launch intent; !! fails when the package
        // has none.
        val intent = System.getProperty("start")?.takeIf { it.isNotBlank() }
            ?.let { Intent().setClassName(context, it) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Class.forName returns Class<*>, so the cast to Class<Activity> is unchecked.
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        // A screen that asks for landscape is shown on a landscape screen, as a device turns it.
        val probe = Robolectric.buildActivity(cls, intent).create().get()
        if (probe.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
            probe.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        ) RuntimeEnvironment.setQualifiers("+land")
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // A second of looper time lets posted and delayed work settle before drawing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val file = screenshot(activity, File("target/screens/${cls.simpleName}.png"))
        println("Picture of ${cls.name}: ${file.absolutePath}")
        assertTrue(file.length() > 0)
    }

    private fun screenshot(activity: Activity, file: File): File {
        val view = activity.window.decorView
        // Sized from the decor view, which has real dimensions only after setup has laid it out;
        // createBitmap rejects a zero width or height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // Drawn twice, a second apart: a drawable's transition starts on its first draw.
        view.draw(Canvas(bitmap))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        view.draw(Canvas(bitmap))
        // Creates target/screens when it is missing; the path always has that parent.
        file.parentFile.mkdirs()
        // Quality 100; use closes the stream even if compress throws.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
