/*
 * A radio button that reads start, top, end and bottom drawables from its XML attributes and shows
 * them around its text, placed by layout direction. The constructor calls the loader once, after
 * the superclass has set the button up.
 */
package org.calbetec.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

public class CustomRatioButton extends AppCompatRadioButton {
    public CustomRatioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCompoundDrawables(context, attrs);
    }
    void applyCompoundDrawables(Context context, AttributeSet attrs) {
        // With no attributes, no drawables are set.
        if(attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRatioButton);

            Drawable startOfText;
            Drawable topOfText;
            Drawable endOfText;
            Drawable bottomOfText;

            // Attribute indices: 0 = bottom, 1 = end, 2 = start, 3 = top
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startOfText = typedArray.getDrawable(2);
                topOfText = typedArray.getDrawable(3);
                endOfText = typedArray.getDrawable(1);
                bottomOfText = typedArray.getDrawable(0);
            } else {
                // An absent attribute yields -1, which maps to a null drawable below, so that side
                // stays empty.
                int startId = typedArray.getResourceId(2, -1);
                int topId = typedArray.getResourceId(3, -1);
                int endId = typedArray.getResourceId(1, -1);
                int bottomId = typedArray.getResourceId(0, -1);

                // Before Lollipop, each resource id is resolved through AppCompatResources rather
                // than read from the TypedArray.
                startOfText  = startId != -1 ? AppCompatResources.getDrawable(context, startId) : null;
                topOfText = topId != -1 ? AppCompatResources.getDrawable(context, topId) : null;
                endOfText = endId != -1 ? AppCompatResources.getDrawable(context, endId) : null;
                bottomOfText = bottomId != -1 ? AppCompatResources.getDrawable(context, bottomId) : null;
            }

            // Below this level the drawables are loaded but never applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                this.setCompoundDrawablesRelativeWithIntrinsicBounds(startOfText, topOfText, endOfText, bottomOfText);
            }

            // Recycled last, because the TypedArray must not be read after recycling.
            typedArray.recycle();
        }
    }
}
