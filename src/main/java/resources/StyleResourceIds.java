package resources;

/**
 * Compile-time constants: callers inline these values, so changes need recompiling every user.
 */
public abstract class StyleResourceIds {
    public static final int styleIdPrimary = 2132017462;
    public static final int styleIdSecondary = 2132017481;
    public static final int styleIdTertiary = 2132017489;
}
