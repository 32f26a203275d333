/*
 * Lists the measurement units, with localized labels for the three length units and a fixed degree
 * sign for angles.
 */
package measure

import entity.Labeled
import org.calbetec.ruler.R
import resources.SdkStarter

enum class MeasureUnit : Labeled {
    /* Сантиметр */
    CM,

    /* Миллиметр */
    MM,

    /* Дюйм */
    INCH,
    /**
     * The label of DEGREE is the literal "°" and does not come from resources.
     */
    DEGREE;

    override val label: String
        get() = SdkStarter.instance.appContext().let { c ->
            when (this) {
                CM -> c.getString(R.string.entity_cm)
                MM -> c.getString(R.string.entity_mm)
                INCH -> c.getString(R.string.entity_inch)
                DEGREE -> "°"
            }
        }

    /**
     * Any string that matches no length label, including "°", resolves to DEGREE.
     */
    override fun fromLabel(str: String) = SdkStarter.instance.appContext().let { c ->
        when (str) {
            c.getString(R.string.entity_cm) -> CM
            c.getString(R.string.entity_mm) -> MM
            c.getString(R.string.entity_inch) -> INCH
            else -> DEGREE
        }
    }
}
