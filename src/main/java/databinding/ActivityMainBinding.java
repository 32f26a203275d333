/*
 * Inflates ruler_main unattached and passes the view with the id layoutRuler to RulerLayout.bind,
 * which resolves all the ruler and protractor views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import org.calbetec.ruler.R;

/** View binding of the layout ruler_main. */
public final class ActivityMainBinding {
    private final View root;
    public final RulerLayout layoutRuler;

    private ActivityMainBinding(View root) {
        this.root = root;
        // If layoutRuler is absent, bind gets null and RulerLayout's first findViewById call
        // throws.
        this.layoutRuler = RulerLayout.bind(root.findViewById(R.id.layoutRuler));
    }

    public View getRoot() {
        return root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding(inflater.inflate(R.layout.ruler_main, null, false));
    }
}
