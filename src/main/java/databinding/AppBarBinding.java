/*
 * Wraps an app bar view that a parent binding has already found and looks up its MaterialToolbar.
 * It has no inflate method of its own.
 */
package databinding;

import android.view.View;
import com.google.android.material.appbar.MaterialToolbar;
import org.calbetec.ruler.R;

/** View binding of the included layout app_bar. */
public final class AppBarBinding {
    private final View root;
    public final MaterialToolbar toolbar;

    private AppBarBinding(View root) {
        this.root = root;
        // root must be non-null, or this call throws.
        this.toolbar = root.findViewById(R.id.toolbar);
    }

    public View getRoot() {
        return root;
    }

    public static AppBarBinding bind(View root) {
        return new AppBarBinding(root);
    }
}
