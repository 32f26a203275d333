/*
 * Draws a two-phase touch transition: a filled circle grows from the touch point until it reaches
 * the farthest corner, then a filled rectangle shrinks from the full view bounds to a target
 * rectangle. startRipple builds two ObjectAnimators that drive setRadius and setRectF by
 * reflection and plays them one after the other. Each setter invalidates, so onDraw repaints every
 * frame. An optional RippleListener hears when each phase starts and ends.
 */
package org.calbetec.ruler.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Keep;

public final class RippleAnimView extends View {
    /**
     * Antialiasing and fill style are set once here; the color stays at the paint default until
     * setMainColor.
     */
    public RippleAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
    }


    /**
     * The circle is drawn only while this is above 0.
     */
    private float radius;
    private Paint paint = new Paint();
    private float touchX;
    private float touchY;
    /**
     * Null means no rectangle is drawn.
     */
    private RectF rectF;
    /**
     * Each phase runs 400 ms, so a full transition takes 800 ms.
     */
    private final int duration = 400;
    private AnimatorSet animator;

    @Keep
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    /**
     * Found by reflection from "rectF", like setRadius.
     */
    @Keep
    public final void setRectF(RectF rectF) {
        this.rectF = rectF;
        invalidate();
    }

    /**
     * Does not invalidate; the new color appears at the next redraw.
     */
    public final void setMainColor(int mainColor) {
        paint.setColor(mainColor);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The rect phase zeroes radius when it starts, so normally only one shape is drawn at a
        // time.
        if (this.radius > 0f) {
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
        if (rectF != null) {
            canvas.drawRect(this.rectF, this.paint);
        }
    }

    public final void startRipple(Point point, RectF rectEnd) {

        // Ends a running transition so that two sets never drive these properties at once.
        if ((animator != null) && animator.isRunning()) {
            animator.end();
        }

        touchX = point.x;
        touchY = point.y;

        // Distance to the farther edge on each axis. Example: a 400x800 view touched at (100,300)
        // gives 300 and 500, so the circle grows to sqrt(300²+500²) ≈ 583, reaching the far
        // corner.
        float distanceX = touchX > getWidth()/2f ? touchX : getWidth() - touchX;
        float distanceY = touchY > getHeight()/2f ? touchY : getHeight() - touchY;

        // Cleared so that no old shape shows before the first animated frame.
        radius = 0;
        rectF = null;

        //1. circle animator
        ObjectAnimator circleAnimator = ObjectAnimator.ofFloat(
                this,
                "radius",
                0f,
                (float)  Math.sqrt( Math.pow(distanceX, 2.0) + Math.pow(distanceY, 2.0))
        );

        // The listener field is read when each callback fires, so setListener after startRipple
        // still takes effect.
        circleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onRippleEnd();
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listener != null) {
                    listener.onRippleStart();
                }
            }
        });

        circleAnimator.setInterpolator(new AccelerateInterpolator());
        circleAnimator.setDuration(duration);

        //2. rect animator

        ObjectAnimator rectAnimator = ObjectAnimator.ofObject(
                this,
                "rectF",
                new RippleEvaluator(),
                new RectF(0f, 0f, getWidth(), getHeight()),
                rectEnd
        );

        rectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) {
                    listener.onRectEnd();
                }

            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Removes the circle as soon as the rectangle phase begins.
                radius = 0f;
                if (listener != null) {
                    listener.onRectStart();
                }
            }
        });

        // The rectangle starts at the full view bounds, taken when startRipple runs, then slows as
        // it nears rectEnd.
        rectAnimator.setInterpolator(new DecelerateInterpolator());
        rectAnimator.setDuration(duration);

        // A new set is built on every call; playSequentially starts the rectangle only after the
        // circle ends.
        animator = new AnimatorSet();
        animator.playSequentially(
            circleAnimator,
            rectAnimator
        );

        if (animator != null) {
            animator.start();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Per run, the callbacks come in this order: onRippleStart, onRippleEnd, onRectStart,
     * onRectEnd.
     */
    public interface RippleListener {
        void onRippleStart();
        void onRippleEnd();
        void onRectStart();
        void onRectEnd();
    }

    private RippleListener listener;

    public final void setListener(RippleListener listener) {
        this.listener = listener;
    }

    /**
     * Empty defaults, so a caller overrides only the callbacks it needs.
     */
    public static abstract class RippleListenerAdapter implements RippleListener {
        public void onRippleStart() {};
        public void onRippleEnd() {}
        @Override
        public void onRectStart() {
        }

        @Override
        public void onRectEnd() {
        }
    }
}
