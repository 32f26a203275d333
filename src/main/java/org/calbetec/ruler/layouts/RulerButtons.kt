/*
 * Builds the ruler's button overlay. It inflates a layout with unit radio buttons, a settings
 * button and five mode buttons, and routes each click from them to one listener stored by
 * setOnClickListener. The checked radio follows the measure unit kept in settings. The buttons
 * layout is revealed with a circle from a given point, or hidden at once.
 */
package org.calbetec.ruler.layouts

import android.content.Context
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import measure.MeasureUnit
import measure.getMeasureUnit
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R

class RulerButtons(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs),
    View.OnClickListener {

    private var radioInch: RadioButton? = null
    private var radioCm: RadioButton? = null
    private var settingsButton: ImageView? = null
    private val settings: AppSettings = AppSettings.getInstance()
    private val modeButtons: MutableList<ImageView> = ArrayList()

    /**
     * Receives every child click; while it is null, clicks are dropped.
     */
    private var clickListener: OnClickListener? = null

    private var buttonsLayout: ConstraintLayoutEx? = null

    private var unit: MeasureUnit = MeasureUnit.CM

    private var showAnimation: Animation? = null
    private var hideAnimation: Animation? = null
    private var hideAnimationAlt: Animation? = null


    init {
        initViews(context)
    }


    /**
     * Showing runs the circular reveal from point; hiding skips animation and just makes the
     * buttons layout invisible.
     */
    fun revealButtons(show: Boolean, point: Point) {
        if (show) {
            buttonsLayout?.reveal(point.x.toFloat(), point.y.toFloat(), show)
        } else {
            buttonsLayout?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Bounds in the parent's coordinates, built fresh on each read.
     */
    val rect: RectF
        get() = RectF(getLeft().toFloat(), getTop().toFloat(), getRight().toFloat(), getBottom().toFloat())

    /**
     * Units other than CM and INCH leave both radios as they were.
     */
    fun updateCheckedUnit() {
        unit = settings.getMeasureUnit()
        when (unit) {
            MeasureUnit.CM -> radioCm?.setChecked(true)
            MeasureUnit.INCH -> radioInch?.setChecked(true)
            else -> {}
        }
    }


    override fun onClick(v: View) {
        // The view makes itself unclickable before forwarding, and it stays so until a caller sets
        // it clickable again.
        setClickable(false)
        clickListener?.onClick(v)
    }

    /**
     * Stores the listener instead of registering it on this view, so it only hears the child
     * clicks forwarded by onClick.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
    }

    // Inflate layout
    private fun initViews(context: Context) {

        // Inflates into this view itself, so the lookups below search its own children.
        inflate(context, R.layout.ruler_buttons, this)

        val lightFont = ResourcesCompat.getFont(context, R.font.roboto_condensed_light)

        radioInch = findViewById(R.id.radioInch)
        radioCm = findViewById(R.id.radioCm)
        settingsButton = findViewById(R.id.buttonSettings)
        buttonsLayout = findViewById(R.id.layoutButtons)

        modeButtons.add(findViewById(R.id.oneMode))
        modeButtons.add(findViewById(R.id.twoMode))
        modeButtons.add(findViewById(R.id.threeMode))
        modeButtons.add(findViewById(R.id.fourMode))
        modeButtons.add(findViewById(R.id.protractorMode))

        for (button in modeButtons) {
            button.setOnClickListener(this)
        }

        settingsButton?.setOnClickListener(this)

        radioInch?.setOnClickListener(this)
        radioInch?.setTypeface(lightFont)
        radioCm?.setOnClickListener(this)
        radioCm?.setTypeface(lightFont)

        // Load animations
        showAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.button_show)
        hideAnimationAlt = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.button_hide)
        hideAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(), R.anim.button_hide)

        // Runs last, after both radio buttons have been looked up.
        updateCheckedUnit()
    }
}
