/*
 * Draws a full-screen ruler overlay: ticks along the top, and either along the bottom or down the
 * left edge, with numbered labels and an optional grid. The constructor sizes the view to the
 * screen and sets up paints and label metrics, then calls recalculate. recalculate reads unit,
 * calibration and the grid flag from AppSettings and derives step and count values. buildGeometry
 * turns those counts into flat line and label arrays, and onDraw only replays those arrays.
 * setMode toggles which second scale is used and calls buildGeometry directly.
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
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import measure.MeasureMode;
import measure.MeasureSettingsKt;
import measure.MeasureUnit;
import org.calbetec.common.settings.AppSettings;
import org.calbetec.ruler.views.CalibrationSettingsKt;
import utils.DisplayUtils;
import utils.UnitUtils;

public class RulerView extends View {

    /**
     * X positions in px of the top and bottom labels, one per major column tick; verticalLabelY
     * holds the matching baselines for the side labels.
     */
    private float[] horizontalLabelX;
    private float[] verticalLabelY;



    /**
     * All five paints use XOR transfer mode and a LightingColorFilter that multiplies by 0 and
     * adds the colour, so output RGB is that colour whatever the paint colour is.
     */
    private Paint majorPaint;
    private Paint minorPaint;

    private Paint verticalLabelPaint;
    private Paint horizontalLabelPaint;
    private Paint gridPaint;

    private int mainColor;
    private int contrastColor;
    private int textColor;
    private int gridColor;

    private float majorStrokeWidth;
    private float minorStrokeWidth;

    private float gridStrokeWidth;

    /**
     * Multiplier applied to stepValue to get pixelStep.
     */
    private float calibration;

    private boolean showGrid;

    private MeasureUnit unit = MeasureUnit.INCH;
    /**
     * Screen size captured once in initialize; both geometry and onMeasure use it rather than the
     * size the layout offers.
     */
    private float viewWidth;
    private float viewHeight;

    /**
     * stepValue is the px figure UnitUtils gives for the current unit; pixelStep is that times
     * calibration and is the spacing between adjacent ticks and grid lines.
     */
    private float stepValue = 0;
    private float pixelStep = 0;
    /**
     * Steps between major, labelled ticks; half of it marks medium ticks.
     */
    private int tickInterval = 0;
    /**
     * Tick positions per axis, counted from 0, so positions 0 to columnCount - 1 never pass
     * viewWidth.
     */
    private int columnCount = 0;
    private int rowCount = 0;

    /**
     * Top tick lengths by rank; the matching bottom lengths are also used for the side scale.
     */
    private float majorTopTickLength;

    private float mediumTopTickLength;

    private float minorTopTickLength;

    private float majorBottomTickLength;

    private float mediumBottomTickLength;

    private float minorBottomTickLength;

    // Line arrays hold four coordinates per line: x0, y0, x1, y1
    private float[] horizontalGridLines;
    private float[] verticalGridLines;
    /**
     * Bounds of the text 99 in the label paint, used as a fixed label size.
     */
    float labelWidth;
    float halfLabelWidth;
    float labelHeight;
    private String[] horizontalLabels;
    private String[] verticalLabels;
    private float majorTopTicks[];
    private float majorBottomTicks[];
    private float majorVerticalTicks[];
    private float minorTopTicks[];
    private float minorBottomTicks[];
    private float minorVerticalTicks[];

    private float labelPadding;
    float topLabelY;
    float bottomLabelY;
    private float rightLabelPadding;
    float rightLabelX;
    /**
     * Major slots per axis, count / tickInterval + 1. This can exceed the majors actually placed:
     * columnCount 30 with interval 10 gives 4 slots but majors only at 0, 10 and 20, so one slot
     * keeps its zeros and empty label.
     */
    int labelCountX = 0;
    int labelCountY = 0;

    /**
     * After setMode exactly one of these is true; before any setMode call only the bottom scale is
     * on.
     */
    private boolean showRightScale = false;
    private boolean showBottomScale = true;
    Animation showAnimation;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }


    private void initialize(Context context) {
        Point screenSize = DisplayUtils.getScreenSize(context);
        viewHeight = screenSize.y;
        viewWidth = screenSize.x;

        majorTopTickLength = DisplayUtils.dpToPx(context, 25);
        mediumTopTickLength = DisplayUtils.dpToPx(context, 20);
        minorTopTickLength = DisplayUtils.dpToPx(context, 15);

        majorBottomTickLength = DisplayUtils.dpToPx(context, 25);
        mediumBottomTickLength = DisplayUtils.dpToPx(context, 20);
        minorBottomTickLength = DisplayUtils.dpToPx(context, 15);

        majorStrokeWidth = DisplayUtils.dpToPx(context, 1.2f);
        minorStrokeWidth = DisplayUtils.dpToPx(context, 0.7f);

        gridStrokeWidth = DisplayUtils.dpToPx(context, 0.7f);
        labelPadding =  DisplayUtils.dpToPx(context, 7);
        rightLabelPadding = DisplayUtils.dpToPx(context, 7);

        DisplayUtils.spToPx(context, 25f);
        float mainTextSize = DisplayUtils.spToPx(context, 30f);

        mainColor = DisplayUtils.getThemeColor(context, R.attr.colorRulerAccent);
        contrastColor = DisplayUtils.getThemeColor(context, R.attr.colorRulerContrast);
        textColor = DisplayUtils.getThemeColor(context, R.attr.colorRulerContrast);
        gridColor = ContextCompat.getColor(context, R.color.black_54);

        Typeface mainTypeface = ResourcesCompat.getFont(context, R.font.roboto_condensed_light);


        majorPaint = new Paint();
        majorPaint.setAntiAlias(true);
        majorPaint.setColor(mainColor);
        majorPaint.setStrokeWidth(majorStrokeWidth);
        majorPaint.setStyle(Paint.Style.STROKE);
        majorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        majorPaint.setColorFilter(new LightingColorFilter(0, mainColor));

        minorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        minorPaint.setAntiAlias(true);
        minorPaint.setColor(textColor);
        minorPaint.setStrokeWidth(minorStrokeWidth);
        minorPaint.setStyle(Paint.Style.STROKE);
        minorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        minorPaint.setColorFilter(new LightingColorFilter(0, textColor));

        horizontalLabelPaint = new Paint();
        horizontalLabelPaint.setAntiAlias(true);
        horizontalLabelPaint.setColor(textColor);
        horizontalLabelPaint.setTextAlign(Paint.Align.CENTER);
        horizontalLabelPaint.setTextSize(mainTextSize);
        horizontalLabelPaint.setTypeface(mainTypeface);
        horizontalLabelPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        horizontalLabelPaint.setColor(textColor);
        horizontalLabelPaint.setColorFilter(new LightingColorFilter(0, textColor));

        verticalLabelPaint = new Paint();
        verticalLabelPaint.setAntiAlias(true);
        verticalLabelPaint.setColor(textColor);
        verticalLabelPaint.setTextAlign(Paint.Align.LEFT);
        verticalLabelPaint.setTextSize(mainTextSize);
        verticalLabelPaint.setTypeface(mainTypeface);
        verticalLabelPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        verticalLabelPaint.setColorFilter(new LightingColorFilter(0, textColor));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridColor);
        gridPaint.setAlpha(100);
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        gridPaint.setColorFilter(new LightingColorFilter(0, gridColor));


        Rect bounds = new Rect();
        // Two digits set the label width and height used for placement and clearance checks.
        horizontalLabelPaint.getTextBounds("99", 0, 2, bounds);
        labelHeight = bounds.height();
        labelWidth = bounds.width();
        halfLabelWidth = labelWidth / 2;
        // Text is drawn from its baseline, so the top label must clear the tick, its own height
        // and the padding; the bottom baseline only needs to clear the tick and padding.
        topLabelY = majorTopTickLength + labelHeight + labelPadding;
        bottomLabelY = viewHeight - (majorTopTickLength + labelPadding);
        rightLabelX = majorBottomTickLength + rightLabelPadding;
        showAnimation = AnimationUtils.loadAnimation(getContext( ).getApplicationContext(), R.anim.show2);

        // Geometry must exist before the first onDraw, since onDraw reads every array directly.
        recalculate();
    }


    public void setMainColor(int color) {
        majorPaint.setColor(color);
        // The filter fixes the drawn RGB, so changing only the paint colour would not change what
        // appears.
        majorPaint.setColorFilter(new LightingColorFilter(0, color));
    }

    /**
     * Rereads unit, calibration and grid flag from preferences, then rebuilds all geometry.
     */
    public void recalculate() {
        AppSettings preferences = AppSettings.Companion.getInstance();
        // CM and 1f are the fallbacks passed in; the field's INCH initial value is replaced here
        // on the first call.
        unit = MeasureSettingsKt.getMeasureUnit(preferences, MeasureUnit.CM);
        calibration = CalibrationSettingsKt.getCalibration(preferences, 1f);
        showGrid = RulerSettingsKt.isGridEnabled(preferences);

        stepValue = UnitUtils.getPxPerMeasure(getContext(), unit);
        tickInterval = UnitUtils.getCountLinesInLongLine(unit);
        pixelStep = stepValue * calibration;
        // The +1 keeps a tick at the last whole step. Example: width 1080, stepValue 160,
        // calibration 1.05 give pixelStep 168 and columnCount (int) 6.43 + 1 = 7, with ticks from
        // 0 to 1008 px.
        columnCount = (int) (viewWidth / pixelStep) + 1;
        rowCount = (int) (viewHeight / pixelStep) + 1;
        labelCountX = (columnCount / tickInterval) + 1;
        labelCountY = (rowCount / tickInterval) + 1;

        buildGeometry();
    }

    private void buildGeometry() {
        horizontalLabels = createStringArray(labelCountX);
        horizontalLabelX = createFloatArray(labelCountX);
        verticalLabels = createStringArray(labelCountY);
        verticalLabelY = createFloatArray(labelCountY);
        majorTopTicks = new float[labelCountX * 4];
        majorBottomTicks = new float[labelCountX * 4];
        majorVerticalTicks = new float[labelCountY * 4];
        // Minor slots are column count minus major slots plus one. Example: columnCount 28 and
        // interval 10 give 3 major slots, majors at 0, 10, 20, and 25 minor ticks in 26 slots.
        minorTopTicks = new float[(columnCount - labelCountX + 1) * 4];
        minorVerticalTicks = new float[(rowCount - labelCountY + 1) * 4];
        minorBottomTicks = new float[(columnCount - labelCountX + 1) * 4];
        horizontalGridLines = new float[(rowCount + 1) * 4];
        verticalGridLines = new float[(columnCount + 1) * 4];

        int hLabelIndex = 0;
        // Each column yields a vertical grid line plus either a major tick pair with a label or a
        // medium or minor tick pair; hLabelIndex counts majors already placed.
        for (int x = 0; x < columnCount; x++){
            float gridX = x * pixelStep;
            verticalGridLines[x * 4] = gridX;
            verticalGridLines[x * 4 + 1] = 0;
            verticalGridLines[x * 4 + 2] = gridX;
            verticalGridLines[x * 4 + 3] = viewHeight;

            if ((x % tickInterval) == 0) {
                float topLength = majorTopTickLength;
                // With the side scale on, ticks near x = 0 are cut to gridX, so the top and side
                // ticks end on the same diagonal at the corner: gridX 8 px cuts a 25 dp tick to 8
                // px.
                if (showRightScale && gridX < topLength) {
                    topLength = gridX;
                }
                float bottomY = viewHeight - topLength;
                // Labels count majors from 0, so each label is the number of whole major intervals
                // from the left edge.
                horizontalLabels[hLabelIndex] = String.valueOf(hLabelIndex);
                horizontalLabelX[hLabelIndex] = gridX;

                majorTopTicks[hLabelIndex * 4] = gridX;
                majorTopTicks[hLabelIndex * 4 + 1] = 0;
                majorTopTicks[hLabelIndex * 4 + 2] = gridX;
                majorTopTicks[hLabelIndex * 4 + 3] = topLength;

                majorBottomTicks[hLabelIndex * 4] = gridX;
                majorBottomTicks[hLabelIndex * 4 + 1] = bottomY;
                majorBottomTicks[hLabelIndex * 4 + 2] = gridX;
                majorBottomTicks[hLabelIndex * 4 + 3] = viewHeight;
                hLabelIndex++;
            } else {
                float topLength;
                // Medium ticks fall on half intervals: interval 10 gives medium ticks at 5, 15 and
                // 25. With interval 1 every column is major, so this branch, where 1 >> 1 would
                // divide by zero, is never reached.
                if (( x % (tickInterval >> 1)) == 0) {
                    topLength = mediumTopTickLength;
                } else {
                    topLength = minorTopTickLength;
                }
                if (showRightScale && gridX < topLength) {
                    topLength = gridX;
                }
                float bottomY = viewHeight - topLength;

                // x - hLabelIndex is the number of non-major columns before x, so minors fill
                // slots 0, 1, 2 with no gaps: x = 1, after the major at 0, goes to slot 0.
                minorTopTicks[(x - hLabelIndex) * 4] = gridX;
                minorTopTicks[(x - hLabelIndex) * 4 + 1] = 0;
                minorTopTicks[(x - hLabelIndex) * 4 + 2] = gridX;
                minorTopTicks[(x - hLabelIndex) * 4 + 3] = topLength;

                minorBottomTicks[(x - hLabelIndex) * 4] = gridX;
                minorBottomTicks[(x - hLabelIndex) * 4 + 1] = bottomY;
                minorBottomTicks[(x - hLabelIndex) * 4 + 2] = gridX;
                minorBottomTicks[(x - hLabelIndex) * 4 + 3] = viewHeight;

            }


        }
        int vLabelIndex = 0;
        // Same scheme for rows, giving horizontal grid lines and left-edge ticks whose length is
        // clamped at both ends.
        for (int y = 0; y < rowCount; y++){
            float gridY = y * pixelStep;
            horizontalGridLines[y * 4] = 0;
            horizontalGridLines[y * 4 + 1] = gridY;
            horizontalGridLines[y * 4 + 2] = viewWidth;
            horizontalGridLines[y * 4 + 3] = gridY;

            if ((y % tickInterval) == 0) {
                float leftLength = majorBottomTickLength;
                // Near the top the tick is cut to gridY to meet the top ticks on the diagonal;
                // majors use the top major length as the threshold.
                if (gridY < majorTopTickLength) {
                    leftLength = gridY;
                } else {
                    // With the bottom scale on, a tick near the bottom is cut to the distance left
                    // to the bottom edge.
                    if (showBottomScale && viewHeight - gridY < leftLength) {
                        leftLength = viewHeight - gridY;
                    }
                }

                verticalLabels[vLabelIndex] = String.valueOf(vLabelIndex);
                // The baseline is gridY shifted down by half the label width.
                verticalLabelY[vLabelIndex] = halfLabelWidth + gridY;

                majorVerticalTicks[vLabelIndex * 4] = 0;
                majorVerticalTicks[vLabelIndex * 4 + 1] = gridY;
                majorVerticalTicks[vLabelIndex * 4 + 2] = leftLength;
                majorVerticalTicks[vLabelIndex * 4 + 3] = gridY;
                vLabelIndex++;
            } else {
                float leftLength;
                if (( y % (tickInterval >> 1)) == 0) {
                    leftLength = mediumBottomTickLength;
                } else {
                    leftLength = minorBottomTickLength;
                }
                if (gridY < leftLength) {
                    leftLength = gridY;
                } else {
                    if (showBottomScale && viewHeight - gridY < leftLength) {
                        leftLength = viewHeight - gridY;
                    }
                }
                minorVerticalTicks[(y - vLabelIndex) * 4] = 0;
                minorVerticalTicks[(y - vLabelIndex) * 4 + 1] = gridY;
                minorVerticalTicks[(y - vLabelIndex) * 4 + 2] = leftLength;
                minorVerticalTicks[(y - vLabelIndex) * 4 + 3] = gridY;
            }

        }
        // Requests a redraw so onDraw picks up the new arrays.
        this.invalidate();
    }

    public void refresh() {
        recalculate();
    }

    /**
     * The modes decide which second scale is shown. Only the geometry is rebuilt; unit and
     * calibration keep the values read by the last recalculate.
     */
    public void setMode(MeasureMode mode) {
        switch (mode) {
            case ONEPOINT:
            case TWOPOINT:
                showBottomScale = true;
                showRightScale = false;
                break;
            case THREEPOINT:
            case FOURPOINT:
                showRightScale = true;
                showBottomScale = false;
                break;
        }
        buildGeometry();
        // Plays the show2 animation on the whole view after each mode change.
        this.startAnimation(showAnimation);

    }

    @Override
    public void onDraw(Canvas canvas) {

        // The grid is drawn first so ticks and labels land over it.
        if (showGrid) {
            canvas.drawLines(horizontalGridLines, gridPaint);
            canvas.drawLines(verticalGridLines, gridPaint);
        }

        canvas.drawLines(minorTopTicks, minorPaint);
        canvas.drawLines(majorTopTicks, majorPaint);
        for (int i = 0; i < horizontalLabels.length; i++) {
            // With the side scale on, top labels at or left of rightLabelX are skipped so they
            // stay clear of the side labels' column.
            if ((!showRightScale) || (rightLabelX < horizontalLabelX[i])) {
                canvas.drawText(horizontalLabels[i], 0, horizontalLabels[i].length(), horizontalLabelX[i], topLabelY, horizontalLabelPaint);
            }
        }
        if (showBottomScale) {
            canvas.drawLines(minorBottomTicks, minorPaint);
            canvas.drawLines(majorBottomTicks, majorPaint);
            for (int i = 0; i < horizontalLabels.length; i++) {
                if ((!showRightScale) || (rightLabelX < horizontalLabelX[i]) ) {
                    canvas.drawText(horizontalLabels[i], 0, horizontalLabels[i].length(), horizontalLabelX[i], bottomLabelY, horizontalLabelPaint);
                }
            }
        }

        if (showRightScale) {
            canvas.drawLines(minorVerticalTicks, minorPaint);
            canvas.drawLines(majorVerticalTicks, majorPaint);
            for (int i = 0; i < verticalLabels.length; i++) {
                // Here the first clause reduces to topLabelY < y, hiding side labels that would
                // sit among the top labels; the second clause applies only when the bottom scale
                // is also on.
                if (((!showRightScale) || (topLabelY < verticalLabelY[i])) && ((!showBottomScale) || (bottomLabelY > verticalLabelY[i]))) {
                    canvas.drawText(verticalLabels[i], 0, verticalLabels[i].length(), rightLabelX, verticalLabelY[i], verticalLabelPaint);
                }
            }
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Reports the stored screen size whatever the parent's specs ask; this overrides the size
        // set by the super call.
        this.setMeasuredDimension((int) viewWidth, (int) viewHeight);
    }

    /**
     * Returns a zero-filled array; buildGeometry uses it for label positions.
     */
    private float[] createFloatArray(int length) {
        float[] array = new float[length];
        for (int i = 0; i < array.length; i++) {
            array[i] = 0;
        }
        return array;
    }

    /**
     * Empty strings make unused label slots draw nothing, where a null would fail on length() in
     * onDraw.
     */
    private String[] createStringArray(int length) {
        String[] array = new String[length];
        for (int i = 0; i < array.length; i++) {
            array[i] = "";
        }

        return array;
    }

}
