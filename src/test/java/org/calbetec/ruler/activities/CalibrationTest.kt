/*
 * Checks two calibration screens: how dragging, stepping, saving and resetting change the stored
 * calibration, and that a newly built RulerView spaces its labels by the saved value. Preferences
 * are cleared before every test, so each one starts from calibration 1. A drag or a step edits
 * only the view's pending value; the stored value changes when save runs, from the menu or called
 * directly. The last test covers the interstitial that the calibration screen loads and shows
 * across resumes.
 */
package org.calbetec.ruler.activities

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import ads.getEarliestShowTime
import ads.setEarliestShowTime
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import org.calbetec.ruler.views.RulerCalibration
import org.calbetec.ruler.views.RulerView
import org.calbetec.ruler.views.getCalibration
import org.calbetec.ruler.views.setCalibration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalibrationTest {

    /**
     * Re-fetched on every access.
     */
    private val settings get() = AppSettings.getInstance()

    // The settings object outlives each test's application.
    @Before
    fun clearSettings() {
        // commit() writes synchronously, before any screen reads the preferences.
        settings.getPreferences().edit().clear().commit()
    }

    /**
     * One pointer at x = 50; only y changes between calls, and each event gets the current time.
     */
    private fun touch(view: RulerCalibration, action: Int, y: Float) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
    }

    @Test
    fun calibrationRulerMenuSavesDragAndResets() {
        val activity = Robolectric.buildActivity(ActivityCalibrationRuler::class.java).setup().get()
        val view = activity.findViewById<RulerCalibration>(R.id.horizontal_scroll)!!
        touch(view, MotionEvent.ACTION_DOWN, 100f)
        touch(view, MotionEvent.ACTION_MOVE, 200f)
        touch(view, MotionEvent.ACTION_UP, 200f)
        // The 100 px drag down is only pending: the stored calibration stays 1 until it is saved.
        assertEquals(1f, settings.getCalibration(), 0f)
        shadowOf(activity).clickMenuItem(R.id.ruler_calibration_save)
        // Save stores 1 + 0.07 = 1.07, then reset stores 1 again.
        assertEquals(1.07f, settings.getCalibration(), 1e-4f)
        shadowOf(activity).clickMenuItem(R.id.ruler_calibration_reset)
        assertEquals(1f, settings.getCalibration(), 0f)
    }

    @Test
    fun storedCalibrationIsClampedAndStepsBy0005() {
        // The screen reads 2.999 on creation; one increase would pass 3, so the saved result is
        // clamped to 3.
        settings.setCalibration(2.999f)
        val activity = Robolectric.buildActivity(ActivityCalibrationRuler::class.java).setup().get()
        val view = activity.findViewById<RulerCalibration>(R.id.horizontal_scroll)!!
        view.increase()
        view.save()
        assertEquals(3f, settings.getCalibration(), 0f)
        // One decrease steps down by 0.005 to 2.995.
        view.decrease()
        view.save()
        assertEquals(2.995f, settings.getCalibration(), 1e-5f)
        // A drag 5000 px up would take off 3.5 (0.07 per 100 px), far below the lower limit, so
        // 0.3 is stored.
        touch(view, MotionEvent.ACTION_DOWN, 5000f)
        touch(view, MotionEvent.ACTION_MOVE, 0f)
        view.save()
        assertEquals(0.3f, settings.getCalibration(), 0f)
    }

    /** Where a ruler opened now puts its labels "1" and "2": 10 lines apart. */
    private fun rulerLabelSpacing(): Float {
        // A new view reads the saved calibration; it is measured at 800 by 480 and drawn without
        // layout.
        val ruler = RulerView(RuntimeEnvironment.getApplication(), null)
        ruler.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
        val xs = mutableMapOf<String, Float>()
        ruler.draw(object : Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
                // putIfAbsent keeps each text's first x, so a later label with the same text does
                // not replace it.
                xs.putIfAbsent(text, x)
            }
        })
        // !! throws if either label was not drawn.
        return xs["2"]!! - xs["1"]!!
    }

    @Test
    fun calibrationScreenStepsSavesForTheRulerAndResets() {
        val activity = Robolectric.buildActivity(ActivityCalibration::class.java).setup().get()
        // Three increases and one decrease leave two steps up, 1 + 2 × 0.005 = 1.01, which is not
        // yet stored.
        repeat(3) { activity.findViewById<View>(R.id.button_increase)!!.performClick() }
        activity.findViewById<View>(R.id.button_decrease)!!.performClick()
        assertEquals(1f, settings.getCalibration(), 0f)
        shadowOf(activity).clickMenuItem(R.id.ruler_calibration_save)
        assertEquals(1.01f, settings.getCalibration(), 1e-5f)
        // 160 dpi: a centimetre of 10 lines is 160 / 2.54 px times the calibration.
        assertEquals(160 / 2.54f * 1.01f, rulerLabelSpacing(), 1e-3f)
        shadowOf(activity).clickMenuItem(R.id.ruler_calibration_reset)
        assertEquals(1f, settings.getCalibration(), 0f)
    }

    @Test
    fun calibrationScreenLoadsInterstitialOnResumeAndShowsItOnTheNext() {
        val now = System.currentTimeMillis()
        // An earliest time already passed plus a queued ad let the screen load the ad on resume;
        // idling completes the load.
        settings.setEarliestShowTime(now - 1)
        InterstitialAdLoader.nextAd = InterstitialAd()
        val screen = Robolectric.buildActivity(ActivityCalibration::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The next pause and resume show the ad, which pushes the earliest time 120 000 ms past
        // now.
        screen.pause().resume()
        assertTrue(settings.getEarliestShowTime(0) >= now + 120_000)
        // Within the interval that showing set, a resume loads nothing.
        InterstitialAdLoader.nextAd = InterstitialAd()
        screen.pause().resume()
        // Still set, because no load took it.
        assertNotNull(InterstitialAdLoader.nextAd)
        // Cleared so the queued ad does not carry over into a later test.
        InterstitialAdLoader.nextAd = null
    }
}
