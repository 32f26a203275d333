/*
 * Draws a calibration screen for the ruler on a canvas rotated by 90 degrees. The screen shows two
 * tick scales, each a band with ticks on both of its edges, with the title and the current
 * coefficient printed between them. Vertical finger drags change the inherited calibration value
 * within its limits, call updateCalibration and rebuild the layout and the coefficient text. Sizes
 * and paints are set once in initViews. updateLayout recomputes the tick coordinates after
 * construction, on refresh, on every measure pass and on every accepted drag, and onDraw only
 * reads the arrays it fills.
 */
package org.calbetec.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RulerCalibration extends BaseRuler implements View.OnTouchListener {
    private Paint linePaint;
    private Paint tickTextPaint;
    private Paint valuePaint;
    private Paint accentPaint;
    private Paint scalePaint;
    private Paint labelPaint;
    private Paint titlePaint;
    private float labelOffset;
    private float mainStroke;
    private float tickStrokeWidth;
    private float majorTickLength;
    private float midTickLength;
    private float minorTickLength;
    private float maxTextWidth;
    private float textHalfHeight;
    /**
     * Each array holds four floats per tick (x0, y0, x1, y1), the layout Canvas.drawLines expects.
     * Major arrays have one entry per numbered tick and minor arrays one per other tick. The plain
     * arrays cover the two edges of the upper band, and the Right arrays cover those of the lower
     * band.
     */
    private float[] majorTopTicks;
    private float[] majorBottomTicks;
    private float[] majorTopTicksRight;
    private float[] majorBottomTicksRight;
    private float[] minorTopTicks;
    private float[] minorBottomTicks;
    private float[] minorTopTicksRight;
    private float[] minorBottomTicksRight;
    /**
     * X position of each major tick, also used as the centre of its number, since scalePaint
     * centres text.
     */
    private float[] labelXs;
    private String valueText = "";
    private String[] labels;
    private String coefficientLabel = "";
    private String calibrationLabel = "";
    private float startX = 0f;
    private float startY = 0f;
    private int tickCount = 0;
    private float labelBottomY;
    private float labelTopY;
    private float sectionHeight;
    private float rulerLength;
    private float rulerWidth;
    private float labelPadding;
    private int rulerColor;
    private int accentColor;
    private int calibrationTextColor;
    protected Typeface typeface;
    private float actionBarHeight = 0f;
    /**
     * Only the pointer that went down first is followed; see DragTracker.
     */
    private RulerCalibration.DragTracker touchTracker = new DragTracker();

    public RulerCalibration(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context){
        // The view is drawn rotated by 90 degrees, so the ruler's length comes from the view's
        // width and its width from the height; onMeasure later replaces rulerWidth with the
        // measured height.
        rulerLength = viewWidth;
        rulerWidth = viewHeight;
        unit = preferences.getUnit();
        TypedValue tv = new TypedValue();
        // actionBarHeight stays 0 when the theme defines no action bar size.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data,getResources().getDisplayMetrics());
        }
        typeface = FontLoader.getTypeface(context, context.getText(R.string.font_opensans_condlight).toString());
        mainStroke = DisplayUtils.dpToPx(context, 1f);
        tickStrokeWidth = DisplayUtils.dpToPx(context, 0.7f);
        majorTickLength = DisplayUtils.dpToPx(context, 25f);
        midTickLength = DisplayUtils.dpToPx(context, 20f);
        minorTickLength = DisplayUtils.dpToPx(context, 15f);
        labelPadding = DisplayUtils.dpToPx(context, 20f);
        edgeWidth = DisplayUtils.dpToPx(context, 2f);


        // Centres the drawing on centerX and centerY, with startX moved in by edgeWidth so the
        // accent strip drawn left of startX fits.
        startX = centerX - rulerWidth / 2f + edgeWidth;
        startY = centerY - rulerLength / 2f;

        rulerColor = DisplayUtils.getThemeColor(context, R.attr.colorRuler);
        accentColor = DisplayUtils.getThemeColor(context, R.attr.colorAccent);
        calibrationTextColor = DisplayUtils.getThemeColor(context, R.attr.colorCalibrationText);

        int actionBarColor = DisplayUtils.getThemeColor(context, R.attr.colorCalibrationText);

        float textSize = DisplayUtils.spToPx(context, 25f);
        float valueSize = DisplayUtils.spToPx(context, 35f);
        float labelSize = DisplayUtils.spToPx(context, 20f);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(rulerColor);
        linePaint.setStrokeWidth(mainStroke);
        linePaint.setStyle(Paint.Style.STROKE);
        tickTextPaint = new Paint();
        tickTextPaint.setAntiAlias(true);
        tickTextPaint.setColor(calibrationTextColor);
        tickTextPaint.setStrokeWidth(tickStrokeWidth);

        accentPaint = new Paint();
        accentPaint.setAntiAlias(true);
        accentPaint.setColor(accentColor);
        accentPaint.setTextAlign(Paint.Align.CENTER);
        accentPaint.setStyle(Paint.Style.FILL);


        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(accentColor);
        valuePaint.setStyle(Paint.Style.FILL);
        valuePaint.setTypeface(typeface);
        valuePaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setTextSize(valueSize);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(calibrationTextColor);
        labelPaint.setTypeface(typeface);
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        labelPaint.setTextSize(labelSize);

        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setColor(rulerColor);
        scalePaint.setTypeface(typeface);
        scalePaint.setTextAlign(Paint.Align.CENTER);
        scalePaint.setTextSize(textSize);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(actionBarColor);
        titlePaint.setTypeface(typeface);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(valueSize);

        // Adds one tick beyond ticksPerUnit per unit so both ends get a tick, over 10 units in CM
        // and 4 in inches. With ticksPerUnit 10 in CM, tickCount is 101.
        if(unit == DisplayUnit.CM) {
            tickCount = ticksPerUnit * 10 + 1;
        }else{
            tickCount = ticksPerUnit * 4 + 1;
        }
        // Because tickCount is a multiple of ticksPerUnit plus one, this counts the ticks at
        // multiples of ticksPerUnit. With 101 and 10 it gives 11, matching indices 0, 10, ..., 100
        // that updateLayout treats as major, which leaves 90 minor ticks.
        int labelCount = (tickCount / ticksPerUnit) + 1;
        labelXs = new float[labelCount];
        labels = new String[labelCount];
        int i;
        for(i = 0; i < labelCount; i ++) {
            labels[i] = String.valueOf(i);
        }

        majorTopTicks = new float[labelCount * 4];
        majorBottomTicks = new float[labelCount * 4];
        majorTopTicksRight = new float[labelCount * 4];
        majorBottomTicksRight = new float[labelCount * 4];

        minorTopTicks = new float[(tickCount - labelCount) * 4];
        minorBottomTicks = new float[(tickCount - labelCount) * 4];
        minorTopTicksRight = new float[(tickCount - labelCount) * 4];
        minorBottomTicksRight = new float[(tickCount - labelCount) * 4];

        Rect bounds = new Rect();
        // Measured once at the current font size; textHalfHeight is used to centre numbers and the
        // title vertically on their baselines.
        scalePaint.getTextBounds("999", 0, 3, bounds);
        maxTextWidth = bounds.width();
        textHalfHeight = bounds.height()/2f;
        valuePaint.getTextBounds("9,99", 0, 4, bounds);
        // Provisional value, which onMeasure replaces once the measured height is known.
        labelOffset = 1f;
        calibration = RulerPreferences.getInstance(context).getCalibration();

        coefficientLabel = getResources().getString(R.string.coefficient);
        calibrationLabel = getResources().getString(R.string.calibration);
        // The coordinates depend on every size set above, so the layout is built last.
        updateLayout();
        setOnTouchListener(this);
    }

    @Override
    public void refresh(){
        super.refresh();
        updateLayout();
    }

    private void updateLayout(){
        // Splits the length into three equal bands: the upper scale, a middle area for the title,
        // and the lower scale. Numbers sit centred in the outer bands, shifted down by half the
        // text height because text is drawn from its baseline.
        sectionHeight = rulerLength / 3f;
        labelTopY = startY + sectionHeight / 2f + textHalfHeight;
        labelBottomY = startY + rulerLength - sectionHeight / 2f + textHalfHeight;
        int count = 0;
        // Every ticksPerUnit-th tick is a numbered major tick, the others are mid or minor ticks
        for(int i = 0; i < tickCount; i ++) {
            float posX = startX + i * tickSpacing;
            if (i % ticksPerUnit == 0) {
                labelXs[count] = posX;
                majorTopTicks[count * 4] = posX;
                majorTopTicks[count * 4 + 1] = startY;
                majorTopTicks[count * 4 + 2] = posX;
                majorTopTicks[count * 4 + 3] = startY + majorTickLength;
                majorBottomTicks[count * 4] = posX;
                majorBottomTicks[count * 4 + 1] = startY + sectionHeight - majorTickLength;
                majorBottomTicks[count * 4 + 2] = posX;
                majorBottomTicks[count * 4 + 3] = startY + sectionHeight;

                majorTopTicksRight[count * 4] = posX;
                majorTopTicksRight[count * 4 + 1] = startY + rulerLength - sectionHeight;
                majorTopTicksRight[count * 4 + 2] = posX;
                majorTopTicksRight[count * 4 + 3] = startY + rulerLength - sectionHeight +majorTickLength;
                majorBottomTicksRight[count * 4] = posX;
                majorBottomTicksRight[count * 4 + 1] = startY + rulerLength - majorTickLength;
                majorBottomTicksRight[count * 4 + 2] = posX;
                majorBottomTicksRight[count * 4 + 3] = startY + rulerLength;
                count++;
            } else {
                float tickLength;
                // Ticks halfway between two numbers get the longer mid length. With ticksPerUnit
                // 10, indices 5 and 15 are multiples of 5 and use midTickLength, and the rest use
                // minorTickLength.
                if (i % (ticksPerUnit >> 1)== 0) {
                    tickLength = midTickLength;
                } else {
                    tickLength = minorTickLength;
                }

                // i - count is the minor slot, because count already includes this unit's major
                // tick. With ticksPerUnit 10, index 1 lands in slot 0 and index 11 in slot 9.
                minorTopTicks[(i - count) * 4] = posX;
                minorTopTicks[(i - count) * 4 + 1] = startY;
                minorTopTicks[(i - count) * 4 + 2] = posX;
                minorTopTicks[(i - count) * 4 + 3] = startY + tickLength;
                minorBottomTicks[(i - count) * 4] = posX;
                minorBottomTicks[(i - count) * 4 + 1] = startY + sectionHeight - tickLength;
                minorBottomTicks[(i - count) * 4 + 2] = posX;
                minorBottomTicks[(i - count) * 4 + 3] = startY + sectionHeight;

                minorTopTicksRight[(i - count) * 4] = posX;
                minorTopTicksRight[(i - count) * 4 + 1] = startY + rulerLength - sectionHeight;
                minorTopTicksRight[(i - count) * 4 + 2] = posX;
                minorTopTicksRight[(i - count) * 4 + 3] = startY + rulerLength - sectionHeight + tickLength;
                minorBottomTicksRight[(i - count) * 4] = posX;
                minorBottomTicksRight[(i - count) * 4 + 1] = startY + rulerLength - tickLength;
                minorBottomTicksRight[(i - count) * 4 + 2] = posX;
                minorBottomTicksRight[(i - count) * 4 + 3] = startY + rulerLength;
            }
        }
        // Uses the default locale, so the decimal separator may be a comma; a calibration of
        // 1.2345 shows as 1.23 in English.
        valueText = String.format("%.2f", calibration);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();
        // Everything below is drawn in the rotated frame, so x runs down the screen's vertical
        // axis.
        canvas.rotate(90f, centerX, centerY);
        canvas.drawLine(startX, startY, startX, startY + rulerLength,linePaint);
        canvas.drawLine(startX, startY + sectionHeight, rulerWidth, startY + sectionHeight, linePaint);
        canvas.drawLine(startX, startY + rulerLength - sectionHeight, rulerWidth, startY + rulerLength - sectionHeight,linePaint);
        canvas.drawLines(minorTopTicks, tickTextPaint);
        canvas.drawLines(majorTopTicks, linePaint);
        canvas.drawLines(minorBottomTicks, tickTextPaint);
        canvas.drawLines(majorBottomTicks, linePaint);
        canvas.drawLines(minorTopTicksRight, tickTextPaint);
        canvas.drawLines(majorTopTicksRight, linePaint);
        canvas.drawLines(minorBottomTicksRight, tickTextPaint);
        canvas.drawLines(majorBottomTicksRight, linePaint);

        // Accent strip of width edgeWidth along the starting edge, filled with valuePaint's accent
        // color.
        canvas.drawRect(startX - edgeWidth, startY, startX, startY
                + rulerLength, valuePaint);
        // Starts at 1, so the zero mark gets a tick but no number.
        for (int i = 1; i < labels.length; i++) {
            canvas.drawText(labels[i],0,labels[i].length() ,labelXs[i], labelTopY, scalePaint);
            canvas.drawText(labels[i],0,labels[i].length(),labelXs[i], labelBottomY, scalePaint);
        }

        canvas.drawLine(startX, startY + rulerLength - tickStrokeWidth,
                rulerWidth, startY + rulerLength - tickStrokeWidth, linePaint);
        // The title is centred on the view's centre, moved back by half the action bar height.
        canvas.drawText(calibrationLabel, 0, calibrationLabel.length(),
                centerX - actionBarHeight / 2f, centerY + textHalfHeight, titlePaint);
        // The value and its caption are right-aligned and share a baseline just above the lower
        // band; the value ends labelPadding before the ruler's far edge.
        canvas.drawText(valueText,0, valueText.length(), startX + rulerWidth - labelPadding,
                startY + rulerLength - sectionHeight - labelPadding,
                valuePaint);
        // With labelOffset from onMeasure, this right edge lies rulerWidth - maxTextWidth - 3 *
        // labelPadding past startX.
        canvas.drawText(coefficientLabel, 0, coefficientLabel.length(), startX + labelOffset - labelPadding,
                startY + rulerLength - sectionHeight - labelPadding,
                labelPaint);

        // Pairs with the save above so the rotation does not carry into later drawing.
        canvas.restore();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int count  = event.getPointerCount();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                // Only the first finger down is tracked; ACTION_POINTER_DOWN is not handled, so
                // later fingers never become the active pointer.
                touchTracker.start(event.getPointerId(index), event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_MOVE:
                for(int i = 0; i < count; i ++){
                    // Every pointer is passed on, and DragTracker ignores those that are not
                    // active.
                    touchTracker.drag(event.getPointerId(i),event.getX(i), event.getY(i));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchTracker.release(event.getPointerId(index));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchTracker.cancel();
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    class DragTracker{
        /**
         * -1 means no pointer is followed; pointer ids are never negative, so drag then ignores
         * all moves.
         */
        int activePointer = -1;
        float lastX;
        float lastY;

        void start(int id, float touchX, float touchY){
            activePointer = id;
            lastX = touchX;
            lastY = touchY;
        }
        void drag(int id, float x, float y){
            if(activePointer != id)return;
            // Vertical drag changes the coefficient, kept within its limits
            calibration -= (lastY - y) * 0.0007f;
            if(calibration < minCalibration) {
                calibration = minCalibration;
            }
            if(calibration > maxCalibration) {
                calibration = maxCalibration;
            }
            updateCalibration();
            // The last position is updated on each move, so each step adds only the change since
            // the previous event.
            lastX = x;
            lastY = y;
            updateLayout();
            invalidate();
        }
        void release(int id){
            if(activePointer == id){
                activePointer = -1;
            }
            invalidate();
        }

        void cancel(){
            activePointer = -1;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height comes from the measure pass; the width stays the inherited viewWidth
        // whatever the spec allows.
        viewHeight = getMeasuredHeight();
        rulerWidth = viewHeight;
        // Leaves room for a three-digit number plus padding on both sides; onDraw uses it to place
        // the coefficient caption.
        labelOffset = rulerWidth - maxTextWidth - labelPadding * 2f;
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
        updateLayout();
    }
}
