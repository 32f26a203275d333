/*
 * One callback, so a lambda can implement it; it carries only the new coefficient.
 */
package org.calbetec.ruler;

/** Told the coefficient each time CalibrationView lays out its ticks. */
public interface CalibrationListener {
  void onCoefficientChanged(float coefficient);
}
