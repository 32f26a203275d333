/*
 * The constant order is significant: an index selects an app by it, so reordering changes what
 * stored indexes mean.
 */
package model

/** The maker's apps; the XML attribute ourAppsExApp is an index into this order. */
enum class OurApp {
    Ruler,
    BubbleLevel,
    Compass,
    Speedometer,
    Metronome,
    Mathematics
}
