/*
 * Shows the app's version on an About screen with a toolbar Up arrow, and hands a recipient and
 * subject from resources to MailSender when the mail button is tapped. onCreate inflates the
 * binding, sets up the toolbar and insets, then reads the version through getAppPackageInfo. Up
 * calls finish, which adds the custom exit animation.
 */
package org.calbetec.common.activities

import ui.EdgeToEdge
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import databinding.AboutBinding
import systemui.SystemBars
import resources.AnimRes
import resources.AppResources
import resources.LayoutRes
import resources.MailSender

/**
 * Экран «О приложении»: показывает версию приложения и открывает
 * почтовое приложение для письма разработчикам.
 */
class ActivityAbout : org.calbetec.common.activities.ActivityTheme() {

    private lateinit var binding: AboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.about)
        SystemBars.setFitsSystemWindows(window, false)

        binding = AboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        EdgeToEdge.applyInsets(this, binding.root, binding.appBar.root)

        try {
            val pInfo = getAppPackageInfo(this)
            // The text is the label and versionName joined by one space. If the lookup throws
            // NameNotFoundException, the view keeps its layout text.
            binding.textVersion.text =
                String.format("%s %s", getString(AppResources.versionLabel), pInfo.versionName)
        } catch (ignored: PackageManager.NameNotFoundException) {}
    }

    override fun finish() {
        super.finish()
        // This runs after super.finish, so the given animations apply to this closing.
        overridePendingTransition(AnimRes.enter, AnimRes.aboutExit)
    }

    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    fun getAppPackageInfo(context: Context): PackageInfo {
        // Android 13 and up use the PackageInfoFlags overload. Older versions use the int-flag
        // overload, whose deprecation warning is suppressed. Flags 0 ask for no extra data.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.packageManager.getPackageInfo(
                context.packageName, PackageManager.PackageInfoFlags.of(0)
            )
        else
            context.packageManager.getPackageInfo(context.packageName, 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Обработчик кнопки письма: берёт адрес и тему из ресурсов и
     * открывает почтовое приложение через [MailSender.send].
     */
    fun onSendMail(view: View) {
        val to = getString(AppResources.mailTo)
        // The subject is the resource text with a fixed suffix appended.
        val subject = getString(AppResources.mailSubject) + " googleYandex"
        MailSender.send(this, to, subject)
    }
}
