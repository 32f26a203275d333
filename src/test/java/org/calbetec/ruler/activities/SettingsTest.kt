/*
 * Drives the settings screen in Robolectric as a user would: open an activity, idle the main
 * looper, find preference rows by title, click a row or a button in it, then check the intent the
 * app was asked to start, the latest dialog, or what AppSettings stored. The settings singleton is
 * cleared before each test, and the shared consent status and queued rewarded ad are reset after
 * it, so no test's state reaches the next.
 */
package org.calbetec.ruler.activities

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ump.ConsentInformation.ConsentStatus
import com.google.android.ump.UserMessagingPlatform
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdLoader
import measure.MeasureUnit
import measure.getMeasureUnit
import org.calbetec.common.activities.ActivityAbout
import org.calbetec.common.activities.ActivitySettingsRewardedConsentUser
import org.calbetec.common.settings.AppSettings
import org.calbetec.ruler.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import utils.DisplayUtils

/** The settings screen's rows, as a user taps them; the tall screen lays out every row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SettingsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val settings get() = AppSettings.getInstance()

    // The settings object outlives each test's application: bind it to this one's preferences,
    // which the rows write.
    @Before
    fun bindSettings() {
        // The null receiver targets the static field; isAccessible lets the write pass even if the
        // field is private.
        AppSettings::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Both live in process-wide objects shared by every test: a REQUIRED status would show the
     * privacy row in other tests, and a leftover ad would go to the next load.
     */
    @After
    fun resetStandIns() {
        UserMessagingPlatform.getConsentInformation(app).status = ConsentStatus.NOT_REQUIRED
        RewardedAdLoader.nextAd = null
    }

    /**
     * Runs tasks posted to the main looper, such as rewarded-ad load answers, which the loader
     * posts there.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(cls: Class<out Activity> = ActivitySettings::class.java, intent: Intent? = null) =
        Robolectric.buildActivity(cls, intent).setup().get().also { idle() }

    /**
     * Only rows the RecyclerView has laid out are children, hence the 1200 dp tall screen; rows
     * off screen would be missing.
     */
    private fun Activity.rows() =
        findViewById<RecyclerView>(androidx.preference.R.id.recycler_view)!!.children.toList()

    private fun View.title() = findViewById<TextView>(android.R.id.title)!!.text.toString()

    /**
     * Hidden rows stay children with visibility GONE; row() still finds them, while titles() drops
     * them.
     */
    private fun Activity.titles() = rows().filter { it.visibility == View.VISIBLE }.map { it.title() }

    private fun Activity.row(title: String) = rows().first { it.title() == title }

    /**
     * With an id, it clicks that view inside the row instead of the row itself.
     * nextStartedActivity removes what it returns, so each tap sees only its own intent, or null.
     */
    private fun Activity.tap(title: String, id: Int? = null): Intent? {
        (if (id == null) row(title) else row(title).findViewById(id))!!.performClick()
        idle()
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Clicks the dialog position whose adapter item equals the entry text; a missing entry makes
     * first() throw.
     */
    private fun Activity.choose(title: String, entry: String) {
        tap(title)
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(null, (0 until list.count).first { list.adapter.getItem(it) == entry }, 0)
        idle()
    }

    @Test
    fun rowsOpenScreensAndStorePages() {
        val activity = open()
        // Privacy options is absent because the consent status starts as NOT_REQUIRED, which
        // leaves that row GONE.
        assertEquals(listOf("Theme", "Unit", "Unlock with a video", "Reversed landscape", "Calibration",
            "Rate the app", "Share the app", "About", "Our apps", "Ruler", "Bubble level", "Pro version"),
            activity.titles())
        assertEquals(ActivityCalibration::class.java.name, activity.tap("Calibration")!!.component!!.className)
        assertEquals(ActivityAbout::class.java.name, activity.tap("About")!!.component!!.className)
        val share = activity.tap("Share the app")!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=org.calbetec.ruler",
            share.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("market://details?id=org.calbetec.ruler", activity.tap("Rate the app")!!.dataString)
        assertEquals("market://details?id=org.calbetec.bubblelevel",
            activity.tap("Bubble level", R.id.open_button)!!.dataString)
        assertEquals("market://details?id=org.calbetec.ruler.pro",
            activity.tap("Pro version", R.id.open_button)!!.dataString)
        // Without a store app the store's web page opens.
        val web = "https://play.google.com/store/apps/details?id=org.calbetec.ruler"
        // Only the web URL resolves; checkActivities(true) makes starting an unresolved intent
        // throw ActivityNotFoundException, so the market: link fails and the row falls back to the
        // web page.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Web" } })
        shadowOf(app).checkActivities(true)
        assertEquals(web, activity.tap("Rate the app")!!.dataString)
    }

    @Test
    fun consentRowShowsOnlyWhenPrivacyOptionsAreRequired() {
        assertEquals(View.GONE, open().row("Privacy options").visibility)
        UserMessagingPlatform.getConsentInformation(app).status = ConsentStatus.REQUIRED
        assertEquals(View.VISIBLE, open().row("Privacy options").visibility)
    }

    @Test
    fun adRowHidesItsRowUntilRewardsUseUpItsStoredCount() {
        val activity = open()
        fun count() = activity.row("Unlock with a video").findViewById<TextView>(R.id.ad_count)!!
        // The stored count goes 2, 1, 0, one step per reward. At 1 the count is hidden and the
        // padding row is still absent. At 0 that row appears between Unit and Reversed landscape.
        assertEquals("2", count().text.toString())
        // The loader clears nextAd on every load, so each tap needs its own ad.
        RewardedAdLoader.nextAd = RewardedAd(1)
        activity.tap("Unlock with a video")
        assertEquals(1, settings.getIntForKey("preference_ad_padding", -1))
        assertEquals(View.GONE, count().visibility)
        assertTrue("Padding at the ruler's edge" !in activity.titles())
        RewardedAdLoader.nextAd = RewardedAd(1)
        activity.tap("Unlock with a video")
        assertEquals(0, settings.getIntForKey("preference_ad_padding", -1))
        val unlocked = listOf("Unit", "Padding at the ruler's edge", "Reversed landscape")
        assertEquals(unlocked, activity.titles().subList(1, 4))
        // A freshly opened screen shows the same rows, so the unlock comes from the stored count.
        assertEquals(unlocked, open().titles().subList(1, 4))
    }

    @Test
    fun themeAndUnitChosenHereAreTheOnesTheScreensRead() {
        val ruler = Robolectric.buildActivity(ActivityProtractor::class.java).setup().pause().stop()
        val activity = open()
        activity.choose("Theme", "Dark")
        // The settings screen and, once resumed, the paused screen are recreated in the dark style.
        assertTrue(activity.isFinishing)
        // Choosing the theme finishes this screen and starts a new one; opening that intent shows
        // the result.
        val recreated = shadowOf(app).nextStartedActivity
        assertEquals(ActivitySettings::class.java.name, recreated.component!!.className)
        val dark = open(ActivitySettings::class.java, recreated)
        assertEquals(0xFFFFD54F.toInt(), DisplayUtils.getThemeColor(dark, R.attr.colorRuler))
        ruler.restart().start().resume()
        // On resume, the stopped screen finishes and starts itself again, as the settings screen
        // did.
        assertTrue(ruler.get().isFinishing)
        assertEquals(ActivityProtractor::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        dark.choose("Unit", "Inches")
        assertEquals(MeasureUnit.INCH, settings.getMeasureUnit())
    }

    @Test
    fun consentUserVariantShowsTheRowsAndServesTheAdRow() {
        val activity = open(ActivitySettingsRewardedConsentUser::class.java)
        assertEquals(listOf("Theme", "Unit", "Unlock with a video"), activity.titles().take(3))
        RewardedAdLoader.nextAd = RewardedAd(1)
        activity.tap("Unlock with a video")
        assertEquals(1, settings.getIntForKey("preference_ad_padding", -1))
    }
}
