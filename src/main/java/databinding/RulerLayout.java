/*
 * Wraps the already inflated ruler_layout view and resolves its ten child views once, in the
 * constructor: the ruler, protractor and measure views, their two animations, the icons, the
 * button bar and llEndMeasure. The fields are final, so a view swapped in later under the same id
 * is never seen. bind is the only entry point, and ActivityMainBinding calls it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import org.calbetec.ruler.R;
import org.calbetec.ruler.layouts.RulerButtons;
import org.calbetec.ruler.views.ProtractorMeasure;
import org.calbetec.ruler.views.RulerMeasure;
import org.calbetec.ruler.views.RulerView;
import org.calbetec.ruler.views.animation.AnimationProtractor;
import org.calbetec.ruler.views.animation.AnimationRuler;

/** View binding of the included layout ruler_layout. */
public final class RulerLayout {
    private final View root;
    public final RulerMeasure measure;
    public final RulerView rulerView;
    public final ImageView rulerIcon;
    public final ImageView endMeasure;
    public final ImageView settingsButton;
    public final AnimationRuler rulerAnim;
    public final AnimationProtractor protractorAnim;
    public final ProtractorMeasure protractor;
    public final RulerButtons buttons;
    /**
     * Typed as a plain View, so this binding does not fix its concrete class.
     */
    public final View llEndMeasure;

    private RulerLayout(View root) {
        this.root = root;
        // The generic findViewById casts to the field's type, so a view of another class under
        // this id throws ClassCastException here.
        this.measure = root.findViewById(R.id.measure);
        this.rulerView = root.findViewById(R.id.rulerView);
        this.rulerIcon = root.findViewById(R.id.rulerIcon);
        this.endMeasure = root.findViewById(R.id.endMeasure);
        this.settingsButton = root.findViewById(R.id.settingsButton);
        this.rulerAnim = root.findViewById(R.id.rulerAnim);
        this.protractorAnim = root.findViewById(R.id.protractorAnim);
        this.protractor = root.findViewById(R.id.protractor);
        this.buttons = root.findViewById(R.id.buttons);
        this.llEndMeasure = root.findViewById(R.id.llEndMeasure);
    }

    public View getRoot() {
        return root;
    }

    public static RulerLayout bind(View root) {
        return new RulerLayout(root);
    }
}
