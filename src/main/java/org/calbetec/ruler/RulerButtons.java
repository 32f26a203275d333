/*
 * Hosts the ruler's overlay controls. It inflates a layout of icon buttons, a settings button,
 * inch and centimetre radio buttons and a control panel, and routes every one of their clicks to a
 * single listener set from outside. The unit radios are checked from the stored preference at
 * construction and again whenever syncUnitSelection is called. The control panel is shown at a
 * given point or hidden on request.
 */
package org.calbetec.ruler;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class RulerButtons extends RelativeLayout implements View.OnClickListener {
    private RadioButton radioInch;
    private RadioButton radioCm;

    private RulerPreferences settings;

    private DisplayUnit unit;

    private RelativeLayoutEx controlPanel;

    private Animation showAnim;
    private Animation hideAnim;
    private Animation hideAnimAlt;

    /**
     * Receives clicks from the child buttons, not from this layout itself, because
     * setOnClickListener stores it here instead of passing it on to the view.
     */
    private OnClickListener clickListener;

    private ImageView settingsButton;

    /**
     * Holds the one-point, two-point, four-point and calibration icons in that order, and all of
     * them report to onClick.
     */
    private List<ImageView> icButtons;

    public RulerButtons(Context context, AttributeSet attrs) {
        super(context, attrs);
        icButtons = new ArrayList<>();
        unit = DisplayUnit.CM;
        init(context);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }

    private void init(Context context) {
        inflate(context, R.layout.ruler_buttons, this);
        Typeface font = FontLoader.getTypeface(context, context.getText(R.string.font_opensans_condlight).toString());
        settings = RulerPreferences.getInstance(getContext().getApplicationContext());
        icButtons.add((ImageView) findViewById(R.id.one_point));
        icButtons.add((ImageView) findViewById(R.id.two_points));
        icButtons.add((ImageView) findViewById(R.id.four_points));
        icButtons.add((ImageView) findViewById(R.id.ic_calibration));

        controlPanel = (RelativeLayoutEx) findViewById(R.id.id_control_panel);
        for(ImageView icButton: icButtons){
            icButton.setOnClickListener(this);
        }
        settingsButton = (ImageView) findViewById(R.id.settings);
        settingsButton.setOnClickListener(this);
        radioInch = (RadioButton) findViewById(R.id.radio_inch);
        radioInch.setOnClickListener(this);
        radioInch.setTypeface(font);
        radioCm = (RadioButton) findViewById(R.id.radio_cm);
        radioCm.setOnClickListener(this);
        radioCm.setTypeface(font);
        showAnim = AnimationUtils.loadAnimation(
                getContext().getApplicationContext(),
                R.anim.button_show);
        hideAnimAlt = AnimationUtils.loadAnimation(
                getContext().getApplicationContext(),
                R.anim.button_hide);
        hideAnim = AnimationUtils.loadAnimation(
                getContext().getApplicationContext(),
                R.anim.button_hide);
        syncUnitSelection();
    }


    /**
     * Bounds in the parent's coordinates as left, top, right and bottom from the last layout pass;
     * all zero before the view has been laid out.
     */
    public RectF getRect(){
        return new RectF(getLeft(), getTop(), getRight(), getBottom());
    }



    @Override
    public void onClick(View v) {
        // The whole layout is made unclickable before the click is forwarded, and nothing in this
        // class sets it clickable again.
        setClickable(false);
        if(clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Only CM and INCH check a radio; any other stored unit leaves both radios as they were.
     */
    public void syncUnitSelection(){
        unit = settings.getUnit();
        switch (unit){
            case CM:
                radioCm.setChecked(true);
                break;
            case INCH:
                radioInch.setChecked(true);
                break;
        }
    }

    public void setControlPanelVisible(boolean visible, Point coords) {
        if(visible){
            // Shows the panel positioned from the given point; coords is read only in this branch,
            // so it may be null when hiding.
            controlPanel.setVisible(coords.x, coords.y, visible);
        }else {
            // INVISIBLE keeps the panel's layout space, unlike GONE.
            controlPanel.setVisibility(INVISIBLE);
        }
    }
}
