/*
 * Turns a RadioGroup of RadioButtons into a joined segmented control. Once inflation finishes,
 * each child gets state-dependent text colors and a background whose corner rounding depends on
 * its position. Every child except the last also gets a negative margin so neighbouring borders
 * overlap. Each button's background holds a TransitionDrawable, stored in transitions by view id.
 * An internal check-change listener cross-fades the newly checked button in and the previous one
 * out, and only then calls the listener set by the caller. CornerRadiiHelper picks the radii array
 * from the child count, the child's index and the orientation.
 */
package org.calbetec.ruler.layouts

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import org.calbetec.ruler.R
import utils.DisplayUtils

class SegmentedGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    /**
     * Truncated to whole pixels. It is used both as the stroke width and as the negative overlap
     * margin, so two adjacent strokes land on the same pixels.
     */
    private val strokeBorder: Int = resources.getDimension(R.dimen.radio_button_stroke_border)
        .toInt()
    private val cornerRadius: Float = resources.getDimension(R.dimen.radio_button_conner_radius)
    private val checkedColor = DisplayUtils.getThemeColor(context, R.attr.colorMeasureSwitch)
    private val uncheckedColor = DisplayUtils.getThemeColor(context, R.attr.colorRuler)
    /**
     * Maps a child id to its background TransitionDrawable. styleButton fills it, onChildChecked
     * reads it and onViewRemoved removes entries.
     */
    private val transitions = HashMap<Int, TransitionDrawable>()
    /**
     * Property initializers run top to bottom, so cornerRadius is already set when the helper is
     * constructed here.
     */
    private val cornerHelper = CornerRadiiHelper(cornerRadius)
    private var checkedListener: OnCheckedChangeListener? = null
    /**
     * Id of the button currently shown as checked; 0 means none has been recorded yet.
     */
    private var checkedId = 0
    override fun onFinishInflate() {
        super.onFinishInflate()
        // Styling and overlap happen only here, so they apply to the children present when
        // inflation finishes.
        overlapChildren()
    }

    private fun overlapChildren() {
        val count = super.getChildCount()
        for (i in 0 until count) {
            val child: View = getChildAt(i)
            styleButton(child)
            // The last child keeps its original layout params, so no negative margin reaches past
            // the end of the group.
            if (i == count - 1) break
            val oldLp =
                child.layoutParams as LayoutParams
            // The replacement params copy only width, height and weight; any other margins or
            // gravity on the old params are dropped.
            val newLp: ViewGroup.MarginLayoutParams = LayoutParams(
                oldLp.width,
                oldLp.height,
                oldLp.weight
            )
            // Example: with strokeBorder 2 px, a horizontal child's right margin of -2 px pulls
            // the next child 2 px left, so their borders draw as one line.
            if (orientation == HORIZONTAL) {
                newLp.setMargins(
                    0,
                    0,
                    -strokeBorder,
                    0
                )
            } else {
                newLp.setMargins(0, 0, 0, -strokeBorder)
            }
            child.layoutParams = newLp
        }
    }

    private fun styleButton(child: View?) {
        val checkedResId: Int = cornerHelper.getCheckedRes()
        val uncheckedResId: Int = cornerHelper.getUncheckedRes()
        // The first matching state wins. Unchecked text uses checkedColor and checked text uses
        // uncheckedColor, so the text always contrasts with the fill of the background in that
        // state.
        val colorStateList =
            ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(checkedColor, uncheckedColor)
            )
        (child as Button).setTextColor(colorStateList)
        // mutate() gives each child its own drawable state, so recoloring one button's background
        // does not change other drawables loaded from the same resource.
        val checkedGradient =
            ContextCompat.getDrawable(context, checkedResId)?.mutate()
        val uncheckedGradient =
            ContextCompat.getDrawable(context, uncheckedResId)?.mutate()
        (checkedGradient as GradientDrawable).setColor(checkedColor)
        checkedGradient.setStroke(strokeBorder, checkedColor)
        (uncheckedGradient!! as GradientDrawable).setStroke(strokeBorder, checkedColor)
        uncheckedGradient.setColor(uncheckedColor)
        checkedGradient.cornerRadii = cornerHelper.getRadii(child)
        uncheckedGradient.cornerRadii = cornerHelper.getRadii(child)
        val pressedGradient =
            ContextCompat.getDrawable(context, uncheckedResId)?.mutate()
        (pressedGradient!! as GradientDrawable).setStroke(strokeBorder, checkedColor)
        pressedGradient.setColor(uncheckedColor)
        pressedGradient.cornerRadii = cornerHelper.getRadii(child)
        // Alpha 50 out of 255 gives roughly a 20% translucent tint of checkedColor.
        val pressedColor = Color.argb(
            50,
            Color.red(checkedColor),
            Color.green(checkedColor),
            Color.blue(checkedColor)
        )
        pressedGradient.setColor(pressedColor)
        // The pressed look is the unchecked background with the translucent tint layered on top.
        val pressedLayers =
            LayerDrawable(arrayOf(uncheckedGradient, pressedGradient))
        val backgrounds = arrayOf(uncheckedGradient, checkedGradient)
        // Layer 0 is the unchecked gradient and layer 1 the checked one; the drawable starts on
        // layer 0.
        val checked = TransitionDrawable(backgrounds)
        if ((child as RadioButton).isChecked) {
            // With duration 0 this moves an initially checked button straight to its checked
            // layer. Recording its id lets the next change fade it back.
            checked.reverseTransition(0)
            checkedId = child.getId()
        }
        // States are matched in insertion order. Unchecked-and-pressed gets the tinted layers, and
        // every other state falls through to the wildcard transition, whose current layer reflects
        // the checked state.
        val stateList = StateListDrawable()
        stateList.addState(
            intArrayOf(
                -android.R.attr.state_checked,
                android.R.attr.state_pressed
            ), pressedLayers
        )
        stateList.addState(StateSet.WILD_CARD, checked)
        transitions[child.getId()] = checked
        child.setBackground(stateList)
        // Registered again for each child, always with the same kind of wrapper. It routes the
        // base group's check changes to onChildChecked for this group.
        super.setOnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            onChildChecked(
                this@SegmentedGroup,
                group,
                checkedId
            )
        }
    }

    public override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        // Removing the entry means a later check change for that id finds no transition and skips
        // its fade.
        transitions.remove(child.getId())
    }

    /**
     * The caller's listener is stored rather than passed to super, so the internal wrapper stays
     * registered and the caller is notified after the fades start.
     */
    override fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        checkedListener = listener
    }

    /**
     * Holds six fixed corner-radii arrays and returns the one that fits a child's position. Each
     * array has 8 floats as x,y pairs in GradientDrawable order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private inner class CornerRadiiHelper(
        private val radius: Float
    ) {
        private val leftEdgeRadii: FloatArray
        private val rightEdgeRadii: FloatArray
        private val middleRadii: FloatArray
        private val singleRadii: FloatArray
        private val startRowRadii: FloatArray
        private val endRowRadii: FloatArray
        private var currentRadii: FloatArray? = null

        private val checkedRes: Int = R.drawable.radio_checked
        private val uncheckedRes: Int = R.drawable.radio_unchecked

        /**
         * 0.1 dp converted to pixels; inner corners get this small radius instead of the full one.
         */
        private val minRadius: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            0.1f,
            resources.displayMetrics
        )

        private var lastCount = -1
        private var lastIndex = -1

        /**
         * This block runs after the minRadius initializer because it is declared later; declared
         * earlier, it would read minRadius as 0f.
         */
        init {

            leftEdgeRadii = floatArrayOf(
                radius, radius, // Top-left
                minRadius, minRadius, // Top-right
                minRadius, minRadius, // Bottom-right
                radius, radius // Bottom-left
            )
            rightEdgeRadii = floatArrayOf(
                minRadius, minRadius, // Top-left
                radius, radius, // Top-right
                radius, radius, // Bottom-right
                minRadius, minRadius // Bottom-left
            )
            middleRadii = floatArrayOf(
                minRadius, minRadius, // Top-left
                minRadius, minRadius, // Top-right
                minRadius, minRadius, // Bottom-right
                minRadius, minRadius // Bottom-left
            )
            singleRadii = floatArrayOf(
                radius, radius, // Top-left
                radius, radius, // Top-right
                radius, radius, // Bottom-right
                radius, radius // Bottom-left
            )
            startRowRadii = floatArrayOf(
                radius, radius, // Top-left
                radius, radius, // Top-right
                minRadius, minRadius, // Bottom-right
                minRadius, minRadius // Bottom-left
            )
            endRowRadii = floatArrayOf(
                minRadius, minRadius, // Top-left
                minRadius, minRadius, // Top-right
                radius, radius, // Bottom-right
                radius, radius // Bottom-left
            )
        }

        private fun indexOfView(view: View): Int {
            return indexOfChild(view)
        }

        private fun childCount(): Int {
            return getChildCount()
        }

        private fun updateRadii(count: Int, index: Int) {
            // Caches on count and index. styleButton calls getRadii three times for the same
            // child, so the second and third calls return the same array without recomputing.
            if (lastCount == count && lastIndex == index) return

            lastCount = count
            lastIndex = index

            // Example: with 3 horizontal children, index 0 gets leftEdgeRadii, index 1 middleRadii
            // and index 2 rightEdgeRadii. Vertically, the first and last children get
            // startRowRadii (top rounded) and endRowRadii (bottom rounded), and a lone child is
            // rounded on every corner.
            currentRadii = when {
                count == 1 -> singleRadii
                index == 0 -> if (orientation == HORIZONTAL) leftEdgeRadii else startRowRadii
                index == count - 1 -> if (orientation == HORIZONTAL) rightEdgeRadii else endRowRadii
                else -> middleRadii
            }
        }

        fun getRadii(view: View): FloatArray? {
            updateRadii(childCount(), indexOfView(view))
            // Returns one of the shared arrays directly, not a copy.
            return currentRadii
        }

        fun getCheckedRes(): Int {
            return checkedRes
        }

        fun getUncheckedRes(): Int {
            return uncheckedRes
        }
    }

    companion object {
        private fun onChildChecked(
            segmentedGroup: SegmentedGroup,
            group: RadioGroup,
            checkedId: Int
        ) {
            // Each reverseTransition call flips its drawable toward the other layer over 200 ms.
            // The new id fades to checked and the previously recorded id fades back to unchecked.
            segmentedGroup.transitions[checkedId]?.reverseTransition(200)
            // Skipped when no checked button has been recorded yet.
            if (segmentedGroup.checkedId != 0) {
                segmentedGroup.transitions[segmentedGroup.checkedId]?.reverseTransition(200)
            }
            segmentedGroup.checkedId = checkedId
            segmentedGroup.checkedListener?.onCheckedChanged(
                group,
                checkedId
            )
        }
    }
}
