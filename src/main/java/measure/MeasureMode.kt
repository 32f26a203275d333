/*
 * Lists the measurement modes and converts each of them to and from a localized display label.
 * Both directions look up the strings from the application context each time they are used, so
 * labels follow the current locale.
 */
package measure

import entity.Labeled
import org.calbetec.ruler.R
import resources.SdkStarter

enum class MeasureMode : Labeled {
    /* Одна точка */
    ONEPOINT,

    /* Две точки */
    TWOPOINT,

    /* Три точки */
    THREEPOINT,

    /* Четыре точки */
    FOURPOINT,

    /* Транспортир */
    PROTRACTOR;

    /**
     * Each access reads the string resource again, so nothing is cached.
     */
    override val label: String
        get() = SdkStarter.instance.appContext().let { c ->
            when (this) {
                ONEPOINT -> c.getString(R.string.entity_mode_one_point)
                TWOPOINT -> c.getString(R.string.entity_mode_two_points)
                THREEPOINT -> c.getString(R.string.entity_mode_three_points)
                FOURPOINT -> c.getString(R.string.entity_mode_four_points)
                PROTRACTOR -> c.getString(R.string.entity_mode_protractor)
            }
        }

    /**
     * Matching is done against the current localized strings, and a label that matches none of
     * them returns the receiver unchanged. For example, TWOPOINT.fromLabel("x") gives TWOPOINT.
     */
    override fun fromLabel(str: String) = SdkStarter.instance.appContext().let { c ->
        when (str) {
            c.getString(R.string.entity_mode_one_point) -> ONEPOINT
            c.getString(R.string.entity_mode_two_points) -> TWOPOINT
            c.getString(R.string.entity_mode_three_points) -> THREEPOINT
            c.getString(R.string.entity_mode_four_points) -> FOURPOINT
            c.getString(R.string.entity_mode_protractor) -> PROTRACTOR
            else -> this
        }
    }
}
