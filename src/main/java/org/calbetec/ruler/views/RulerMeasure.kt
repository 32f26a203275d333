/*
 * Custom view that draws a measuring rectangle kept by a MeasureEngine: a fill in the main colour,
 * its tick marks, and labels giving its size in the unit chosen in AppSettings. Touches go
 * straight to the engine by pointer id. updateLayout turns the engine's pixel distances into unit
 * values by dividing by scaleFactor, formats them, places the labels inside the view and calls
 * invalidate so onDraw repaints. updateLabelMetrics computes scaleFactor and the label sizes, so
 * it must run before updateLayout whenever the unit, calibration or size changes, as setMode and
 * onMeasure do. In three- and four-point modes a second value, dimension lines and the area are
 * shown too.
 */
package org.calbetec.ruler.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat
import measure.MeasureMode
import measure.MeasureUnit
import measure.RulerBaseView
import measure.getMeasureUnit
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import results.MeasureResult
import utils.DisplayUtils
import utils.MeasureEngine
import utils.UnitUtils

/**
 * Registers itself as its own touch listener in init, so every gesture on the view reaches
 * onTouch.
 */
class RulerMeasure(context: Context, attrs: AttributeSet?) : RulerBaseView(context, attrs),
    View.OnTouchListener {

    /**
     * Created in init from the screen size and resized to the measured size in onMeasure; every
     * rectangle edge, distance and tick array drawn here comes from it.
     */
    private val engine: MeasureEngine
    private val fillPaint = Paint()
    private val majorTickPaint = Paint()
    private val minorTickPaint = Paint()
    private val value1Paint = Paint()
    private val value2Paint = Paint()
    private val unitPaint = Paint()
    private val crossPaint = Paint()
    private val squareUnitPaint = Paint()
    private val areaTextPaint = Paint()

    private var mainColor: Int = Color.RED
    private var accentColor: Int = 0xFFAAAAAA.toInt()
    private var tickColor: Int = 0xFFAAAAAA.toInt()
    private var minorTickColor: Int = 0xFFAAAAAA.toInt()
    /**
     * Colour of text outside the rectangle in drawTextClipped; applyAttributes and setMainColor
     * keep it equal to mainColor.
     */
    private var currentColor: Int = Color.BLACK

    /**
     * Filled by updateLabelMetrics from a sample number and the unit text; labelWidth covers the
     * number, the unit and the gap between them.
     */
    private var labelHeight = 0f
    private var labelHalfHeight = 0f
    private var labelWidth = 0f
    private var unitWidth = 0f
    private var labelHalfWidth = 0f

    /**
     * Computed in updateLayout. All text paints are right-aligned, so each X marks where a label
     * ends and each Y is a baseline.
     */
    private var rightLabelX = 0f
    private var bottomLabelY = 0f
    private var leftLabelX = 0f
    private var topLabelY = 0f
    private var squareUnitWidth = 0f
    private var areaTextX = 0f

    /**
     * Engine distances in display units, kept in engine order even when the labels show them
     * swapped.
     */
    private var value1 = 0f
    private var value2 = 0f

    /**
     * Ends of the dimension-line segments around each label, leaving a gap where the label text
     * sits.
     */
    private var rightLineX = 0f
    private var bottomTickEnd = 0f
    private var bottomTickStart = 0f
    private var leftLineY = 0f
    private var leftTickEnd = 0f
    private var rightTickStart = 0f

    private var touchDownListener: Function0<Unit>? = null
    private var touchUpListener: Function0<Unit>? = null
    private var rectChangedListener: Function1<RectF, Unit>? = null

    private var unitScale = 0f
    private var pixelsPerUnit = 0f
    private var precision = 0
    /**
     * Pixels per displayed unit; every engine distance is divided by it, so a zero here makes the
     * values infinite or NaN.
     */
    private var scaleFactor = 0f

    private val settings: AppSettings = AppSettings.getInstance()

    private val strokeWidthPx = DisplayUtils.dpToPx(context, 1f)
    private val marginPx = DisplayUtils.dpToPx(context, 10f)
    private val halfTickPx = DisplayUtils.dpToPx(context, 5f)
    private val paddingPx = DisplayUtils.dpToPx(context, 24f)
    private val smallPaddingPx = DisplayUtils.dpToPx(context, 5f)

    private var mode: MeasureMode = MeasureMode.ONEPOINT
    private var value1Text: String = ""
    private var value2Text: String = ""
    private var unitText: String = ""
    private var areaText: String = ""
    private var squareUnitText: String = ""
    private var unit: MeasureUnit = MeasureUnit.INCH

    /**
     * Start as the screen size and are replaced by the measured size in onMeasure; labels are
     * clamped to these bounds.
     */
    private var viewWidth = 0f
    private var viewHeight = 0f

    /**
     * Rectangle edges copied from the engine at the start of each onDraw.
     */
    var left = 0f
    var top = 0f
    var right = 0f
    var bottom = 0f

    /**
     * Text paints get their sizes and fonts before updateLabelMetrics measures text with them. No
     * layout is computed here, so the label texts stay empty until setMode, onMeasure or the rectF
     * setter runs updateLayout.
     */
    init {
        val size = DisplayUtils.getScreenSize(context)
        viewWidth = size.x.toFloat()
        viewHeight = size.y.toFloat()

        val labelFont = ResourcesCompat.getFont(context, R.font.roboto_condensed_light)
        val unitFont = ResourcesCompat.getFont(context, R.font.roboto_condensed_bold)

        val valueSize = DisplayUtils.spToPx(context, 60f)
        val unitSize = DisplayUtils.spToPx(context, 22f)
        val middleSize = DisplayUtils.spToPx(context, 18f)
        val largeSize = DisplayUtils.spToPx(context, 22f)
        val crossStroke = DisplayUtils.dpToPx(context, 0.5f)

        fillPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        majorTickPaint.apply {
            isAntiAlias = true
            strokeWidth = strokeWidthPx
            style = Paint.Style.STROKE
        }

        minorTickPaint.apply {
            isAntiAlias = true
            strokeWidth = strokeWidthPx
            style = Paint.Style.STROKE
        }

        value1Paint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.RIGHT
            textSize = valueSize
            typeface = labelFont
        }

        value2Paint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.RIGHT
            textSize = valueSize
            typeface = labelFont
        }

        unitPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.RIGHT
            textSize = unitSize
            typeface = labelFont
        }

        areaTextPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.RIGHT
            textSize = largeSize
            typeface = unitFont
        }

        squareUnitPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.RIGHT
            textSize = middleSize
            typeface = unitFont
        }

        crossPaint.apply {
            isAntiAlias = true
            strokeWidth = crossStroke
            // Dimension lines are drawn with an XOR transfer mode rather than plain painting.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
        }

        engine = MeasureEngine(viewWidth, viewHeight)
        // The engine reports its changes through MeasureChangeListener, which is given this view.
        engine.setChangeListener(MeasureChangeListener(this))

        updateLabelMetrics()
        setOnTouchListener(this)
        applyAttributes(context, attrs)
    }

    private fun setPaintColor(paint: Paint, color: Int) {
        paint.color = color
        // Clearing the filter means the colour passed in is the colour drawn, whatever
        // LightingColorFilter applyAttributes or setMainColor put on the paint.
        paint.colorFilter = null
    }

    // Draws the text, then redraws the part inside the measured rectangle in a contrasting color.
    private fun drawTextClipped(
        canvas: Canvas,
        text: String,
        x: Float,
        y: Float,
        paint: Paint,
        color: Int = currentColor
    ) {
        setPaintColor(paint, color)
        canvas.drawText(text, x, y, paint)

        // save and restore keep the clip from limiting everything drawn after this call to the
        // rectangle.
        canvas.save()
        canvas.clipRect(rectF)
        // The rectangle is filled with mainColor, so text over it is redrawn in that fill's
        // contrast colour while the rest keeps the given colour.
        setPaintColor(paint, contrastColor(mainColor))
        canvas.drawText(text, x, y, paint)
        canvas.restore()
    }

    // Black on bright colors, white on dark ones.
    private fun contrastColor(color: Int): Int {
        // Luma with the 0.299/0.587/0.114 weights scaled by 1000, then integer division and a test
        // against 0xBA: pure red gives 76245 / 1000 = 76, so white; yellow gives 225930 / 1000 =
        // 225, so black.
        val l = 299 * Color.red(color) + 587 * Color.green(color) + 114 * Color.blue(color)
        return if (l / 1000 > 0xBA) Color.BLACK else Color.WHITE
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // Each colour falls back to the current field value when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RulerMeasure)
        try {
            mainColor = typedArray.getColor(R.styleable.RulerMeasure_measureMainColor, mainColor)
            tickColor = typedArray.getColor(R.styleable.RulerMeasure_measureTickColor, tickColor)
            minorTickColor =
                typedArray.getColor(R.styleable.RulerMeasure_measureMinorTickColor, minorTickColor)
            accentColor =
                typedArray.getColor(R.styleable.RulerMeasure_measureAccentColor, accentColor)

            fillPaint.color = mainColor

            majorTickPaint.color = tickColor
            minorTickPaint.color = minorTickColor

            value1Paint.apply {
                color = mainColor
                // LightingColorFilter(0, c) multiplies every channel by zero and adds c, so glyphs
                // come out in tickColor; the first drawTextClipped call on this paint clears the
                // filter again.
                colorFilter = LightingColorFilter(0, tickColor)
            }

            value2Paint.apply {
                color = mainColor
                colorFilter = LightingColorFilter(0, tickColor)
            }

            unitPaint.apply {
                color = mainColor
                colorFilter = LightingColorFilter(0, tickColor)
            }

            squareUnitPaint.apply {
                color = accentColor
                colorFilter = LightingColorFilter(0, accentColor)
            }

            areaTextPaint.apply {
                color = accentColor
                colorFilter = LightingColorFilter(0, accentColor)
            }

            currentColor = mainColor
        } finally {
            // Runs even if reading a colour throws, so the TypedArray is always recycled.
            typedArray.recycle()
        }
    }

    @Keep
    fun setMainColor(color: Int) {
        mainColor = color

        fillPaint.color = color
        currentColor = mainColor

        // crossPaint gets a colour only here; until setMainColor is called it keeps the Paint
        // default.
        crossPaint.color = currentColor
        crossPaint.colorFilter = LightingColorFilter(0, color)

        // Both tick paints share the shade DisplayUtils.darken derives from the new colour with
        // 0.7f.
        val darkColor = DisplayUtils.darken(color, 0.7f, false)
        majorTickPaint.apply {
            this.color = darkColor
            colorFilter = LightingColorFilter(0, darkColor)

        }

        minorTickPaint.apply {
            this.color = darkColor
            colorFilter = LightingColorFilter(0, darkColor)
        }
    }

    var onTouchDown: Function0<Unit>?
        get() = touchDownListener
        set(value) {
            touchDownListener = value
        }

    var onTouchUp: Function0<Unit>?
        get() = touchUpListener
        set(value) {
            touchUpListener = value
        }

    var onMeasureRectChanged: Function1<RectF, Unit>?
        get() = rectChangedListener
        set(value) {
            rectChangedListener = value
        }

    /**
     * Setting replaces the engine's rectangle and recomputes labels at once; reading asks the
     * engine each time.
     */
    var rectF: RectF
        get() = engine.getRect()
        set(value) {
            engine.setRect(value)
            updateLayout()
        }

    /**
     * Each read takes settings.nextTitle. value2 is kept only in three- and four-point modes,
     * other modes store 0f, and the values are in engine order, not the swapped label order.
     */
    val result: MeasureResult
        get() {
            val title = settings.nextTitle
            return when (mode) {
                MeasureMode.THREEPOINT, MeasureMode.FOURPOINT ->
                    MeasureResult(title, unit, value1, value2)

                else ->
                    MeasureResult(title, unit, value1, 0f)
            }
        }

    private fun updateLabelMetrics() {
        // Unit and calibration are read from settings on every call, so a change there shows only
        // after setMode or onMeasure runs this again.
        unit = settings.getMeasureUnit()
        unitScale = settings.getCalibration()
        precision = UnitUtils.precisionFor(unit)

        unitText = UnitUtils.getMeasureText(context, unit)
        squareUnitText = String.format("%s²", unitText)
        pixelsPerUnit = UnitUtils.getPxPerMeasure(context, unit)
        // For example 160 px per unit, calibration 1 and precision 10 give 1600, so an engine
        // distance of 800 px displays as 0.50.
        scaleFactor = pixelsPerUnit * unitScale * precision

        val value2Bound = Rect()
        // A fixed five-character sample sets the height and number width, so label size doesn't
        // change with the value shown.
        value2Paint.getTextBounds("99,99", 0, 5, value2Bound)
        labelHeight = value2Bound.height().toFloat()
        labelHalfHeight = labelHeight / 2

        val unitBound = Rect()
        unitPaint.getTextBounds(unitText, 0, unitText.length, unitBound)
        labelWidth = value2Bound.width() + unitBound.width() + marginPx
        unitWidth = unitBound.width().toFloat()
        labelHalfWidth = labelWidth / 2

        // unitBound is reused; its width is read right after this call and now belongs to the
        // square-unit text.
        squareUnitPaint.getTextBounds(squareUnitText, 0, squareUnitText.length, unitBound)
        squareUnitWidth = unitBound.width().toFloat()
    }

    override fun setMode(newMode: MeasureMode) {
        mode = newMode
        // Runs before engine.setMode so the engine receives the scaleFactor for the current unit
        // and calibration.
        updateLabelMetrics()
        engine.setMode(newMode, scaleFactor)
        updateLayout()
    }

    fun updateLayout() {
        value1 = engine.getDistance1() / scaleFactor
        value2 = engine.getDistance2() / scaleFactor

        val value = when (mode) {
            // Three- and four-point modes swap the display: the right-hand label shows distance2
            // and the lower label distance1.
            MeasureMode.THREEPOINT, MeasureMode.FOURPOINT -> value2 to value1
            else -> value1 to value2
        }

        val topMeasure = value.first
        val bottomMeasure = value.second

        value1Text = String.format("%.2f", topMeasure)
        value2Text = String.format("%.2f", bottomMeasure)

        // Area is the product of the two displayed values, e.g. 2.00 and 3.50 give "S = 7.00".
        areaText = String.format("S = %.2f", topMeasure * bottomMeasure)

        // Baseline sits one margin plus a label height below the rectangle; e.g. bottom 950,
        // margin 30, height 120 give 1100, which fails the 1000 px view check and becomes 970.
        topLabelY = engine.getBottom() + marginPx + labelHeight
        if (topLabelY + marginPx > viewHeight) {
            topLabelY = viewHeight - marginPx
        }

        // Right-aligned text ending half a label width past getX() is centred on it; if its left
        // edge would go below 0 it ends at labelWidth instead.
        leftLabelX = engine.getX() + labelHalfWidth
        if (leftLabelX - labelWidth < 0) {
            leftLabelX = labelWidth
        }

        // Label starts one margin right of the rectangle, pulled back to end one margin inside the
        // view edge.
        rightLabelX = engine.getRight() + marginPx + labelWidth
        if (rightLabelX + marginPx > viewWidth) {
            rightLabelX = viewWidth - marginPx
        }

        // Adding half the height centres the text vertically on getY(); the clamp keeps its top at
        // or below 0.
        bottomLabelY = engine.getY() + labelHalfHeight
        if (bottomLabelY - labelHeight < 0) {
            bottomLabelY = labelHeight
        }

        // The vertical line runs through the middle of the right label, with a gap from one margin
        // above its top to one margin below its baseline; the horizontal line runs through the
        // middle of the lower label, gapped one margin either side.
        rightLineX = rightLabelX - labelWidth / 2
        bottomTickEnd = bottomLabelY - labelHeight - marginPx
        bottomTickStart = bottomLabelY + marginPx
        leftLineY = topLabelY - labelHeight / 2
        leftTickEnd = leftLabelX - labelWidth - marginPx
        rightTickStart = leftLabelX + marginPx

        // Area text ends a small gap before the square-unit text, which ends paddingPx from the
        // right edge.
        areaTextX = viewWidth - paddingPx - squareUnitWidth - smallPaddingPx

        invalidate()
        // The listener receives a new RectF copied from the current rect, so it holds its own
        // instance.
        rectChangedListener?.invoke(RectF(rectF))
    }

    public override fun onDraw(canvas: Canvas) {
        left = engine.getLeft()
        right = engine.getRight()
        bottom = engine.getBottom()
        top = engine.getTop()

        canvas.drawRect(
            left, top, right, bottom, fillPaint
        )

        // drawLines reads four floats per segment; a null array skips that tick set.
        engine.getMajorTicks()?.also { ticks ->
            canvas.drawLines(ticks, majorTickPaint)
        }

        engine.getMinorTicks()?.also { ticks ->
            canvas.drawLines(ticks, minorTickPaint)
        }

        // The number ends unitWidth plus a margin left of rightLabelX, where the unit ends,
        // leaving room for the unit beside it.
        drawTextClipped(
            canvas,
            value1Text,
            rightLabelX - unitWidth - marginPx,
            bottomLabelY,
            value1Paint
        )

        drawTextClipped(
            canvas,
            unitText,
            rightLabelX,
            bottomLabelY,
            unitPaint
        )

        if (mode == MeasureMode.THREEPOINT || mode == MeasureMode.FOURPOINT) {
            drawTextClipped(
                canvas,
                value2Text,
                leftLabelX - unitWidth - marginPx,
                topLabelY,
                value2Paint
            )

            drawTextClipped(
                canvas,
                unitText,
                leftLabelX,
                topLabelY,
                unitPaint
            )

            // Drawn only while top lies above the gap over the label; otherwise the upper segment
            // would run backwards, so the whole group is skipped.
            if (top < bottomTickEnd) {
                canvas.drawLine(
                    rightLineX - halfTickPx,
                    top,
                    rightLineX + halfTickPx,
                    top,
                    crossPaint
                )

                // Short caps mark the top and bottom edges, then two segments join them around the
                // label gap.
                canvas.drawLine(
                    rightLineX - halfTickPx,
                    bottom,
                    rightLineX + halfTickPx,
                    bottom,
                    crossPaint
                )
                canvas.drawLine(
                    rightLineX,
                    top,
                    rightLineX,
                    bottomTickEnd,
                    crossPaint
                )
                canvas.drawLine(
                    rightLineX,
                    bottomTickStart,
                    rightLineX,
                    bottom,
                    crossPaint
                )
            }

            // Same rule horizontally: skipped unless left lies before the gap beside the lower
            // label.
            if (left < leftTickEnd) {
                canvas.drawLine(
                    left,
                    leftLineY - halfTickPx,
                    left,
                    leftLineY + halfTickPx,
                    crossPaint
                )
                canvas.drawLine(
                    right,
                    leftLineY - halfTickPx,
                    right,
                    leftLineY + halfTickPx,
                    crossPaint
                )
                canvas.drawLine(
                    left,
                    leftLineY,
                    leftTickEnd,
                    leftLineY,
                    crossPaint
                )
                canvas.drawLine(
                    rightTickStart,
                    leftLineY,
                    right,
                    leftLineY,
                    crossPaint
                )
            }

            // Area and square unit sit in the bottom-right corner, paddingPx from both edges,
            // independent of the rectangle.
            drawTextClipped(
                canvas,
                areaText,
                areaTextX,
                viewHeight - paddingPx,
                areaTextPaint
            )

            drawTextClipped(
                canvas,
                squareUnitText,
                viewWidth - paddingPx,
                viewHeight - paddingPx,
                squareUnitPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The measured size replaces the screen size from init; the engine, label metrics and
        // layout are refreshed in that order.
        viewWidth = measuredWidth.toFloat()
        viewHeight = measuredHeight.toFloat()
        engine.setSize(viewWidth, viewHeight)

        updateLabelMetrics()
        updateLayout()

        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    private fun getNavigationBarHeight(): Int {
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        val usableHeight = metrics.heightPixels
        wm.defaultDisplay.getRealMetrics(metrics)
        val realHeight = metrics.heightPixels
        return if (realHeight > usableHeight) realHeight - usableHeight else 0
    }

    override fun onTouch(
        v: View,
        event: MotionEvent
    ): Boolean {

        // actionMasked separates the action from the pointer index, which actionIndex gives for
        // pointer down and up events.
        val action = event.actionMasked
        val index = event.actionIndex
        val count = event.pointerCount

        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Pointer ids rather than indices go to the engine, as ids stay the same for a
                // pointer across the gesture.
                engine.onDown(
                    event.getPointerId(index),
                    event.getX(index),
                    event.getY(index)
                )
                onTouchDown?.invoke()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                engine.onPointerDown(
                    event.getPointerId(index),
                    event.getX(index),
                    event.getY(index)
                )
            }

            MotionEvent.ACTION_MOVE -> {
                // ACTION_MOVE carries every active pointer, so each is passed on by its id.
                for (i in 0..<count) {
                    engine.onMove(
                        event.getPointerId(i),
                        event.getX(i),
                        event.getY(i)
                    )
                }
            }

            // Cancel is handled like up, so the engine and the onTouchUp callback also see a
            // gesture the system aborts.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                engine.onUp()
                onTouchUp?.invoke()
            }

            MotionEvent.ACTION_POINTER_UP -> {
                engine.onPointerUp(
                    event.getPointerId(index)
                )
            }
        }

        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this listener.
        return true
    }
}
