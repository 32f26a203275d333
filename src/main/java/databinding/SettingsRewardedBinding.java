/*
 * Inflates settings_rewarded and binds its app bar by id once, at construction; a screen gets one
 * through inflate and shows getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import org.calbetec.ruler.R;

/** View binding of the layout settings_rewarded. */
public final class SettingsRewardedBinding {
    private final View root;
    public final AppBarBinding appBar;

    private SettingsRewardedBinding(View root) {
        this.root = root;
        this.appBar = AppBarBinding.bind(root.findViewById(R.id.app_bar));
    }

    public View getRoot() {
        return root;
    }

    public static SettingsRewardedBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's own layout_ attributes are not read into layout
        // parameters.
        return new SettingsRewardedBinding(inflater.inflate(R.layout.settings_rewarded, null, false));
    }
}
