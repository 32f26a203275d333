/*
 * Plays a reveal that first grows the inherited circle from a touch point, then swaps it for a
 * filled rectangle that shrinks from the whole view to a target rectangle. startRectAnimation
 * chains the two animators in animatorRipple. The second animator drives setRectF through
 * RectFEvaluator, and onDraw paints that rectangle over any circle AnimationView still draws.
 */
package org.calbetec.ruler.views.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.annotation.Keep

class AnimationRuler(context: Context, attrs: AttributeSet?) : AnimationView(context, attrs) {
    private var rect: RectF? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        rect?.let {
            canvas.drawRect(it, paint)
        }
    }


    // Driven by the "rectF" ObjectAnimator through reflection.
    @Keep
    fun setRectF(rect: RectF?) {
        this.rect = rect
        invalidate()
    }

    fun startRectAnimation(point: Point, rectEnd: RectF) {
        // The old set is stopped before a new one replaces it in animatorRipple.
        if (animatorRipple?.isRunning == true) animatorRipple?.end()

        // Clearing the last rectangle keeps it from being drawn over the growing circle.
        rect = null

        val circleAnimation = radiusAnimation(point)

        // Starting at the full view bounds means the rectangle first covers the whole view, then
        // shrinks toward rectEnd.
        val startRect = RectF(0f, 0f, width.toFloat(), height.toFloat() )

        // "rectF" resolves to setRectF. The evaluator builds a new RectF each frame, so startRect
        // and rectEnd are never altered.
        val rectAnimation: ObjectAnimator = ObjectAnimator.ofObject(this, "rectF", RectFEvaluator(), startRect, rectEnd)

        rectAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onAnimationEnd?.invoke()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // Zeroing radius hides the circle once the rectangle, which covers the view at its
                // start, takes over.
                radius = 0f
            }
        })

        rectAnimation.interpolator = DecelerateInterpolator()
        rectAnimation.duration = DURATION_RIPPLE.toLong()

        animatorRipple = AnimatorSet()
        animatorRipple?.playSequentially(circleAnimation, rectAnimation)
        animatorRipple?.start()
    }

    /**
     * Each edge is interpolated on its own; a left edge going from 0 to 100 is 50 at fraction 0.5.
     */
    class RectFEvaluator : TypeEvaluator<RectF> {
        override fun evaluate(fraction: Float, startValue: RectF, endValue: RectF): RectF {
            return interpolate(fraction, startValue, endValue)
        }

        fun interpolate(fraction: Float, startValue: RectF, endValue: RectF): RectF {
            return RectF(lerp(startValue.left, endValue.left, fraction)
                    , lerp(startValue.top, endValue.top, fraction)
                    , lerp(startValue.right, endValue.right, fraction)
                    , lerp(startValue.bottom, endValue.bottom, fraction))
        }

        /**
         * A fraction of 0 returns startValue and a fraction of 1 returns endValue; lerp(0, 100, 0.25)
         * is 25.
         */
        fun lerp(startValue: Float, endValue: Float, fraction: Float): Float {
            return startValue + fraction*(endValue-startValue)
        }
    }
}
