/*
 * Draws a credit-card-length calibration ruler and lets the user adjust the stored calibration by
 * dragging or by the increase/decrease calls. The canvas is rotated 90 degrees, so all geometry is
 * built in a rotated space whose horizontal extent is the view height and whose vertical extent is
 * the view width. The constructor sizes flat line arrays from the unit's line counts, measures
 * text, and then runs recalculateLayout. recalculateLayout fills those arrays and the text
 * positions from calibrationInPx, and onDraw only replays them. Every calibration change, whether
 * from a drag, increase, decrease or reset, goes back through recalculateLayout before the next
 * draw.
 */
package org.calbetec.ruler.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.attrs.StyleableAttrs
import measure.MeasureUnit
import org.calbetec.ruler.R
import utils.DisplayUtils
import java.util.Locale

class RulerCalibration(context: Context, set: AttributeSet?) : RulerBaseView(context, set),
    View.OnTouchListener {

    /**
     * Drawing-space x of the centred card-length title; unitX is where the left-aligned unit text
     * begins. Both are set in recalculateLayout.
     */
    private var titleX: Float = 0f
    private var unitX: Float = 0f
    /**
     * Distance from rulerStartX to the reference marker line, derived from unitScale and the
     * current calibrationInPx.
     */
    private var markerOffset: Float = 0f
    /**
     * Baselines for the numeric labels in the top and bottom bands. Each sits halfTextHeight below
     * its band's centre, so the digits look vertically centred.
     */
    private var topLabelY: Float = 0f
    private var bottomLabelY: Float = 0f
    /**
     * A third of rulerLength. The top band spans rulerStartY to rulerStartY + sectionHeight, and
     * the bottom band spans the last third.
     */
    private var sectionHeight: Float = 0f

    private var primaryColor: Int = Color.BLUE
    private var highlightColor: Int = Color.RED
    private var gridColor: Int = -0x555556
    private var valueColor: Int = -0x555556

    /**
     * Stroke widths, styles and sizes are set in init. Colours are set only in readAttributes.
     */
    private val mainLinePaint: Paint = Paint()
    private var minorLinePaint: Paint = Paint()
    private var labelPaint: Paint = Paint()
    private var valuePaint: Paint = Paint()
    private var hintPaint: Paint = Paint()
    private var titlePaint: Paint = Paint()
    private var unitPaint: Paint = Paint()
    private var numberPaint: Paint = Paint()
    private var coefficientPaint: Paint = Paint()

    /**
     * valueText is reformatted from calibration on every recalculateLayout. The other strings are
     * fixed once in init.
     */
    private var valueText: String = ""
    private var coefficientText: String = ""
    private var calibrationTitle: String = ""
    private var cardLengthText: String = ""
    private var unitText: String = ""

    private val majorStroke: Float = DisplayUtils.dpToPx(context, 1f)
    private val minorStroke: Float = DisplayUtils.dpToPx(context, 0.7f)
    /**
     * Used as the stroke of valuePaint, which gives the reference marker line its 2 dp width.
     */
    private val markerStroke: Float = DisplayUtils.dpToPx(context, 2.0f)

    /**
     * Major lines use the long length, lines at half a major step use the medium length, and the
     * rest use the short length. The same lengths are mirrored in all four tick rows.
     */
    private val longTickLength: Float = DisplayUtils.dpToPx(context, 25f)
    private val mediumTickLength: Float = DisplayUtils.dpToPx(context, 20f)
    private val shortTickLength: Float = DisplayUtils.dpToPx(context, 15f)

    private var textPadding: Float = DisplayUtils.dpToPx(context, 20f)

    /**
     * Reference length in centimetres: the CM branch below uses it unchanged and the other
     * branches convert it.
     */
    private val baseCalibration: Float = 8.56f
    /**
     * The reference length expressed in the current unit. It drives both unitText and
     * markerOffset.
     */
    private var unitScale: Float = 1.0f

    protected var face: Typeface? = null

    private val touchTracker = TouchTracker()

    /**
     * Rotated-space extents: rulerLength is the view width (vertical after rotation) and
     * rotatedWidth is the view height (horizontal).
     */
    private var rulerLength: Float = 0f
    private var rotatedWidth: Float = 0f
    private var rulerStartX = 0f
    private var rulerStartY = 0f
    private var actionBarSize = 0f

    /**
     * Number of tick positions, including the one at zero.
     */
    private var totalLineCount: Int = 0
    private var labelTexts = arrayOf<String>()
    private val labelPositionsX: FloatArray
    /**
     * Each array holds four floats per line (x0, y0, x1, y1), as Canvas.drawLines expects. The
     * major arrays hold one line per label and the minor arrays one line per remaining tick.
     */
    private val topTickLines: FloatArray
    private val topBaseLines: FloatArray
    private val bottomBaseLines: FloatArray
    private val bottomTickLines: FloatArray
    private val minorTopLines: FloatArray
    private val minorTopBaseLines: FloatArray
    private val minorBottomBaseLines: FloatArray
    private val minorBottomLines: FloatArray
    /**
     * Measured from "999" in numberPaint. The width reserves room at the right end, and half the
     * height centres text on a y.
     */
    private var numberWidth = 0f
    private var halfTextHeight = 0f
    /**
     * onMeasure recomputes this from the measured height, so the coefficient label ends to the
     * left of the value text.
     */
    private var coefficientOffsetX: Float = 0f
    /**
     * Pixel widths of cardLengthText and unitText, used to centre the title-plus-unit block before
     * the marker.
     */
    private var titleWidth: Int = 0
    private var unitWidth: Int = 0

    init {
        // Set before rulerStartX, which adds this padding so the filled strip drawn left of the
        // zero line fits inside.
        this.paddingLeft = DisplayUtils.dpToPx(context, 2f)

        // The box is centred on the view centre because the canvas rotates about that centre,
        // which puts it back over the view.
        rulerLength = viewWidth
        rotatedWidth = viewHeight
        rulerStartX = viewCenterX - rotatedWidth / 2 + paddingLeft
        rulerStartY = viewCenterY - rulerLength / 2
        val typedValue = TypedValue()
        if (context.theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            actionBarSize =
                TypedValue.complexToDimensionPixelSize(typedValue.data, resources.displayMetrics)
                    .toFloat()
        }
        face = ResourcesCompat.getFont(context, R.font.roboto_condensed_light)
        val titleFontSize = DisplayUtils.spToPx(context, 25f)
        val unitFontSize = DisplayUtils.spToPx(context, 30f)
        val numberFontSize = DisplayUtils.spToPx(context, 25f)
        val valueFontSize = DisplayUtils.spToPx(context, 35f)
        val coefficientFontSize = DisplayUtils.spToPx(context, 20f)

        mainLinePaint.apply {
            isAntiAlias = true
            strokeWidth = majorStroke
            style = Paint.Style.STROKE
        }

        minorLinePaint.apply {
            isAntiAlias = true
            strokeWidth = minorStroke
        }

        labelPaint.apply {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER
            style = Paint.Style.FILL
        }

        // valuePaint serves three jobs: the right-aligned value text, the reference marker line
        // (via markerStroke) and the filled strip left of zero.
        valuePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            typeface = face
            strokeWidth = markerStroke
            textAlign = Paint.Align.RIGHT
            textSize = valueFontSize
        }

        coefficientPaint.apply {
            isAntiAlias = true
            typeface = face
            textAlign = Paint.Align.RIGHT
            textSize = coefficientFontSize
        }

        numberPaint.apply {
            isAntiAlias = true
            typeface = face
            textAlign = Paint.Align.CENTER
            textSize = numberFontSize
        }

        hintPaint.apply {
            isAntiAlias = true
            typeface = face
            textAlign = Paint.Align.CENTER
            textSize = valueFontSize
        }

        titlePaint.apply {
            isAntiAlias = true
            typeface = face
            textAlign = Paint.Align.CENTER
            textSize = titleFontSize
        }

        unitPaint.apply {
            isAntiAlias = true
            typeface = face
            textAlign = Paint.Align.LEFT
            textSize = unitFontSize
        }

        // initialize coordinates container

        totalLineCount = if (measure == MeasureUnit.INCH) {
            // Lines per major step times four for inches or ten otherwise, plus one for zero. For
            // example, with countLinesInLongLine = 10 in metric units this gives 101.
            countLinesInLongLine * 4 + 1
        } else {
            countLinesInLongLine * 10 + 1
        }

        // Counts the multiples of countLinesInLongLine from 0 to totalLineCount - 1. With 10 and
        // 101 this gives 101 / 10 + 1 = 11 labels, at indices 0, 10, ..., 100.
        val labelCount = totalLineCount / countLinesInLongLine + 1
        labelTexts = Array(labelCount) { "" }

        for (i in 0 until labelCount) {
            // Label i shows i times measureTextStep.
            labelTexts[i] = (measureTextStep * i).toString()
        }

        labelPositionsX = FloatArray(labelCount)
        topTickLines = FloatArray(labelCount * 4)
        topBaseLines = FloatArray(labelCount * 4)
        bottomBaseLines = FloatArray(labelCount * 4)
        bottomTickLines = FloatArray(labelCount * 4)

        // Every position that is not a label becomes a minor line: 101 - 11 = 90 lines in the
        // example above.
        minorTopLines = FloatArray((totalLineCount - labelCount) * 4)
        minorTopBaseLines = FloatArray((totalLineCount - labelCount) * 4)
        minorBottomBaseLines = FloatArray((totalLineCount - labelCount) * 4)
        minorBottomLines = FloatArray((totalLineCount - labelCount) * 4)

        val bounds = Rect()
        numberPaint.getTextBounds("999", 0, 3, bounds)
        this.numberWidth = bounds.width().toFloat()
        this.halfTextHeight = bounds.height() / 2f

        valuePaint.getTextBounds("9,99", 0, 4, bounds)
        // onMeasure overwrites this once the height is known.
        this.coefficientOffsetX = 1f

        // Loaded from the stored calibration, the same whatever the current unit is.
        calibration = settings.getCalibration()

        coefficientText = resources.getString(R.string.coefficient)
        calibrationTitle = resources.getString(R.string.calibration)
        cardLengthText = resources.getString(R.string.credit_card_length).uppercase()

        // Reference length converted to the current measure unit
        unitScale = when (measure) {
            // For CM the reference length is used as is, and for DEGREE it is also left
            // unconverted. MM and INCH go through the DisplayUtils conversions.
            MeasureUnit.CM -> baseCalibration
            MeasureUnit.MM -> DisplayUtils.cmToMm(baseCalibration)
            MeasureUnit.INCH -> DisplayUtils.cmToInch(baseCalibration)
            MeasureUnit.DEGREE -> baseCalibration
        }

        // Two decimals in the default locale, so the separator may be a comma. The unit text
        // follows.
        unitText = String.format(Locale.getDefault(), "%.2f %s", unitScale, textMeasure)

        titlePaint.getTextBounds(cardLengthText, 0, cardLengthText.length, bounds)
        titleWidth = bounds.width()

        unitPaint.getTextBounds(unitText, 0, unitText.length, bounds)
        unitWidth = bounds.width()


        // Must run after the arrays, halfTextHeight, unitScale and both text widths are set,
        // because recalculateLayout reads all of them.
        recalculateLayout()
        this.setOnTouchListener(this)

        // Runs after layout because it only assigns colours. Drawing happens later, so the paints
        // have their colours before the first onDraw.
        readAttributes(context, set)
    }

    /**
     * StyleableAttrs.rulerCalibrationAttrs is R.styleable.RulerCalibration, whose indices these
     * are. The array is recycled even if reading fails.
     */
    private fun readAttributes(context: Context, set: AttributeSet?) {
        val arr = context.obtainStyledAttributes(set, StyleableAttrs.rulerCalibrationAttrs)

        try {
            primaryColor = arr.getColor(R.styleable.RulerCalibration_calibrationPrimaryColor, primaryColor)
            highlightColor = arr.getColor(R.styleable.RulerCalibration_calibrationHighlightColor, highlightColor)
            gridColor = arr.getColor(R.styleable.RulerCalibration_calibrationGridColor, gridColor)
            valueColor = arr.getColor(R.styleable.RulerCalibration_calibrationValueColor, valueColor)

            // Primary colour goes to main lines and numbers, grid colour to minor lines, the title
            // and the coefficient, and highlight colour to the value, marker, strip and unit.
            mainLinePaint.color = primaryColor
            minorLinePaint.color = gridColor
            labelPaint.color = highlightColor
            valuePaint.color = highlightColor
            coefficientPaint.color = gridColor
            numberPaint.color = primaryColor
            hintPaint.color = valueColor
            titlePaint.color = gridColor
            unitPaint.color = highlightColor
        } finally {
            arr.recycle()
        }
    }

    /**
     * Rebuilds every tick coordinate, label position, the value text and the marker and title
     * positions from the current calibrationInPx. It then invalidates, so callers only need to
     * change calibration and call it.
     */
    private fun recalculateLayout() {
        sectionHeight = rulerLength / 3f
        // For example, with rulerLength 900 the section height is 300, so the top label baseline
        // is rulerStartY + 150 + halfTextHeight.
        topLabelY = rulerStartY + sectionHeight / 2f + halfTextHeight
        bottomLabelY =
            rulerStartY + rulerLength - sectionHeight / 2f + halfTextHeight

        var labelIndex = 0

        for (index in 0 until totalLineCount) {
            // Tick positions are evenly spaced by calibrationInPx, starting at the zero line.
            val x = rulerStartX + index * calibrationInPx

            if (index % countLinesInLongLine == 0) {
                labelPositionsX[labelIndex] = x

                // Four floats per line, so label k occupies slots 4k to 4k+3 in each major array.
                val offsetIndex = labelIndex * 4

                // Top row: the tick hangs down from the ruler's top edge.
                topTickLines[offsetIndex] = x
                topTickLines[offsetIndex + 1] = rulerStartY
                topTickLines[offsetIndex + 2] = x
                topTickLines[offsetIndex + 3] = rulerStartY + longTickLength

                // Second row: the tick rises up to the lower edge of the top band.
                topBaseLines[offsetIndex] = x
                topBaseLines[offsetIndex + 1] = rulerStartY + sectionHeight - longTickLength
                topBaseLines[offsetIndex + 2] = x
                topBaseLines[offsetIndex + 3] = rulerStartY + sectionHeight

                // Third row: the tick hangs down from the upper edge of the bottom band.
                bottomBaseLines[offsetIndex] = x
                bottomBaseLines[offsetIndex + 1] = rulerStartY + rulerLength - sectionHeight
                bottomBaseLines[offsetIndex + 2] = x
                bottomBaseLines[offsetIndex + 3] =
                    rulerStartY + rulerLength - sectionHeight + longTickLength

                // Fourth row: the tick rises up to the ruler's bottom edge.
                bottomTickLines[offsetIndex] = x
                bottomTickLines[offsetIndex + 1] = rulerStartY + rulerLength - longTickLength
                bottomTickLines[offsetIndex + 2] = x
                bottomTickLines[offsetIndex + 3] = rulerStartY + rulerLength

                labelIndex++
            } else {
                // The countLinesInLongLine > 1 guard avoids a modulo by zero, since integer 1 / 2
                // is 0. With 10 lines per major step, indices 5, 15, 25 and so on get the medium
                // length.
                val tickLength =
                    if (countLinesInLongLine > 1 && index % (countLinesInLongLine / 2) == 0)
                        mediumTickLength
                    else
                        shortTickLength

                // labelIndex majors have already been placed before this index, so subtracting it
                // packs the minors densely. Index 11 comes after two majors (0 and 10) and maps to
                // minor slot 9.
                val offsetMinorIndex = (index - labelIndex) * 4

                minorTopLines[offsetMinorIndex] = x
                minorTopLines[offsetMinorIndex + 1] = rulerStartY
                minorTopLines[offsetMinorIndex + 2] = x
                minorTopLines[offsetMinorIndex + 3] = rulerStartY + tickLength

                minorTopBaseLines[offsetMinorIndex] = x
                minorTopBaseLines[offsetMinorIndex + 1] = rulerStartY + sectionHeight - tickLength
                minorTopBaseLines[offsetMinorIndex + 2] = x
                minorTopBaseLines[offsetMinorIndex + 3] = rulerStartY + sectionHeight

                minorBottomBaseLines[offsetMinorIndex] = x
                minorBottomBaseLines[offsetMinorIndex + 1] =
                    rulerStartY + rulerLength - sectionHeight
                minorBottomBaseLines[offsetMinorIndex + 2] = x
                minorBottomBaseLines[offsetMinorIndex + 3] =
                    rulerStartY + rulerLength - sectionHeight + tickLength

                minorBottomLines[offsetMinorIndex] = x
                minorBottomLines[offsetMinorIndex + 1] = rulerStartY + rulerLength - tickLength
                minorBottomLines[offsetMinorIndex + 2] = x
                minorBottomLines[offsetMinorIndex + 3] = rulerStartY + rulerLength
            }
        }

        valueText = String.format(Locale.getDefault(), "%.2f", calibration)

        // Places the marker at the reference length in the current unit, measured from zero in
        // calibrated pixels.
        markerOffset = unitScale * calibrationInPx * countLinesInMeasure

        // Centres the block of title, gap and unit text between zero and the marker. The block's
        // centre is titleX + (textPadding + unitWidth) / 2, and setting that to markerOffset / 2
        // gives this formula. For example, with markerOffset 500, unitWidth 100 and padding 20,
        // titleX = rulerStartX + 190.
        titleX =
            rulerStartX + (markerOffset - unitWidth - textPadding) / 2f
        unitX = titleX + titleWidth / 2f + textPadding

        invalidate()
    }

    /**
     * After the base reset, recalculateLayout re-derives the geometry and value text from whatever
     * calibration is current.
     */
    override fun reset() {
        super.reset()
        recalculateLayout()
    }

    fun decrease() {
        // Each call shifts calibration by a fixed 0.005 and rebuilds the layout.
        calibration = calibration - 0.005f
        recalculateLayout()
        invalidate()
    }

    fun increase() {
        calibration = calibration + 0.005f
        recalculateLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The rotation is undone in finally through the saved count, so a failed draw cannot leave
        // the canvas rotated for later drawing.
        val saveId = canvas.save()
        // Everything below is drawn in a space rotated 90 degrees about the centre. Ruler x runs
        // along the view's height, which is why rotatedWidth is used as the horizontal extent.
        canvas.rotate(90f, viewCenterX, viewCenterY)

        try {
            // The zero line, spanning the full ruler length.
            canvas.drawLine(
                rulerStartX,
                rulerStartY,
                rulerStartX,
                rulerStartY + rulerLength,
                mainLinePaint
            )
            // The band boundaries run from zero to x = rotatedWidth.
            canvas.drawLine(
                rulerStartX,
                rulerStartY + sectionHeight,
                rotatedWidth,
                rulerStartY + sectionHeight,
                mainLinePaint
            )
            canvas.drawLine(
                rulerStartX, rulerStartY + rulerLength - sectionHeight,
                rotatedWidth,
                rulerStartY + rulerLength - sectionHeight,
                mainLinePaint
            )
            // Within each row the minor lines are drawn first, so the major lines paint over them.
            canvas.drawLines(minorTopLines, minorLinePaint)
            canvas.drawLines(topTickLines, mainLinePaint)
            canvas.drawLines(minorTopBaseLines, minorLinePaint)
            canvas.drawLines(topBaseLines, mainLinePaint)
            canvas.drawLines(minorBottomBaseLines, minorLinePaint)
            canvas.drawLines(bottomBaseLines, mainLinePaint)
            canvas.drawLines(minorBottomLines, minorLinePaint)
            canvas.drawLines(bottomTickLines, mainLinePaint)

            // A filled strip in the highlight colour, paddingLeft wide, just left of the zero
            // line.
            canvas.drawRect(
                rulerStartX - paddingLeft,
                rulerStartY,
                rulerStartX,
                rulerStartY + rulerLength,
                valuePaint
            )

            // Starts at 1, so no "0" label is drawn at the zero line.
            for (index in 1 until labelTexts.size) {
                val text = labelTexts[index]
                canvas.drawText(
                    text,
                    0,
                    text.length,
                    labelPositionsX[index],
                    topLabelY,
                    numberPaint
                )
                canvas.drawText(
                    text,
                    0,
                    text.length,
                    labelPositionsX[index],
                    bottomLabelY,
                    numberPaint
                )
            }

            // Lifted by minorStroke, presumably so the bottom edge line stays inside the ruler
            // rather than on its outer boundary.
            canvas.drawLine(
                rulerStartX,
                rulerStartY + rulerLength - minorStroke,
                rotatedWidth,
                rulerStartY + rulerLength - minorStroke,
                mainLinePaint
            )
            // The reference marker, drawn with valuePaint's markerStroke width across the full
            // ruler.
            canvas.drawLine(
                rulerStartX + markerOffset,
                rulerStartY,
                rulerStartX + markerOffset,
                rulerStartY + rulerLength,
                valuePaint
            )

            // Title and unit share a baseline at the view centre plus halfTextHeight. That offset
            // was measured with numberPaint, not with their own paints.
            canvas.drawText(
                cardLengthText,
                0,
                cardLengthText.length,
                titleX,
                viewCenterY + halfTextHeight,
                titlePaint
            )
            canvas.drawText(
                unitText, 0, unitText.length, unitX,
                viewCenterY + halfTextHeight, unitPaint
            )

            // Right-aligned, textPadding in from the right extent, just above the bottom band.
            canvas.drawText(
                valueText,
                0,
                valueText.length,
                rulerStartX + rotatedWidth - textPadding,
                rulerStartY + rulerLength - sectionHeight - textPadding,
                valuePaint
            )
            // Right-aligned at coefficientOffsetX - textPadding on the same baseline. This leaves
            // numberWidth + textPadding of room for the value text.
            canvas.drawText(
                coefficientText,
                0,
                coefficientText.length,
                rulerStartX +
                        coefficientOffsetX - textPadding,
                rulerStartY + rulerLength - sectionHeight - textPadding,
                coefficientPaint
            )
        } finally {
            canvas.restoreToCount(saveId)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // rotatedWidth mirrors the measured height because it is the rotated horizontal extent used
        // by onDraw and the layout.
        viewHeight = this.measuredHeight.toFloat()
        // Only the height is taken from measurement. viewWidth, and with it rulerLength and
        // rulerStartX, keep their constructor values.
        rotatedWidth = viewHeight

        // For example, with height 1800, numberWidth 60 and padding 20, this is 1800 - 60 - 40 =
        // 1700.
        coefficientOffsetX =
            rotatedWidth - numberWidth - textPadding * 2

        setMeasuredDimension(this.viewWidth.toInt(), this.viewHeight.toInt())

        // Rebuilds the geometry because rotatedWidth may have changed.
        recalculateLayout()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val action = event.actionMasked

        val actionIndex = event.actionIndex

        val actionPointers = event.pointerCount
        println("action Mask = $action, pointerIndex = $actionIndex, pointerCount = $actionPointers")
        // Only the first pointer down is ever pressed. ACTION_POINTER_DOWN is not handled, so
        // extra fingers are never tracked.
        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // A move event reports every pointer, and the tracker ignores all but the active
                // one.
                for (i in 0 until actionPointers) {
                    touchTracker.drag(event.getPointerId(i), event.getX(i), event.getY(i))
                }
            }

            MotionEvent.ACTION_DOWN -> {
                touchTracker.press(event.getPointerId(actionIndex), event.getX(actionIndex), event.getY(actionIndex))
            }

            MotionEvent.ACTION_POINTER_UP -> {
                // Lifting a secondary finger stops tracking only if it was the active pointer. The
                // remaining fingers are then ignored until the next ACTION_DOWN.
                touchTracker.release(event.getPointerId(actionIndex))
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchTracker.cancel()
            }
        }
        // Returning true consumes the gesture, so this view keeps receiving the move and up
        // events.
        return true
    }


    /**
     * Follows a single pointer by id, with INVALID_POINTER_ID meaning none. Only vertical movement
     * of that pointer changes the calibration.
     */
    inner class TouchTracker {
        private var activePointerId = MotionEvent.INVALID_POINTER_ID
        private var lastX = 0f
        private var lastY = 0f

        fun press(pointerId: Int, x: Float, y: Float) {
            this.activePointerId = pointerId

            lastX = x; lastY = y
        }

        fun release(pointerId: Int) {
            if (activePointerId == pointerId) {
                activePointerId = MotionEvent.INVALID_POINTER_ID
            }
            invalidate()
        }

        fun cancel() {
            activePointerId = MotionEvent.INVALID_POINTER_ID
            invalidate()
        }

        /**
         * A move from a pointer other than the active one is ignored. While no pointer is active
         * the id is INVALID_POINTER_ID, which no real pointer has.
         */
        fun drag(pointerId: Int, x: Float, y: Float) {
            if (activePointerId != pointerId) return

            // Vertical movement of the tracked pointer adjusts the calibration
            this@RulerCalibration.calibration =
                this@RulerCalibration.calibration - (lastY - y) * 0.0007f
            // Updated after every applied move, so each move contributes only its own delta.
            lastX = x
            lastY = y
            this@RulerCalibration.recalculateLayout()
            invalidate()
        }
    }
}
