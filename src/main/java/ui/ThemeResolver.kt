/*
 * Reads the stored theme through the application context and maps it to a dark flag.
 */
package ui

import android.content.res.Configuration
import org.calbetec.common.settings.AppSettings
import resources.AppResources
import resources.SdkStarter

/**
 * Dark or light from the theme setting; "system" (and no setting) follows the system's night mode,
 * or [systemDarkFallback] where the system says neither.
 */
object ThemeResolver {

    @JvmStatic
    fun isDarkTheme(settings: AppSettings, systemDarkFallback: Boolean): Boolean {
        val context = SdkStarter.getAppContext()
        // The stored string is matched against the resource values, so the preference must store
        // exactly those; any other value behaves like system.
        return when (settings.getString(AppResources.prefThemeKey, context.getString(AppResources.themeSystem))) {
            context.getString(AppResources.themeDark) -> true
            context.getString(AppResources.themeLight) -> false
            else -> when (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                // Any value other than yes or no, such as UI_MODE_NIGHT_UNDEFINED, takes the
                // fallback.
                Configuration.UI_MODE_NIGHT_YES -> true
                Configuration.UI_MODE_NIGHT_NO -> false
                else -> systemDarkFallback
            }
        }
    }
}
