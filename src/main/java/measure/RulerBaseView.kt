package measure

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Fixes the View constructor that subclasses use. [setMode] does nothing here; the views that
 * follow the measure mode override it.
 */
abstract class RulerBaseView(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {

    open fun setMode(mode: MeasureMode) {}
}

/** The same base under the name the ruler view extends. */
typealias MeasureModeView = RulerBaseView
