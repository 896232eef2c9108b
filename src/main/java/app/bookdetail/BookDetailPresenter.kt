/*
 * Presenter for the book detail screen. It wires the screen's buttons, fades the toolbar in as the
 * page scrolls, fills the views from a NovelDetail, and keeps the bookshelf and download buttons
 * in step with their managers. Calls run in this order: initView prepares views and adds the
 * content fragment, loadData asks the activity's presenter for the detail, and showNovelDetail
 * fills the views and calls initData. initData registers the listeners once, and
 * unregisterDownloadListener removes them. In redirect-only mode no UI is built: showNovelDetail
 * only forwards to another route and finishes.
 */
package app.bookdetail

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.View
import android.view.ViewPropertyAnimator

import androidx.core.widget.NestedScrollView

import com.app.ads.AdError
import com.app.ads.AdManager
import com.app.ads.RewardVideoAd
import app.base.dialog.TipsDialog
import com.bumptech.glide.Glide
import app.base.image.BlurImageListener
import com.lanlatra.basic.presentation.BasePresenter
import com.app.base.net.NetworkUtils
import app.common.service.ServiceLocator.getService
import app.common.service.ServiceLocator.useService
import com.lanlatra.basic.util.NumberFormatUtils
import com.lanlatra.basic.util.ImageLoadUtils
import com.lanlatra.basic.ext.ResUtils.dp2pxF as dp2px
import com.lanlatra.basic.ext.formatBookStatus
import android.view.ViewGroup
import com.lanlatra.basic.ext.getStatusBarHeight
import com.lanlatra.basic.ext.getViewRect
import com.lanlatra.basic.ext.setLightStatusBar
import androidx.core.view.updateLayoutParams
import com.lanlatra.basic.util.ToastUtils.show as showToast
import com.lanlatra.basic.util.ToastUtils.show as showToastRes
import com.lanlatra.basic.ext.simpleLazy as unsafeLazy
import app.bookstore.classify.BookDetailFragment
import app.bookshelf.BookshelfManager
import app.bookstore.mvp.BookDetailView
import app.resources2.R
import app.services.DownloadService
import app.services.ShareService
import skin.android.core.SkinManager

import com.alibaba.android.arouter.launcher.ARouter
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.lanlatra.basic.util.bindRx
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.sharebean.BookDownload
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.reader.BookChapterBean
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.bean.AppConfig

import lib.drawable.tint.DrawableTint
import lib.ui.graphics.color.util.ColorBlender
import androidx.core.view.updatePadding

import kotlin.math.min

class BookDetailPresenter(activity: BookDetailActivity) : BasePresenter<BookDetailActivity>(activity),
    View.OnClickListener, BookDetailView {

    /**
     * Shrinks text to 11dp bold; formatWordCount applies it to the unit suffix. It is built once
     * on first use and shared by every formatted count.
     */
    private val boldSpanLazy = unsafeLazy {
        object : CharacterStyle() {
            override fun updateDrawState(tp: TextPaint) {
                tp.textSize = dp2px(this@BookDetailPresenter, 11F)
                tp.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    /**
     * The download service is looked up on first use and may be null, so every caller goes through
     * a null-safe call.
     */
    private val downloadManagerLazy = unsafeLazy {
        getService(DownloadService::class.java)
    }

    /**
     * Set in showNovelDetail; reading it earlier throws. Every click listener that reads it is
     * attached in initData, which showNovelDetail calls only after assigning it.
     */
    private lateinit var mDetail: NovelDetail

    val contentFragment = BookDetailFragment()
    /**
     * Cover, title, author and score are bound only on the first showNovelDetail call. Later
     * calls, such as a reload after login, refresh only read count, tags, fragment and listeners.
     */
    private var firstBind = true

    /**
     * One listener serves every button on the screen and dispatches by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ib_back -> getActivity().onBackPressed()
            R.id.tv_start_reader -> {
                // When opened from the reader, going back returns to that reader instead of
                // stacking a new one.
                if (getActivity().isFromReader) {
                    getActivity().onBackPressed()
                } else {
                    ARouter.getInstance().build("/reader/detail")
                        .withLong("book_id", getActivity().bookId)
                        .withParcelable("coll_book", mDetail.getCollBook())
                        .navigation(getActivity())
                }
            }

            R.id.ib_share -> useService(ShareService::class.java) { it.share(getActivity(), mDetail.getCollBook()) }
            // The button's selected state mirrors shelf membership through setCollected, so a
            // selected button means this click removes the book.
            R.id.tv_add_bookshelf -> with(BookshelfManager) {
                if (v.isSelected) {
                    removeBook(getActivity().bookId.toString())
                    showToast(this@BookDetailPresenter, "移除成功")
                } else {
                    addBook(mDetail.getCollBook())
                    showToast(this@BookDetailPresenter, "成功加入书架")
                }
            }

            R.id.tv_download -> {

                // The connection check comes first so that no dialog or ad is shown while offline.
                if (!NetworkUtils.isConnected()) {
                    showToastRes(getContext(), R.string.download_network_error_default_error_msg)
                    return
                }
                val appConfig = AppConfig.getAppConfig()
                // App config decides whether a rewarded video gates downloading. The positive
                // button dismisses and loads the ad, the negative only dismisses, and without the
                // gate the download is requested at once.
                if (appConfig.isDownloadNeedRewardVideo()) {
                    val dialog = TipsDialog(
                        getContext(), if (SkinManager.isNightMode())
                            app.theme.R.style.AppTheme_Dialog_Night
                        else app.theme.R.style.AppTheme_Dialog
                    )
                    dialog.setHeaderText(getString(R.string.tips))
                    dialog.setPositiveText(getString(R.string.ok))
                    dialog.setNegativeText(getString(R.string.no))
                    dialog.setPositiveClickListener(View.OnClickListener {
                        dialog.dismiss()
                        loadRewardedVideoAd()
                    })
                    dialog.setNegativeClickListener(View.OnClickListener {
                        dialog.dismiss()
                    })
                    dialog.setTitle("缓存小说需要观看视频,是否观看")
                    dialog.show()
                } else {
                    showVideoAdDialog()
                }
            }

            R.id.bg_catelog -> {
                ARouter.getInstance().build("/bookstore/book_catelog")
                    .withString("title", mDetail.getTitle())
                    .withLong("book_id", mDetail.getId())
                    .withString("from", getActivity().from)
                    .navigation(getContext())
            }
        }
    }

    /**
     * Login and logout events reload the detail. This handler is only reached after bindRx in
     * initView, which is skipped in redirect-only mode.
     */
    @Subscribe(tags = [Tag("login"), Tag("logout")])
    fun onLoginStatusChange(str: String) {
        loadData()
    }

    override fun initView() {
        // Redirect-only mode never shows this screen, so no listeners, fragment or RxBus binding
        // are set up.
        if (getActivity().isRedirectOnly) {
            return
        }
        val activity = hostActivity
        // The toolbar is padded by the status bar height, and the cover is pushed down by the same
        // amount so it stays below the toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 给status 设置高度
            val statusHeight = getStatusBarHeight(getActivity())
            activity.mFlToolbar.updatePadding(top = statusHeight)
            activity.mIvCover.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin += statusHeight }
        }
        activity.mIbBack.setOnClickListener(this)
        // Stays disabled until initData gives it a click listener.
        activity.mTvStartReader.isEnabled = false
        kotlin.run {
            var isAnimatingAlpha = false
            var isAnimatingRelativeAlpha = false
            var alphaAnimator: ViewPropertyAnimator? = null

            // The background is mutated so its alpha can change without touching other holders of
            // the same drawable state. It starts fully transparent.
            val drawable = activity.mFlToolbar.background.mutate()
            drawable.alpha = 0
            activity.mScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                val rect = getViewRect(activity.mTvBookName)
                // Fraction of the distance between the cover background's height and the toolbar's
                // height that has been scrolled. For example, 600px and 200px give 400px, so
                // scrollY 100 yields 0.25, and 400 or more clamps to 1.
                val alpha = min(
                    scrollY.toFloat() / (activity.mIvCoverBg.height - activity.mFlToolbar.height),
                    1F
                )
                // Back and share icons blend between white and black as alpha grows, and the
                // status bar switches to its light style once alpha passes 0.5.
                val color = ColorBlender.blend(alpha, Color.WHITE, Color.BLACK)
                DrawableTint.tint(activity.mIbBack.drawable, color)
                DrawableTint.tint(activity.mIbShare.drawable, color)
                setLightStatusBar(
                    activity.window,
                    alpha > 0.5f
                )
                // Maps the 0..1 fraction to 0..255; 0.25 gives 63.
                drawable.alpha = (alpha * 0xFF).toInt()

                // A negative bottom of the book name's rect starts a fade-in of the toolbar title.
                // The flags stop a scroll event from restarting a fade already running, and any
                // opposite fade is cancelled first.
                if (rect.bottom < 0) {
                    if (!isAnimatingAlpha && activity.mTvToolbarTitle.alpha != 1F) {
                        isAnimatingAlpha = true
                        isAnimatingRelativeAlpha = false
                        alphaAnimator?.cancel()
                        alphaAnimator = null
                        val animator = activity.mTvToolbarTitle.animate().alpha(1F)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    // Clearing the flag and reference here lets the next direction
                                    // change start its own fade.
                                    isAnimatingAlpha = false
                                    alphaAnimator = null
                                }
                            })
                        alphaAnimator = animator
                        animator.start()
                    }
                } else if (!isAnimatingRelativeAlpha && activity.mTvToolbarTitle.alpha != 0F) {
                    isAnimatingRelativeAlpha = true
                    isAnimatingAlpha = false
                    alphaAnimator?.cancel()
                    alphaAnimator = null
                    val animator = activity.mTvToolbarTitle.animate().alpha(0F)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                isAnimatingRelativeAlpha = false
                                alphaAnimator = null
                            }
                        })
                    alphaAnimator = animator
                    animator.start()
                }
            })

            // The content fragment gets the book id as an argument and fills the container.
            activity.supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.fl_fragment_container,
                    contentFragment.apply {
                        arguments = Bundle().apply {
                            putLong("book_id", activity.bookId)
                        }
                    }
                ).commit()
        }
        // Binds this presenter to RxBus for the host activity so the @Subscribe handler receives
        // events.
        RxBus.get().bindRx(hostActivity, this)
    }


    /**
     * Called both directly from the download click and after a rewarded video; it only asks the
     * activity's presenter to request the download.
     */
    private fun showVideoAdDialog() {
        getActivity().presenter.requestDownload()
    }

    private fun getBoldSpanStyle(): CharacterStyle = boldSpanLazy.value

    private fun getDownloadManagerInstance(): DownloadService? = downloadManagerLazy.value
    /**
     * Guards initData so its registrations happen once per presenter.
     */
    private var needsInit: Boolean = true
    private var downloadListener: DownloadService.DownloadListener? = null

    /**
     * data 和 view 都获取到了才能数据初始化
     */
    fun initData() {
        // Repeated calls return here, so reloads do not add duplicate listeners.
        if (!needsInit) {
            return
        }
        needsInit = false
        val act = hostActivity
        act.mIbShare.setOnClickListener(this)
        setOnClickListener(R.id.bg_catelog, this)
        act.mTvStartReader.isEnabled = true
        act.mTvStartReader.setOnClickListener(this)
        with(BookshelfManager) {
            // Shows current membership now, then the stored listener re-checks this book on every
            // shelf change. Storing it lets unregisterDownloadListener remove it.
            setCollected(isInBookshelf(act.bookId.toString()))
            act.mTvAddBookshelf.setOnClickListener(this@BookDetailPresenter)
            val listener: (List<CollBookBean>) -> Unit = {
                setCollected(isInBookshelf(act.bookId.toString()))
            }
            collBookListener = listener
            addBookshelfListener(listener, false)
        }
        // The download listener is made once, and the current download, possibly null, renders the
        // button's starting state.
        if (downloadListener == null) {
            downloadListener = DownloadStateListener().apply {
                getDownloadManagerInstance()?.addDownloadListener(this)
            }
            getDownloadManagerInstance()?.getCurrentDownload().let {
                updateDownloadButton(it, true)
            }
        }
        act.mTvDownload.setOnClickListener(this)
    }

    private var collBookListener: ((List<CollBookBean>) -> Unit)? = null

    /**
     * 加载激励视频
     */
    private fun loadRewardedVideoAd() {
        // isReward is set only in onReward, so closing the ad before the reward, or closing after
        // the activity is destroyed, requests no download. Load failures show a toast.
        var isReward = false
        AdManager.get(AppConfig.getAppConfig().getAdPlatform())
            .getRewardVideoAd()
            .show(getContext(), "download_reward_video", object : RewardVideoAd.Listener {

                override fun onReward() {
                    isReward = true
                }

                override fun onAdLoaded() {

                }

                override fun onError(error: AdError) {
                    showToast(getContext(), "打开视频失败")
                }

                override fun onVideoComplete() {

                }

                override fun onAdClose() {
                    if (isReward && !getActivity().isDestroyed) {
                        showVideoAdDialog()
                    }
                }
            })
    }


    /**
     * Removes both the bookshelf and the download listeners. needsInit is not reset, so a later
     * initData will not register them again.
     */
    fun unregisterDownloadListener() {
        with(BookshelfManager) {
            collBookListener?.let {
                removeBookshelfListener(it)
            }
        }
        downloadListener?.apply {
            getDownloadManagerInstance()?.removeDownloadListener(this)
        }
    }

    /**
     * Errors are only handled in redirect-only mode, where nothing else is shown: a toast appears
     * and the activity closes.
     */
    override fun onError(error: Throwable?, what: Any?) {
        if (getActivity().isRedirectOnly) {
            showToastRes(getContext(), R.string.get_chapter_info_error)
            getActivity().finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showNovelDetail(novelDetail: NovelDetail) {
        val activity = hostActivity
        // The book id is taken from the loaded detail so later lookups and routes use that value.
        activity.bookId = novelDetail.getId()
        if (activity.isRedirectOnly) {
            // 需要跳转
            activity.hideLoading()
            activity.finish()
            // The "to" extra picks the route. 0, the default, opens the reader at the activity's
            // chapter id, and 1 opens the comment list for a result. Any other value only
            // finishes.
            val to = activity.intent.getIntExtra("to", 0)
            when (to) {
                0 -> ARouter.getInstance().build("/reader/detail")
                    .withLong("book_id", novelDetail.getId())
                    .withParcelable("coll_book", novelDetail.getCollBook())
                    .withLong("book_chapter_id", getActivity().bookChapterId)
                    .navigation(activity.context)
                1 -> ARouter.getInstance().build("/comment/list")
                    .withSerializable("book_detail", novelDetail)
                    .navigation(activity, 102)
            }
            return
        }
        kotlin.run {
            if (firstBind) {
                firstBind = false
                val cover = novelDetail.getCover()
                // The blur listener receives the cover load and draws a blurred copy into the
                // cover background view.
                val request = Glide.with(activity.mIvCover)
                    .load(ImageLoadUtils.url(this, cover))
                val blurListener: BlurImageListener<Drawable> = BlurImageListener.create(ImageLoadUtils.url(this, cover))
                blurListener.setBlurParams(3, 4, 1)
                blurListener.setTargetView(activity.mIvCoverBg)
                ImageLoadUtils.cover(request.listener(blurListener), activity.context).into(activity.mIvCover)
                activity.mTvBookName.text = novelDetail.getTitle()
                activity.mTvToolbarTitle.text = novelDetail.getTitle()
                activity.mTvAuthor.text = novelDetail.getAuthor()
                activity.mTvCategory.text = "${novelDetail.getCategoryName()}·${formatBookStatus(novelDetail.getStatus())}"
                activity.mTvWordCount.text = formatWordCount(novelDetail.getWordCount())
                activity.mTvScore.text = novelDetail.getScore().toString()
                // The mark view receives half the score, e.g. 8.6 becomes 4.3.
                activity.mScoreView.setMark(novelDetail.getScore() / 2F)
                activity.mIntroView.setIntro(novelDetail.getIntro())
                activity.mIntroView.setMainRole(novelDetail.getMainRole())
            }
            mDetail = novelDetail
            // The tag records the read count already shown, so later reloads keep the first
            // positive value. A count of 0 leaves the tag at 0, and the next reload sets it again.
            if ((activity.mTvReadCount.tag as? Int ?: 0) <= 0) {// 尚未显示阅读量时才设置
                activity.mTvReadCount.tag = novelDetail.getReadCount()
                activity.mTvReadCount.text = formatWordCount(novelDetail.getReadCount())
            }
            activity.mTagsView.setTags(novelDetail.getTags())
            contentFragment.setNovelDetail(novelDetail)
            // Runs only after mDetail is assigned, since the listeners initData attaches read it.
            // The detail is then posted on RxBus for other subscribers.
            initData()
            RxBus.get().post(novelDetail)
        }
    }

    /**
     * Counts above 10000 are divided by 10000, formatted by NumberFormatUtils with 1 as its second
     * argument, and followed by a bold unit suffix; 123456 gives 12.3456 to format. Exactly 10000
     * and below is shown as the plain integer.
     */
    fun formatWordCount(wordCount: Int): CharSequence {
        if (wordCount > 10000) {
            val wan = NumberFormatUtils.format(wordCount / 10000F, 1)
            return SpannableStringBuilder(wan).append(SpannableString("万").apply {
                setSpan(getBoldSpanStyle(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            })
        }
        return wordCount.toString()
    }

    /**
     * Sets both the selected state that onClick branches on and the button label.
     */
    private fun setCollected(collected: Boolean) {
        val act = hostActivity
        act.mTvAddBookshelf.isSelected = collected
        act.mTvAddBookshelf.text = if (collected) "取消收藏" else "收藏"
    }


    /**
     * Starts the download for the loaded book. The callback adds the book to the shelf when the
     * bookshelf button is not selected.
     */
    override fun onCollBookLoaded(collBookBean: CollBookBean) {
        getDownloadManagerInstance()?.download(
            false,
            getActivity(),
            collBookBean
        ) {
            if (!getActivity().mTvAddBookshelf.isSelected) {
                BookshelfManager.addBook(mDetail.getCollBook())
            }
        }
    }

    /**
     * Does nothing when the download service is missing. There are three cases: another book is
     * downloading, this book is downloading, or nothing is current.
     */
    private fun updateDownloadButton(download: BookDownload?, useEntryState: Boolean = false) {
        getDownloadManagerInstance()?.let {
            val id = getActivity().bookId.toString()
            val act = hostActivity
            when {
                // Another book is active. If this book has a queued task, the button shows the
                // downloading text and stays disabled; otherwise it is enabled.
                download != null && id != download.getBookId() -> {
                    // This return leaves updateDownloadButton entirely, so the enabling line below
                    // is skipped.
                    it.findDownloadTask(id)?.let {
                        act.mTvDownload.text = act.getString(R.string.book_downloading2)
                        act.mTvDownload.isEnabled = false
                        return
                    }
                    act.mTvDownload.isEnabled = true
                }
                download != null -> {
                    // This book is active. Progress appears one-based, so progress 4 with end 20
                    // shows "5/20". Once progress reaches end, the free-download text is shown.
                    // The button stays disabled in both cases.
                    if (download.getProgress() >= download.end) {
                        act.mTvDownload.text = act.getString(R.string.free_download)
                    } else {
                        act.mTvDownload.text = "${download.getProgress() + 1}/${download.end}"
                    }
                    act.mTvDownload.isEnabled = false
                }
                else -> kotlin.run {
                    // With no current download, a queued task for this book still disables the
                    // button. Otherwise the button is enabled.
                    it.findDownloadTask(id)?.let {
                        act.mTvDownload.text = act.getString(R.string.book_downloading2)
                        act.mTvDownload.isEnabled = false
                        return
                    }
                    act.mTvDownload.isEnabled = true
                }
            }
        }
    }

    /**
     * Inner class so every event can re-render the button through updateDownloadButton.
     */
    inner class DownloadStateListener : DownloadService.DownloadListener {

        override fun onDownloadProgress(
            bookDownload: BookDownload,
            currentChapterBean: BookChapterBean,
            current: Int,
            total: Int,
            flag: Boolean
        ) {
            updateDownloadButton(bookDownload)
        }


        override fun onDownloadFinished(bookDownload: BookDownload) {
            updateDownloadButton(bookDownload)
        }

        /**
         * A change carries no download, so the current one is queried again. A null result takes
         * the no-download branch.
         */
        override fun onDownloadChanged() {
            getDownloadManagerInstance()?.getCurrentDownload().let {
                updateDownloadButton(it)
            }
        }
    }

    /**
     * Asks the activity's presenter for the detail. The result arrives in showNovelDetail or
     * onError.
     */
    override fun loadData() {
        val act = hostActivity
        act.presenter.loadBookDetail(
            act.bookId,
            null,
            act.from,
            true
        )
        if (act.isRedirectOnly) {
            // Redirect-only mode has no content to show while waiting, so a loading view covers
            // the wait until showNovelDetail hides it.
            act.showLoading()
        }
    }

    /**
     * Nothing needs doing when loading ends.
     */
    override fun onLoadFinished() {}
}
