/*
 * Inflates activity_protractor unattached and keeps its ProtractorMeasure, found by the id
 * activityProtractor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import org.calbetec.ruler.R;
import org.calbetec.ruler.views.ProtractorMeasure;

/** View binding of the layout activity_protractor. */
public final class ActivityProtractorBinding {
    private final View root;
    public final ProtractorMeasure activityProtractor;

    private ActivityProtractorBinding(View root) {
        this.root = root;
        // findViewById returns null when no view has that id, and the public field then stays null
        // for the binding's whole life.
        this.activityProtractor = root.findViewById(R.id.activityProtractor);
    }

    public View getRoot() {
        return root;
    }

    public static ActivityProtractorBinding inflate(LayoutInflater inflater) {
        return new ActivityProtractorBinding(inflater.inflate(R.layout.activity_protractor, null, false));
    }
}
