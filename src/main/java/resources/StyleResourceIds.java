/*
 * Re-exposes three style resource ids from the generated R class under shorter field names.
 */
package resources;

import org.calbetec.ruler.R;

public abstract class StyleResourceIds {
    public static final int dark = R.style.Dark;
    public static final int fullScreen = R.style.FullScreen;
    public static final int light = R.style.Light;
}
