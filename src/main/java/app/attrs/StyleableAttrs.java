/*
 * Aliases three generated attribute arrays under other names. Each field refers to the same array
 * object as its R.styleable source, so a change to the contents through one is seen through the
 * other.
 */
package app.attrs;

import org.calbetec.ruler.R;

/**
 * The attribute id arrays the ruler views read (the declare-styleable entries in
 * res/values/attrs.xml); each view reads them by their R.styleable index names.
 */
public final class StyleableAttrs {
    public static final int[] rulerView = R.styleable.RulerView;
    public static final int[] PROTRACTOR_MEASURE = R.styleable.ProtractorMeasure;
    public static final int[] rulerCalibrationAttrs = R.styleable.RulerCalibration;
}
