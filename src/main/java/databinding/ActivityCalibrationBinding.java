/*
 * Inflates ruler_calibration unattached and resolves its calibration view, two buttons and app bar
 * once, so each field keeps what findViewById returned at that time.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import org.calbetec.ruler.R;
import org.calbetec.ruler.views.RulerCalibration;

/** View binding of the layout ruler_calibration. */
public final class ActivityCalibrationBinding {
    private final View root;
    public final AppBarBinding toolbarLayout;
    public final RulerCalibration calibrationView;
    /**
     * Typed as a plain View, so callers get only View methods, such as setting a click listener,
     * without a cast.
     */
    public final View buttonIncrease;
    public final View buttonDecrease;

    private ActivityCalibrationBinding(View root) {
        this.root = root;
        // The app bar is found by the id toolbar_layout, and AppBarBinding then finds the toolbar
        // inside it.
        this.toolbarLayout = AppBarBinding.bind(root.findViewById(R.id.toolbar_layout));
        this.calibrationView = root.findViewById(R.id.calibration_view);
        this.buttonIncrease = root.findViewById(R.id.button_increase);
        this.buttonDecrease = root.findViewById(R.id.button_decrease);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityCalibrationBinding inflate(LayoutInflater inflater) {
        return new ActivityCalibrationBinding(inflater.inflate(R.layout.ruler_calibration, null, false));
    }
}
