/*
 * Re-exports the generated arrays and index constants of two preference rows. ourAppsExApp indexes
 * ourAppsEx, while adPreferenceCount and adPreferenceKey index adPreference.
 */
package core;

import org.calbetec.ruler.R;

/** The attributes of the app's own preference rows. */
public final class StyleableRes {
    public static final int[] ourAppsEx = R.styleable.OurAppsExPreference;
    public static final int ourAppsExApp = R.styleable.OurAppsExPreference_ourAppsExApp;
    public static final int[] adPreference = R.styleable.AdPreference;
    public static final int adPreferenceCount = R.styleable.AdPreference_adPreferenceCount;
    public static final int adPreferenceKey = R.styleable.AdPreference_adPreferenceKey;
}
