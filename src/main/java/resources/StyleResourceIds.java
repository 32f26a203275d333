package resources;

import org.calbetec.ruler.R;

/**
 * Compile-time constants: callers inline these values, so changes need recompiling every user.
 */
public abstract class StyleResourceIds {
    public static final int styleIdPrimary = R.style.Dark;
    public static final int styleIdSecondary = R.style.FullScreen;
    public static final int styleIdTertiary = R.style.Light;
}
