/*
 * A bare View that paints one circle; its size is animated through the private radius property,
 * whose setter redraws on each step, so an animator changing it frame by frame makes the circle
 * grow or shrink around the touch point.
 */
package org.calbetec.ruler.layouts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import androidx.annotation.Keep

/**
 * Draws one filled circle at touchX, touchY with the current radius.
 */
class RelativeLayoutExAnim(context: Context) : View(context) {
    private var touchX = 0f
    private var touchY = 0f
    /**
     * A default Paint fills, so the circle is drawn solid.
     */
    private var paint: Paint = Paint()
    var colorVisible = 0
    var colorInvisible = 0

    /**
     * Kept so that the property can still be found by name, for example by an ObjectAnimator.
     */
    @Keep
    private var radius = 0f
        set(value) {
            field = value
            // Every change of radius triggers a redraw.
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(touchX, touchY, radius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.setMeasuredDimension(super.getMeasuredWidth(), super.getMeasuredHeight())
    }

}
