/*
 * Keeps two x lines and two y lines and derives the rectangle, centre, distances and tick segments
 * from them. Down events assign lines to pointers in heldX and heldY; moves write the held lines,
 * clamped to the view, and notify the listener. Call setMode first: it reads the zero from the
 * padding setting and places the starting lines.
 */
package utils

import android.graphics.RectF
import measure.MeasureMode
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.views.padding
import kotlin.math.abs

/**
 * The measured rectangle of a [width] x [height] view and the touches that move it, all in px.
 * The ruler's zero is the left edge plus the padding setting. ONEPOINT measures from zero to the
 * finger, TWOPOINT between two lines, THREEPOINT a rectangle from the zero corner to the finger,
 * FOURPOINT a rectangle between two corners. A finger takes the nearest line across and the
 * nearest line down that the mode moves and no other finger holds, and brings them to itself.
 * Distance 1 is across, distance 2 down.
 */
class MeasureEngine(private var width: Float, private var height: Float) {

    /** Told after every change of the rectangle. */
    fun interface OnChangeListener {
        fun onChanged()
    }

    /**
     * One listener at a time; setChangeListener replaces it and null stops notices.
     */
    private var listener: OnChangeListener? = null
    private var mode = MeasureMode.ONEPOINT
    /**
     * Left limit for dragged x lines; read only in setMode.
     */
    private var zero = 0f

    // Index 0 holds the line on the zero side, which ONEPOINT and THREEPOINT keep there.
    private val xs = FloatArray(2)
    private val ys = floatArrayOf(0f, height)

    // The line index each pointer id holds across and down.
    private val heldX = HashMap<Int, Int>()
    /**
     * A line index appears under at most one pointer, since nearestFree skips held lines.
     */
    private val heldY = HashMap<Int, Int>()

    fun setChangeListener(listener: OnChangeListener?) {
        this.listener = listener
    }

    private fun changed() {
        listener?.onChanged()
    }

    private fun fullHeight() = mode != MeasureMode.THREEPOINT && mode != MeasureMode.FOURPOINT

    /**
     * ONEPOINT and THREEPOINT move only index 1, so index 0 stays on the zero.
     */
    private fun movableX() = when (mode) {
        MeasureMode.TWOPOINT, MeasureMode.FOURPOINT -> intArrayOf(0, 1)
        else -> intArrayOf(1)
    }

    private fun movableY() = when (mode) {
        MeasureMode.THREEPOINT -> intArrayOf(1)
        MeasureMode.FOURPOINT -> intArrayOf(0, 1)
        else -> intArrayOf()
    }

    /**
     * Placed x lines keep their positions; only a full-height bottom follows the new height.
     */
    fun setSize(width: Float, height: Float) {
        this.width = width
        this.height = height
        if (fullHeight()) ys[1] = height
        changed()
    }

    /**
     * Starts [mode] with its first rectangle: from the zero corner two units ([scale] px each)
     * across, and down the whole height or two units.
     */
    fun setMode(mode: MeasureMode, scale: Float) {
        // Padding 20 and scale 10 give x lines at 20 and 40, and in THREEPOINT y lines at 0 and
        // 20; a view 30 px wide caps the second x at 30.
        this.mode = mode
        zero = AppSettings.getInstance().padding
        xs[0] = zero
        xs[1] = (zero + 2 * scale).coerceAtMost(width)
        ys[0] = 0f
        ys[1] = if (fullHeight()) height else (2 * scale).coerceAtMost(height)
        heldX.clear()
        heldY.clear()
        changed()
    }

    fun getRect() = RectF(getLeft(), getTop(), getRight(), getBottom())

    fun setRect(rect: RectF) {
        xs[0] = rect.left
        xs[1] = rect.right
        ys[0] = rect.top
        ys[1] = rect.bottom
        changed()
    }

    /**
     * Min and max keep the rectangle ordered when a dragged line passes the other one.
     */
    fun getLeft() = minOf(xs[0], xs[1])
    fun getRight() = maxOf(xs[0], xs[1])
    fun getTop() = minOf(ys[0], ys[1])
    fun getBottom() = maxOf(ys[0], ys[1])

    /** The rectangle's centre, where the labels anchor. */
    fun getX() = (getLeft() + getRight()) / 2
    fun getY() = (getTop() + getBottom()) / 2

    fun getDistance1() = getRight() - getLeft()
    fun getDistance2() = getBottom() - getTop()

    /** The lines across the rectangle's left and right edges, over the whole height. */
    fun getMajorTicks(): FloatArray =
        floatArrayOf(getLeft(), 0f, getLeft(), height, getRight(), 0f, getRight(), height)

    /** In the area modes, the lines along its top and bottom edges, over the whole width. */
    fun getMinorTicks(): FloatArray? =
        if (fullHeight()) null
        else floatArrayOf(0f, getTop(), width, getTop(), 0f, getBottom(), width, getBottom())

    fun onDown(id: Int, x: Float, y: Float) {
        onUp()
        onPointerDown(id, x, y)
    }

    fun onPointerDown(id: Int, x: Float, y: Float) {
        nearestFree(movableX(), xs, heldX, x)?.let { heldX[id] = it }
        nearestFree(movableY(), ys, heldY, y)?.let { heldY[id] = it }
        onMove(id, x, y)
    }

    /**
     * minByOrNull keeps the first of equal distances, so ties go to the lower index.
     */
    private fun nearestFree(lines: IntArray, at: FloatArray, held: Map<Int, Int>, to: Float) =
        lines.filter { it !in held.values }.minByOrNull { abs(at[it] - to) }

    fun onMove(id: Int, x: Float, y: Float) {
        val i = heldX[id]
        val j = heldY[id]
        if (i == null && j == null) return
        // maxOf keeps the range valid when the view is narrower than the zero, since coerceIn
        // throws on an empty range.
        if (i != null) xs[i] = x.coerceIn(zero, maxOf(zero, width))
        if (j != null) ys[j] = y.coerceIn(0f, height)
        changed()
    }

    fun onPointerUp(id: Int) {
        heldX.remove(id)
        heldY.remove(id)
    }

    fun onUp() {
        heldX.clear()
        heldY.clear()
    }
}
