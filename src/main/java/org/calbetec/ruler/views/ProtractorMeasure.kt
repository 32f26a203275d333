/*
 * Draws a touch-driven protractor: a semicircular degree scale above a baseline, two arms, a
 * filled wedge for the measured angle and the angle text. onMeasure calls computeLayout, which
 * sets the center, the scale radius and a covering radius, and passes that geometry to
 * TouchProtractor. Touch events go to TouchProtractor by pointer id, and each draw reads its arms,
 * begin angle and sweep. Each element is drawn twice: first in its normal color, then clipped to
 * the wedge in a black or white contrast color. The sweep is exposed as a degree MeasureResult.
 */
package org.calbetec.ruler.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.withRotation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import measure.MeasureUnit
import measure.RulerBaseView
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import results.MeasureResult
import app.attrs.StyleableAttrs
import utils.DisplayUtils
import utils.TouchProtractor
import kotlin.math.absoluteValue
import kotlin.math.sqrt

class ProtractorMeasure(context: Context, attrs: AttributeSet?) : RulerBaseView(context,
    attrs
),
    LifecycleObserver {
    private var viewWidth = 0
    private var viewHeight = 0

    private var halfWidth = 0f
    private var halfHeight = 0f

    /**
     * Used only to get the unit text for result.
     */
    private val unitSetting: AppSettings = AppSettings.getInstance()

    private var scaleColor = 0xFFAAAAAA.toInt()
    private var mainColor = Color.RED
    private var armColor1 = Color.RED
    private var armColor2 = Color.RED
    val touchProtractor = TouchProtractor()
    private val fillPaint: Paint
    private val tickPaint: Paint
    private val minorTickPaint: Paint
    private val baseLinePaint: Paint
    private val armPaint1: Paint
    private val armPaint2: Paint
    private val textPaint: Paint
    private val angleTextPaint: Paint
    /**
     * Tick lengths are measured inward from the scale circle of radius radiusOffset: major ticks
     * every 10°, minor every 5°, tiny otherwise.
     */
    private val majorTickLength = dpToPx(25f)
    private val minorTickLength = dpToPx(20f)
    private val tinyTickLength = dpToPx(15f)
    private val baseLineHalf = dpToPx(5f)
    private val arcTextOffset = dpToPx(150f)
    private val textOffset = dpToPx(70f)

    private val tickStrokeWidth = dpToPx(1.2f)
    private val minorStrokeWidth = dpToPx(0.7f)
    private val baseStrokeWidth = dpToPx(1f)
    private var centerDotRadius = dpToPx(2f)

    private val armStrokeWidth = dpToPx(2f)

    private val padding = dpToPx(20f)

    /**
     * Pixel height of "99" in the scale text paint; used to place the scale labels inside the
     * major ticks.
     */
    private val textHeight: Float
    private val textWidth: Float
    /**
     * Pixel height of "360°" at the large angle-text size; reserves vertical room for the angle
     * readout.
     */
    private val angleTextHeight: Float

    private var centerX = 0f
    private var centerY = 0f
    private var textX = 0f
    private var textY = 0f
    private var unitTextY = 0f


    /**
     * The values below start at 1 and stay placeholders until the first computeLayout.
     */
    private var arcBottom = 1f
    /**
     * Radius of the drawn scale, kept at least 1 px.
     */
    private var radiusOffset = 1f
    /**
     * Distance from the center to the farthest view edge point, used so the wedge and arms reach
     * the view edges.
     */
    private var radius = 1f
    private var arcRect: RectF = RectF(0f, 0f, 1f, 1f)

    private val startAngle = -90f
    private val endAngle = -50f

    /**
     * Optional callbacks fired on the first finger down and on the final up or cancel.
     */
    var onTouchDown: (() -> Unit)? = null
    var onTouchUp: (() -> Unit)? = null

    private inline fun clipAndRun(canvas: Canvas, path: Path, block: () -> Unit) {
        // Does nothing when there is no positive sweep. Otherwise save/restore keeps the clip from
        // affecting later draws.
        if (touchProtractor.sweepAngle() <= 0f) return

        canvas.save()
        canvas.clipPath(path)
        block()
        canvas.restore()
    }

    private fun drawContent(c: Canvas) {
        // The wedge path is built once per frame and reused for the fill and every clipped pass.
        val anglePath = getAnglePath()
        val alternateColor = contrastColor(mainColor)
        // The full scale is drawn first; the filled wedge then covers part of it, and the clipped
        // pass redraws that part in the contrast color so it stays visible.
        drawScale(c, mainColor, scaleColor, scaleColor)

        if (touchProtractor.sweepAngle() > 0f) {
            applyPaintColor(fillPaint, mainColor)
            c.drawPath(anglePath, fillPaint)

            clipAndRun(c, anglePath) {
                drawScale(c, alternateColor, alternateColor, alternateColor)
            }
        }

        // Each later element follows the same pattern: drawn normally, then redrawn inside the
        // wedge in the contrast color.
        drawBaseLine(c, mainColor)
        clipAndRun(c, anglePath) {
            drawBaseLine(c, alternateColor)
        }

        drawAngleText(c, mainColor)
        clipAndRun(c, anglePath) {
            drawAngleText(c, alternateColor)
        }

        drawArms(c, armColor1, armColor2)
        clipAndRun(c, anglePath) {
            drawArms(c, alternateColor, alternateColor)
        }

        drawCenterDot(c, mainColor)

        clipAndRun(c, anglePath) {
            drawCenterDot(c, alternateColor)
        }
    }


    /**
     * Public, but it depends on viewWidth and viewHeight, which onMeasure sets. Example with a
     * 1000x1600 view, padding 50, baseLineHalf 12.5 and angleTextHeight 150: arcBottom is 1350,
     * topLimited is 1300, radiusUnlimited is 437.5, so the width limits the scale, radiusOffset is
     * 437.5 and centerY is (437.5+1300)/2+50 = 918.75.
     */
    fun computeLayout() {
        halfWidth = viewWidth / 2f
        halfHeight = viewHeight / 2f

        arcBottom = viewHeight - angleTextHeight - 2 * padding
        centerX = halfWidth
        val topLimited = arcBottom -padding
        val radiusUnlimited = halfWidth -padding -baseLineHalf
        // True when the width, not the height, limits the scale radius. The center is then placed
        // midway in the vertical room instead of at arcBottom.
        val isRadiusLimited = radiusUnlimited < topLimited
        radiusOffset = minOf(topLimited, radiusUnlimited).coerceAtLeast(1f)

        centerY = if (isRadiusLimited) {
            (radiusOffset + topLimited)/2f + padding
        } else {
            arcBottom
        }

        // centerX equals halfWidth, so dx is always 0 here. In the example, dy is |800-918.75| =
        // 118.75.
        val dx = (halfWidth - centerX).absoluteValue
        val dy = (halfHeight - centerY).absoluteValue
        val maxDistX = halfWidth + dx
        val maxDistY = halfHeight + dy

        // Reaches the farthest corner from the center. In the example this is sqrt(500² +
        // 918.75²), about 1046.
        radius = sqrt(maxDistX * maxDistX + maxDistY * maxDistY)

        arcRect = RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius)

        touchProtractor.setGeometry(centerX, centerY, radius, radiusOffset)

        textX = halfWidth
        // Puts the readout below the center but keeps it at least padding above the bottom; in the
        // example it is min(1118.75, 1550).
        textY = (centerY + padding + angleTextHeight).coerceAtMost(viewHeight - padding)
        // Label baseline sits just inside the ends of the major ticks, measured from the top of
        // the scale.
        unitTextY = centerY - radiusOffset + majorTickLength + textHeight + baseLineHalf
    }

    /**
     * Updates the paints that use the main color and requests a redraw. drawContent also sets each
     * paint's color before drawing.
     */
    fun setMainColor(color: Int) {
        mainColor = color
        applyPaintColor(tickPaint, mainColor)
        applyPaintColor(baseLinePaint, mainColor)
        applyPaintColor(angleTextPaint, mainColor)
        applyPaintColor(fillPaint, mainColor)
        invalidate()
    }

    private fun drawArms(canvas: Canvas, armColor1: Int, armColor2: Int) {
        if (touchProtractor.getArms()[0].isActive()) {
            applyPaintColor(armPaint1, armColor1)
            // Rotating by angle - 90 about the center turns the upward line so that arm angle 0
            // points left, 90 points up and 180 points right.
            canvas.withRotation(touchProtractor.getArms()[0].angle() - 90, centerX, centerY) {
                canvas.drawLine(centerX, centerY, centerX, centerY - radius, armPaint1)
            }
        }
        if (touchProtractor.getArms()[1].isActive()) {
            applyPaintColor(armPaint2, armColor2)
            canvas.withRotation(touchProtractor.getArms()[1].angle() - 90, centerX, centerY) {
                canvas.drawLine(centerX, centerY, centerX, centerY - radius, armPaint2)
            }
        }
    }

    /**
     * Theme or XML colors override the defaults set in the field initializers. recycle() in
     * finally runs even if a lookup throws.
     */
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // StyleableAttrs.PROTRACTOR_MEASURE is R.styleable.ProtractorMeasure, whose indices these
        // are.
        val attributes =
            context.obtainStyledAttributes(attrs, StyleableAttrs.PROTRACTOR_MEASURE)
        try {
            scaleColor = attributes.getColor(R.styleable.ProtractorMeasure_protractorScaleColor, scaleColor)
            mainColor = attributes.getColor(R.styleable.ProtractorMeasure_protractorMainColor, mainColor)
            armColor1 = attributes.getColor(R.styleable.ProtractorMeasure_protractorArm1Color, armColor1)
            armColor2 = attributes.getColor(R.styleable.ProtractorMeasure_protractorArm2Color, armColor2)
            applyPaintColor(tickPaint, mainColor)
            applyPaintColor(minorTickPaint, scaleColor)
            applyPaintColor(baseLinePaint, mainColor)
            applyPaintColor(armPaint1, armColor1)
            applyPaintColor(armPaint2, armColor2)
            applyPaintColor(textPaint, scaleColor)
            applyPaintColor(angleTextPaint, mainColor)
            applyPaintColor(fillPaint, mainColor)
        } finally {
            attributes.recycle()
        }
    }

    private fun drawScale(canvas: Canvas, tickColor: Int, minorTickColor: Int, textColor: Int) {
        applyPaintColor(tickPaint, tickColor)
        applyPaintColor(minorTickPaint, minorTickColor)
        applyPaintColor(textPaint, textColor)
        drawTicks(canvas)
    }

    private fun drawTicks(canvas: Canvas) {
        // The scale covers 1..179 degrees; 0 and 180 fall on the baseline. Angle 1 rotates by -89,
        // so the scale runs from left through the top to the right.
        for (angle in 1 until 180) {
            canvas.withRotation(angle.toFloat() - 90, centerX, centerY) {
                if (angle % 10 == 0) {
                    canvas.drawLine(centerX, centerY - radiusOffset, centerX,
                        centerY - radiusOffset + majorTickLength, tickPaint
                    )
                    // The label rotates with its tick, so it is drawn tangential at the tick's
                    // position.
                    canvas.drawText(angle.toString(), centerX, unitTextY, textPaint)
                } else if (angle % 5 == 0) {
                    canvas.drawLine(
                        centerX,
                        centerY - radiusOffset,
                        centerX,
                        centerY - radiusOffset + minorTickLength,
                        minorTickPaint
                    )
                } else {
                    canvas.drawLine(
                        centerX,
                        centerY - radiusOffset,
                        centerX,
                        centerY - radiusOffset + tinyTickLength,
                        minorTickPaint
                    )
                }
            }
        }
    }

    private fun drawCenterDot(canvas: Canvas, color: Int) {
        applyPaintColor(angleTextPaint, color)
        canvas.drawCircle(centerX, centerY, centerDotRadius, angleTextPaint)
    }

    private fun drawBaseLine(canvas: Canvas, color: Int) {
        applyPaintColor(baseLinePaint, color)
        canvas.drawLine(
            halfWidth - radiusOffset - baseLineHalf,
            centerY,
            halfWidth + radiusOffset + baseLineHalf,
            centerY,
            baseLinePaint
        )
    }

    /**
     * Returns an empty path when the sweep is not positive.
     */
    private fun getAnglePath(): Path {
        val path = Path()
        val sweep = touchProtractor.sweepAngle()
        if (sweep <= 0f) return path

        path.moveTo(centerX, centerY)
        // Path angles start at 3 o'clock and run clockwise, so subtracting 180 puts begin angle 0
        // at 9 o'clock, matching the tick and arm rotation. The arc extends past the view edges,
        // and closing back to the center forms a wedge.
        path.arcTo(arcRect, touchProtractor.beginAngle() - 180, touchProtractor.sweepAngle())
        path.close()
        return path
    }

    private fun drawAngleText(canvas: Canvas, color: Int) {
        applyPaintColor(angleTextPaint, color)
        canvas.drawText(touchProtractor.angleText(), textX, textY, angleTextPaint)
    }

    /**
     * Colorfilter and xfermode are reset so each shared paint draws with its plain color.
     */
    private fun applyPaintColor(paint: Paint, color: Int) {
        paint.color = color
        paint.colorFilter = null
        paint.xfermode = null
    }

    /**
     * Weighted brightness in 0..255 using integer math. Example: pure red gives 255*299/1000 = 76,
     * which is not above 186, so the result is white.
     */
    private fun contrastColor(color: Int): Int {
        val brightness =
            (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
        return if (brightness > 186) Color.BLACK else Color.WHITE
    }

    private fun dpToPx(dp: Float): Float {
        return DisplayUtils.dpToPx(context, dp)
    }



    init {
        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }
        // The Paint copy constructor carries over anti-aliasing. Stroke widths are set further
        // down, after the copies are made, so each copied paint keeps its own width.
        tickPaint = Paint(fillPaint).apply {
            style = Paint.Style.STROKE
        }
        baseLinePaint = Paint(tickPaint)
        minorTickPaint = Paint(tickPaint)
        armPaint1 = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        armPaint2 = Paint(armPaint1)
        textPaint = Paint().apply {
            textAlign = Paint.Align.CENTER
        }
        angleTextPaint = Paint(textPaint)

        val textSize = DisplayUtils.spToPx(context, 18f)
        val angleTextSize = DisplayUtils.spToPx(context, 56f)

        val textTypeface = ResourcesCompat.getFont(context, R.font.roboto_condensed_light)
        fillPaint.color = mainColor
        fillPaint.style = Paint.Style.FILL
        tickPaint.strokeWidth = tickStrokeWidth
        minorTickPaint.strokeWidth = minorStrokeWidth
        baseLinePaint.strokeWidth = baseStrokeWidth
        armPaint1.strokeWidth = armStrokeWidth
        armPaint2.strokeWidth = armStrokeWidth
        textPaint.textSize = textSize
        textPaint.typeface = textTypeface
        // This green is replaced by mainColor when readAttributes runs at the end of this block.
        angleTextPaint.color = Color.GREEN
        angleTextPaint.textSize = angleTextSize
        angleTextPaint.typeface = textTypeface
        val bounds = Rect()
        textPaint.getTextBounds("99", 0, 2, bounds)
        textHeight = bounds.height().toFloat()
        textWidth = bounds.width().toFloat()
        val angleTextBounds = Rect()
        angleTextPaint.getTextBounds("360°", 0, 4, angleTextBounds)
        angleTextHeight = angleTextBounds.height().toFloat()


        // Runs last so the colors read here are applied to paints that are already fully built.
        readAttributes(context, attrs)
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        val action = motionEvent.actionMasked
        val index = motionEvent.actionIndex
        val count = motionEvent.pointerCount

        // Pointer ids, not indices, identify fingers to TouchProtractor, because indices can shift
        // when other fingers lift.
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                touchProtractor.onDown(motionEvent.getPointerId(index), motionEvent.getX(index), motionEvent.getY(index))
                invalidate()
                onTouchDown?.invoke()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                touchProtractor.onPointerDown(
                    motionEvent.getPointerId(index),
                    motionEvent.getX(index),
                    motionEvent.getY(index)
                )
            }

            MotionEvent.ACTION_MOVE -> {
                // A single MOVE event carries positions for every active pointer, so each one is
                // forwarded.
                var i = 0
                while (i < count) {
                    touchProtractor.onMove(motionEvent.getPointerId(i), motionEvent.getX(i), motionEvent.getY(i))
                    i++
                }
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                touchProtractor.onUp()
                invalidate()
                onTouchUp?.invoke()
            }

            MotionEvent.ACTION_POINTER_UP -> {
                touchProtractor.onPointerUp(motionEvent.getPointerId(index))
                invalidate()
            }
        }

        // Always consumes the event, so this view keeps receiving the rest of the gesture.
        return true
    }

    /**
     * Center truncated to whole pixels.
     */
    val center: Point
        get() = Point(centerX.toInt(), centerY.toInt())

    val beginAngle: Float
        get() = touchProtractor.beginAngle()

    val angle: Float
        get() = touchProtractor.sweepAngle()

    val result: MeasureResult
        get() {
            // Packages the current sweep as a degree value with the configured unit text.
            return MeasureResult(unitSetting.resultUnitText(), MeasureUnit.DEGREE, angle, 0f)
        }

    public override fun onDraw(canvas: Canvas) {
        drawContent(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        // Layout is recomputed on every measure pass, so the geometry follows size changes before
        // the next draw.
        computeLayout()
        setMeasuredDimension(viewWidth, viewHeight)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = Unit

}
