package org.calbetec.ruler

import android.content.pm.ActivityInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import measure.MeasureMode
import measure.MeasureUnit
import measure.setMeasureUnit
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.views.setCalibration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The screens of the older version, each started by intent. At the test display's 160 dpi and
 * calibration 1.27 a centimetre is 80 px and an inch 203.2 px.
 */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    private val settings get() = AppSettings.getInstance()

    // The settings object outlives each test's application.
    @Before
    fun clearSettings() {
        settings.getPreferences().edit().clear().commit()
        settings.setCalibration(1.27f)
    }

    private fun drag(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
    }

    private fun mainActivity() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun mainOpensTurnedToTheOriginAndItsButtonOpensSettings() {
        settings.origin = Edge.TOP
        val activity = mainActivity()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        activity.findViewById<View>(R.id.fab)!!.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainDragFillsTheLengthLabelsInTheUnit() {
        var activity = mainActivity()
        drag(activity.findViewById(R.id.measure)!!, 200f, 100f)
        assertEquals("2.50" to "cm", activity.text(R.id.hText) to activity.text(R.id.hMeasure))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.v_size)!!.visibility)

        settings.setMeasureUnit(MeasureUnit.INCH)
        settings.pointMode = MeasureMode.THREEPOINT
        activity = mainActivity()
        drag(activity.findViewById(R.id.measure)!!, 304.8f, 101.6f)
        assertEquals("1.50" to "in", activity.text(R.id.hText) to activity.text(R.id.hMeasure))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.v_size)!!.visibility)
        assertEquals("0.50", activity.text(R.id.vText))
    }
}
