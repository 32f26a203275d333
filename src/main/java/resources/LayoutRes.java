package resources;

import org.calbetec.ruler.R;

/** Layouts of the shared screens. */
public final class LayoutRes {
    public static final int about = R.layout.about;
}
