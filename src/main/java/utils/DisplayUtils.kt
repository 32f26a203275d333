/*
 * Stateless conversions between density-independent units, pixels and centimetres, plus theme
 * colour lookup and colour darkening, read from the given context's resources.
 */
package utils

import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.util.TypedValue

/**
 * Screen and colour helpers shared by the views and screens.
 */
object DisplayUtils {

    /**
     * At density 2, 16 dp gives 32 px.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /**
     * Like dpToPx, but also scaled by the user's font size.
     */
    @JvmStatic
    fun spToPx(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    /** The colour that the context's theme gives the attribute [attr]. */
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        // resolveAttribute was told to follow references, so an attribute pointing at a plain
        // colour resource yields the colour itself.
        return value.data
    }

    /** The screen's width and height in pixels. */
    @JvmStatic
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /** [color] with its red, green and blue scaled by [factor], and its alpha too if [withAlpha]. */
    @JvmStatic
    fun darken(color: Int, factor: Float, withAlpha: Boolean): Int {
        // Each channel is truncated; with factor 0.5 and withAlpha false, 0xFF804020 becomes
        // 0xFF402010.
        val alpha = if (withAlpha) (Color.alpha(color) * factor).toInt() else Color.alpha(color)
        return Color.argb(
            alpha, (Color.red(color) * factor).toInt(),
            (Color.green(color) * factor).toInt(), (Color.blue(color) * factor).toInt()
        )
    }

    @JvmStatic
    fun cmToMm(cm: Float): Float = cm * 10f

    /**
     * 5.08 cm gives 2 inches.
     */
    @JvmStatic
    fun cmToInch(cm: Float): Float = cm / 2.54f
}
