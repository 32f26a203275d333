/*
 * Plays a two-stage reveal: the inherited circle grows from a touch point, then a filled pie slice
 * takes over. The slice starts as a half disc centred on the bottom edge, then narrows to the
 * requested angles while its centre rises to a given point. startRipple chains both stages in
 * animatorRipple. The slice stage runs a vertical-shift animator and an angle animator together,
 * and these write the fields that onDraw reads on top of AnimationView's circle.
 */
package org.calbetec.ruler.views.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import androidx.annotation.Keep
import kotlin.math.pow
import kotlin.math.sqrt

class AnimationProtractor @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AnimationView(context, attrs, defStyleAttr) {

    private var arcRect: RectF? = null
    private var startAngle: Float = 0f
    private var sweepAngle: Float = 0f
    private var centerY: Float = 0f

    // Driven by the "centerY" ObjectAnimator through reflection.
    @Keep
    @Suppress("unused")
    fun setCenterY(value: Float) {
        centerY = value
        invalidate()
    }

    fun startRipple(point: Point, centerPoint: Point, startAngle: Float, sweepAngle: Float) {
        if (animatorRipple?.isRunning == true) animatorRipple?.end()

        val radiusAnim = radiusAnimation(point)

        // Half the width and the full height give the distance from the bottom centre to a top
        // corner; width 800 and height 300 give sqrt(400² + 300²) = 500.
        val radius = sqrt((width/2.0).pow(2.0) + height.toDouble().pow(2.0))

        // A start of 0 and a sweep of 180 make onDraw paint a half disc above the centre. arcRect
        // stays null, so no slice shows during the circle stage.
        this.startAngle = 0f
        this.sweepAngle = 180f
        arcRect = null

        val arcsRect = RectF(
                centerPoint.x.toFloat() - radius.toFloat(),
                height.toFloat() - radius.toFloat(),
                centerPoint.x.toFloat() + radius.toFloat(),
                height.toFloat() + radius.toFloat() )


        // onDraw shifts the canvas up by centerY, so the slice centre moves from the bottom edge
        // to centerPoint.y; with height 600 and centerPoint.y 400, centerY ends at 200.
        val changePosition: ObjectAnimator = ObjectAnimator.ofFloat(this, "centerY", 0f, height.toFloat() - centerPoint.y.toFloat())

        changePosition.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                this@AnimationProtractor.radius = 0f
                setArcRect(this@AnimationProtractor, arcsRect)
            }
        })

        changePosition.interpolator = DecelerateInterpolator()
        changePosition.duration = DURATION_RIPPLE.toLong()

        val arcAnim: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Here startAngle and sweepAngle are the method's parameters, which shadow the properties,
        // so they act as the targets.
        arcAnim.addUpdateListener {
            updateArc(this, startAngle, sweepAngle, it)
        }
        arcAnim.duration = DURATION_RIPPLE.toLong()

        val motifSet = AnimatorSet()
        motifSet.playTogether(changePosition, arcAnim)
        motifSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onAnimationEnd?.invoke()
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                this@AnimationProtractor.radius = 0f
            }
        })

        animatorRipple = AnimatorSet()
        animatorRipple?.playSequentially(radiusAnim, motifSet)
        animatorRipple?.start()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        arcRect?.let {
            val count = canvas.save()
            canvas.translate(0f, -centerY)
            try {
                // Subtracting 180 puts angle 0 at the left edge, so a 180-degree clockwise sweep
                // passes over the top to the right edge.
                canvas.drawArc(it, startAngle-180, sweepAngle, true, paint)
            } finally {
                canvas.restoreToCount(count)
            }
        }
    }

    companion object {
        private fun updateArc(view: AnimationProtractor, targetStartAngle: Float, targetSweepAngle: Float, animator: ValueAnimator) {
            val fraction = animator.animatedValue as Float
            view.startAngle = fraction*targetStartAngle
            // Both values move linearly; targets 30 and 60 at fraction 0.5 give startAngle 15 and
            // sweep 120.
            view.sweepAngle = 180f + fraction*(targetSweepAngle-180f)

            view.invalidate()
        }

        fun setArcRect(view: AnimationProtractor, arcRect: RectF?) {
            view.arcRect = arcRect
        }
    }
}
