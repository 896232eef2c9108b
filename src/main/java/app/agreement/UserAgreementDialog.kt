/*
 * Shows a consent dialog that cannot be cancelled. Its text links to the user agreement and
 * privacy policy pages, and acceptance is recorded in MMKV. checkAndShow reads the stored flag and
 * shows the dialog only while it is below 1. Confirming writes 1, so later calls return false
 * without showing anything. Declining dismisses the dialog and finishes the host activity. The two
 * links are ClickableSpans placed by character offsets and opened through ARouter's web browser
 * route with an encoded URL that carries the channel.
 */
package app.agreement

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.config.UrlConstants
import com.lanlatra.basic.config.UrlUtils
import com.lanlatra.basic.dialog.BaseDialog
import com.lanlatra.basic.ext.ActivityUtils
import com.lanlatra.basic.ext.ResUtils
import com.lanlatra.novel.res.R
import com.lanlatra.novel.sharebean.ChannelInfo
import skin.android.core.SkinManager
import com.tencent.mmkv.MMKV
import com.lanlatra.resource.R as ResourceR

class UserAgreementDialog(context: Context, private val confirmListener: () -> Unit) :
    BaseDialog(context, if (SkinManager.isNightMode()) ResourceR.style.AppTheme_Dialog_Night else ResourceR.style.AppTheme_Dialog),
    View.OnClickListener {

    /**
     * This block must run before the view properties below. Kotlin runs property initializers and
     * init blocks in declaration order, and findViewById finds nothing until the content view is
     * set. setCancelable(false) blocks the back button and outside touches, so only the two
     * buttons close the dialog.
     */
    init {
        setContentView(R.layout.dialog_user_argeement)
        setCancelable(false)
    }

    private val contentText = findViewById<TextView>(R.id.tv_content)
    private val cancelView = findViewById<View>(R.id.tv_cancel)
    private val confirmView = findViewById<View>(R.id.tv_confirm)

    private val linkColor = ResUtils.getColor(context, R.color.colorMainForeground)

    init {
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans, so the
        // links would not respond.
        contentText.movementMethod = LinkMovementMethod.getInstance()
        cancelView.setOnClickListener(this)
        confirmView.setOnClickListener(this)

        SpannableString(
            "欢迎使用！为保护您的隐私和个人信息安全，请先阅读" +
                    "《用户服务协议》" + "和" + "《隐私保护政策》" +
                    "点击同意开始使用我们的产品和服务，若不同意可能无法为您提供完整的服务。"
        ).apply {
            // Span offsets are prefix lengths of the same literal. The prefix is 24 characters, so
            // 《用户服务协议》 spans 24 to 32 including its brackets, and after 和 the policy link spans 33
            // to 41. Any change to the message must change these prefixes the same way.
            setSpan(LinkSpan {
                ARouter.getInstance().build("/webbrowser/main")
                    .withString("url", UrlUtils.encodeUrl(UrlUtils.appendChannel(UrlConstants.URL_USER_AGREEMENT, ChannelInfo.getInstance()))).navigation(context)
            }, "欢迎使用！为保护您的隐私和个人信息安全，请先阅读".length, "欢迎使用！为保护您的隐私和个人信息安全，请先阅读《用户服务协议》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(LinkSpan {
                ARouter.getInstance().build("/webbrowser/main").withString("url", UrlUtils.encodeUrl(UrlUtils.appendChannel(UrlConstants.URL_POLICY_AGREEMENT, ChannelInfo.getInstance()))).navigation(context)
            }, "欢迎使用！为保护您的隐私和个人信息安全，请先阅读《用户服务协议》和".length, "欢迎使用！为保护您的隐私和个人信息安全，请先阅读《用户服务协议》和《隐私保护政策》".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            contentText.text = this
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                // The activity is resolved from the dialog's context before dismissing and then
                // finished, so declining closes the screen that asked for consent.
                val activity = ActivityUtils.getActivity(context)
                dismiss()
                activity.finish()
            }
            R.id.tv_confirm -> {
                // The flag is written before the listener runs, so anything the listener does
                // already sees consent as given.
                MMKV.defaultMMKV().encode(SP_KEY_USER_AGREEMENT, 1)
                confirmListener()
                dismiss()
            }
        }
    }

    companion object {

        private const val SP_KEY_USER_AGREEMENT = "user_agreement"

        /**
         * Returns true when the dialog was shown, so the caller waits for confirmListener. False
         * means consent was stored earlier, and any stored value of 1 or more counts as accepted.
         */
        fun checkAndShow(context: Context, confirmListener: () -> Unit): Boolean {
            val agreement = MMKV.defaultMMKV().decodeInt(SP_KEY_USER_AGREEMENT, 0)
            return if (agreement < 1) {
                UserAgreementDialog(context, confirmListener).show()
                true
            } else {
                false
            }
        }
    }

    /**
     * It is an inner class so it can read the dialog's linkColor, and it draws the link in that
     * color, underlined.
     */
    private inner class LinkSpan(private val listener: () -> Unit) : ClickableSpan() {

        override fun onClick(widget: View) {
            listener()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = linkColor
            ds.isUnderlineText = true
        }
    }
}
