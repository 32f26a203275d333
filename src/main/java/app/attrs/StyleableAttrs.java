package app.attrs;

import org.calbetec.ruler.R;

/**
 * The attribute id arrays the ruler views read, each in the order of the indices its view reads
 * (see the declare-styleable entries in res/values/attrs.xml).
 */
public final class StyleableAttrs {
    /** 0 grid, 1 main, 2 secondary colour. */
    public static final int[] rulerView = R.styleable.RulerView;
    /** 0 main, 1 first arm, 2 second arm, 3 scale colour. */
    public static final int[] PROTRACTOR_MEASURE = R.styleable.ProtractorMeasure;
    /** 0 highlight, 1 value, 2 primary, 3 grid colour. */
    public static final int[] rulerCalibrationAttrs = R.styleable.RulerCalibration;
}
