/*
 * Inflates activity_calibration_ruler unattached and keeps its one RulerCalibration, found by the
 * id horizontal_scroll.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import org.calbetec.ruler.R;
import org.calbetec.ruler.views.RulerCalibration;

/** View binding of the layout activity_calibration_ruler. */
public final class ActivityCalibrationRulerBinding {
    private final View root;
    public final RulerCalibration horizontalScroll;

    private ActivityCalibrationRulerBinding(View root) {
        this.root = root;
        this.horizontalScroll = root.findViewById(R.id.horizontal_scroll);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityCalibrationRulerBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the returned root sits in no view hierarchy
        // until the caller adds it, for example as the content view.
        return new ActivityCalibrationRulerBinding(inflater.inflate(R.layout.activity_calibration_ruler, null, false));
    }
}
