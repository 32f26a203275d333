package org.calbetec.ruler.activities

import android.os.SystemClock
import android.view.MotionEvent
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import org.calbetec.ruler.views.RulerCalibration
import org.calbetec.ruler.views.getCalibration
import org.calbetec.ruler.views.setCalibration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CalibrationTest {

    private val settings get() = AppSettings.getInstance()

    // The settings object outlives each test's application.
    @Before
    fun clearSettings() {
        settings.getPreferences().edit().clear().commit()
    }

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
        assertEquals(1f, settings.getCalibration(), 0f)
        shadowOf(activity).clickMenuItem(R.id.ruler_calibration_save)
        assertEquals(1.07f, settings.getCalibration(), 1e-4f)
        shadowOf(activity).clickMenuItem(R.id.ruler_calibration_reset)
        assertEquals(1f, settings.getCalibration(), 0f)
    }

    @Test
    fun storedCalibrationIsClampedAndStepsBy0005() {
        settings.setCalibration(2.999f)
        val activity = Robolectric.buildActivity(ActivityCalibrationRuler::class.java).setup().get()
        val view = activity.findViewById<RulerCalibration>(R.id.horizontal_scroll)!!
        view.increase()
        view.save()
        assertEquals(3f, settings.getCalibration(), 0f)
        view.decrease()
        view.save()
        assertEquals(2.995f, settings.getCalibration(), 1e-5f)
        touch(view, MotionEvent.ACTION_DOWN, 5000f)
        touch(view, MotionEvent.ACTION_MOVE, 0f)
        view.save()
        assertEquals(0.3f, settings.getCalibration(), 0f)
    }
}
