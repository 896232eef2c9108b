/*
 * Robolectric tests of the consent dialog that MainActivity shows at first start. The first test
 * checks that the dialog shows and can't be cancelled. It also checks that its text holds exactly
 * two clickable links, each routing to the web browser page, that confirming closes the dialog,
 * and that a second launch asks no more. The second test checks that declining closes both the
 * dialog and the activity.
 */
package app.agreement

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import com.lanlatra.novel.R
import com.lanlatra.novel.modules.index.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UserAgreementDialogTest {

    @Test
    fun firstStartAsksConsentOnceAndItsLinksOpenTheWebPages() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val dialog = ShadowDialog.getLatestDialog() as UserAgreementDialog
        assertTrue(dialog.isShowing)
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable)

        val content = dialog.findViewById<TextView>(R.id.tv_content).text as Spanned
        val links = content.getSpans(0, content.length, ClickableSpan::class.java)
        assertEquals(listOf("《用户服务协议》", "《隐私保护政策》"),
            links.map { content.subSequence(content.getSpanStart(it), content.getSpanEnd(it)).toString() })
        links.forEach { it.onClick(dialog.findViewById(R.id.tv_content)) }
        // Routes are read back from the ARouter log tag, with one entry per link click, in click
        // order.
        val routed = ShadowLog.getLogsForTag("ARouter").map { it.msg }
        assertEquals(2, routed.size)
        assertTrue(routed[0].contains("/webbrowser/main") && routed[0].contains("user_agreement.html"))
        assertTrue(routed[1].contains("/webbrowser/main") && routed[1].contains("privacy_policy.html"))

        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        assertFalse(dialog.isShowing)

        // reset clears the latest dialog, so a null afterwards means the second launch showed none
        // after the earlier confirm.
        ShadowDialog.reset()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun declineClosesTheApp() {
        // Each test starts from fresh app state, so the dialog shows again here.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.tv_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }
}
