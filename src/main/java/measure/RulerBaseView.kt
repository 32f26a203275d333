package measure

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Declares no members; it only fixes the View constructor that subclasses use.
 */
abstract class RulerBaseView(context: Context, attrs: AttributeSet?) :
    View(context, attrs)
