/*
 * Builds a themed Context from XML attributes and a default style. wrapWithOverlays wraps the
 * context in a ContextThemeWrapper that uses the style's themeOverlay reference as its base theme.
 * It then applies any extra overlay styles, and finally the theme attribute. If there is no base
 * theme, or the context already uses it, the original context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import app.res.AttrTable;

public abstract class ThemeOverlayHelper {

    /**
     * Order matters here: index 0 is read as the platform theme and index 1 as the app theme.
     */
    private static final int[] DEFAULT_ATTRS = {
            android.R.attr.theme,
            AttrTable.theme
    };

    private static final int[] DEFAULT_STYLE_ATTRS = {
            app.resources.AttrIds.themeOverlay
    };

    private static int resolveOverlayThemeId(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, DEFAULT_ATTRS);
        int platformTheme = array.getResourceId(0, 0);
        int appTheme = array.getResourceId(1, 0);
        array.recycle();

        // The platform theme attribute takes precedence over the app one.
        if (platformTheme != 0) {
            return platformTheme;
        }

        return appTheme;
    }

    private static int[] readResourceIds(
            Context context,
            AttributeSet attrs,
            int[] attrsToRead,
            int defStyleAttr,
            int defStyleRes
    ) {
        int[] values = new int[attrsToRead.length];
        // An empty request skips obtainStyledAttributes, which is the case for the new int[0]
        // passed by wrapWithOverlay.
        if (attrsToRead.length == 0) {
            return values;
        }

        TypedArray array = context.obtainStyledAttributes(
                attrs,
                attrsToRead,
                defStyleAttr,
                defStyleRes
        );

        for (int i = 0; i < attrsToRead.length; i++) {
            // An unset attribute becomes 0, and callers treat 0 as absent.
            values[i] = array.getResourceId(i, 0);
        }
        array.recycle();

        return values;
    }

    private static int readBaseThemeId(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        int[] values = readResourceIds(
                context,
                attrs,
                DEFAULT_STYLE_ATTRS,
                defStyleAttr,
                defStyleRes
        );
        return values[0];
    }

    public static Context wrapWithOverlay(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        return wrapWithOverlays(context, attrs, defStyleAttr, defStyleRes, new int[0]);
    }

    public static Context wrapWithOverlays(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes,
            int[] extraOverlayAttrs
    ) {
        int baseThemeId = readBaseThemeId(context, attrs, defStyleAttr, defStyleRes);

        // For example, if the context is a wrapper built with theme X and the style also resolves
        // to X, the context is reused as is.
        boolean alreadyApplied = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == baseThemeId;

        // Returning here also skips the extra overlays and the theme attribute below.
        if (baseThemeId == 0 || alreadyApplied) {
            return context;
        }

        Context wrapped = new ContextThemeWrapper(context, baseThemeId);

        // These values are read from the original context, so the lookup ignores the new base
        // theme.
        int[] overlayAttrs = readResourceIds(
                context,
                attrs,
                extraOverlayAttrs,
                defStyleAttr,
                defStyleRes
        );

        for (int overlayAttr : overlayAttrs) {
            if (overlayAttr != 0) {
                // With force set to true, each style replaces values that are already set, so
                // later entries win over earlier ones.
                wrapped.getTheme().applyStyle(overlayAttr, true);
            }
        }

        // This is applied last, so the theme attribute overrides both the base theme and the extra
        // overlays.
        int overlayThemeId = resolveOverlayThemeId(context, attrs);
        if (overlayThemeId != 0) {
            wrapped.getTheme().applyStyle(overlayThemeId, true);
        }

        return wrapped;
    }
}
