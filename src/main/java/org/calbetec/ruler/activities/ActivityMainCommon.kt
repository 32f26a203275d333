/*
 * Runs the main landscape ruler screen. It inflates the ruler layout, wires touch and animation
 * callbacks, and moves between an idle ruler state and a measuring state in one of five modes. A
 * mode click goes from onClick to switchMode, which blocks window touches, recolours the ruler
 * views and starts a rect or ripple animation; that animation's end callbacks show the measure or
 * protractor view, clear the touch block and set measuring. finishMeasuring and back reverse this,
 * and the measuring flag, mode, colour and rect survive recreation through onSaveInstanceState and
 * onCreate. Layout changes, configuration changes and window insets all lead to refreshLayout and
 * updateCloseButtonCutoutOffset, which keep the end-measure controls clear of display cutouts.
 */
package org.calbetec.ruler.activities

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.DisplayCutout
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Space
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import core.startActivityWithAnim
import feedback.FeedbackDialog
import feedback.FeedbackAnswer
import orientation.OrientationUtils
import databinding.ActivityMainBinding
import databinding.RulerLayout
import utils.DisplayUtils
import measure.MeasureMode
import measure.MeasureUnit
import measure.setMeasureUnit
import org.calbetec.common.activities.ActivityTheme
import org.calbetec.ruler.R
import resources.AdsInitializer
import resources.RateHelper

/**
 * Open base activity that is also the click listener for the button panel; setControlsVisible is
 * open so a subclass can change how the end-measure controls appear and disappear.
 */
open class ActivityMainCommon : ActivityTheme(), View.OnClickListener {

    /**
     * Assigned in onCreate right after setContentView, so touching it in any earlier step throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var layoutRuler: RulerLayout
    /**
     * Last colour passed to applyMainColor, written to the bundle under stateColorKey while
     * measuring.
     */
    private var mainColor = 0
    private var currentMode = MeasureMode.ONEPOINT
    /**
     * Set true only in an animation's onAnimationEnd, not when the mode button is clicked; it
     * gates updateMeasureOverlay, onBackPressed and what onSaveInstanceState writes.
     */
    private var measuring = false
    /**
     * Both animations stay null until onCreate loads them, and animateView does nothing for a null
     * animation.
     */
    private var buttonShowAnimation: Animation? = null
    private var buttonHideAnimation: Animation? = null
    /**
     * Last animated visibility of layoutList and buttonSave, so animateView can skip replaying an
     * animation for a state the view is already in.
     */
    private var layoutListVisible = false
    private var saveButtonVisible = false
    /**
     * Bundle keys, shared by onSaveInstanceState and the restore branch of onCreate.
     */
    private val stateRectKey = "STATE_RECT"
    private val stateMeasuringKey = "STATE_MEASURING"
    private val stateColorKey = "STATE_COLOR"
    private val stateModeKey = "STATE_MODE"
    /**
     * Last non-zero root size seen, so layout callbacks that report the same size do not queue
     * another refresh.
     */
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    /**
     * llEndMeasure margins as laid out, captured once when marginsSaved is false, so cutout
     * offsets are added to these base values and never pile onto earlier offsets.
     */
    private var baseTopMargin = 0
    private var baseEndMargin = 0
    private var marginsSaved = false
    /**
     * Last cutout from the insets listener, used as the default argument when
     * updateCloseButtonCutoutOffset is called with none.
     */
    private var cutout: DisplayCutout? = null
    /**
     * Set when settings are opened and cleared by onResume, which shows the rate prompt only on
     * that return.
     */
    private var openingSettings = false

    // Immersive full-screen system UI flags
    val systemUiFlags =
        (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)

    /**
     * Stores the colour and tints every coloured view with it, so the ruler, measure overlay,
     * icons, both animations and the protractor always share one colour.
     */
    private fun applyMainColor(color: Int) {
        mainColor = color
        layoutRuler.measure.setMainColor(color)
        layoutRuler.rulerView.setMainColor(color)
        layoutRuler.rulerIcon.setColorFilter(color)
        layoutRuler.endMeasure.setColorFilter(color)
        layoutRuler.settingsButton.setColorFilter(color)
        layoutRuler.rulerAnim.setMainColor(color)
        layoutRuler.protractorAnim.setMainColor(color)
        layoutRuler.protractor.setMainColor(color)
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches while the opening animation runs; only
     * the onAnimationEnd callbacks set in onCreate clear it.
     */
    private fun switchMode(point: Point, mode: MeasureMode) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

        // Each mode takes its own theme attribute colour, for example PROTRACTOR uses
        // colorProtractor.
        when (mode) {
            MeasureMode.ONEPOINT -> {
                applyMainColor(DisplayUtils.getThemeColor(this, R.attr.colorOnePoint))
            }

            MeasureMode.TWOPOINT -> {
                applyMainColor(DisplayUtils.getThemeColor(this, R.attr.colorTwoPoints))
            }

            MeasureMode.THREEPOINT -> {
                applyMainColor(DisplayUtils.getThemeColor(this, R.attr.colorThreePoints))
            }

            MeasureMode.FOURPOINT -> {
                applyMainColor(DisplayUtils.getThemeColor(this, R.attr.colorFourPoints))
            }

            MeasureMode.PROTRACTOR -> {
                applyMainColor(DisplayUtils.getThemeColor(this, R.attr.colorProtractor))
            }
        }

        applyModeToViews(mode)

        // Protractor mode draws no rect overlay; the other modes show the current measure rect on
        // the ruler.
        if (mode == MeasureMode.PROTRACTOR) {
            layoutRuler.rulerView.setMeasureOverlay(null)
        } else {
            layoutRuler.rulerView.setMeasureOverlay(layoutRuler.measure.rectF)
        }

        // The animation starts at point, the centre of the tapped button: rect modes grow toward
        // the measure rect, while the protractor ripples toward its centre using its current begin
        // and end angles.
        if (mode != MeasureMode.PROTRACTOR) {
            layoutRuler.rulerAnim.startRectAnimation(point, layoutRuler.measure.rectF)
            layoutRuler.rulerAnim.visibility = View.VISIBLE
        } else {
            val center = layoutRuler.protractor.center
            val beginAngle = layoutRuler.protractor.beginAngle
            val endAngle = layoutRuler.protractor.angle
            layoutRuler.protractorAnim.startRipple(point, center, beginAngle, endAngle)
            layoutRuler.protractorAnim.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps currentMode, the measure view and the ruler view on the same mode; restore and finish
     * use it to change mode without any animation.
     */
    private fun applyModeToViews(mode: MeasureMode) {
        currentMode = mode
        layoutRuler.measure.setMode(mode)
        layoutRuler.rulerView.setMode(mode)
    }

    private fun resetLayerType() {
        layoutRuler.root.setLayerType(View.LAYER_TYPE_NONE, null)
    }

    /**
     * Returns to the idle ruler. measuring is cleared first, so updateMeasureOverlay ignores any
     * rect change from here on, and the overlay is cleared last after the mode is back to
     * ONEPOINT.
     */
    fun finishMeasuring(view: View? = null) {
        measuring = false

        layoutRuler.measure.visibility = View.INVISIBLE
        layoutRuler.protractor.visibility = View.INVISIBLE
        layoutRuler.rulerView.visibility = View.VISIBLE

        layoutRuler.rulerAnim.setRectF(null)

        // Passes true here, while entering a measurement passes false; both use the end-measure
        // button centre as the origin.
        layoutRuler.buttons.revealButtons(true, getViewCenter(layoutRuler.endMeasure))

        setControlsVisible(false)

        // colorRuler is the idle colour, the same one onCreate applies when nothing is restored.
        applyMainColor(DisplayUtils.getThemeColor(this, R.attr.colorRuler))
        applyModeToViews(MeasureMode.ONEPOINT)

        layoutRuler.rulerView.setMeasureOverlay(null)
    }

    /**
     * Window coordinates of the view centre; a view at (100, 40) that is 81 by 30 gives (140, 55),
     * because 81 / 2f is 40.5 and toInt drops the fraction.
     */
    private fun getViewCenter(view: View): Point {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Point(
            location[0] + (view.width / 2f).toInt(),
            location[1] + (view.height / 2f).toInt()
        )
    }

    /**
     * Either way the screen stays landscape; the reversed flag from settings only picks the side.
     */
    private fun getOrientationForLayout(): Int {
        return if (OrientationUtils.isReversed(settings)) {
            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    /**
     * Bounds in window coordinates; a view at (20, 10) that is 50 by 30 gives Rect(20, 10, 70,
     * 40). updateCloseButtonCutoutOffset tests these bounds against cutout rects.
     */
    private fun getViewRect(view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val left = location[0]
        val top = location[1]
        return Rect(left, top, left + view.width, top + view.height)
    }

    /**
     * Zero or negative sizes and an unchanged size are ignored; the refresh is posted so it runs
     * after the current layout pass instead of inside the layout callback.
     */
    private fun onSurfaceSizeChanged(width: Int, height: Int) {
        if (width <= 0 || height <= 0) return
        if (width == surfaceWidth && height == surfaceHeight) return
        surfaceWidth = width
        surfaceHeight = height

        layoutRuler.root.post {
            refreshLayout()
        }
    }

    /**
     * The overlay follows the measure rect only while measuring in a rect mode; in idle or
     * protractor mode the change is dropped.
     */
    private fun updateMeasureOverlay(rect: RectF) {
        if (!measuring || currentMode == MeasureMode.PROTRACTOR) return
        layoutRuler.rulerView.setMeasureOverlay(rect)
    }

    /**
     * The cutout offset is recomputed before the show animation, so the controls appear at their
     * shifted position.
     */
    open fun setControlsVisible(visible: Boolean) {
        if (visible) {
            updateCloseButtonCutoutOffset()
            animateView(layoutRuler.llEndMeasure, buttonShowAnimation, true)
        } else animateView(layoutRuler.llEndMeasure, buttonHideAnimation, false)
    }

    /**
     * Reasserts orientation and clears the root layer, then asks for insets again so the insets
     * listener runs once more. After that it lays out and redraws each ruler view and finally
     * re-offsets the close controls with the stored cutout.
     */
    private fun refreshLayout() {
        updateOrientation()
        resetLayerType()
        layoutRuler.root.requestApplyInsets()
        layoutRuler.root.requestLayout()
        layoutRuler.buttons.requestLayout()
        layoutRuler.rulerView.refreshSettings()
        layoutRuler.measure.requestLayout()
        layoutRuler.protractor.requestLayout()
        layoutRuler.rulerAnim.requestLayout()
        layoutRuler.protractorAnim.requestLayout()
        layoutRuler.root.invalidate()
        layoutRuler.buttons.invalidate()
        layoutRuler.rulerView.invalidate()

        updateCloseButtonCutoutOffset()
    }

    /**
     * Extras are added to the base margins captured on the first call; base top 16 with topExtra
     * 30 gives 46, and a later call with (0, 0) restores 16. Params are reassigned only when a
     * value changed, and other params types leave the view untouched.
     */
    private fun applyCutoutMargins(topExtra: Int, endExtra: Int) {
        val lp = layoutRuler.llEndMeasure.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (!marginsSaved) {
            baseTopMargin = lp.topMargin
            baseEndMargin = lp.marginEnd
            marginsSaved = true
        }
        val newTop = baseTopMargin + topExtra
        val newEnd = baseEndMargin + endExtra
        if (lp.topMargin != newTop || lp.marginEnd != newEnd) {
            lp.topMargin = newTop
            lp.marginEnd = newEnd
            layoutRuler.llEndMeasure.layoutParams = lp
        }
    }

    /**
     * Reassigning the params is what makes the new width take effect in the next layout.
     */
    private fun setSpaceWidth(id: Int, width: Int) {
        val space = findViewById<Space>(id)
        val params = space.layoutParams
        params.width = width
        space.layoutParams = params
    }

    /**
     * Registered on the decor view in onCreate on API P and later; whenever the system reports
     * FULLSCREEN cleared, for example after bars are swiped in, it reapplies the immersive flags.
     */
    class SystemUiVisibilityListener(private val view: View, private val activity: ActivityMainCommon) : View.OnSystemUiVisibilityChangeListener {
        override fun onSystemUiVisibilityChange(visibility: Int) {
            if ((visibility and View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                view.systemUiVisibility = activity.systemUiFlags
            }
        }
    }

    /**
     * Only buttonSave and layoutList are deduplicated through their tracking flags; any other
     * view, including llEndMeasure, replays the animation on every call. Clickability follows
     * visible, so a hidden view takes no clicks.
     */
    protected fun animateView(view: View?, animation: Animation?, visible: Boolean) {
        if (view == null || animation == null) return

        when (view.id) {
            R.id.buttonSave -> {
                if (visible == saveButtonVisible) return
                saveButtonVisible = visible
            }

            R.id.layoutList -> {
                if (visible == layoutListVisible) return
                layoutListVisible = visible
            }

            else -> {}
        }

        view.startAnimation(animation)
        view.isClickable = visible
    }

    /**
     * Opens calibration with the same enter and exit animations that settings uses.
     */
    fun openCalibration() {
        startActivityWithAnim(
            ActivityCalibration::class.java,
            R.anim.right_out,
            R.anim.hide
        )
    }

    /**
     * Layers the FullScreen style over the current theme with force set to true; a null theme is
     * skipped.
     */
    override fun onApplyTheme(theme: Resources.Theme?) {
        theme?.applyStyle(R.style.FullScreen, true)
    }

    override fun useExtraTheme(): Boolean = true

    override fun shouldRecreateOnResume(): Boolean = true

    /**
     * The insets listener reads boundingRectLeft and boundingRectRight, which exist only from API
     * Q on.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            installInsetsListener()
        }
    }

    /**
     * A first back press while measuring only ends the measurement; otherwise the feedback dialog
     * gets a chance, and when its show returns true the activity stays open.
     */
    override fun onBackPressed() {
        if (measuring) {
            finishMeasuring(null)
            return
        }
        if (FeedbackDialog().show(this, 0, FeedbackAnswer.DISLIKE)) return
        super.onBackPressed()
    }

    /**
     * The unit radios save the unit to settings and redraw the ruler; the mode buttons pass their
     * own centre as the animation origin.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.buttonSettings -> {
                openingSettings = true
                startActivityWithAnim(
                    ActivitySettings::class.java,
                    R.anim.right_out,
                    R.anim.hide
                )
                return
            }

            R.id.radioCm -> {
                settings.setMeasureUnit(MeasureUnit.CM)
                layoutRuler.rulerView.refreshSettings()
                return
            }

            R.id.radioInch -> {
                settings.setMeasureUnit(MeasureUnit.INCH)
                layoutRuler.rulerView.refreshSettings()
                return
            }

            R.id.oneMode -> {
                switchMode(getViewCenter(v), MeasureMode.ONEPOINT)
                return
            }

            R.id.twoMode -> {
                switchMode(getViewCenter(v), MeasureMode.TWOPOINT)
                return
            }
            R.id.threeMode -> {
                switchMode(getViewCenter(v), MeasureMode.THREEPOINT)
                return
            }
            R.id.fourMode -> {
                switchMode(getViewCenter(v), MeasureMode.FOURPOINT)
                return
            }
            R.id.protractorMode -> {
                switchMode(getViewCenter(v), MeasureMode.PROTRACTOR)
                return
            }
            else -> return
        }
    }

    /**
     * Orientation and immersive flags are applied at once, while the layout refresh is posted to
     * run after the new configuration's layout.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateOrientation()
        hideSystemUi()
        layoutRuler.root.post {
            refreshLayout()
        }
    }

    /**
     * Orientation, cutout mode and system UI flags are set before setContentView; layoutRuler is
     * usable only once the binding is assigned below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        updateOrientation()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            enableShortEdges()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            hideSystemUi()
            val decorView = window.decorView
            decorView.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityListener(decorView, this))
        }
        val appBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(appBinding.root)
        layoutRuler = appBinding.layoutRuler
        AdsInitializer(this)
        buttonShowAnimation = AnimationUtils.loadAnimation(this, R.anim.button_show)
        buttonHideAnimation = AnimationUtils.loadAnimation(this, R.anim.button_hide)
        resetLayerType()

        // Feeds the root's new size to onSurfaceSizeChanged, which drops repeats.
        layoutRuler.root.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            onSurfaceSizeChanged(right - left, bottom - top)
        }
        lifecycle.addObserver(layoutRuler.rulerView)
        layoutRuler.buttons.setOnClickListener(this)

        // Touching the measure view or protractor hides the end controls, and releasing shows them
        // again.
        layoutRuler.measure.onTouchDown = {
            setControlsVisible(false)
        }
        layoutRuler.measure.onTouchUp = {
            setControlsVisible(true)
        }
        // Measure rect changes reach the ruler overlay only through updateMeasureOverlay's
        // measuring and mode checks.
        layoutRuler.measure.onMeasureRectChanged = {
            updateMeasureOverlay(it)
        }
        layoutRuler.protractor.onTouchDown = {
            setControlsVisible(false)
        }
        layoutRuler.protractor.onTouchUp = {
            setControlsVisible(true)
        }
        // Restores only a saved measurement: the colour falls back to Color.GREEN and the mode to
        // ONEPOINT when a key is missing, and the rect is read back as the RectF that
        // onSaveInstanceState stored.
        if (savedInstanceState != null) {
            measuring = savedInstanceState.getBoolean(stateMeasuringKey, false)
            if (measuring) {
                applyMainColor(savedInstanceState.getInt(stateColorKey, Color.GREEN))
                val defaultMode = MeasureMode.ONEPOINT
                applyModeToViews(
                    defaultMode.fromLabel(
                        savedInstanceState.getString(stateModeKey, defaultMode.toString())
                    )
                )
                layoutRuler.measure.rectF =
                    savedInstanceState.getParcelable<Parcelable>(stateRectKey) as RectF
                // A restored measurement goes straight to the state the end callbacks would
                // produce, with no animation and no touch block.
                layoutRuler.buttons.revealButtons(false, getViewCenter(layoutRuler.endMeasure))
                if (currentMode == MeasureMode.PROTRACTOR) {
                    layoutRuler.rulerView.visibility = View.INVISIBLE
                    layoutRuler.protractor.visibility = View.VISIBLE
                } else {
                    layoutRuler.measure.visibility = View.VISIBLE
                }
                setControlsVisible(true)
            }
        }
        val backColor = DisplayUtils.getThemeColor(this, R.attr.colorRuler)
        // A restored measurement keeps its colour.
        if (!measuring) applyMainColor(backColor)

        layoutRuler.protractorAnim.onAnimationStart = {
        }

        // At the end of the ripple radius the protractor replaces the ruler and the controls
        // appear, but touches stay blocked until onAnimationEnd.
        layoutRuler.protractorAnim.onAnimationRadiusEnd = {
            layoutRuler.buttons.revealButtons(false, getViewCenter(layoutRuler.endMeasure))
            setControlsVisible(true)
            layoutRuler.rulerView.visibility = View.INVISIBLE
            layoutRuler.protractor.visibility = View.VISIBLE
        }

        // Only here are touches let through again and measuring set, so a back press during the
        // ripple does not call finishMeasuring.
        layoutRuler.protractorAnim.onAnimationEnd = {
            layoutRuler.protractor.isClickable = true
            layoutRuler.protractorAnim.visibility = View.INVISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            measuring = true
        }

        layoutRuler.rulerAnim.onAnimationStart = {
        }
        // In rect modes the ruler stays visible; only the buttons and controls change at this
        // point.
        layoutRuler.rulerAnim.onAnimationRadiusEnd = {
            layoutRuler.buttons.revealButtons(false, getViewCenter(layoutRuler.endMeasure))
            setControlsVisible(true)
        }

        // The measure view is shown and made clickable only after the rect animation ends.
        layoutRuler.rulerAnim.onAnimationEnd = {
            layoutRuler.measure.visibility = View.VISIBLE
            layoutRuler.measure.isClickable = true
            layoutRuler.rulerAnim.visibility = View.INVISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            measuring = true
        }
    }

    /**
     * Orientation and the checked unit are read again from settings each time the screen resumes;
     * the rate prompt appears only when returning from settings.
     */
    override fun onResume() {
        super.onResume()
        updateOrientation()
        layoutRuler.buttons.updateCheckedUnit()
        if (!openingSettings) return
        openingSettings = false
        RateHelper.show(this, 1)
    }

    /**
     * The rect, colour and mode are written only while measuring; the mode is stored by label and
     * read back with fromLabel.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        savedInstanceState.putBoolean(stateMeasuringKey, measuring)
        if (measuring) {
            savedInstanceState.putParcelable(stateRectKey, layoutRuler.measure.rectF)
            savedInstanceState.putInt(stateColorKey, mainColor)
            savedInstanceState.putString(stateModeKey, currentMode.label)
        }
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Reapplies the immersive flags whenever the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility = systemUiFlags
        }
    }

    // Widens the spacers so the controls are not covered by a side cutout
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun installInsetsListener() {
        // A left cutout widens endSpacer when the orientation is reversed and startSpacer
        // otherwise, setting the other spacers to 1 px. A right cutout also widens endControl; for
        // example, an 80 px right cutout that is not reversed gives startSpacer 80, endSpacer 1
        // and endControl 80. When both sides have cutouts, the right branch runs last and wins,
        // and the insets are returned unconsumed.
        layoutRuler.root.setOnApplyWindowInsetsListener { v, insets ->
            val dc = insets.displayCutout
            if (dc != null) {
                val display = windowManager.defaultDisplay
                val point = Point()
                @Suppress("DEPRECATION")
                display.getSize(point)
                if (!dc.boundingRectLeft.isEmpty) {
                    if (OrientationUtils.isReversed(settings)) {
                        setSpaceWidth(R.id.endSpacer, dc.boundingRectLeft.width())
                        setSpaceWidth(R.id.startSpacer, 1)
                        setSpaceWidth(R.id.endControl, 1)
                    } else  {
                        setSpaceWidth(R.id.startSpacer, dc.boundingRectLeft.width())
                        setSpaceWidth(R.id.endSpacer, 1)
                        setSpaceWidth(R.id.endControl, 1)
                    }
                }
                if (!dc.boundingRectRight.isEmpty) {
                    if (OrientationUtils.isReversed(settings)) {
                        setSpaceWidth(R.id.endSpacer, dc.boundingRectRight.width())
                        setSpaceWidth(R.id.startSpacer, 1)
                        setSpaceWidth(R.id.endControl, dc.boundingRectRight.width())
                    } else {
                        setSpaceWidth(R.id.startSpacer, dc.boundingRectRight.width())
                        setSpaceWidth(R.id.endSpacer, 1)
                        setSpaceWidth(R.id.endControl, dc.boundingRectRight.width())
                    }
                }
            }
            // Runs even when there is no cutout, so a stored cutout is replaced by null.
            updateCloseButtonCutoutOffset(dc)
            insets
        }
    }

    /**
     * Lets the window lay out into cutouts on the short edges, which landscape places at the
     * sides.
     */
    private fun enableShortEdges() {
        val params = window.attributes
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    // Shifts the end-measure controls away from any cutout they overlap
    private fun updateCloseButtonCutoutOffset(cutout: DisplayCutout? = this.cutout) {
        // Below API P it returns before storing anything. Margins go back to their base first, so
        // each run starts from the laid-out values, and the measuring is posted so the view's
        // location reflects the reset margins.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        this.cutout = cutout
        applyCutoutMargins(0, 0)
        if (cutout == null) return
        val rects = cutout.boundingRects?.filter { !it.isEmpty } ?: return
        if (rects.isEmpty()) return
        layoutRuler.llEndMeasure.post {
            val viewRect = getViewRect(layoutRuler.llEndMeasure)
            if (viewRect.isEmpty) return@post
            val padding = DisplayUtils.dpToPx(this, 4f).toInt()
            var extraTop = 0
            var extraEnd = 0
            for (rect in rects) {
                if (!Rect.intersects(viewRect, rect)) continue
                // vertical is the shift down that clears the rect's bottom, and horizontal is the
                // shift that clears its left edge, each plus about 4 dp of padding. With the view
                // at (900, 20, 1000, 80), a cutout at (950, 0, 1080, 60), padding 8 and a root
                // 2000 wide, vertical is 48 and horizontal is 58, so the top margin grows by 48
                // even though the cutout is in the right half. The largest shift over all rects is
                // kept.
                val vertical = (rect.bottom - viewRect.top + padding).coerceAtLeast(0)
                val horizontal = (viewRect.right - rect.left + padding).coerceAtLeast(0)
                if (rect.centerX() > (layoutRuler.root.width / 2) && horizontal <= vertical) {
                    if (horizontal > extraEnd) extraEnd = horizontal
                } else {
                    if (vertical > extraTop) extraTop = vertical
                }
            }
            applyCutoutMargins(extraTop.coerceAtLeast(0), extraEnd.coerceAtLeast(0))
        }
    }

    /**
     * Flags are set here only on API P and later, matching the listener install in onCreate.
     */
    private fun hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.decorView.systemUiVisibility = systemUiFlags
        }
    }

    /**
     * Skips the assignment when the orientation is already requested, since this runs on create,
     * resume, configuration change and every layout refresh.
     */
    private fun updateOrientation() {
        val orientation = getOrientationForLayout()
        if (requestedOrientation == orientation) return
        requestedOrientation = orientation
    }
}
