/*
 * Holds one shared sentinel Object, and getMarker returns that identical instance on every call.
 */
package app.serial;

public abstract class EmptyMarker {
    private static final Object marker = new Object();

    public static final Object getMarker() {
        return marker;
    }
}
