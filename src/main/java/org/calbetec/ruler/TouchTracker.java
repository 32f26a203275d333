/*
 * Follows one pointer at a time; later pointers are ignored until it lifts or clear runs.
 */
package org.calbetec.ruler;

/**
 * Follows the pointers on a CalibrationView: a vertical drag of the first one changes the
 * coefficient, 0.0007 per px, larger downwards.
 */
final class TouchTracker {
  private final CalibrationView view;
  private Integer pointerId;
  private float lastY;

  TouchTracker(CalibrationView view) {
    this.view = view;
  }

  void addPointer(int id, float x, float y) {
    if (pointerId == null) {
      pointerId = id;
      lastY = y;
    }
  }

  void movePointer(int id, float x, float y) {
    if (pointerId != null && pointerId == id) {
      // A 100 px drag down adds 0.07; updating lastY makes each event add only its own step.
      view.changeCoefficient((y - lastY) * 0.0007f);
      lastY = y;
      // Lays the ticks out at once with the new coefficient.
      view.computeTicks();
    }
  }

  void removePointer(int id) {
    if (pointerId != null && pointerId == id) {
      pointerId = null;
    }
  }

  void clear() {
    pointerId = null;
  }
}
