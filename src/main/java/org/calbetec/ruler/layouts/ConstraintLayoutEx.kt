/*
 * Gives a ConstraintLayout a circular reveal: a full-size child view paints a filled circle that
 * grows from a touch point until it covers the layout. reveal hands the point to the inner Anim
 * view, which animates its radius with an ObjectAnimator. When showing, the circle uses the ruler
 * theme color, and at the end the layout takes that color as its background and the overlay hides.
 * When hiding, the circle is white and the whole layout turns invisible at the end.
 */
package org.calbetec.ruler.layouts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.pow
import utils.DisplayUtils
import org.calbetec.ruler.R

class ConstraintLayoutEx(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private var anim: Anim = Anim(getContext())

    init {
        // MATCH_PARENT both ways, so the reveal overlay covers the whole layout.
        addView(anim, ConstraintLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }


    /**
     * showing picks the circle color and what the layout does when the animation ends.
     */
    fun reveal(x: Float, y: Float, showing: Boolean) {
        anim.animateReveal(x, y, showing)
    }


    inner class Anim(context: Context) : View(context) {

        private var paint: Paint = Paint()
        var colorVisible: Int = DisplayUtils.getThemeColor(context, R.attr.colorRuler)
        var colorInvisible: Int = Color.WHITE

        // Animated by name through ObjectAnimator
        @Keep
        var radius = 1f
            set(value) {
                field = value
                // Invalidating on every set makes onDraw repaint the circle on each animation
                // frame.
                invalidate()
            }

        private var touchX = 0f

        private var touchY = 0f

        private var animator: ObjectAnimator? = null


        fun animateReveal(x: Float, y: Float, showing: Boolean) {
            val a = animator
            // A running reveal is ended first, which fires its end listener with its own showing
            // value before this one starts.
            if (a != null && a.isRunning) { a.end() }

            touchX = x
            touchY = y
            radius = 1f

            // dx and dy are distances to the farther edge on each axis, so their hypotenuse
            // reaches the farthest corner. In a 400x300 view touched at (100, 100): dx = 300, dy =
            // 200, final radius about 360.6.
            val dx = if (x > (width / 2f)) x else (width - x)
            val dy = if (y > (height / 2f)) y else (height - y)

            setVisibility(View.VISIBLE)
            paint.setColor(if (showing) colorVisible else colorInvisible)

            val animator = ObjectAnimator.ofFloat(this, "radius", 0f, Math.sqrt(dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0)).toFloat())
            this.animator = animator
            animator.duration = 400
            animator.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // At the start of a show, the layout turns visible with a transparent
                    // background, so only the growing circle carries the color.
                    if (showing) {
                        this@ConstraintLayoutEx.setBackgroundColor(Color.TRANSPARENT)
                        this@ConstraintLayoutEx.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // Showing ends with the overlay hidden and the layout painted in the same
                    // color, so nothing changes on screen. Hiding makes the whole layout
                    // invisible, overlay included.
                    if (showing) {
                        this@Anim.visibility = View.INVISIBLE
                        this@ConstraintLayoutEx.setBackgroundColor(colorVisible)
                    } else {
                        this@ConstraintLayoutEx.visibility = View.INVISIBLE
                    }
                }
            })
            animator.start()
        }

        override fun onDraw(canvas: Canvas) {
            canvas.drawCircle(touchX, touchY, radius, paint)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            setMeasuredDimension(measuredWidth, measuredHeight)
        }


        init {
            paint.setAntiAlias(true)
            paint.setColor(colorVisible)
            paint.setStyle(Paint.Style.FILL)
        }
    }
}
