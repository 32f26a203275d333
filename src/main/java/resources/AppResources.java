/*
 * Maps names that shared code uses to this app's string resources.
 */
package resources;

import org.calbetec.ruler.R;

/** Strings that the shared screens and settings read. */
public final class AppResources {
    /**
     * ThemeResolver compares the value stored under this key with the three theme values below,
     * and uses themeSystem when nothing is stored.
     */
    public static final int prefThemeKey = R.string.preference_theme;
    public static final int themeLight = R.string.theme_light_value;
    public static final int themeDark = R.string.theme_dark_value;
    public static final int themeSystem = R.string.theme_system_value;
    public static final int versionLabel = R.string.version;
    /**
     * FeedbackDialog addresses its mail with these two.
     */
    public static final int mailTo = R.string.mail_to;
    public static final int mailSubject = R.string.mail_subject;
    public static final int proVersionLink = R.string.pro_version_link;
    public static final int adLoading = R.string.ad_loading;
    public static final int adNormal = R.string.ad_normal;
}
