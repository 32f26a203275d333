package org.calbetec.ruler;

/**
 * Told by RulerMeasure after every change: the x and y of its two lines each way, in px, and the
 * coefficient, the px of one ruler line at the stored calibration.
 */
public interface MeasureListener {
  void onMeasurementChanged(float lineAX, float lineBX, float lineAY, float lineBY, float coefficient);
}
