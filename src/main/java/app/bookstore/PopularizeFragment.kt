/*
 * Drives the referral tab: it lists referral tips from AppConfig and shows a QR code for a share
 * link that carries the user's invite code, along with the invited-user count, the invite code and
 * how long the ad-free time lasts. It also lets the user copy the link or save a QR poster.
 * PopularizePresenter loads the data and calls back bindPopularize, which stores the
 * PopularizeBean that buildShareUrl, generateQrCode and the labels read. User changes go through
 * refreshPopularizeState, which either clears that bean and draws the logged-out state or asks the
 * presenter to reload. The QR bitmap and description are kept in fields so that saveQrPoster can
 * reuse them for an off-screen poster view.
 */
package app.bookstore

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import app.agreement.ShareDialog
import app.gallery.AlbumSaver
import app.popularize.PopularizeBinder
import app.popularize.UserListView
import app.resources3.R
import com.alibaba.android.arouter.launcher.ARouter
import com.bindings.android.view.bindView as lazyView
import com.google.zxing.BarcodeFormat
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.config.UrlUtils
import com.lanlatra.basic.ext.dp2px
import com.lanlatra.basic.ext.startLogin as showLogin
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.basic.global.addGlobalListener as listenGlobal
import com.lanlatra.basic.mvp.PresenterHost
import com.lanlatra.basic.mvp.presenter as bind
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.modules.index.bean.PopularizeBean
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.repository.bean.AppConfig
import lib.qrcode.QrCodeHelper
import observe.ChangeEvent
import observe.ChangeObserver
import observe.ObserverRegistry
import storage.Prefs

/**
 * 推广
 */
@BindPresenter(PopularizeBinder::class)
class PopularizeFragment : BaseFragment(R.layout.fragment_index_popularize), View.OnClickListener, PresenterHost {

    /**
     * Created on first use with no synchronization; providePresenter and every click or resume
     * handler share this one instance.
     */
    private val presenter: PopularizePresenter by lazy(mode = LazyThreadSafetyMode.NONE) {
        PopularizePresenter(this)
    }

    /**
     * 二维码
     */
    private val qrCodeImage by lazyView<ImageView>(R.id.iv_qrcode)

    /**
     * 推广内容
     */
    private val popularizeContent by lazyView<LinearLayout>(R.id.ll_popularize_content)

    /**
     * 推广用户数量
     */
    private val popularizePeople by lazyView<TextView>(R.id.tv_popularize_people)

    /**
     * 我的邀请码
     */
    private val inviteCode by lazyView<SimpleTextView>(R.id.tv_invite_code)

    /**
     * 推广设置的描述
     */
    private val popularizeTitleDesc by lazyView<TextView>(R.id.tv_popularize_title_desc)

    /**
     * 邀请
     */
    private val inviteView by lazyView<SimpleTextView>(R.id.tv_invite)

    /**
     * 免广告至
     */
    private val inviteAward by lazyView<SimpleTextView>(R.id.tv_invite_award)

    /**
     * 保存的二维码海报
     */
    private var screenView: View? = null

    /**
     * Latest data from bindPopularize; it is null while logged out or before the first load, and
     * in that case the share URL has no invite_code.
     */
    private var popularizeBean: PopularizeBean? = null

    /**
     * 推广用户列表
     */
    val userListView by bind<UserListView>()

    /**
     * Current QR bitmap; each generateQrCode call recycles and replaces it, and saveQrPoster
     * reuses it.
     */
    private var qrBitmap: Bitmap? = null

    /**
     * Copy of the description text, so the poster shows the same text as the on-screen label.
     */
    private var popularizeDesc: CharSequence? = null

    override fun isLazyLoadEnabled(): Boolean = false

    override fun onInitView() {
        renderPopularizeContent()
        updateDescription()
        popularizePeople.setOnClickListener(this)
        inviteView.setOnClickListener(this)
        // Any change event from ObserverRegistry re-reads the description from AppConfig.
        ObserverRegistry.register(this, object : ChangeObserver {
            override fun onChanged(event: ChangeEvent) {
                updateDescription()
            }
        }, false)
        // Each User change goes through refreshPopularizeState.
        listenGlobal(User::class.java, object : GlobalConfig.Listener<User> {
            override fun onChanged(value: User) {
                refreshPopularizeState()
            }
        })
    }

    fun copyShareLink() {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val shareUrl = buildShareUrl()
        // The link is copied as plain text with no label.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, shareUrl))
        ToastUtils.show(requireContext(), R.string.copy_success)
    }

    fun buildShareUrl(): String {
        // Uri.encode leaves the listed reserved characters and '%' untouched, so the URL keeps its
        // structure and any existing escapes, while other characters such as spaces or non-ASCII
        // letters become percent escapes.
        var shareUrl = Uri.encode(
            UrlUtils.appendChannel(AppConfig.getAppConfig().share_url, ChannelInfo.getInstance()), ":/?#[]@!$&'()*+,;=%"
        )
        // With a loaded bean the invite code is appended as a query parameter, so a URL ending in
        // ?c=1 becomes ...?c=1&invite_code=ABC; without a bean the link carries no code.
        popularizeBean?.let {
            shareUrl = Uri.parse(shareUrl).buildUpon().appendQueryParameter("invite_code", it.inviteCode).build().toString()
        }
        return shareUrl
    }

    fun updateDescription() {
        popularizeDesc = AppConfig.getAppConfig().popularizeTitleDesc
        popularizeTitleDesc.text = popularizeDesc
    }

    @SuppressLint("SetTextI18n")
    fun renderPopularizeContent() {
        // Clears the previous rows so repeated calls do not duplicate them; a null list leaves the
        // container empty.
        popularizeContent.removeAllViews()
        AppConfig.getAppConfig().popularizeInfos?.forEach {
            // Inflated with the parent for its layout params but not attached, then added
            // explicitly.
            LayoutInflater.from(popularizeContent.context).inflate(
                R.layout.item_popularize_content, popularizeContent, false
            ).also { view ->
                popularizeContent.addView(view)
                view.findViewById<TextView>(R.id.tv_popularize_title)
                    .text = it.title
                view.findViewById<TextView>(R.id.tv_popularize_desc)
                    .text = it.content
            }
        }
    }

    fun refreshPopularizeState() {
        // Logged out: the bean is dropped first, so the regenerated QR code encodes a link without
        // any invite code.
        if (!User.isLogin()) {
            popularizeBean = null
            generateQrCode()
            popularizePeople.text = "已推广：0人"
            inviteCode.text = "登录后获取邀请码"
            inviteAward.visibility = View.GONE
        } else {
            updateDescription()
            updateInviteAward()
            // false forces a reload no matter when the last load happened.
            presenter.refreshIfStale(false)
        }
    }

    fun generateQrCode() {
        val shareUrl = buildShareUrl()
        qrBitmap = QrCodeHelper().encode(
            shareUrl,
            BarcodeFormat.QR_CODE,
            requireContext().dp2px(160f),
            requireContext().dp2px(160f)
        ).also {
            // This runs inside also before the assignment, so qrBitmap still holds the previous
            // bitmap, which is recycled here; any failure while recycling is ignored.
            try {
                qrBitmap?.recycle()
            } catch (_: Throwable) {
            }
            // The launcher icon is drawn onto the new bitmap as a logo; the !! throws if that
            // drawable cannot be loaded.
            QrCodeHelper.addLogo(
                it,
                requireContext().getDrawable(R.mipmap.ic_launcher)!!.toBitmap()
            )
        }
        qrCodeImage.setImageBitmap(qrBitmap)
    }

    @SuppressLint("SetTextI18n")
    fun saveQrPoster() {
        // The poster view is inflated once and its app-name texts are set at that point; later
        // saves reuse it and refresh only the QR image and the description.
        if (screenView == null) {
            screenView = View.inflate(
                requireContext(), R.layout.fragment_index_popularize_screen, null
            )
            val appName = App.instance.getString(R.string.app_name)
            screenView?.run {
                findViewById<TextView>(R.id.tv_popularize_app_name).text = appName
                findViewById<TextView>(R.id.tv_save_hint).text = "长按二维码 立即下载 $appName"
            }
        }
        screenView?.let { view ->
            view.findViewById<ImageView>(R.id.iv_qrcode2).setImageBitmap(qrBitmap)
            view.findViewById<TextView>(R.id.tv_popularize_title_desc2).text = popularizeDesc
            // The poster is never attached to a window, so it has to be measured and laid out by
            // hand before it can be drawn.
            measureAndLayout(view)
        }
        AlbumSaver.save(screenView, requireActivity())
        ToastUtils.show(requireContext(), "推广二维码 已经保存至 相册")
    }

    fun measureAndLayout(screenView: View) {
        // The width matches the fragment's root view exactly; requireView throws if that view no
        // longer exists.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(
            requireView().width, View.MeasureSpec.EXACTLY
        )
        val heightSpec = View.MeasureSpec.makeMeasureSpec(
            Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST
        )
        screenView.measure(widthSpec, heightSpec)
        screenView.layout(
            0, 0, screenView.measuredWidth, screenView.measuredHeight
        )
    }

    fun updateInviteAward() {
        // The stored value is treated as seconds: it is compared with the current time divided by
        // 1000 and multiplied by 1000 for DateFormat, which takes milliseconds.
        val awardTime = Prefs.getLong("invite_award_long")
        val awardText = when {
            // -1 marks ad-free forever; a past time such as 0 hides the label; any later time is
            // shown as yyyy-MM-dd HH:mm:ss in local time.
            awardTime == -1L -> {
                inviteAward.visibility = View.VISIBLE
                "免广告至：永久"
            }
            awardTime < TimeUtils.currentTime() / 1000 -> {
                inviteAward.visibility = View.GONE
                null
            }
            else -> {
                inviteAward.visibility = View.VISIBLE
                "免广告至：${DateFormat.format("yyyy-MM-dd HH:mm:ss", awardTime * 1000)}"
            }
        }
        inviteAward.text = awardText
    }

    override fun onResume() {
        // Reloads only for a visible, logged-in user, and only when the presenter's last load is
        // older than its window.
        if (isVisible && User.isLogin()) {
            presenter.refreshIfStale(true)
        }
        super.onResume()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_invite -> requireContext().run {
                if (User.isLogin()) {
                    // Opens the user list before the share dialog, whose two actions are
                    // copyShareLink and saveQrPoster.
                    presenter.showUserList()
                    ShareDialog(requireContext(), ::copyShareLink, ::saveQrPoster).show()
                } else {
                    showLogin()
                }
            }
            R.id.tv_popularize_people -> ARouter.getInstance().build("/popular/userlist").navigation(requireContext())
        }
    }

    override fun providePresenter(): Any = presenter

    /**
     * Callback target for the presenter; storing the bean before generateQrCode makes the new QR
     * code include this invite code.
     */
    fun bindPopularize(data: PopularizeBean) {
        popularizeBean = data
        generateQrCode()
        popularizePeople.text = "已推广：${data.popularizeCount}人"
        inviteCode.text = "我的邀请码：${data.inviteCode}"
    }
}
