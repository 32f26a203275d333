/*
 * Draws the live measurement overlay. A MeasureEngine turns touches into a measured rectangle with
 * tick marks, and this view fills that rectangle, draws the ticks and prints one distance beside
 * it, or two in the three- and four-point modes. Touch events go straight to the engine by pointer
 * id. Each engine change calls updateLabels, which converts pixel distances into units with the
 * scale from updateUnits, keeps the labels inside the view and reports the rectangle to the
 * outside listener. Unit, calibration and point mode come from AppSettings and are reloaded
 * through update or setMode.
 */
package org.calbetec.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import measure.MeasureMode;
import measure.MeasureSettingsKt;
import measure.MeasureUnit;
import org.calbetec.common.settings.AppSettings;
import org.calbetec.ruler.views.CalibrationSettingsKt;
import utils.DisplayUtils;
import utils.MeasureEngine;
import utils.UnitUtils;

public class RulerMeasure extends View implements View.OnTouchListener {
    /**
     * Label anchors: x is the right edge of the unit text, since all text paints align right, and
     * y is the baseline.
     */
    private float firstLabelX;
    private float firstLabelY;
    private float secondLabelX;
    private float secondLabelY;
    MeasureEngine measurement;

    private float labelSpacing;
    private float firstValue = 0f;
    private float secondValue = 0f;

    /**
     * Pixels per unit before calibration, from UnitUtils; multiplied by scaleFactor it is the
     * value the outside listener receives.
     */
    private float unitFactor = 0f;
    private float scaleFactor;
    private float scale = 0f;
    private AppSettings settings;
    private MeasureUnit unit = MeasureUnit.INCH;
    private int linesPerUnit = 0;
    private Paint fillPaint;
    private Paint linePaint;
    private Paint highlightPaint;
    private Paint largeTextPaint;
    private Paint textPaint;
    private Paint smallTextPaint;
    private float strokeWidth;
    float rectLeft;
    float rectTop;
    float rectRight;
    float rectBottom;
    private float viewWidth;
    private float viewHeight;
    private float textHeight;
    private float textHalfHeight;
    private float labelWidth;
    private float unitWidth;
    private float halfLabelWidth;
    /**
     * Two listener types share a simple name. The inner interface at the end of this class gets
     * gesture start and end. The top-level one in this package gets each new rectangle and is
     * written with its full name because the inner one shadows it.
     */
    private MeasureListener measureListener;
    private org.calbetec.ruler.MeasureListener listener;
    private int mainColor;
    private int accentColor;
    private int highlightColor;

    private String firstText = "";
    private String secondText = "";
    private String unitLabel = "";

    private MeasureMode mode = MeasureMode.ONEPOINT;

    public RulerMeasure(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void setMeasureListener(MeasureListener listener) {
        this.measureListener = listener;
    }

    public void setListener(org.calbetec.ruler.MeasureListener listener) {
        this.listener = listener;
    }

    /** Reloads unit, calibration and the stored point mode, and with them the labels. */
    public void update() {
        setMode(RulerSettingsKt.getPointMode(settings));
    }

    private void init(Context context){
        Typeface font = ResourcesCompat.getFont(context, R.font.roboto_condensed_light);
        settings = AppSettings.Companion.getInstance();
        mainColor = ContextCompat.getColor(context, R.color.colorPrimary);
        accentColor = ContextCompat.getColor(context, R.color.colorAccent);
        highlightColor = ContextCompat.getColor(context, R.color.colorAccent);
        float textSize = DisplayUtils.spToPx(context, 60f);
        float smallTextSize = DisplayUtils.spToPx(context, 22f);
        strokeWidth = DisplayUtils.dpToPx(context, 1f);
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(mainColor);
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(accentColor);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(highlightColor);
        highlightPaint.setStrokeWidth(strokeWidth);
        highlightPaint.setStyle(Paint.Style.STROKE);

        largeTextPaint = new Paint();
        largeTextPaint.setAntiAlias(true);
        largeTextPaint.setColor(mainColor);
        largeTextPaint.setTextAlign(Paint.Align.RIGHT);
        largeTextPaint.setTextSize(textSize);
        largeTextPaint.setTypeface(font);
        // XOR clears the pixels where text overlaps content already drawn, so digits over the
        // filled rectangle are cut out of it; the LightingColorFilter with multiply 0 replaces the
        // paint's RGB with accentColor.
        largeTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        largeTextPaint.setColorFilter(new LightingColorFilter(0, accentColor));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(mainColor);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(font);
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        textPaint.setColorFilter(new LightingColorFilter(0, accentColor));

        smallTextPaint = new Paint();
        smallTextPaint.setAntiAlias(true);
        smallTextPaint.setColor(mainColor);
        smallTextPaint.setTextAlign(Paint.Align.RIGHT);
        smallTextPaint.setTextSize(smallTextSize);
        smallTextPaint.setTypeface(font);
        smallTextPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        smallTextPaint.setColorFilter(new LightingColorFilter(0, accentColor));
        // The view is sized from DisplayUtils.getScreenSize rather than its layout slot, and
        // onMeasure reports this size.
        Point size = DisplayUtils.getScreenSize(context);
        viewWidth = size.x;
        viewHeight = size.y;
        labelSpacing = DisplayUtils.dpToPx(context, 10f);
        measurement = new MeasureEngine(viewWidth, viewHeight);
        // Engine changes reported through this callback recompute values and label positions and
        // redraw.
        measurement.setChangeListener(new MeasureEngine.OnChangeListener() {
            @Override
            public void onChanged() {
                updateLabels();
            }
        });
        // updateUnits must run after the text paints exist, because it measures text with them.
        updateUnits();
        setOnTouchListener(this);
    }

    private void updateUnits(){
            // Unset settings fall back to centimetres and a calibration of 1.
            unit = MeasureSettingsKt.getMeasureUnit(settings, MeasureUnit.CM);
            scaleFactor = CalibrationSettingsKt.getCalibration(settings, 1f);
            linesPerUnit = UnitUtils.precisionFor(unit);
        unitLabel = UnitUtils.getMeasureText(getContext(), unit);
        unitFactor = UnitUtils.getPxPerMeasure(getContext(), unit);
        // Pixels per displayed unit. Distances are divided by this value. If unitFactor = 160 with
        // calibration 1.0 and linesPerUnit 1, a 320 px distance shows as 2.00.
        scale = unitFactor * scaleFactor * linesPerUnit;
        Rect valueRect = new Rect();
        // The width of a two-digit value with two decimals sets a fixed label width, so labels
        // don't shift as digits change.
        textPaint.getTextBounds("99,99", 0, 5, valueRect);
        textHeight = valueRect.height();
        textHalfHeight = textHeight / 2f;
        Rect unitRect = new Rect();
        smallTextPaint.getTextBounds(unitLabel, 0, unitLabel.length(), unitRect);
        // Reserves room for the value, the spacing and the unit text; halfLabelWidth centres the
        // second label.
        labelWidth = valueRect.width() + unitRect.width() + labelSpacing;
        unitWidth = unitRect.width();
        halfLabelWidth = labelWidth / 2f;
    }

    private void updateLabels() {
        // Distances are in pixels; dividing by scale gives the displayed number.
        firstValue = measurement.getDistance1() / scale;
        secondValue = measurement.getDistance2() / scale;
        firstText = String.format("%.2f", firstValue);
        secondText= String.format("%.2f", secondValue);

        // Labels are placed next to the measured area and kept inside the view
        secondLabelY = measurement.getBottom() + labelSpacing + textHeight;
        if(secondLabelY + labelSpacing > viewHeight){
            secondLabelY = viewHeight - labelSpacing;
        }
        // Centred on the engine's x; if its left end would pass 0, the right end is set to
        // labelWidth, putting the label flush at the left.
        secondLabelX  = measurement.getX() + halfLabelWidth;
        if(secondLabelX - labelWidth < 0){
            secondLabelX = labelWidth;
        }
        // The first label starts labelSpacing right of the rectangle and is pulled back to end
        // labelSpacing before the right edge when it would not fit.
        firstLabelX = measurement.getRight() + labelSpacing + labelWidth;
        if(firstLabelX + labelSpacing > viewWidth){
            firstLabelX = viewWidth - labelSpacing;
        }

        // Vertically centred on the engine's y, and pushed down so its top is not above 0.
        firstLabelY = measurement.getY() + textHalfHeight;
        if(firstLabelY - textHeight < 0){
            firstLabelY = textHeight;
        }
        if (listener != null) {
            // The listener gets the rectangle in pixels and the calibrated pixels per unit,
            // without the linesPerUnit factor that scale includes.
            listener.onMeasurementChanged(measurement.getLeft(), measurement.getRight(),
                    measurement.getTop(), measurement.getBottom(), unitFactor * scaleFactor);
        }
        invalidate();
    }

    public void setMode(MeasureMode mode){
        this.mode = mode;
        updateUnits();
        // updateUnits runs first so the engine receives the scale for the new unit and
        // calibration; updateLabels then reflects both.
        measurement.setMode(mode, scale);
        updateLabels();
    }

    public RectF getRectF(){
        return measurement.getRect();
    }

    public void  setRectF(RectF rect){
        // Labels are refreshed here as well as through any change callback from the engine.
        measurement.setRect(rect);
        updateLabels();
    }

    @Override
    public void onDraw(Canvas canvas) {
        rectLeft = measurement.getLeft();
        rectRight = measurement.getRight();
        rectBottom = measurement.getBottom();
        rectTop = measurement.getTop();
        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, fillPaint);
        // Either tick array may be null and is then skipped; major ticks use linePaint and minor
        // ones highlightPaint.
        float[] lines = measurement.getMajorTicks();
        if (lines != null) {
            canvas.drawLines(lines, linePaint);
        }
        lines = measurement.getMinorTicks();
        if (lines != null) {
            canvas.drawLines(lines, highlightPaint);
        }
        // The value ends unitWidth + labelSpacing left of the anchor and the unit ends at the
        // anchor, so both fit within labelWidth.
        canvas.drawText(firstText, firstLabelX - unitWidth - labelSpacing, firstLabelY,
                largeTextPaint);
        canvas.drawText(unitLabel, firstLabelX, firstLabelY, smallTextPaint);
        // Only the three- and four-point modes have a second distance to show.
        if(mode == MeasureMode.THREEPOINT ||
                mode == MeasureMode.FOURPOINT ) {
            canvas.drawText(secondText, secondLabelX - unitWidth - labelSpacing, secondLabelY, textPaint);
            canvas.drawText(unitLabel, secondLabelX, secondLabelY,
                    smallTextPaint);
        }
    }


    /**
     * The MeasureListener brackets a gesture: start on the first finger down, end on the last
     * finger up or a cancel. Extra fingers go to Measurement by pointer id.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        int count = event.getPointerCount();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                measurement.onDown(event.getPointerId(index), event.getX(index), event.getY(index));
                if(measureListener != null) {
                   measureListener.onMeasureStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < count; i++) {
                    measurement.onMove(event.getPointerId(i), event.getX(i), event.getY(i));
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                measurement.onPointerUp(event.getPointerId(index));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                measurement.onPointerDown(event.getPointerId(index), event.getX(index), event.getY(index));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                measurement.onUp();
                if(measureListener != null) {
                    measureListener.onMeasureEnd();
                }
        }
        // Returning true keeps every later event of the gesture coming here.
        return true;
    }

    public void setMainColor(int color){
        // The paints change but no redraw is requested here; the new colors apply on the next
        // draw.
        mainColor = color;
        fillPaint.setColor(mainColor);
        textPaint.setColor(mainColor);
        // Each filter is replaced too, because the filter, not the paint color, sets the drawn
        // color. Lines and highlights use the color from DisplayUtils.darken(color, 0.7f,
        // false).
        textPaint.setColorFilter(new LightingColorFilter(0, mainColor));
        largeTextPaint.setColor(mainColor);
        largeTextPaint.setColorFilter(new LightingColorFilter(0, mainColor));
        smallTextPaint.setColor(mainColor);
        smallTextPaint.setColorFilter(new LightingColorFilter(0, mainColor));
        int secondColor = DisplayUtils.darken(color, 0.7f, false);
        linePaint.setColor(secondColor);
        linePaint.setColorFilter(new LightingColorFilter(0, secondColor));
        highlightPaint.setColor(secondColor);
        highlightPaint.setColorFilter(new LightingColorFilter(0, secondColor));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's constraints and reports the screen size captured in init.
        setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    /**
     * Package-private, and set through setMeasureListener.
     */
    interface MeasureListener{
        void onMeasureStart();
        void onMeasureEnd();
    }
}
