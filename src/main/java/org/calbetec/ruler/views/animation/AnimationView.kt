/*
 * Base view for ripple reveals. It holds a fill paint, the shared animatorRipple set and a circle
 * at cx, cy whose radius onDraw paints while it is positive. Subclasses call radiusAnimation to
 * get the circle-growth stage, chain it with their own stages and report progress through the
 * three nullable callbacks.
 */
package org.calbetec.ruler.views.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.annotation.Keep
import kotlin.math.pow
import kotlin.math.sqrt

open class AnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    protected var animatorRipple: AnimatorSet? = null
    protected var paint: Paint = Paint()
    protected val DURATION_RIPPLE = 400
    protected var radius = 0f
    protected var cx = 0f
    protected var cy = 0f

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    // Driven by the "radiusChange" ObjectAnimator through reflection.
    @Keep
    @Suppress("unused")
    fun setRadiusChange(value: Float) {
        radius = value
        invalidate()
    }

    var onAnimationStart: (() -> Unit)? = null
    var onAnimationRadiusEnd: (() -> Unit)? = null
    var onAnimationEnd: (() -> Unit)? = null


    override fun onDraw(canvas: Canvas) {
        if (radius>0f) {
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }

    /**
     * Needs the view laid out, since width and height set the end radius. It moves the circle
     * centre and resets radius as soon as it is called, not when the animator starts.
     */
    @Keep
    protected fun radiusAnimation(point: Point): ObjectAnimator {
        cx = point.x.toFloat()
        cy = point.y.toFloat()
        // Each distance is to the farther edge, so the circle reaches the farthest corner; in a
        // 1000×600 view, point (300, 500) gives 700 and 500, a radius of about 860.
        val distanceX = if (cx > width / 2f) cx else width - cx
        val distanceY = if (cy > height / 2f) cy else height - cy
        radius = 0f
        val endRadius = sqrt((distanceX.toDouble()).pow(2.0) + (distanceY.toDouble()).pow(2.0))
        val circleAnimation: ObjectAnimator = ObjectAnimator.ofFloat(this, "radiusChange", 0f, endRadius.toFloat())
        circleAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onAnimationRadiusEnd?.invoke()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                onAnimationStart?.invoke()
            }
        })
        circleAnimation.interpolator = AccelerateInterpolator()
        circleAnimation.duration = DURATION_RIPPLE.toLong()
        return circleAnimation
    }

    /**
     * Only the paint changes here; the new colour shows at the next redraw.
     */
    fun setMainColor(color: Int) {
        paint.color = color
    }
}
