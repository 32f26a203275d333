/*
 * Maps the layout names shared screens ask for to this app's layout resources, so shared code
 * needs no direct reference to R.
 */
package resources;

import org.calbetec.ruler.R;

/** Layouts of the shared screens. */
public final class LayoutRes {
    public static final int about = R.layout.about;
    public static final int ourAppsRuler = R.layout.our_apps_ruler;
    public static final int ourAppsBubbleLevel = R.layout.our_apps_bubble_level;
    public static final int proVersionEx = R.layout.pro_version_ex;
    public static final int adPreference = R.layout.ad_preference;
}
