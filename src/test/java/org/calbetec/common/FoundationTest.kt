/*
 * Checks the about screen, the theme preference and the stored measure unit, all through the
 * shared AppSettings instance. Theme tests write the preference before building an activity,
 * because the activity reads it while it is created. Nothing here clears the settings between
 * tests.
 */
package org.calbetec.common

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import measure.MeasureUnit
import measure.getMeasureUnit
import measure.setMeasureUnit
import org.calbetec.common.activities.ActivityAbout
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.AppResources
import utils.DisplayUtils

@RunWith(RobolectricTestRunner::class)
class FoundationTest {

    /**
     * Re-fetched on every access.
     */
    private val settings get() = AppSettings.getInstance()

    @Test
    fun aboutShowsVersionAndMailButtonOpensMail() {
        val activity = Robolectric.buildActivity(ActivityAbout::class.java).setup().get()
        // The version label is read from the resumed screen's layout.
        val version = activity.findViewById<TextView>(R.id.text_version)!!.text.toString()
        assertEquals("Version 1.0", version)
        // onSendMail accepts any view; the decor view serves as the clicked one.
        activity.onSendMail(activity.window.decorView)
        // The mail intent arrives wrapped in a chooser; its inner intent has a mailto: URI and
        // carries the address from AppResources.mailTo first in EXTRA_EMAIL.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:", mail.dataString)
        assertEquals(activity.getString(AppResources.mailTo), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
    }

    @Test
    fun themeSettingChoosesPinnedStyle() {
        // Stored as a string under preference_theme before the activity is built, so creation
        // picks the matching theme.
        settings.putStringForKey("preference_theme", "dark")
        val dark = Robolectric.buildActivity(ActivityAbout::class.java).setup().get()
        // The dark and light themes resolve colorRuler to different values.
        assertEquals(0xFFFFD54F.toInt(), DisplayUtils.getThemeColor(dark, R.attr.colorRuler))
        settings.putStringForKey("preference_theme", "light")
        val light = Robolectric.buildActivity(ActivityAbout::class.java).setup().get()
        assertEquals(0xFFFFC107.toInt(), DisplayUtils.getThemeColor(light, R.attr.colorRuler))
        // An activity built while the setting stays the same reports no theme change.
        assertTrue(light.isThemeChanged().not())
    }

    @Test
    fun themeSwitchedWhilePausedStaysChangedAfterGetTheme() {
        settings.putStringForKey("preference_theme", "dark")
        // Built under dark and then paused; the switch to light happens while the screen is not in
        // front.
        val screen = Robolectric.buildActivity(ActivityAbout::class.java).setup().pause()
        settings.putStringForKey("preference_theme", "light")
        // Reading theme runs getTheme, which must leave the pending change in place.
        screen.get().theme
        assertTrue(screen.get().isThemeChanged())
    }

    @Test
    fun storedUnitReadsBack() {
        // CM is expected before this test sets any unit; each later write is read straight back.
        assertEquals(MeasureUnit.CM, settings.getMeasureUnit())
        settings.setMeasureUnit(MeasureUnit.INCH)
        assertEquals(MeasureUnit.INCH, settings.getMeasureUnit())
        settings.setMeasureUnit(MeasureUnit.MM)
        assertEquals(MeasureUnit.MM, settings.getMeasureUnit())
        shadowOf(Looper.getMainLooper()).idle()
    }
}
