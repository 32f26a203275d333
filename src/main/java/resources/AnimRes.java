/*
 * Animation resource ids under neutral names for the shared screens; aboutExit and settingsExit
 * share one animation, as do recreateExit and exitAnim.
 */
package resources;

import org.calbetec.ruler.R;

/** The animations of the screens' transitions. */
public final class AnimRes {
    public static final int enter = R.anim.show;
    public static final int recreateExit = R.anim.hide;
    public static final int aboutExit = R.anim.activity_down_out;
    public static final int settingsExit = R.anim.activity_down_out;
    public static final int enterAnim = R.anim.right_out;
    public static final int exitAnim = R.anim.hide;
}
