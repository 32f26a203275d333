/*
 * Text view that applies a font named by the first entry of its TextViewEx styled attributes,
 * loaded through FontLoader.
 */
package org.calbetec.ruler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewEx extends android.support.v7.widget.AppCompatTextView {
    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleIds.Styleable.TextViewEx);

        try {
            // Any Throwable from reading or loading leaves the inherited typeface; the TypedArray
            // is recycled in every case.
            String fontName = attributes.getString(0);
            Typeface font = FontLoader.load(context, fontName);
            setTypeface(font);
        } catch (Throwable ex) {
            // keep the default typeface
        } finally {
            attributes.recycle();
        }

    }
}
