/*
 * Blends two RectFs edge by edge for the ripple's rectangle phase, returning a new RectF each
 * frame so neither input changes. Example: fraction 0.5 between (0,0,400,800) and
 * (100,200,300,400) gives (50,100,350,600).
 */
package org.calbetec.ruler.views;

import android.animation.TypeEvaluator;
import android.graphics.RectF;

/** @noinspection NullableProblems*/
public final class RippleEvaluator implements TypeEvaluator {

    RippleEvaluator() {
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        return interpolateRect(fraction, (RectF) startValue, (RectF) endValue);
    }

    public RectF interpolateRect(float fraction, RectF startValue, RectF endValue) {

        RectF rectF = new RectF();
        rectF.left = lerp(startValue.left, endValue.left, fraction);
        rectF.top = lerp(startValue.top, endValue.top, fraction);
        rectF.right = lerp(startValue.right, endValue.right, fraction);
        rectF.bottom = lerp(startValue.bottom, endValue.bottom, fraction);

        return rectF;
    }

    public final float lerp(float startValue, float endValue, float fraction){
        // Fraction 0 gives the start value, 1 gives the end value, and values outside that range
        // extrapolate.
        return startValue + fraction * (endValue - startValue);
    }

}
