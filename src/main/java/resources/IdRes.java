/*
 * Maps the names shared screens and preference rows use to view ids in this app's layouts.
 */
package resources;

import org.calbetec.ruler.R;

/** View ids that the shared screens and preference rows look up. */
public final class IdRes {
    public static final int openButton = R.id.open_button;
    public static final int settingsContainer = R.id.settings_container;
    public static final int adCount = R.id.ad_count;
    public static final int adProgress = R.id.ad_progress;
}
