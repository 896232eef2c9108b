/*
 * Builds the profile tab: it shows the logged-in user's nickname, ID and avatar or a login prompt,
 * an unread-message badge, the reading-preference label and a night-mode toggle, and turns taps on
 * its rows into ARouter navigation. onInitView wires the click handlers, seeds the gender label
 * from the stored ReadingPref and subscribes to skin and User changes, and each User change runs
 * refreshUserInfo. The unread count is kept in a field so that a user refresh can redraw the badge
 * from the last value. The skin listener registered in onInitView is paired with the unregister in
 * onDestroyView.
 */
package app.bookstore

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources3.R
import com.bindings.android.view.bindView as lazyView
import skin.android.core.SkinManager
import com.alibaba.android.arouter.launcher.ARouter
import com.hwangjr.rxbus.RxBus
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.addGlobalListener as listenGlobal
import com.lanlatra.basic.util.bindRx
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.sharebean.ChannelInfo
import com.lanlatra.novel.sharebean.ReadingPref
import android.graphics.drawable.ColorDrawable
import com.lanlatra.basic.config.UrlConstants as WebURL
import com.lanlatra.basic.config.UrlUtils
import com.lanlatra.basic.ext.simpleLazy as unsafeLazy
import com.lanlatra.basic.ext.startLogin as showLogin
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.basic.util.ImageLoadUtils

class MeFragment : BaseFragment(R.layout.fragment_index_me), View.OnClickListener, SkinManager.SkinChangeListener {

    private val headImageView by lazyView<ImageView>(R.id.iv_head_image)
    private val notifyNumView by lazyView<SimpleTextView>(R.id.tv_notify_num)
    private val nicknameView by lazyView<TextView>(R.id.tv_nickname)
    private val userIdView by lazyView<TextView>(R.id.tv_user_id)
    private val genderView by lazyView<TextView>(R.id.tv_read_pref_text)
    private val nightModeView by lazyView<TextView>(R.id.tv_night_mode)

    /**
     * Last count passed to setUnreadCount; it is null until the first call, and refreshUserInfo
     * then treats it as 0, which hides the badge.
     */
    private var unreadCount: Int? = null

    override fun onInitView() {

        //设置日夜间模式状态
        setNightModeSelected(SkinManager.SKIN_NIGHT == SkinManager.currentSkinName())
        // This registration is undone in onDestroyView with the same activity, so onSkinChanged
        // stops reaching this fragment once its views are gone.
        SkinManager.register(requireActivity(), this)

        setOnClickListener(R.id.tv_night_mode, this)
        setOnClickListener(R.id.view_userinfo, this)
        setOnClickListener(R.id.tv_read_pref, this)
        setOnClickListener(R.id.tv_my_comment, this)
        setOnClickListener(R.id.tv_skin_change, this)
        setOnClickListener(R.id.bg_download, this)
        setOnClickListener(R.id.tv_findbook, this)
        setOnClickListener(R.id.tv_help, this)
        setOnClickListener(R.id.tv_setting, this)
        setOnClickListener(R.id.tv_msg, this)
        setOnClickListener(R.id.tv_history, this)
        setOnClickListener(R.id.tv_about, this)

        val readingPref = GlobalConfig.instance().getBean(ReadingPref::class.java)
        // A missing ReadingPref falls back to 0, which setGender shows with the same label as any
        // value other than 2.
        setGender(readingPref?.gender ?: 0)

        RxBus.get().bindRx(this)
        // Each User change published through GlobalConfig re-renders the header via
        // userInfoListener.
        listenGlobal(User::class.java, userInfoListener)
    }

    /**
     * 刷新用户信息
     */
    fun refreshUserInfo() {
        val user = User.getInstance()
        // No User instance means logged out, so the header shows the login prompt and the plain
        // gray head drawable.
        if (user == null) {
            nicknameView.text = "请登录"
            headImageView.setImageDrawable(defaultHeadDrawable)
            userIdView.text = "登录查看更多有趣的内容"
        } else {
            userIdView.text = "ID:${user.id}"
            nicknameView.text = user.nickname
            // Clears any earlier avatar before the image load; the lambda asks for a circle crop
            // and shows the gray drawable while loading.
            headImageView.setImageDrawable(null)
            ImageLoadUtils.load(headImageView, user.avatar) {
                circleCrop().placeholder(defaultHeadDrawable)
            }
        }
        // Passing true redraws the badge from the cached count even when the fragment is not
        // visible, since the default would be isVisible.
        setUnreadCount(unreadCount ?: 0, true)
    }

    private val userInfoListener = object : GlobalConfig.Listener<User> {
        override fun onChanged(value: User) {
            refreshUserInfo()
        }
    }

    /**
     * Lazy so that requireContext runs on first use, after the fragment is attached, and not
     * during construction when no context is available yet.
     */
    private val defaultHeadDrawable: Drawable by unsafeLazy {
        ColorDrawable(requireContext().getColor(R.color.colorGray6))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SkinManager.unregister(
            requireActivity(), this
        )
    }

    fun setGender(gender: Int) {
        // Only the value 2 selects the female label; 0, 1 or any other number shows the male
        // label.
        genderView.text = when (gender) {
            2 -> "女生"
            else -> "男生"
        }
    }

    fun setNightModeSelected(selected: Boolean) {
        // The selected state mirrors the night skin and is what onClick reads to choose the next
        // skin.
        nightModeView.isSelected = selected
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_night_mode -> {
                // The toggle only asks SkinManager for the other skin; the view's selected state
                // is not changed here but in onSkinChanged.
                if (v.isSelected) {
                    SkinManager.setSkin(SkinManager.SKIN_LIGHT)
                } else {
                    SkinManager.setSkin(SkinManager.SKIN_NIGHT)
                }
            }
            R.id.view_userinfo -> {
                if (User.isLogin()) {
                    ARouter.getInstance().build("/user/info").navigation(requireContext())
                } else {
                    ARouter.getInstance().build("/user/login").navigation(requireContext())
                }
            }
            R.id.tv_setting -> {
                ARouter.getInstance().build("/common/setting").navigation(requireContext())
            }
            R.id.tv_read_pref -> {
                // Started for a result with request code 100, which onActivityResult matches to
                // read back the chosen gender.
                ARouter.getInstance().build("/user/reading_pref").navigation(this, 100)
            }
            R.id.bg_download -> {
                ARouter.getInstance().build("/bookshelf/book_download_manger").navigation(requireContext())
            }
            R.id.tv_skin_change -> {
                ARouter.getInstance().build("/common/skin").navigation(requireContext())
            }
            R.id.tv_my_comment -> {
                // run makes the context the receiver, so the showLogin extension can be called on
                // it.
                requireContext().run {
                    if (User.isLogin()) {
                        val postcard = ARouter.getInstance().build("/comment/book_review")
                        postcard.withLong("user_id", User.getInstance().userId)
                        postcard.navigation(requireContext())
                    } else {
                        showLogin()
                    }
                }
            }
            R.id.tv_findbook -> {
                ARouter.getInstance().build("/search/add_findbook").navigation(requireContext())
            }
            R.id.tv_help -> {
                ARouter.getInstance().build("/user/help").navigation(requireContext())
            }
            R.id.tv_msg -> {
                ARouter.getInstance().build("/user/message_center").navigation(requireContext())
            }
            R.id.tv_history -> {
                ARouter.getInstance().build("/bookshelf/book_read_history").navigation(requireContext())
            }
            R.id.tv_about -> {
                // The about page opens in the in-app browser route; its URL gets the channel info
                // appended and is then encoded before it is passed as the url extra.
                val postcard = ARouter.getInstance().build("/webbrowser/main")
                postcard.withString(
                    "url",
                    UrlUtils.encodeUrl(UrlUtils.appendChannel(WebURL.URL_ABOUT, ChannelInfo.getInstance()))
                )
                postcard.navigation(requireContext())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled results are ignored; a result with null data or without the gender extra sets
        // 0, which shows the male label.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setGender(data?.getIntExtra("gender", 0) ?: 0)
        }
    }

    /**
     * Always caches the count but only touches the badge when refresh is true, which by default
     * follows visibility; for example 5 shows "5", 150 shows "99+", and 0 or a negative count
     * hides the badge.
     */
    fun setUnreadCount(count: Int, refresh: Boolean = isVisible) {
        unreadCount = count
        if (refresh) {
            if (count > 0) {
                notifyNumView.visibility = View.VISIBLE
                notifyNumView.text = if (count > 99) "99+" else count.toString()
            } else {
                notifyNumView.visibility = View.GONE
            }
        }
    }

    override fun onSkinChanged(skin: String) {
        // Keeps the toggle in step whenever SkinManager reports a skin change, whether it came
        // from the toggle or from elsewhere.
        setNightModeSelected(skin == SkinManager.SKIN_NIGHT)
    }
}
