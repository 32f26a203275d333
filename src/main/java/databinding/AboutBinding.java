/*
 * Inflates the about layout without a parent and resolves its views once, in the constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import org.calbetec.ruler.R;

/** View binding of the layout about. */
public final class AboutBinding {
    private final View root;
    public final AppBarBinding appBar;
    public final TextView textVersion;

    private AboutBinding(View root) {
        this.root = root;
        // If no view has the id app_bar, bind receives null and AppBarBinding's constructor throws
        // when it calls findViewById.
        this.appBar = AppBarBinding.bind(root.findViewById(R.id.app_bar));
        this.textVersion = root.findViewById(R.id.text_version);
    }

    public View getRoot() {
        return root;
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        return new AboutBinding(inflater.inflate(R.layout.about, null, false));
    }
}
