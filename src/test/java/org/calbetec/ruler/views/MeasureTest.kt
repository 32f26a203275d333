/*
 * Tests the ruler's measuring view and the protractor screen by building real touch events and
 * reading back the rectangle, the result values and the drawn text. Each ruler test writes unit,
 * calibration and padding to the shared settings before building an 800 by 480 px view. Every
 * expected number therefore follows from the pixels-per-unit figures in the class comment. A
 * Canvas that records drawText calls takes the place of the screen.
 */
package org.calbetec.ruler.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import measure.MeasureMode
import measure.MeasureUnit
import measure.setMeasureUnit
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import org.calbetec.ruler.activities.ActivityProtractor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.math.cos
import kotlin.math.sin

/**
 * The measure view on its engine and the protractor screen, driven by touches. At the test
 * display's 160 dpi and calibration 1.27 a centimetre is 80 px and an inch 203.2 px.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureTest {

    private val settings get() = AppSettings.getInstance()

    private fun measureView(mode: MeasureMode, unit: MeasureUnit, padding: Boolean = false): RulerMeasure {
        settings.setMeasureUnit(unit)
        settings.setCalibration(1.27f)
        settings.putBoolean(R.string.preference_ruler_padding, padding)
        return RulerMeasure(RuntimeEnvironment.getApplication(), null).apply {
            measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY))
            layout(0, 0, 800, 480)
            setMode(mode)
        }
    }

    /** Sends [action] for the pointer at [index] of [points], each (id, x, y). */
    private fun View.touch(action: Int, index: Int, vararg points: FloatArray) {
        // Each pointer's id comes from p[0]. The index, shifted into the action's pointer-index
        // bits, tells ACTION_POINTER_DOWN and ACTION_POINTER_UP which pointer changed.
        val props = points.map { p -> MotionEvent.PointerProperties().also { it.id = p[0].toInt() } }
        val coords = points.map { p -> MotionEvent.PointerCoords().also { it.x = p[1]; it.y = p[2] } }
        val event = MotionEvent.obtain(0, 0, action or (index shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            points.size, props.toTypedArray(), coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0)
        dispatchTouchEvent(event)
        // Returns the event to MotionEvent's pool once it has been dispatched.
        event.recycle()
    }

    private fun p(id: Int, x: Float, y: Float) = floatArrayOf(id.toFloat(), x, y)

    /** The texts the view draws, each once. */
    private fun RulerMeasure.labels(): List<String> {
        val texts = mutableListOf<String>()
        // Only the drawText(String, Float, Float, Paint) overload is recorded; text drawn through
        // another overload would not appear.
        onDraw(object : Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                texts += text
            }
        })
        // distinct() drops repeats, so a label drawn more than once, such as the unit, is listed
        // once.
        return texts.distinct()
    }

    @Test
    fun onePointMeasuresFromPaddedZeroToFinger() {
        val view = measureView(MeasureMode.ONEPOINT, MeasureUnit.CM, padding = true)
        var reported: RectF? = null
        view.onMeasureRectChanged = { reported = it }
        // Padding puts zero 36 dp (36 px) in from the left edge.
        view.touch(MotionEvent.ACTION_DOWN, 0, p(0, 236f, 100f))
        assertEquals(RectF(36f, 0f, 236f, 480f), reported)
        view.touch(MotionEvent.ACTION_MOVE, 0, p(0, 316f, 300f))
        view.touch(MotionEvent.ACTION_UP, 0, p(0, 316f, 300f))
        assertEquals(RectF(36f, 0f, 316f, 480f), view.rectF)
        // (316 − 36) px / 80 px per cm = 3.50 cm, and the height stays the full 480 px.
        assertEquals(listOf("3.50", "cm"), view.labels())
        assertEquals(3.5f, view.result.value1, 0.001f)
        assertEquals(0f, view.result.value2, 0f)
    }

    @Test
    fun twoPointFingersMoveTheNearestLinesUntilPointerUp() {
        val view = measureView(MeasureMode.TWOPOINT, MeasureUnit.INCH)
        // The mode starts with lines at zero and two inches; each finger takes the nearer free one.
        view.touch(MotionEvent.ACTION_DOWN, 0, p(0, 100f, 50f))
        view.touch(MotionEvent.ACTION_POINTER_DOWN, 1, p(0, 100f, 50f), p(1, 500f, 60f))
        // The down at 100 takes the zero line and the second finger takes the two-inch line, so
        // (500 − 100) / 203.2 = 1.97 in.
        assertEquals(listOf("1.97", "in"), view.labels())
        view.touch(MotionEvent.ACTION_MOVE, 0, p(0, 200f, 50f), p(1, 606.4f, 60f))
        // 606.4 − 200 = 406.4 px, exactly two inches.
        assertEquals(RectF(200f, 0f, 606.4f, 480f), view.rectF)
        view.touch(MotionEvent.ACTION_POINTER_UP, 0, p(0, 200f, 50f), p(1, 606.4f, 60f))
        // After pointer 0 lifts, pointer 1 alone moves its line: (708 − 200) / 203.2 = 2.50 in.
        view.touch(MotionEvent.ACTION_MOVE, 0, p(1, 708f, 60f))
        view.touch(MotionEvent.ACTION_UP, 0, p(1, 708f, 60f))
        assertEquals(RectF(200f, 0f, 708f, 480f), view.rectF)
        assertEquals(listOf("2.50", "in"), view.labels())
        // A new finger takes the line nearest to it.
        view.touch(MotionEvent.ACTION_DOWN, 0, p(0, 650f, 60f))
        assertEquals(RectF(200f, 0f, 650f, 480f), view.rectF)
    }

    @Test
    fun threePointMeasuresRectangleFromZeroCorner() {
        val view = measureView(MeasureMode.THREEPOINT, MeasureUnit.CM)
        view.touch(MotionEvent.ACTION_DOWN, 0, p(0, 240f, 160f))
        view.touch(MotionEvent.ACTION_UP, 0, p(0, 240f, 160f))
        // The single touch sets the far corner: 240 / 80 = 3 cm wide and 160 / 80 = 2 cm high, for
        // an area of 6.
        assertEquals(RectF(0f, 0f, 240f, 160f), view.rectF)
        // Height beside the rectangle, width below it, then the area.
        assertEquals(listOf("2.00", "cm", "3.00", "S = 6.00", "cm²"), view.labels())
        // value1 holds the width and value2 the height.
        assertEquals(3f, view.result.value1, 0.001f)
        assertEquals(2f, view.result.value2, 0.001f)
    }

    @Test
    fun fourPointMeasuresRectangleBetweenTwoCorners() {
        val view = measureView(MeasureMode.FOURPOINT, MeasureUnit.INCH)
        view.touch(MotionEvent.ACTION_DOWN, 0, p(0, 101.6f, 50.8f))
        view.touch(MotionEvent.ACTION_POINTER_DOWN, 1, p(0, 101.6f, 50.8f), p(1, 711.2f, 457.2f))
        // Corners at 0.5 and 0.25 in give 3 in across (609.6 px) and 2 in down (406.4 px), for an
        // area of 6.
        assertEquals(RectF(101.6f, 50.8f, 711.2f, 457.2f), view.rectF)
        assertEquals(listOf("2.00", "in", "3.00", "S = 6.00", "in²"), view.labels())
    }

    @Test
    fun protractorScreenArmsFollowTouches() {
        val activity = Robolectric.buildActivity(ActivityProtractor::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.findViewById<ProtractorMeasure>(R.id.activityProtractor)!!
        val c = view.center
        fun tap(degrees: Double) {
            val rad = Math.toRadians(degrees)
            // Places the touch 100 px from the centre. 0° lies to its left, and larger angles turn
            // upward because screen y grows downward.
            val at = p(0, (c.x - 100 * cos(rad)).toFloat(), (c.y - 100 * sin(rad)).toFloat())
            view.touch(MotionEvent.ACTION_DOWN, 0, at)
            view.touch(MotionEvent.ACTION_UP, 0, at)
        }
        tap(30.0)
        tap(120.0)
        // Arms at 30° and 120° give 120 − 30 = 90°.
        assertEquals("90°", view.touchProtractor.angleText())
        assertEquals(30f, view.beginAngle, 0.5f)
        // The finger takes the nearer arm: the one at 120.
        tap(110.0)
        // 110 − 30 = 80°.
        assertEquals("80°", view.touchProtractor.angleText())
        assertEquals(110f, view.touchProtractor.getArms()[1].angle(), 0.5f)
        // Below the centre a touch counts as the nearer end of the scale.
        tap(-20.0)
        assertEquals(0f, view.touchProtractor.getArms()[0].angle(), 0f)
        // With arms at 0° and 110°, view.angle reads 110.
        assertEquals(110f, view.angle, 0.5f)
    }
}
