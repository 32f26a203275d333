package org.calbetec.common.activities

import ui.ThemeResolver
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import org.calbetec.common.settings.AppSettings
import resources.AnimRes
import resources.AppResources
import resources.StyleResourceIds

/**
 * Базовая активити для всех экранов приложения.
 *
 * Отвечает за:
 * 1. Выбор темы (основной стиль и дополнительный слой по [useExtraTheme]) —
 *    через [getTheme]; стили применяются к [cachedTheme] один раз.
 * 2. Пересоздание активити при возобновлении, если [shouldRecreateOnResume]
 *    возвращает `true` и тема успела поменяться (см. [onResume], [recreateActivity]).
 * 3. Подписку на изменения настроек, если подкласс переопределил
 *    [listensToPreferences]: при изменении ключа [AppResources.prefThemeKey]
 *    и смене темы активити пересоздаётся.
 * 4. Переход между активити при пересоздании (см. [applyTransition]).
 *
 * Переопределяя [onApplyTheme] в подклассе, можно дополнить стек темы.
 */
open class ActivityTheme : AppCompatActivity() {

    /** Лениво инстанцированная ссылка на настройки (созданы один раз на время жизни активити). */
    protected val settings: AppSettings by lazy { createSettings() }

    /** Тема, по которой [getTheme] применил стили, — нужно, чтобы понимать, изменилась ли она потом. */
    private var appliedDarkTheme: Boolean = false
    /** Тема активити с применёнными стилями, или `null`, пока [getTheme] её не создал. */
    private var cachedTheme: Resources.Theme? = null

    /** Подписка на изменения настроек, активируется через [listensToPreferences]. */
    private var prefsListener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /** Второй аргумент для [ThemeResolver.isDarkTheme]; в этом классе не меняется. */
    private var systemDarkFallback: Boolean = false

    private fun createSettings(): AppSettings = AppSettings.getInstance()

    protected open fun recreateActivity() {
        // The old instance finishes and a new one of the same class starts. The transition set
        // afterwards applies to this switch.
        finish()
        startActivity(Intent(this, javaClass))
        applyTransition()
    }

    /** Переопределяется подклассом, чтобы дополнить стек темы дополнительным style-ресурсом. */
    protected open fun onApplyTheme(theme: Resources.Theme?) {
        // Default do nothing.
    }

    /**
     * Возвращает тему активити.
     *
     * [appliedDarkTheme] запоминается и стили применяются к теме
     * [AppCompatActivity.getTheme] только при первом вызове.
     *
     * @return кэшированная или вновь применённая тема для этой активити.
     */
    override fun getTheme(): Resources.Theme {
        // Styles are applied only on the first call. A later theme switch needs a recreate, which
        // builds a new activity with its own cached theme.
        if (cachedTheme == null) {
            // Set only with the styles, so isThemeChanged compares against the theme applied.
            appliedDarkTheme = ThemeResolver.isDarkTheme(settings, systemDarkFallback)
            cachedTheme = super.getTheme()?.apply {
                applyStyle(
                    if (appliedDarkTheme) StyleResourceIds.dark
                    else StyleResourceIds.light, true
                )
            }
            // Order matters. With force = true, the extra style and then subclass additions
            // overwrite attributes set by the base style.
            if (useExtraTheme())
                cachedTheme?.applyStyle(StyleResourceIds.fullScreen, true)
            onApplyTheme(cachedTheme)
        }
        // If super.getTheme() returned null, nothing was cached and the framework theme is
        // returned.
        return cachedTheme ?: super.getTheme()
    }

    /**
     * @return `true`, если пользователь сменил тему после того, как она была применена к этой активити.
     */
    fun isThemeChanged(): Boolean = appliedDarkTheme != ThemeResolver.isDarkTheme(settings, systemDarkFallback)

    /**
     * При переходе в paused-состояние отписывается от изменений настроек.
     */
    override fun onPause() {
        super.onPause()
        // Pairs with registration in onResume, so a listener is registered only while resumed.
        prefsListener?.let {
            settings.getPreferences().unregisterOnSharedPreferenceChangeListener(it)
            prefsListener = null
        }
    }

    /**
     * При возврате в resumed-состояние пересоздаёт активити, если
     * [shouldRecreateOnResume] возвращает `true` и тема успела поменяться.
     * Иначе, если [listensToPreferences] возвращает `true`, подписывается
     * на изменения настроек: при изменении ключа [AppResources.prefThemeKey]
     * и смене темы активити пересоздаётся.
     */
    override fun onResume() {
        super.onResume()
        // When recreating, no listener is registered here. The new instance registers its own on
        // resume.
        if (shouldRecreateOnResume() && isThemeChanged()) {
            recreateActivity()
        } else {
            if (listensToPreferences()) {
                val themeKey = getString(AppResources.prefThemeKey)

                // Only the theme key is checked, and only an actual dark/light change recreates.
                // Other preference writes are ignored.
                prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    if (key == themeKey && appliedDarkTheme != ThemeResolver.isDarkTheme(settings, systemDarkFallback))
                        recreateActivity()
                }.also {
                    settings.getPreferences().registerOnSharedPreferenceChangeListener(it)
                }
            }
        }
    }

    /** Возвращает `true`, если активити должна следить за изменением выбранной темы. */
    open fun listensToPreferences(): Boolean = false

    /** Возвращает `true`, если при изменении темы во время паузы нужно пересоздать активити. */
    open fun shouldRecreateOnResume(): Boolean = false

    /** Возвращает `true`, если поверх базовой темы должен применяться дополнительный стиль [StyleResourceIds.fullScreen]. */
    open fun useExtraTheme(): Boolean = false

    protected open fun applyTransition() {
        overridePendingTransition(AnimRes.enter, AnimRes.recreateExit)
    }
}
