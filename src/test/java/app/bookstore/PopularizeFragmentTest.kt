/*
 * Drives PopularizeFragment inside a Robolectric FragmentActivity against the local server that
 * startServer resets before each test, and checks the invite page both signed out and signed in.
 * setUp waits for the app settings because the page takes its description from them. launch puts a
 * User into GlobalConfig before the fragment is added. launchSignedIn then idles the main looper
 * until the code, the stored award and the invited-user load have all settled. The page's QR
 * bitmap is decoded with ZXing and compared with the expected share link, and tearDown walks the
 * activity through pause, stop and destroy.
 */
package app.bookstore

import android.content.ClipboardManager
import android.content.ContentUris
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.agreement.ShareDialog
import app.popularize.InvitedUsersDialog
import app.popularize.PopularizeBinder
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.novel.R
import com.lanlatra.novel.lostRoutes
import com.lanlatra.novel.startServer
import com.lanlatra.novel.texts
import com.lanlatra.novel.waitUntil
import com.lanlatra.repository.bean.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storage.Prefs
import java.io.ByteArrayOutputStream
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class PopularizeFragmentTest {

    /**
     * launchSignedIn waits for inviteCode to appear, so this user must match the user whose
     * invitation the server's data set holds.
     */
    private val signedIn = User(1, 100001, "书虫小林", null)
    /**
     * With these zero and null fields the tests expect the page to act signed out: a count of 0,
     * no code and a bare link.
     */
    private val signedOut = User(0, 0, null, null)

    /** The invitation of user 100001 in the server's data set. */
    private val inviteCode = "LT8K2Q"
    /**
     * The award end in epoch seconds: the tests compare it with currentTimeMillis / 1000 and
     * multiply it by 1000 for Date, and they expect Prefs to hold exactly this under
     * invite_award_long.
     */
    private val awardEnd = 1798732740L

    /**
     * Set by launch so tearDown can shut the activity down; it stays null if a test fails before
     * launch runs.
     */
    private var controller: ActivityController<FragmentActivity>? = null

    @Before
    fun setUp() {
        // Resets the server's data, so changes made by one test never reach the next.
        startServer()
        var config: AppConfig? = null
        AppConfig.requestAppConfig { config = it }
        // waitUntil idles the main looper so the callback can run, and it throws "timed out" after
        // ten seconds.
        waitUntil { config != null }
    }

    @After
    fun tearDown() {
        // The ?. chain skips the teardown when launch never ran.
        controller?.pause()?.stop()?.destroy()
    }

    private fun launch(user: User): PopularizeFragment {
        // The user has to be in GlobalConfig before commitNow, because the views are first filled
        // while the fragment is added.
        GlobalConfig.getInstance().put(user)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        this.controller = controller
        val fragment = PopularizeFragment()
        // commitNow adds the fragment synchronously, so requireView works as soon as this returns.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** Signs in and waits until the invite data, the award and the invited users are shown. */
    private fun launchSignedIn(): PopularizeFragment {
        val fragment = launch(signedIn)
        waitUntil {
            // Each condition covers one request: the code line shows the invite data arrived, a
            // nonzero stored award shows the award answer was saved, and isRefreshing false shows
            // the invited-user load ended.
            text(fragment, R.id.tv_invite_code) == "我的邀请码：$inviteCode" && Prefs.getLong("invite_award_long") != 0L &&
                !binder(fragment).isRefreshing
        }
        return fragment
    }

    /**
     * The cast fails unless the fragment's userListView is a PopularizeBinder; the tests read its
     * isRefreshing through it.
     */
    private fun binder(fragment: PopularizeFragment) = fragment.userListView as PopularizeBinder

    private fun text(fragment: PopularizeFragment, id: Int) =
        fragment.requireView().findViewById<TextView>(id).text.toString()

    private fun click(fragment: PopularizeFragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        // Runs the work the click posted, so the asserts see its effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The share link: the server's share page with the app's channel. */
    private fun shareLink(fragment: PopularizeFragment) =
        fragment.getString(R.string.base_url) + "h5/share.html?channel=official"

    /** What the page's QR code reads as. */
    private fun qrText(fragment: PopularizeFragment): String {
        val image = fragment.requireView().findViewById<ImageView>(R.id.iv_qrcode)
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        // The stride equals the width, so the pixels are packed row by row with no padding, e.g. a
        // 300×300 bitmap fills 90,000 ints.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        // HybridBinarizer thresholds the luminance to black and white, and decode throws when it
        // finds no QR code, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /**
     * Casts the most recent dialog, so call it only while the share dialog is the latest one
     * shown.
     */
    private fun shareDialog(): ShareDialog = ShadowDialog.getLatestDialog() as ShareDialog

    @Test
    fun signedOutThePageAsksToSignInAndLinksWithoutACode() {
        val fragment = launch(signedOut)
        assertEquals("已推广：0人", text(fragment, R.id.tv_popularize_people))
        assertEquals("登录后获取邀请码", text(fragment, R.id.tv_invite_code))
        // Signed out, the award line is hidden entirely.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.tv_invite_award).visibility)
        assertEquals(shareLink(fragment), qrText(fragment))

        click(fragment, R.id.tv_invite)
        // The invite tap goes to the login route. This app has no screen for it, so Postcard logs
        // it as lost under the ARouter tag instead of starting an activity.
        assertTrue(lostRoutes().any { "/user/login" in it })
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
    }

    @Test
    fun signedInThePageShowsTheCodeCountAwardAndSettings() {
        val fragment = launchSignedIn()
        assertEquals("已推广：3人", text(fragment, R.id.tv_popularize_people))
        // Signed in, the code is added to the share link as one more query parameter.
        assertEquals(shareLink(fragment) + "&invite_code=$inviteCode", qrText(fragment))
        assertEquals(awardEnd, Prefs.getLong("invite_award_long"))
        val award = fragment.requireView().findViewById<TextView>(R.id.tv_invite_award)
        // awardEnd is fixed while the clock moves on. Once now passes awardEnd, the line is
        // expected to be GONE instead of showing a date.
        if (awardEnd > System.currentTimeMillis() / 1000) {
            assertEquals(View.VISIBLE, award.visibility)
            // The date is local time in yyyy-MM-dd HH:mm:ss. Date needs milliseconds, so the
            // seconds are multiplied by 1000.
            assertEquals("免广告至：" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(awardEnd * 1000)), award.text.toString())
        } else {
            assertEquals(View.GONE, award.visibility)
        }
        assertEquals("每邀请1位好友，免广告阅读30天", text(fragment, R.id.tv_popularize_title_desc))
        // texts returns the title rows in drawing order, so the order of this list matters.
        assertEquals(listOf("邀请好友", "免广告阅读", "上不封顶"), texts(fragment.requireView(), R.id.tv_popularize_title))

        click(fragment, R.id.tv_popularize_people)
        assertTrue(lostRoutes().any { "/popular/userlist" in it })

        // No idle follows put, so the page must update synchronously when GlobalConfig changes.
        // Without that, the count and the QR would still show the signed-in values.
        GlobalConfig.getInstance().put(signedOut)
        assertEquals("已推广：0人", text(fragment, R.id.tv_popularize_people))
        assertEquals(shareLink(fragment), qrText(fragment))
    }

    @Test
    fun inviteShowsTheInvitedUsersAndTheShareDialog() {
        val fragment = launchSignedIn()
        // One tap opens both the invited-users dialog and the share dialog; single() fails if the
        // users dialog shows twice or not at all.
        click(fragment, R.id.tv_invite)
        val shown = ShadowDialog.getShownDialogs()
        val users = shown.filterIsInstance<InvitedUsersDialog>().single()
        assertEquals(listOf("晚风", "青柠", "夜读人"), texts(users.window!!.decorView, R.id.tv_invited_name))
        assertTrue(shareDialog().isShowing)

        shareDialog().findViewById<View>(R.id.tv_share_copy).performClick()
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(shareLink(fragment) + "&invite_code=$inviteCode", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        // Robolectric's resolver keeps no inserted rows. The next insert is given id 1, and an
        // output stream is registered for that id's URI beforehand, so the poster's bytes land in
        // image.
        val resolver = shadowOf(fragment.requireContext().contentResolver)
        val image = ByteArrayOutputStream()
        // This has to come before the insert, or the id would not match the registered URI.
        resolver.setNextDatabaseIdForInserts(1)
        resolver.registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), image)
        // A second tap opens a new share dialog, which becomes the latest one that shareDialog
        // returns.
        click(fragment, R.id.tv_invite)
        shareDialog().findViewById<View>(R.id.tv_share_poster).performClick()
        // Exactly one insert was made, into the external images collection.
        assertEquals(listOf(MediaStore.Images.Media.EXTERNAL_CONTENT_URI), resolver.insertStatements.map { it.uri })
        assertEquals("image/png", resolver.insertStatements.single().contentValues.getAsString(MediaStore.Images.Media.MIME_TYPE))
        assertTrue(image.size() > 0)
        assertEquals("推广二维码 已经保存至 相册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theAwardLineShowsForeverOrADateAndHidesOncePast() {
        val fragment = launchSignedIn()
        val award = fragment.requireView().findViewById<TextView>(R.id.tv_invite_award)
        // -1 is the value the page shows as forever.
        Prefs.putLong("invite_award_long", -1)
        // updateInviteAward reads Prefs directly, so changing the pref and calling it is enough to
        // update the line without relaunching.
        fragment.updateInviteAward()
        assertEquals("免广告至：永久", award.text.toString())
        assertEquals(View.VISIBLE, award.visibility)

        // One hour ahead in seconds, e.g. now 1,000,000 gives 1,003,600, which is still in the
        // future, so the date is shown.
        val later = System.currentTimeMillis() / 1000 + 3600
        Prefs.putLong("invite_award_long", later)
        fragment.updateInviteAward()
        assertEquals("免广告至：" + SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(later * 1000)), award.text.toString())

        // Sixty seconds in the past, so the award counts as over and the line hides.
        Prefs.putLong("invite_award_long", System.currentTimeMillis() / 1000 - 60)
        fragment.updateInviteAward()
        assertEquals(View.GONE, award.visibility)
    }

    @Test
    fun newSettingsChangeTheDescription() {
        // Signed out, so only the app settings affect the description.
        val fragment = launch(signedOut)
        // The settings the app asked for at start show; settings without a description empty it.
        waitUntil { text(fragment, R.id.tv_popularize_title_desc) == "每邀请1位好友，免广告阅读30天" }
        // Setting the config updates the page with no idle between, so the listener runs
        // synchronously; a config without a description leaves the text empty.
        AppConfig.setAppConfig(AppConfig())
        assertEquals("", text(fragment, R.id.tv_popularize_title_desc))
        // A null callback still fetches again, and the page updates from the shared settings
        // alone.
        AppConfig.requestAppConfig(null)
        waitUntil { text(fragment, R.id.tv_popularize_title_desc) == "每邀请1位好友，免广告阅读30天" }
    }

    @Test
    fun onResumeTheDataReloadsOnlyWhenTenMinutesOld() {
        val fragment = launchSignedIn()
        val binder = binder(fragment)

        // Right after launchSignedIn the last load is fresh, so a resume must not start a refresh.
        resume(fragment)
        assertFalse(binder.isRefreshing)

        // The last load, as the presenter keeps it, is made eleven minutes old.
        val presenter = fragment.providePresenter() as PopularizePresenter
        // Reflection sets the presenter's private lastRefreshTime eleven minutes back, older than
        // the age at which a resume reloads.
        PopularizePresenter::class.java.getDeclaredField("lastRefreshTime").apply { isAccessible = true }
            .setLong(presenter, System.currentTimeMillis() - Duration.ofMinutes(11).toMillis())
        resume(fragment)
        // Read before any idle: resume is expected to mark the refresh as started synchronously.
        assertTrue(binder.isRefreshing)
        // Lets the load finish so it doesn't run on into tearDown.
        waitUntil { !binder.isRefreshing }
    }

    /** Pauses and resumes the fragment without running the main thread's queued tasks. */
    private fun resume(fragment: PopularizeFragment) {
        // Capping the lifecycle at STARTED pauses the fragment and raising it to RESUMED resumes
        // it. Each commitNow runs at once, and no looper idle follows, so isRefreshing is seen
        // before queued work runs.
        val manager = fragment.parentFragmentManager
        manager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow()
        manager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow()
    }
}
