/*
 * Typed AppSettings properties for the ruler's layout and mode; each reads its key with a default
 * on every access and writes straight through. Enums are kept as ordinals, so the order of Edge
 * and MeasureMode constants is part of the stored format: a stored 1 reads as RIGHT, and a number
 * past the last constant throws ArrayIndexOutOfBoundsException on reading.
 */
package org.calbetec.ruler

import measure.MeasureMode
import org.calbetec.common.settings.AppSettings

/** The screen edge that the older screens turn the ruler's origin to. */
enum class Edge { TOP, RIGHT, BOTTOM, LEFT }

/** Where the ruler's origin is; RIGHT (landscape) when nothing is stored. */
var AppSettings.origin: Edge
    get() = Edge.values()[getInt(R.string.preference_origin, Edge.RIGHT.ordinal)]
    set(value) = putInt(R.string.preference_origin, value.ordinal)

/** The ruler edges the older settings screen toggles; top and bottom when nothing is stored. */
var AppSettings.isTopRuler: Boolean
    get() = getBoolean(R.string.preference_ruler_top, true)
    set(value) = putBoolean(R.string.preference_ruler_top, value)

var AppSettings.isRightRuler: Boolean
    get() = getBoolean(R.string.preference_ruler_right, false)
    set(value) = putBoolean(R.string.preference_ruler_right, value)

var AppSettings.isBottomRuler: Boolean
    get() = getBoolean(R.string.preference_ruler_bottom, true)
    set(value) = putBoolean(R.string.preference_ruler_bottom, value)

var AppSettings.isLeftRuler: Boolean
    get() = getBoolean(R.string.preference_ruler_left, false)
    set(value) = putBoolean(R.string.preference_ruler_left, value)

/** The mode of the older main screen's measure view, stored by position. */
var AppSettings.pointMode: MeasureMode
    get() = MeasureMode.values()[getInt(R.string.preference_point_mode, MeasureMode.ONEPOINT.ordinal)]
    set(value) = putInt(R.string.preference_point_mode, value.ordinal)

/** Whether the older ruler draws its square grid. */
var AppSettings.isGridEnabled: Boolean
    get() = getBoolean(R.string.preference_grid, false)
    set(value) = putBoolean(R.string.preference_grid, value)
