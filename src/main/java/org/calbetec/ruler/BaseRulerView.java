/*
 * Adds fields that mirror the base view's sizes, for subclasses that read fields rather than call
 * the getters; changeCoefficient nudges the calibration through the base's getter and setter.
 */
package org.calbetec.ruler;

import android.content.Context;
import android.util.AttributeSet;
import measure.MeasureUnit;
import org.calbetec.ruler.views.RulerBaseView;

/**
 * views.RulerBaseView (unit, calibration as the coefficient, its reset and save) with the sizes
 * that the older CalibrationView reads as fields.
 */
public abstract class BaseRulerView extends RulerBaseView {
  protected MeasureUnit unit;
  /**
   * These are read once, after the base constructor returns, and do not follow later changes.
   */
  protected int ticksPerUnit = getCountLinesInMeasure();
  protected float viewWidth = getViewWidth();
  protected float viewHeight = getViewHeight();
  protected float centerX = getViewCenterX();

  public BaseRulerView(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs);
  }

  public BaseRulerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseRulerView(Context context) {
    this(context, null);
  }

  /** Moves the coefficient by {@code delta}, within the base's limits. */
  void changeCoefficient(float delta) {
    setCalibration(getCalibration() + delta);
  }
}
