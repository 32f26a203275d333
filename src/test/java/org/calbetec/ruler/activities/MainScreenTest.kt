/*
 * Runs ActivityMain through its lifecycle and checks what it reads from settings and how its mode
 * buttons, measuring overlay, protractor and animations respond. It also checks which dialogs and
 * screens the back and settings actions lead to. Views are inspected through recording canvases
 * that capture drawn text, circles and translations rather than pixels. Looper time is advanced
 * explicitly: click() idles two seconds so animations finish, while growsShape() steps one task at
 * a time to see an animation midway. Preferences are cleared before each test and must be written
 * before start(), because the screen reads them when it is created.
 */
package org.calbetec.ruler.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import ads.getConsentStatus
import measure.MeasureUnit
import measure.getMeasureUnit
import measure.setMeasureUnit
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import org.calbetec.ruler.views.RulerMeasure
import org.calbetec.ruler.views.RulerView
import org.calbetec.ruler.views.setCalibration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import utils.DisplayUtils
import java.time.Duration

/** The launcher as the app runs it; the test display has 160 dpi. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Re-fetched on every access.
     */
    private val settings get() = AppSettings.getInstance()

    // The settings object outlives each test's application.
    @Before
    fun clearSettings() {
        // commit() writes synchronously, so the next screen sees cleared preferences.
        settings.getPreferences().edit().clear().commit()
    }

    /**
     * Builds ActivityMain and takes it to resumed; the controller is returned so tests can pause,
     * resume and recreate it.
     */
    private fun start(): ActivityController<ActivityMain> =
        Robolectric.buildActivity(ActivityMain::class.java).setup()

    /**
     * Advances the main looper by two seconds, running every task posted or delayed within that
     * span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    /**
     * Clicks and then idles, so animations and posted work finish before the caller asserts.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        idle()
    }

    /** Label texts the ruler draws, with their x positions. */
    private fun RulerView.labels(): List<Pair<String, Float>> {
        // Keeps every drawText call in order, repeats included, so label counts can be compared.
        val texts = mutableListOf<Pair<String, Float>>()
        draw(object : Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
                texts += text to x
            }
        })
        return texts
    }

    /**
     * The filter the icon should carry for a mode: the theme's colour for attr, applied in
     * SRC_ATOP.
     */
    private fun Activity.modeColor(attr: Int) =
        PorterDuffColorFilter(DisplayUtils.getThemeColor(this, attr), PorterDuff.Mode.SRC_ATOP)

    /**
     * Goes down at (fromX, 100), moves to (toX, 120) and lifts there.
     */
    private fun RulerMeasure.drag(fromX: Float, toX: Float) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100f, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, toX, 120f, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, toX, 120f, 0))
    }

    @Test
    fun opensWithStoredSettingsGathersConsentAndUnitRadioRecountsLines() {
        settings.setMeasureUnit(MeasureUnit.INCH)
        settings.setCalibration(1.25f)
        // With these flags stored, the screen asks for reverse landscape.
        settings.putBoolean(R.string.preference_ruler_padding, true)
        settings.putBoolean(R.string.preference_orientation_reversed, true)
        val activity = start().get()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE, activity.requestedOrientation)
        val ruler = activity.findViewById<RulerView>(R.id.rulerView)!!
        // The stored INCH unit checks the inch radio button.
        assertTrue(activity.findViewById<RadioButton>(R.id.radioInch)!!.isChecked)
        // Zero sits 36 dp in; an inch is 160 px times the calibration.
        assertEquals(36f + 200f, ruler.labels().first { it.first == "1" }.second, 0.5f)
        // Consent is gathered once the ad SDK reports it started; the stand-in answers "not required".
        assertEquals(1, settings.getConsentStatus())

        // Choosing cm stores CM and redraws at once: 160 / 2.54 × 1.25 ≈ 78.74 px, so label 1 sits
        // near 114.74 px.
        activity.click(R.id.radioCm)
        assertEquals(MeasureUnit.CM, settings.getMeasureUnit())
        assertEquals(36f + 160f / 2.54f * 1.25f, ruler.labels().first { it.first == "1" }.second, 0.5f)
    }

    @Test
    fun eachModeButtonStartsMeasuringInItsColour() {
        val controller = start()
        val activity = controller.get()
        val measure = activity.findViewById<RulerMeasure>(R.id.measure)!!
        val protractor = activity.findViewById<View>(R.id.protractor)!!
        val icon = activity.findViewById<android.widget.ImageView>(R.id.rulerIcon)!!
        // Each mode button is paired with the theme attribute for its colour.
        val modes = listOf(
            R.id.oneMode to R.attr.colorOnePoint, R.id.twoMode to R.attr.colorTwoPoints,
            R.id.threeMode to R.attr.colorThreePoints, R.id.fourMode to R.attr.colorFourPoints,
            R.id.protractorMode to R.attr.colorProtractor
        )
        for ((button, colour) in modes) {
            activity.click(button)
            // The protractor button shows the protractor view; the point modes show the measuring
            // view.
            val shown = if (button == R.id.protractorMode) protractor else measure
            assertEquals(View.VISIBLE, shown.visibility)
            // The ruler icon takes on the mode's colour.
            assertEquals(activity.modeColor(colour), icon.colorFilter)
            // Measuring: back ends the measurement instead of leaving.
            activity.onBackPressed()
            idle()
            assertEquals(View.INVISIBLE, shown.visibility)
            // Back hid the view, but the activity stays open.
            assertFalse(activity.isFinishing)
        }
    }

    @Test
    fun dragMeasuresWithOverlayEndButtonEndsAndRecreateRestores() {
        var controller = start()
        var activity: ActivityMain = controller.get()
        val ruler = activity.findViewById<RulerView>(R.id.rulerView)!!
        // Label count on the plain ruler, for comparison once the overlay draws.
        val plain = ruler.labels().size
        activity.click(R.id.threeMode)
        val measure = activity.findViewById<RulerMeasure>(R.id.measure)!!
        // The rectangle before the drag from x 100 to x 300, compared with the one after it.
        val before = measure.rectF
        measure.drag(100f, 300f)
        val rect = measure.rectF
        assertTrue(rect != before)
        // The overlay redraws the scales inside the rectangle.
        assertTrue(ruler.labels().size > plain)

        // recreate() replaces the activity with a new one built from saved state, and the new
        // controller replaces the old one.
        controller = controller.recreate()
        activity = controller.get()
        idle()
        val restored = activity.findViewById<RulerMeasure>(R.id.measure)!!
        assertEquals(View.VISIBLE, restored.visibility)
        // The restored overlay keeps the visibility, rectangle and mode colour it had.
        assertEquals(rect, restored.rectF)
        assertEquals(activity.modeColor(R.attr.colorThreePoints),
            activity.findViewById<android.widget.ImageView>(R.id.rulerIcon)!!.colorFilter)

        // The end button hides the overlay and shows the ruler again.
        activity.click(R.id.llEndMeasure)
        assertEquals(View.INVISIBLE, restored.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rulerView)!!.visibility)
    }

    @Test
    fun recreateInProtractorModeShowsTheProtractor() {
        var controller = start()
        // click() idles, so protractor mode is fully entered before the recreate.
        controller.get().click(R.id.protractorMode)
        controller = controller.recreate()
        val activity = controller.get()
        idle()
        // After the restore only the protractor is visible; the measuring view and the ruler stay
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.protractor)!!.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.measure)!!.visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.rulerView)!!.visibility)
    }

    /** Whether the view draws a circle larger than 1 px, or lifts a shape, within the next frames. */
    private fun View.growsShape(): Boolean {
        var largest = 0f
        // One canvas is reused across frames; only the calls it records matter, not its pixels.
        val canvas = object : Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
                largest = maxOf(largest, radius)
            }

            // The protractor's arc is drawn lifted from the bottom edge.
            override fun translate(dx: Float, dy: Float) {
                // A negative dy shifts drawing upward; its size counts as growth.
                largest = maxOf(largest, -dy)
            }
        }
        // Idling would run each animation to its end, so frames are run one at a time.
        repeat(30) {
            // Runs one task per frame, 30 in all, each followed by a draw, so radii can be seen
            // mid-animation.
            shadowOf(Looper.getMainLooper()).runOneTask()
            draw(canvas)
        }
        return largest > 1f
    }

    @Test
    fun modeAndEndAnimationsGrowTheirCircles() {
        val activity = start().get()
        // Uses performClick without idling, so growsShape sees the animation from its start.
        activity.findViewById<View>(R.id.oneMode)!!.performClick()
        assertTrue(activity.findViewById<View>(R.id.rulerAnim)!!.growsShape())
        // Idling lets the animation finish before the next step.
        idle()
        // Ending reveals the buttons in a growing circle.
        activity.findViewById<View>(R.id.llEndMeasure)!!.performClick()
        assertTrue(activity.findViewById<View>(R.id.layoutButtons)!!.growsShape())
        idle()
        activity.findViewById<View>(R.id.protractorMode)!!.performClick()
        val protractorAnim = activity.findViewById<View>(R.id.protractorAnim)!!
        assertTrue(protractorAnim.growsShape())
        // Then the arc rises.
        assertTrue(protractorAnim.growsShape())
    }

    @Test
    fun backOnPlainRulerAsksForFeedbackOnceThenLeaves() {
        val activity = start().get()
        // The first back on the plain ruler shows an AlertDialog and keeps the screen open.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertFalse(activity.isFinishing)
        // The negative button leads to a mail chooser.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        // The second back no longer asks and finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun returnFromSettingsAsksForRatingAfterTheFirstReturn() {
        val controller = start()
        val activity = controller.get()
        repeat(2) {
            // Each settings click starts ActivitySettings, and pause then resume bring the main
            // screen back.
            activity.click(R.id.buttonSettings)
            assertEquals(ActivitySettings::class.java.name,
                shadowOf(activity).nextStartedActivity.component!!.className)
            controller.pause().resume()
        }
        // After two returns, a dialog has been shown.
        assertNotNull(ShadowDialog.getLatestDialog())
    }
}
