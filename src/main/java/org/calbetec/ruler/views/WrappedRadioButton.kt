/*
 * Swaps any button drawable set on this radio button, whether by resource id or as a Drawable, for
 * a new empty StateListDrawable, so no radio indicator is drawn.
 */
package org.calbetec.ruler.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

class WrappedRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {
    override fun setButtonDrawable(resid: Int) {
        super.setButtonDrawable(StateListDrawable())
    }

    override fun setButtonDrawable(drawable: Drawable?) {
        super.setButtonDrawable(StateListDrawable())
    }

}
