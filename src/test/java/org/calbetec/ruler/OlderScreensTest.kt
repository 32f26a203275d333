/*
 * Drives the main, settings, calibration and language screens and checks what each one stores or
 * displays. Touch helpers build raw single- or multi-pointer MotionEvents and dispatch them
 * straight to the view under test. Click helpers press a view and read the next started activity.
 * Every test begins with cleared preferences and calibration 1.27, so pixel distances convert to
 * the lengths the assertions expect.
 */
package org.calbetec.ruler

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ListView
import measure.MeasureMode
import measure.MeasureUnit
import measure.getMeasureUnit
import measure.setMeasureUnit
import org.calbetec.common.activities.ActivityAbout
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.views.getCalibration
import org.calbetec.ruler.views.setCalibration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The screens of the older version, each started by intent. At the test display's 160 dpi and
 * calibration 1.27 a centimetre is 80 px and an inch 203.2 px.
 */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    /**
     * Re-fetched on every access.
     */
    private val settings get() = AppSettings.getInstance()

    // The settings object outlives each test's application.
    @Before
    fun clearSettings() {
        // commit() writes synchronously, so the clearing is finished before any screen reads the
        // preferences.
        settings.getPreferences().edit().clear().commit()
        // Every pixel figure in this class depends on this calibration.
        settings.setCalibration(1.27f)
    }

    /**
     * Sends down, move and up at one point and one time, so the touch lands on a single spot
     * rather than travelling.
     */
    private fun drag(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
        }
    }

    /**
     * Each call builds a new MainActivity and takes it to resumed; it reads the settings current
     * at that moment.
     */
    private fun mainActivity() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun mainOpensTurnedToTheOriginAndItsButtonOpensSettings() {
        // Origin TOP must give portrait orientation.
        settings.origin = Edge.TOP
        val activity = mainActivity()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        activity.findViewById<View>(R.id.fab)!!.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainDragFillsTheLengthLabelsInTheUnit() {
        var activity = mainActivity()
        // Touching at (200, 100) gives a horizontal length of 200 / 80 = 2.50 cm; in the default
        // mode the vertical label stays hidden.
        drag(activity.findViewById(R.id.measure)!!, 200f, 100f)
        assertEquals("2.50" to "cm", activity.text(R.id.hText) to activity.text(R.id.hMeasure))
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.v_size)!!.visibility)

        // Unit and point mode are read when the screen is built, hence the new activity below.
        settings.setMeasureUnit(MeasureUnit.INCH)
        settings.pointMode = MeasureMode.THREEPOINT
        activity = mainActivity()
        // At 203.2 px per inch, 304.8 px is 1.50 in across and 101.6 px is 0.50 in down;
        // three-point mode makes that vertical label visible.
        drag(activity.findViewById(R.id.measure)!!, 304.8f, 101.6f)
        assertEquals("1.50" to "in", activity.text(R.id.hText) to activity.text(R.id.hMeasure))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.v_size)!!.visibility)
        assertEquals("0.50", activity.text(R.id.vText))
    }

    @Test
    fun mainRulerLinesDownThePortraitScreenEndAtItsBottom() {
        settings.isGridEnabled = true
        // The grid is enabled before the screen is built, and in portrait the ruler must be taller
        // than it is wide.
        val ruler = mainActivity().findViewById<RulerView>(R.id.ruler)!!
        assertTrue(ruler.height > ruler.width)
        // Grid lines and bottom ticks run down to the bottom edge; only top ticks (25 px at most) end above it.
        val ends = mutableSetOf<Float>()
        // onDraw is called directly with a canvas that records line ends; all other drawing goes
        // to the backing bitmap.
        ruler.onDraw(object : Canvas(Bitmap.createBitmap(ruler.width, ruler.height, Bitmap.Config.ARGB_8888)) {
            override fun drawLines(pts: FloatArray, paint: Paint) {
                // pts holds x0, y0, x1, y1 for each line, hence the step of four; only vertical
                // lines (equal x) that end below 25 px are kept.
                for (i in pts.indices step 4) if (pts[i] == pts[i + 2] && pts[i + 3] > 25f) ends += pts[i + 3]
            }
        })
        // Every kept end must equal the ruler's height.
        assertEquals(setOf(ruler.height.toFloat()), ends)
    }

    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    private fun Activity.started() = shadowOf(this).nextStartedActivity

    /**
     * Throws ClassCastException if the background is not a plain ColorDrawable.
     */
    private fun Activity.colorOf(id: Int) = (findViewById<View>(id)!!.background as ColorDrawable).color

    @Test
    fun settingsStoreOriginEdgesPointModeUnitAndGrid() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val red = activity.getColor(R.color.red)
        // origin_90 starts marked red; clicking origin_0 stores Edge.TOP and moves the red mark,
        // leaving origin_90 gray_400.
        assertEquals(red, activity.colorOf(R.id.origin_90))
        activity.click(R.id.origin_0)
        assertEquals(Edge.TOP, settings.origin)
        assertEquals(red to activity.getColor(R.color.gray_400), activity.colorOf(R.id.origin_0) to activity.colorOf(R.id.origin_90))

        // After ruler_right is clicked, top, right and bottom are on and left is off, and the
        // right button turns purple.
        activity.click(R.id.ruler_right)
        assertEquals(listOf(true, true, true, false),
            listOf(settings.isTopRuler, settings.isRightRuler, settings.isBottomRuler, settings.isLeftRuler))
        assertEquals(activity.getColor(R.color.purple), activity.colorOf(R.id.ruler_right))

        // four_points stores FOURPOINT and turns indigo.
        activity.click(R.id.four_points)
        assertEquals(MeasureMode.FOURPOINT, settings.pointMode)
        assertEquals(activity.getColor(R.color.indigo), activity.colorOf(R.id.four_points))

        // The unit switch turns the cleared default CM into INCH and relabels the text as inch;
        // the grid switch then turns the grid on.
        activity.click(R.id.switch_measurement)
        assertEquals(MeasureUnit.INCH, settings.getMeasureUnit())
        assertEquals("inch", activity.findViewById<TextView>(R.id.text_measure)!!.text)
        activity.click(R.id.switch_grid)
        assertTrue(settings.isGridEnabled)
    }

    @Test
    fun settingsRowsOpenTheirScreensAndRateTheStore() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        for ((row, screen) in listOf(R.id.calibration to CalibrationActivity::class.java,
                R.id.language to ActivityLanguage::class.java, R.id.about to ActivityAbout::class.java)) {
            // started() takes the next started activity off the queue, so each row is checked
            // against its own launch.
            activity.click(row)
            assertEquals(screen.name, activity.started().component!!.className)
        }
        activity.click(R.id.rate)
        // Rating opens the store's details page for the org.calbetec.ruler package.
        assertEquals("market://details?id=org.calbetec.ruler", activity.started().dataString)
    }

    @Test
    fun calibrationDragSaveResetAndClose() {
        val activity = Robolectric.buildActivity(CalibrationActivity::class.java).setup().get()
        val coefficient = activity.findViewById<TextView>(R.id.coefficient)!!
        // The label shows the calibration set in clearSettings.
        assertEquals("1.27", coefficient.text)
        // A drag 100 px down adds 0.07.
        val view = activity.findViewById<View>(R.id.calibration_view)!!
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 100f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50f, 200f, 0))
        // The label changes at once, 1.27 + 0.07 = 1.34, while the stored value stays 1.27 until
        // it is saved.
        assertEquals("1.34", coefficient.text)
        assertEquals(1.27f, settings.getCalibration(), 0f)
        activity.click(R.id.fab_save)
        // Needs a float tolerance because 1.27 + 0.07 is not exact in binary.
        assertEquals(1.34f, settings.getCalibration(), 1e-4f)
        activity.click(R.id.fab_reset)
        // Reset sets both the label and the stored calibration to 1.
        assertEquals("1.00" to 1f, coefficient.text to settings.getCalibration())
        activity.click(R.id.fab_close)
        assertTrue(activity.isFinishing)
    }

    /** Sends [action] for the pointer at [index] of [points], each (id, x, y). */
    private fun View.touch(action: Int, index: Int, vararg points: FloatArray) {
        val props = points.map { p -> MotionEvent.PointerProperties().also { it.id = p[0].toInt() } }
        val coords = points.map { p -> MotionEvent.PointerCoords().also { it.x = p[1]; it.y = p[2] } }
        dispatchTouchEvent(MotionEvent.obtain(0, 0, action or (index shl MotionEvent.ACTION_POINTER_INDEX_SHIFT),
            points.size, props.toTypedArray(), coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun calibrationFollowsAFingerPutDownAfterTheFirstLifts() {
        val activity = Robolectric.buildActivity(CalibrationActivity::class.java).setup().get()
        val view = activity.findViewById<View>(R.id.calibration_view)!!
        // Finger 0 goes down at (50, 100), finger 1 joins at (150, 100), then finger 0 lifts,
        // leaving finger 1 at index 0.
        view.touch(MotionEvent.ACTION_DOWN, 0, floatArrayOf(0f, 50f, 100f))
        view.touch(MotionEvent.ACTION_POINTER_DOWN, 1, floatArrayOf(0f, 50f, 100f), floatArrayOf(1f, 150f, 100f))
        view.touch(MotionEvent.ACTION_POINTER_UP, 0, floatArrayOf(0f, 50f, 100f), floatArrayOf(1f, 150f, 100f))
        // A new finger comes down beside the one still resting and drags 100 px down: 0.07 more.
        view.touch(MotionEvent.ACTION_POINTER_DOWN, 1, floatArrayOf(1f, 150f, 100f), floatArrayOf(2f, 50f, 100f))
        view.touch(MotionEvent.ACTION_MOVE, 0, floatArrayOf(1f, 150f, 100f), floatArrayOf(2f, 50f, 200f))
        // Still 0.07 per 100 px, so the view must follow pointer 2 by its id, not the lifted
        // finger 0 or the resting finger 1.
        assertEquals("1.34", activity.findViewById<TextView>(R.id.coefficient)!!.text)
    }

    /**
     * The device locale is fr; choosing position 1 stores en and later screens take it, while
     * choosing position 0 gives later screens fr again.
     */
    @Test
    @Config(qualifiers = "fr")
    fun languageChoiceIsStoredAndGivenToLaterScreens() {
        fun choose(position: Int) {
            val activity = Robolectric.buildActivity(ActivityLanguage::class.java).setup().get()
            val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
            (content.getChildAt(0) as ListView).performItemClick(null, position, position.toLong())
            assertTrue(activity.isFinishing)
        }
        // Reads the locale that a freshly built screen was given.
        fun laterLanguage() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            .resources.configuration.locales[0].language
        choose(1)
        assertEquals("en", settings.getString(R.string.preference_language, ""))
        assertEquals("en", laterLanguage())
        choose(0)
        assertEquals("fr", laterLanguage())
    }
}
