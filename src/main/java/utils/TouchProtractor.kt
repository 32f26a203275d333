/*
 * Keeps two Arm objects and a map from pointer id to the arm it holds; down events choose an arm,
 * moves set its angle, up events release it. Nothing here notifies, so callers must redraw
 * themselves.
 */
package utils

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * Two arms turning about the protractor's centre, on the scale from 0 at the left through 90 at
 * the top to 180 at the right. The first touches place the arms that are not yet placed; after
 * that a finger takes the arm nearest to it that no other finger holds. Touches below the centre
 * count as the nearer end of the scale.
 */
class TouchProtractor {

    /** One arm: active once a finger has placed it; its angle in degrees on the scale. */
    class Arm {
        internal var active = false
        internal var degrees = 0f

        fun isActive() = active
        fun angle() = degrees
    }

    private val arms = arrayOf(Arm(), Arm())
    private val held = HashMap<Int, Arm>()
    private var centerX = 0f
    private var centerY = 0f

    fun getArms() = arms

    /** Angles count from the centre; the radii are the view's drawing, the arms reach past them. */
    fun setGeometry(centerX: Float, centerY: Float, radius: Float, radiusOffset: Float) {
        this.centerX = centerX
        this.centerY = centerY
    }

    private fun angleAt(x: Float, y: Float): Float {
        val up = Math.toDegrees(atan2((centerY - y).toDouble(), (x - centerX).toDouble())).toFloat()
        // With the centre at (100, 100), a touch at (0, 100) gives 0, at (100, 0) 90 and at (200,
        // 100) 180; below the centre, the left half gives 0 and the right half, straight down
        // included, 180.
        return 180f - if (up >= 0f) up else if (up < -90f) 180f else 0f
    }

    /** The smaller angle of the placed arms. */
    fun beginAngle() = arms.filter { it.active }.minOfOrNull { it.degrees } ?: 0f

    /** The angle between the arms; 0 until both are placed. */
    fun sweepAngle() = if (arms.all { it.active }) abs(arms[0].degrees - arms[1].degrees) else 0f

    /**
     * Arms at 30.4 and 120 give "90°".
     */
    fun angleText() = "${sweepAngle().roundToInt()}°"

    fun onDown(id: Int, x: Float, y: Float) {
        // Arms stay placed; only the holds are dropped, so a new gesture moves the nearest arm.
        onUp()
        onPointerDown(id, x, y)
    }

    fun onPointerDown(id: Int, x: Float, y: Float) {
        val angle = angleAt(x, y)
        // Once both arms are placed and held, a further finger finds no free arm and is ignored.
        val arm = arms.firstOrNull { !it.active }
            ?: arms.filter { it !in held.values }.minByOrNull { abs(it.degrees - angle) }
            ?: return
        arm.active = true
        held[id] = arm
        onMove(id, x, y)
    }

    fun onMove(id: Int, x: Float, y: Float) {
        held[id]?.degrees = angleAt(x, y)
    }

    fun onPointerUp(id: Int) {
        held.remove(id)
    }

    fun onUp() {
        held.clear()
    }
}
