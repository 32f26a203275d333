/*
 * Draws a ruler split into three horizontal bands, with ticks spaced by the calibrated pixel
 * length and unit numbers in the top and bottom bands. It reports the coefficient to a listener
 * after each recompute. initialize sizes every tick and label array once, from the measure unit
 * and ticksPerUnit. computeTicks refills those arrays from viewHeight, centerX and
 * getCalibrationInPx, and it runs at construction, after each measure pass and on reset; onDraw
 * only reads the arrays. Touch events go pointer by pointer to a TouchTracker that holds this
 * view.
 */
package org.calbetec.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import measure.MeasureUnit;
import utils.DisplayUtils;

public class CalibrationView extends BaseRulerView implements View.OnTouchListener {

  private int primaryColor;
  private int primaryDarkColor;
  private int grayColor;
  private int accentColor;
  private int blackColor;
  private Paint strokePaint;
  private Paint gridPaint;
  private Paint accentPaint;
  private Paint backgroundPaint;
  private Paint textPaint;
  /**
   * Gets every pointer event that onTouch receives, keyed by pointer id.
   */
  private TouchTracker touchTracker = new TouchTracker(this);
  private float strokeWidth;
  private float thinStrokeWidth;
  private float majorTickStroke;
  private float halfUnitTickGap;
  /**
   * At 5dp this is half the 10dp minorTickGap, so half-unit ticks stop closer to the label band
   * and are drawn longer than the other minor ticks.
   */
  private float minorTickGap;
  // Label caching
  private float labelWidth;
  private float labelHalfHeight;
  private float labelGap;
  /**
   * Number of ticks along the ruler, counting both end ticks, so 0 means nothing has been set up
   * yet.
   */
  private int tickCount = 0;
  // Ticks
  private float[] topMajorTicks;
  private float[] upperMidMajorTicks;
  private float[] lowerMidMajorTicks;
  private float[] bottomMajorTicks;
  private float[] topMinorTicks;
  private float[] upperMidMinorTicks;
  private float[] lowerMidMinorTicks;
  private float[] bottomMinorTicks;
  private float[] labelX;
  private String[] labelTexts;
  /**
   * Left offset in pixels of tick 0. The area left of it is filled with the accent colour.
   */
  private float marginX = 0f;
  private float topLabelY;
  private float bottomLabelY;
  /**
   * Top and bottom of the label band around each band's centre line. Ticks stop short of this band
   * so they do not run into the numbers.
   */
  private float topMarkStart = 0f;
  private float topMarkEnd = 0f;
  private float bottomMarkStart = 0f;
  private float bottomMarkEnd = 0f;
  private CalibrationListener listener;
  /**
   * One third of viewHeight. The two horizontal divider lines sit at this distance from the top
   * and from the bottom.
   */
  private float sectionHeight;

  public CalibrationView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initialize(context);
  }

  public CalibrationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize(context);
  }

  public CalibrationView(Context context) {
    super(context);
    initialize(context);
  }

  private void initialize(final Context context) {

    // The unit is read once here, and it fixes the tick and array counts for this view's lifetime.
    // A later unit change does not resize the arrays.
    this.unit = getMeasure();

    // In px
    this.strokeWidth = DisplayUtils.dpToPx(context, 1f);
    this.thinStrokeWidth = DisplayUtils.dpToPx(context, 0.3f);
    this.majorTickStroke = DisplayUtils.dpToPx(context, 1f);
    this.halfUnitTickGap = DisplayUtils.dpToPx(context, 5f);
    this.minorTickGap = DisplayUtils.dpToPx(context, 10f);
    this.marginX = DisplayUtils.dpToPx(context, 5f);

    // In sp
    float textSize = DisplayUtils.spToPx(context, 25f);

    this.primaryColor = context.getResources().getColor(R.color.colorPrimary);
    this.primaryDarkColor = context.getResources().getColor(R.color.colorPrimaryDark);
    this.grayColor = 0xFFC5CAE9;
    this.accentColor = context.getResources().getColor(R.color.colorAccent);
    this.blackColor = Color.BLACK;

    // Paint objects
    this.strokePaint = new Paint();
    this.strokePaint.setAntiAlias(true);
    this.strokePaint.setColor(primaryColor);
    this.strokePaint.setStrokeWidth(strokeWidth);
    this.strokePaint.setStyle(Paint.Style.STROKE);

    this.gridPaint = new Paint();
    this.gridPaint.setAntiAlias(true);
    this.gridPaint.setColor(blackColor);
    this.gridPaint.setStrokeWidth(thinStrokeWidth);

    this.accentPaint = new Paint();
    this.accentPaint.setAntiAlias(true);
    this.accentPaint.setColor(accentColor);
    this.accentPaint.setStyle(Paint.Style.FILL);

    this.backgroundPaint = new Paint();
    this.backgroundPaint.setAntiAlias(true);
    this.backgroundPaint.setColor(accentColor);
    this.backgroundPaint.setStyle(Paint.Style.FILL);

    this.textPaint = new Paint();
    this.textPaint.setAntiAlias(true);
    this.textPaint.setColor(primaryColor);
    this.textPaint.setTextAlign(Paint.Align.CENTER);
    this.textPaint.setTextSize(textSize);

    // Setup ruler graphics: 10 units in cm, 4 units in inch
    if (this.unit == MeasureUnit.CM) {
      // With ticksPerUnit = 10, CM gives 101 ticks covering 0 to 10 units, and inch gives 41 ticks
      // covering 0 to 4 units.
      this.tickCount = (ticksPerUnit * 10) + 1;
    } else {
      this.tickCount = (ticksPerUnit * 4) + 1;
    }

    // Init array
    final int labelCount = (tickCount / ticksPerUnit) + 1;
    labelX = new float[labelCount];
    labelTexts = new String[labelCount];
    for (int i = 0; i < labelCount; i++) {
      labelTexts[i] = String.valueOf(i);
    }
    // Init major and minor ticks arrays
    topMajorTicks = new float[labelCount * 4];
    upperMidMajorTicks = new float[labelCount * 4];
    lowerMidMajorTicks = new float[labelCount * 4];
    bottomMajorTicks = new float[labelCount * 4];
    topMinorTicks = new float[(tickCount - labelCount) * 4];
    upperMidMinorTicks = new float[(tickCount - labelCount) * 4];
    lowerMidMinorTicks = new float[(tickCount - labelCount) * 4];
    bottomMinorTicks = new float[(tickCount - labelCount) * 4];

    // Create cached values for the label
    final Rect rect = new Rect();
    // Use a text similar to the future label width to get the biggest height
    this.textPaint.getTextBounds("999", 0, 3, rect);
    // labelGap is 10% of the text height and is padding between the label band and the ticks.
    // labelHalfHeight both centres the text on the band line and sets the band's half height.
    labelWidth = rect.width();
    labelGap = rect.height() * 0.1f;
    labelHalfHeight = rect.height() / 2f;

    // Start!
    computeTicks();
    this.setOnTouchListener(this);
  }

  /**
   * final keeps subclasses from overriding a method that initialize calls during construction. It
   * needs the arrays sized first, so it must not run before initialize.
   */
  final void computeTicks() {
    int labelIndex = 0;
    // The view is split into three sections
    sectionHeight = viewHeight / 3f;
    // Initial lines positions
    final float topY = sectionHeight / 2;
    final float bottomY = viewHeight - (sectionHeight / 2);

    // Text is drawn from its baseline, so putting the baseline half a text height below the centre
    // line centres the digits on it.
    topLabelY = topY + labelHalfHeight;
    bottomLabelY = bottomY + labelHalfHeight;

    // With a text height of 40 (half 20, gap 4) and topY 150, the top label band runs from 126 to
    // 174.
    topMarkStart = topY - (labelHalfHeight + labelGap);
    topMarkEnd = topY + (labelHalfHeight + labelGap);
    bottomMarkStart = bottomY - (labelHalfHeight + labelGap);
    bottomMarkEnd = bottomY + labelHalfHeight + labelGap;

    // Compute labels and ticks
    final float labelLeft = centerX - (labelWidth / 2f);
    final float labelRight = centerX + (labelWidth / 2f);
    for (int ti = 0; ti < tickCount; ti++) {
      // 0 starts into the margin
      final float tickX = marginX + ti * getCalibrationInPx();
      // If integer then label, else tick
      if (ti % ticksPerUnit == 0) {
        labelX[labelIndex] = tickX;
        // Top
        topMajorTicks[labelIndex * 4] = tickX;
        topMajorTicks[labelIndex * 4 + 1] = 0;
        topMajorTicks[labelIndex * 4 + 2] = tickX;
        topMajorTicks[labelIndex * 4 + 3] = topMarkStart - majorTickStroke;
        // Upper middle
        upperMidMajorTicks[labelIndex * 4] = tickX;
        upperMidMajorTicks[labelIndex * 4 + 1] = topMarkEnd + majorTickStroke;
        upperMidMajorTicks[labelIndex * 4 + 2] = tickX;
        upperMidMajorTicks[labelIndex * 4 + 3] = sectionHeight;
        // Lower middle
        lowerMidMajorTicks[labelIndex * 4] = tickX;
        lowerMidMajorTicks[labelIndex * 4 + 1] = viewHeight - sectionHeight;
        lowerMidMajorTicks[labelIndex * 4 + 2] = tickX;
        lowerMidMajorTicks[labelIndex * 4 + 3] = bottomMarkStart - majorTickStroke;
        // Bottom
        bottomMajorTicks[labelIndex * 4] = tickX;
        bottomMajorTicks[labelIndex * 4 + 1] = bottomMarkEnd + majorTickStroke;
        bottomMajorTicks[labelIndex * 4 + 2] = tickX;
        bottomMajorTicks[labelIndex * 4 + 3] = viewHeight;
        labelIndex++;
      } else {
        float tickGap;
        // If half unit then the half-unit gap to the label band, else the minor gap
        if (ti % (this.ticksPerUnit >> 1) == 0) {
          tickGap = this.halfUnitTickGap;
        } else {
          tickGap = this.minorTickGap;
        }
        // Top
        topMinorTicks[(ti - labelIndex) * 4] = tickX;
        topMinorTicks[(ti - labelIndex) * 4 + 1] = 0;
        topMinorTicks[(ti - labelIndex) * 4 + 2] = tickX;
        topMinorTicks[(ti - labelIndex) * 4 + 3] = topMarkStart - tickGap;
        // Upper middle
        upperMidMinorTicks[(ti - labelIndex) * 4] = tickX;
        upperMidMinorTicks[(ti - labelIndex) * 4 + 1] = topMarkEnd + tickGap;
        upperMidMinorTicks[(ti - labelIndex) * 4 + 2] = tickX;
        upperMidMinorTicks[(ti - labelIndex) * 4 + 3] = sectionHeight;
        // Lower middle
        lowerMidMinorTicks[(ti - labelIndex) * 4] = tickX;
        lowerMidMinorTicks[(ti - labelIndex) * 4 + 1] = viewHeight - sectionHeight;
        lowerMidMinorTicks[(ti - labelIndex) * 4 + 2] = tickX;
        lowerMidMinorTicks[(ti - labelIndex) * 4 + 3] = bottomMarkStart - tickGap;
        // Bottom
        bottomMinorTicks[(ti - labelIndex) * 4] = tickX;
        bottomMinorTicks[(ti - labelIndex) * 4 + 1] = bottomMarkEnd + tickGap;
        bottomMinorTicks[(ti - labelIndex) * 4 + 2] = tickX;
        bottomMinorTicks[(ti - labelIndex) * 4 + 3] = viewHeight;
      }
    }
    // The listener is still null during construction, so only recomputes after setListener are
    // reported.
    if (this.listener != null) {
      this.listener.onCoefficientChanged(getCalibration());
    }
    // Trigger redraw
    invalidate();
  }
  /**
   * The base reset changes the calibration, so the ticks must be rebuilt from the new pixel
   * spacing, and the listener must hear about it.
   */
  @Override
  public void reset() {
    super.reset();
    computeTicks();
  }

  /**
   * Each band draws its thin black minor ticks first and then its major ticks in the primary
   * colour, so majors paint over any overlap.
   */
  @Override
  public void onDraw(Canvas canvas) {
    // Accent canvas and left edge
    canvas.drawRect(0, 0, marginX, viewHeight, this.backgroundPaint);
    canvas.drawLine(marginX, 0f, marginX, viewHeight, this.strokePaint);
    canvas.drawLine(marginX, sectionHeight, viewWidth, sectionHeight, this.strokePaint);
    canvas.drawLine(marginX, viewHeight - sectionHeight, viewWidth, viewHeight - sectionHeight, this.strokePaint);

    canvas.drawLines(this.topMinorTicks, this.gridPaint);
    canvas.drawLines(this.topMajorTicks, this.strokePaint);
    canvas.drawLines(this.upperMidMinorTicks, this.gridPaint);
    canvas.drawLines(this.upperMidMajorTicks, this.strokePaint);
    canvas.drawLines(this.lowerMidMinorTicks, this.gridPaint);
    canvas.drawLines(this.lowerMidMajorTicks, this.strokePaint);
    canvas.drawLines(this.bottomMinorTicks, this.gridPaint);
    canvas.drawLines(this.bottomMajorTicks, this.strokePaint);
    // Drawing text on canvas
    for (int li = 1; li < labelTexts.length; li++) {
      // Labels start at index 1, so no "0" is drawn on the margin line.
      canvas.drawText(labelTexts[li], 0, labelTexts[li].length(), labelX[li], this.topLabelY, this.textPaint);
      canvas.drawText(labelTexts[li], 0, labelTexts[li].length(), labelX[li], this.bottomLabelY, this.textPaint);
    }
  }

  /**
   * Only the measured height is taken; the width stays the base class's viewWidth. Both are cast
   * from float to int, so fractions are dropped. The ticks are rebuilt because they depend on
   * viewHeight.
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    this.viewHeight = getMeasuredHeight();
    setMeasuredDimension((int) this.viewWidth, (int) this.viewHeight);
    computeTicks();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The action index only identifies the pointer for POINTER_DOWN and POINTER_UP. For MOVE,
    // every pointer is read instead.
    final int action = event.getActionMasked();
    final int actionIndex = event.getActionIndex();
    final int pointerCount = event.getPointerCount();
    switch (action) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_POINTER_DOWN:
        // ACTION_DOWN carries the first pointer of a gesture and ACTION_POINTER_DOWN each later
        // one, at the action index.
        touchTracker.addPointer(event.getPointerId(actionIndex), event.getX(actionIndex), event.getY(actionIndex));
        break;
      // ACTION_UP ends the gesture, so the tracker drops every pointer rather than only the one
      // that lifted.
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Last pointer to stop touching, or the gesture is cancelled
        touchTracker.clear();
        break;
      case MotionEvent.ACTION_MOVE:
        // Store each pointer id in the ruler
        for (int pi = 0; pi < pointerCount; pi++) {
          // One MOVE event carries every active pointer, so each one is updated by its stable id
          // and not by its index.
          touchTracker.movePointer(event.getPointerId(pi), event.getX(pi), event.getY(pi));
        }
        break;
      // A non-last pointer lifted. Only that id is removed, and the others keep tracking.
      case MotionEvent.ACTION_POINTER_UP:
        touchTracker.removePointer(event.getPointerId(actionIndex));
        break;
    }
    // Returning true consumes the event, including ACTION_DOWN, which is what lets the later
    // events of the gesture reach this listener.
    return true;
  }

  /**
   * Replaces any earlier listener, and null stops the reports. Takes effect from the next
   * computeTicks.
   */
  public void setListener(final CalibrationListener listener) {
    this.listener = listener;
  }
}
