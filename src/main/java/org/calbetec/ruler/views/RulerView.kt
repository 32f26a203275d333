/*
 * Draws a calibrated ruler over the whole measured area: ticks and numeric labels along the top,
 * plus a bottom scale in one- and two-point modes or a left scale in three- and four-point modes.
 * refreshSettings, run from onMeasure and on resume, reads padding, unit and calibration from
 * AppSettings and derives line spacing and counts. buildScale then precomputes every tick as a
 * flat x0, y0, x1, y1 segment in float arrays that the draw helpers pass directly to
 * Canvas.drawLines. setMode switches the side scale, and setMeasureOverlay marks a rectangle where
 * all scales are redrawn in a color contrasting with mainColor.
 */
package org.calbetec.ruler.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.attrs.StyleableAttrs
import measure.MeasureMode
import measure.MeasureModeView
import measure.MeasureUnit
import measure.getMeasureUnit
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import utils.DisplayUtils
import utils.UnitUtils

class RulerView : MeasureModeView, LifecycleObserver {

    /**
     * These paints are shared by all three scales. Each draw helper recolors them before use, so a
     * color set on them holds only within one helper call.
     */
    private val majorPaint = Paint()
    private val minorPaint = Paint()
    private val leftTextPaint = Paint()
    private val centerTextPaint = Paint()
    private val gridPaint = Paint()

    var show: Animation? = null
    private val textHeight: Float
    private val textWidth: Float
    private val halfTextWidth: Float
    /**
     * Baseline of the top labels, set in the constructor from the major tick length, the text
     * height and the label gap.
     */
    private val textTopMargin: Float
    private var calibration = 0f

    private var showGrid = false
    /**
     * unitPx is the pixel size per measure from UnitUtils. stepPx is that value times the stored
     * calibration and is the distance between consecutive lines on both axes.
     */
    private var unitPx = 0f
    private var stepPx = 0f
    private var countLinesInMeasure = 0
    private var countLinesInLongLine = 0
    /**
     * Line counts include the line at zero. Label counts are derived from them and can leave one
     * spare slot, as traced in buildScale.
     */
    private var countHorizontalLines = 0
    private var countVerticalLines = 0
    private var countHorizontalLabels = 0
    private var countVerticalLabels = 0
    private var measuredWidth = 0
    private var measuredHeight = 0

    /**
     * setMode keeps threePointMode and onePointMode opposite to each other, and PROTRACTOR leaves
     * both as they were.
     */
    private var threePointMode = false
    /**
     * Stored already sorted by setMeasureOverlay. While it is non-null, onDraw also switches the
     * top scale to the overlay-mode colors.
     */
    private var measureOverlay: RectF? = null

    /**
     * applyAttributes can replace mainColor, secondaryColor and gridColor from XML. defaultColor
     * is used only for the top scale while no overlay is set.
     */
    private var mainColor = Color.RED
    private var secondaryColor = -0x888889
    private var gridColor = -0x888889
    private var defaultColor = Color.WHITE
    /**
     * Tick lengths, stroke widths and gaps are converted from dp to px once, when the view is
     * created.
     */
    private val majorTickLength = dpToPx(25f)
    private val mediumTickLength = dpToPx(20f)
    private val minorTickLength = dpToPx(15f)
    private val verticalMajorTickLength = dpToPx(25f)
    private val verticalMediumTickLength = dpToPx(20f)
    private val verticalMinorTickLength = dpToPx(15f)
    private val majorStrokeWidth = dpToPx(2f)
    private val minorStrokeWidth = dpToPx(1.2f)
    private val labelGap = dpToPx(7f)
    private val verticalLabelGap = dpToPx(7f)
    private val gridStrokeWidth = dpToPx(0.7f)
    private var measure = MeasureUnit.INCH
    private var measureTextStep = 1
    private var onePointMode = true
    /**
     * Until buildScale runs, these hold one empty label and one segment from (0, 0) to (1, 1).
     */
    private var horizontalLabels = createEmptyStrings(1)
    private var verticalLabels = createEmptyStrings(1)
    private var horizontalLabelXs = floatArrayOf(0f, 0f, 1f, 1f)
    private var verticalLabelYs = floatArrayOf(0f, 0f, 1f, 1f)

    private var horizontalLabelY = 0f
    private var verticalLabelX = 0f

    private var topMajorTicks = floatArrayOf(0f, 0f, 1f, 1f)
    private var bottomMajorTicks = floatArrayOf(0f, 0f, 1f, 1f)
    private var leftMajorTicks = floatArrayOf(0f, 0f, 1f, 1f)
    private var topMinorTicks = floatArrayOf(0f, 0f, 1f, 1f)
    private var bottomMinorTicks = floatArrayOf(0f, 0f, 1f, 1f)
    private var leftMinorTicks = floatArrayOf(0f, 0f, 1f, 1f)
    private var horizontalGrid = floatArrayOf(0f, 0f, 1f, 1f)
    private var verticalGrid = floatArrayOf(0f, 0f, 1f, 1f)
    private var zeroTick = floatArrayOf(0f, 0f, 1f, 1f)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Labels use 30 sp, converted to px, in the condensed light font. Both text paints share
        // this size and font.
        val textSize = DisplayUtils.spToPx(context, 30f)
        val font: Typeface? = ResourcesCompat.getFont(context, R.font.roboto_condensed_light)
        majorPaint.apply {
            isAntiAlias = true
            strokeWidth = majorStrokeWidth
            style = Paint.Style.STROKE
        }
        minorPaint.apply {
            isAntiAlias = true
            strokeWidth = minorStrokeWidth
            style = Paint.Style.STROKE
        }
        centerTextPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            this.textSize = textSize
            typeface = font
        }
        leftTextPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
            this.textSize = textSize
            typeface = font
        }
        gridPaint.apply {
            isAntiAlias = true
            alpha = 100
            strokeWidth = gridStrokeWidth
        }
        // The reference string "99" is measured once, and its height and width fix the top label
        // baseline and the vertical label offset.
        val r = Rect()
        centerTextPaint.getTextBounds("99", 0, 2, r)
        textHeight = r.height().toFloat()
        textWidth = r.width().toFloat()
        halfTextWidth = textWidth / 2f
        textTopMargin = majorTickLength + textHeight + labelGap
        show = AnimationUtils.loadAnimation(context.applicationContext, R.anim.show2)
        // Runs last, so colors from XML overwrite the paint colors while the stroke and text
        // settings above stay.
        applyAttributes(context, attrs)
    }

    private fun dpToPx(dp: Float): Float {
        return DisplayUtils.dpToPx(context, dp)
    }

    /**
     * Draws nothing unless onePointMode is set. Labels are centered on their tick with the
     * baseline at horizontalLabelY, just above the bottom major ticks.
     */
    private fun drawBottomScale(canvas: Canvas, minorColor: Int, majorColor: Int, textColor: Int) {
        if (onePointMode) {
            applyPaint(minorPaint, minorColor)
            applyPaint(majorPaint, majorColor)
            applyPaint(centerTextPaint, textColor)
            canvas.drawLines(bottomMinorTicks, minorPaint)
            canvas.drawLines(bottomMajorTicks, majorPaint)
            for (i in horizontalLabels.indices) {
                if (!threePointMode || verticalLabelX < horizontalLabelXs[i]) {
                    val label = horizontalLabels[i]
                    canvas.drawText(
                        label, 0, label.length, horizontalLabelXs[i],
                        horizontalLabelY, centerTextPaint
                    )
                }
            }
        }
    }

    /**
     * Draws only while threePointMode is set, using the left-aligned text paint. With padding, the
     * zero tick is a vertical line at x = padding running from the end of the first top tick down
     * to the bottom.
     */
    private fun drawLeftScale(canvas: Canvas, minorColor: Int, majorColor: Int, textColor: Int) {
        if (threePointMode) {
            applyPaint(minorPaint, minorColor)
            applyPaint(majorPaint, majorColor)
            applyPaint(leftTextPaint, textColor)
            if (padding > 0f) {
                canvas.drawLines(zeroTick, majorPaint)
            }
            canvas.drawLines(leftMinorTicks, minorPaint)
            canvas.drawLines(leftMajorTicks, majorPaint)
            for (i in verticalLabels.indices) {
                val labelY = verticalLabelYs[i]
                // Skips labels whose baseline is at or above textTopMargin, the band taken by the
                // top ticks and labels.
                if (textTopMargin >= labelY) continue
                if (onePointMode && horizontalLabelY <= labelY) continue
                val label = verticalLabels[i]
                canvas.drawText(label, 0, label.length, verticalLabelX, labelY, leftTextPaint)
            }
        }
    }

    /**
     * Draws the top, bottom and left scales in that order. The left scale reuses the bottom
     * colors.
     */
    private fun drawScales(
        canvas: Canvas,
        topMinorColor: Int, topMajorColor: Int, topTextColor: Int,
        bottomMinorColor: Int, bottomMajorColor: Int, bottomTextColor: Int
    ) {
        drawTopScale(canvas, topMinorColor, topMajorColor, topTextColor)
        drawBottomScale(canvas, bottomMinorColor, bottomMajorColor, bottomTextColor)
        drawLeftScale(canvas, bottomMinorColor, bottomMajorColor, bottomTextColor)
    }

    /**
     * Drawn in every mode. In three-point mode, labels at or left of verticalLabelX are skipped,
     * which keeps the top numbers clear of the left scale's label column.
     */
    private fun drawTopScale(canvas: Canvas, minorColor: Int, majorColor: Int, textColor: Int) {
        applyPaint(minorPaint, minorColor)
        applyPaint(majorPaint, majorColor)
        applyPaint(centerTextPaint, textColor)
        canvas.drawLines(topMinorTicks, minorPaint)
        canvas.drawLines(topMajorTicks, majorPaint)
        for (i in horizontalLabels.indices) {
            if (!threePointMode || verticalLabelX < horizontalLabelXs[i]) {
                val label = horizontalLabels[i]
                canvas.drawText(
                    label, 0, label.length, horizontalLabelXs[i],
                    textTopMargin, centerTextPaint
                )
            }
        }
    }

    /**
     * Redraws the scales inside the overlay only, all in one color: black or white, chosen by
     * contrastColor(mainColor). save and clipRect confine the drawing, and restore drops the clip
     * again.
     */
    private fun drawMeasureOverlay(canvas: Canvas) {
        val overlay = measureOverlay
        if (overlay == null || overlay.isEmpty) {
            return
        }
        canvas.save()
        canvas.clipRect(overlay)
        val color = contrastColor(mainColor)
        drawScales(canvas, color, color, color, color, color, color)
        canvas.restore()
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        // StyleableAttrs.rulerView is R.styleable.RulerView, whose indices these are. The
        // TypedArray is recycled even if a read throws.
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.rulerView)
        try {
            mainColor = a.getColor(R.styleable.RulerView_rulerMainColor, mainColor)
            secondaryColor = a.getColor(R.styleable.RulerView_rulerSecondaryColor, secondaryColor)
            gridColor = a.getColor(R.styleable.RulerView_rulerGridColor, gridColor)
            applyPaint(majorPaint, mainColor)
            applyPaint(minorPaint, secondaryColor)
            applyPaint(centerTextPaint, secondaryColor)
            applyPaint(leftTextPaint, secondaryColor)
            applyPaint(gridPaint, gridColor)
        } finally {
            a.recycle()
        }
    }

    // Black on light colors, white on dark ones, by perceived brightness
    private fun contrastColor(color: Int): Int {
        // Example: pure red gives 255 * 299 / 1000 = 76, so it gets white. Pure yellow gives
        // (76245 + 149685) / 1000 = 225, above 186, so it gets black.
        val brightness = (Color.red(color) * 299 + Color.green(color) * 587 +
            Color.blue(color) * 114) / 1000
        return if (brightness > 186) Color.BLACK else Color.WHITE
    }

    private fun createZeroArray(size: Int): FloatArray {
        return FloatArray(size)
    }

    private fun createEmptyStrings(size: Int): Array<String> {
        return Array(size) { "" }
    }

    /**
     * Sets the color and drops any color filter. Every scale recolors the shared paints this way
     * before drawing.
     */
    private fun applyPaint(paint: Paint, color: Int) {
        paint.apply {
            this.color = color
            colorFilter = null
        }
    }

    /**
     * Pixel padding from AppSettings, either 0 or 36 dp. It shifts the horizontal lines and the
     * left ticks right.
     */
    private var padding: Float = 0f

    /**
     * Allocates every array from the counts set in refreshSettings, four floats per segment, then
     * fills them in two passes. Majors fall on every countLinesInLongLine-th line. Example with 20
     * lines and 10 per long line: majors are at 0 and 10, label slots are 20 / 10 + 1 = 3, so the
     * third label stays "" at x 0, and the 18 minors exactly fill (20 - 3 + 1) = 18 slots. With 21
     * lines the majors are 0, 10 and 20, and one minor slot stays all zero.
     */
    private fun buildScale() {
        horizontalLabels = createEmptyStrings(countHorizontalLabels)
        horizontalLabelXs = createZeroArray(countHorizontalLabels)
        verticalLabels = createEmptyStrings(countVerticalLabels)
        verticalLabelYs = createZeroArray(countVerticalLabels)
        topMajorTicks = createZeroArray(countHorizontalLabels * 4)
        bottomMajorTicks = createZeroArray(countHorizontalLabels * 4)
        leftMajorTicks = createZeroArray(countVerticalLabels * 4)
        topMinorTicks = createZeroArray((countHorizontalLines - countHorizontalLabels + 1) * 4)
        leftMinorTicks = createZeroArray((countVerticalLines - countVerticalLabels + 1) * 4)
        bottomMinorTicks = createZeroArray((countHorizontalLines - countHorizontalLabels + 1) * 4)
        verticalGrid = createZeroArray((countVerticalLines + 1) * 4)
        horizontalGrid = createZeroArray((countHorizontalLines + 1) * 4)
        zeroTick = createZeroArray(4)
        var labelIndex = 0
        run {
            var i = 0
            while (i < countHorizontalLines) {
                // Starts at the padding, so with padding enabled the zero mark is shifted right by
                // it. The top and bottom ticks share this X.
                val X = padding + i * stepPx
                val horizontalGridIndex = i * 4
                horizontalGrid[horizontalGridIndex] = X
                horizontalGrid[horizontalGridIndex + 1] = 0f
                horizontalGrid[horizontalGridIndex + 2] = X
                horizontalGrid[horizontalGridIndex + 3] = measuredHeight.toFloat()
                var tickLength: Float
                if (i % countLinesInLongLine == 0) {
                    tickLength = majorTickLength
                    // In three-point mode a tick is cut to X, so its length never exceeds its
                    // distance from x 0. With no padding, a tick at X = 8 px is 8 px long.
                    if (threePointMode && X < tickLength) {
                        tickLength = X
                    }
                    val yStart = measuredHeight - tickLength
                    // The label text is labelIndex times measureTextStep. With a step of 5, the
                    // fourth label reads 15.
                    horizontalLabels[labelIndex] = (labelIndex * measureTextStep).toString()
                    horizontalLabelXs[labelIndex] = X
                    val majorTickIndex = labelIndex * 4
                    topMajorTicks[majorTickIndex] = X
                    topMajorTicks[majorTickIndex + 1] = 0f
                    topMajorTicks[majorTickIndex + 2] = X
                    topMajorTicks[majorTickIndex + 3] = tickLength
                    bottomMajorTicks[majorTickIndex] = X
                    bottomMajorTicks[majorTickIndex + 1] = yStart
                    bottomMajorTicks[majorTickIndex + 2] = X
                    bottomMajorTicks[majorTickIndex + 3] = measuredHeight.toFloat()
                    // Records the line at i = 0 as a full-height segment from the end of its top
                    // tick to the bottom. drawLeftScale draws it only when padding is positive.
                    if (i == 0) {
                        zeroTick[0] = X
                        zeroTick[1] = tickLength
                        zeroTick[2] = X
                        zeroTick[3] = measuredHeight.toFloat()
                    }
                    labelIndex++
                } else {
                    tickLength = minorTickLength
                    // Lines halfway between majors get the medium length: with 10 lines per long
                    // line, these are i = 5, 15, 25 and so on. The divisor uses integer division,
                    // so with 3 lines per long line it is 1 and every minor is medium.
                    if (countLinesInLongLine > 1 && i % (countLinesInLongLine / 2) == 0) {
                        tickLength = mediumTickLength
                    }
                    if (threePointMode && X < tickLength) {
                        tickLength = X
                    }
                    val yStart = measuredHeight - tickLength
                    // Packs the minors contiguously. With 10 lines per long line, i = 11 has seen
                    // two majors (0 and 10), so it goes to slot 9, right after the minors 1 to 9.
                    val minorTickIndex = (i - labelIndex) * 4
                    topMinorTicks[minorTickIndex] = X
                    topMinorTicks[minorTickIndex + 1] = 0f
                    topMinorTicks[minorTickIndex + 2] = X
                    topMinorTicks[minorTickIndex + 3] = tickLength
                    bottomMinorTicks[minorTickIndex] = X
                    bottomMinorTicks[minorTickIndex + 1] = yStart
                    bottomMinorTicks[minorTickIndex + 2] = X
                    bottomMinorTicks[minorTickIndex + 3] = measuredHeight.toFloat()
                }
                i++
            }
        }
        run {
            var i = 0
            var labelIndex = 0
            while (i < countVerticalLines) {
                // Vertical positions start at the top edge with no padding offset, while the left
                // ticks run horizontally from x = padding.
                val Y = i * stepPx
                val verticalGridIndex = i * 4
                verticalGrid[verticalGridIndex] = 0f
                verticalGrid[verticalGridIndex + 1] = Y
                verticalGrid[verticalGridIndex + 2] = measuredWidth.toFloat()
                verticalGrid[verticalGridIndex + 3] = Y
                var tickLength: Float
                if (i % countLinesInLongLine == 0) {
                    tickLength = verticalMajorTickLength
                    // Ticks near the top are cut to Y, so the tick at Y = 0 has zero length. In
                    // one-point mode, ticks near the bottom are likewise cut to the space left
                    // below them.
                    if (Y < majorTickLength) {
                        tickLength = Y
                    } else if (onePointMode) {
                        if (measuredHeight - Y < tickLength) {
                            tickLength = measuredHeight - Y
                        }
                    }
                    verticalLabels[labelIndex] = (labelIndex * measureTextStep).toString()
                    // The label baseline sits half of the reference text width below its tick.
                    verticalLabelYs[labelIndex] = Y + halfTextWidth
                    val majorTickIndex = labelIndex * 4
                    leftMajorTicks[majorTickIndex] = padding
                    leftMajorTicks[majorTickIndex + 1] = Y
                    leftMajorTicks[majorTickIndex + 2] = padding + tickLength
                    leftMajorTicks[majorTickIndex + 3] = Y
                    labelIndex++
                } else {
                    tickLength = verticalMinorTickLength
                    if (countLinesInLongLine > 1 && i % (countLinesInLongLine / 2) == 0) {
                        tickLength = verticalMediumTickLength
                    }
                    if (Y < tickLength) {
                        tickLength = Y
                    } else if (onePointMode) {
                        if (measuredHeight - Y < tickLength) {
                            tickLength = measuredHeight - Y
                        }
                    }
                    val tickIndex = (i - labelIndex) * 4
                    leftMinorTicks[tickIndex] = padding
                    leftMinorTicks[tickIndex + 1] = Y
                    leftMinorTicks[tickIndex + 2] = padding + tickLength
                    leftMinorTicks[tickIndex + 3] = Y
                }
                i++
            }
        }
        // Requests a redraw with the rebuilt arrays.
        invalidate()
    }

    // One- and two-point modes draw the bottom scale, three- and four-point modes the left one
    override fun setMode(mode: MeasureMode) {
        when (mode) {
            MeasureMode.ONEPOINT, MeasureMode.TWOPOINT -> {
                onePointMode = true
                threePointMode = false
            }
            MeasureMode.THREEPOINT, MeasureMode.FOURPOINT -> {
                threePointMode = true
                onePointMode = false
            }
            MeasureMode.PROTRACTOR -> {
            }
        }
        // Rebuilds for the new mode and plays the show animation. PROTRACTOR keeps the previous
        // flags but still rebuilds and animates.
        buildScale()
        startAnimation(show)
    }

    override fun onDraw(canvas: Canvas) {
        if (showGrid) {
            applyPaint(gridPaint, gridColor)
            canvas.drawLines(verticalGrid, gridPaint)
            canvas.drawLines(horizontalGrid, gridPaint)
        }
        // With no overlay, the top scale is drawn in defaultColor. Once any overlay is set, even
        // an empty one, the top scale takes the same secondary and main colors as the other
        // scales.
        if (null == measureOverlay) {
            val color = defaultColor
            drawScales(canvas, color, color, color, secondaryColor, mainColor, secondaryColor)
        } else {
            drawScales(
                canvas, secondaryColor, mainColor, secondaryColor,
                secondaryColor, mainColor, secondaryColor
            )
        }
        // Drawn last, so the contrasting clipped scales lie over the normal ones.
        drawMeasureOverlay(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Keeps the size that super.onMeasure chose. refreshSettings rebuilds the scale for that
        // size before the same dimensions are confirmed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measuredWidth = getMeasuredWidth()
        measuredHeight = getMeasuredHeight()
        refreshSettings()
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        refreshSettings()
    }

    fun refreshSettings() {
        val settings = AppSettings.getInstance()
        padding = settings.padding
        measure = settings.getMeasureUnit()
        calibration = settings.getCalibration()
        unitPx = UnitUtils.getPxPerMeasure(context, measure)
        countLinesInMeasure = UnitUtils.getCountLinesInMeasure(measure)
        countLinesInLongLine = UnitUtils.getCountLinesInLongLine(measure)
        measureTextStep = UnitUtils.getMeasureTextStep(measure)
        // Example: 40 px per measure at calibration 1.5 gives 60 px between lines.
        stepPx = unitPx * calibration
        // Counts include the line at zero: a 1080 px width with 60 px spacing gives 18 + 1 = 19
        // lines. Before the first onMeasure, both sizes are 0, which gives one line per axis.
        countHorizontalLines = (measuredWidth / stepPx).toInt() + 1
        countVerticalLines = (measuredHeight / stepPx).toInt() + 1
        countHorizontalLabels = countHorizontalLines / countLinesInLongLine + 1
        countVerticalLabels = countVerticalLines / countLinesInLongLine + 1
        // Left labels start right of the longest left tick plus its gap. Bottom labels sit their
        // gap above the bottom major ticks.
        verticalLabelX = padding + verticalMajorTickLength + verticalLabelGap
        horizontalLabelY = measuredHeight - (majorTickLength + labelGap)
        // buildScale invalidates, so every settings refresh also redraws.
        buildScale()
    }

    fun setMainColor(color: Int) {
        // onDraw reapplies mainColor to the shared paints on every frame, and the overlay's
        // contrast color derives from it, so the new color shows after this invalidate.
        mainColor = color
        applyPaint(majorPaint, color)
        invalidate()
    }

    fun setMeasureOverlay(overlay: RectF?) {
        var normalizedOverlay: RectF? = null
        if (overlay != null) {
            // Copies and sorts the rectangle, so an overlay given with right < left or bottom <
            // top is not reported empty and skipped by drawMeasureOverlay. The caller's RectF is
            // left unchanged.
            normalizedOverlay = RectF(overlay).also { it.sort() }
        }
        // Passing null clears the overlay and restores the default top scale color.
        measureOverlay = normalizedOverlay
        invalidate()
    }

}
