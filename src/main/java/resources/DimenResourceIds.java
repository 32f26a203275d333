/*
 * Holds two fixed dimension resource ids as compile-time constants for use elsewhere.
 */
package resources;

public abstract class DimenResourceIds {
    public static final int dimenIdPrimary = 2132148224;
    public static final int dimenIdSecondary = 2132148232;
}
