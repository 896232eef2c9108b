/*
 * Shows the lower half of a book page: a recommendation list, the author's other works, up to
 * three hot comments and an optional ad slot. The host activity passes a NovelDetail to
 * setNovelDetail. It is bound at once if the view exists, otherwise initView binds it later. The
 * first bind starts the author and recommendation loads. Both presenters report back through the
 * BookDetailView and CommentView callbacks, and the author section fills only after author data
 * and recommendations have both arrived. The flags adLoading, refreshing and pendingFirstLoad stop
 * requests from overlapping or repeating. Comment edits, deletions and returns from the comment
 * list ask the activity to reload the book detail.
 */
package app.bookstore.classify

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.ads.TTNativeExpressAd
import com.app.ads.AdvLogo
import com.app.ads.AdvTypeTextView
import com.app.ads.NativeAdContainer
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.widget.NiceScaleImageView
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.modules.bookstore.ui.BookDetailActivity
import com.lanlatra.novel.sharebean.BookComment
import com.lanlatra.novel.sharebean.NovelDetail
import com.lanlatra.novel.sharebean.SimpleNovelBean
import com.lanlatra.repository.bean.AppConfig
import com.app.ads.AdError
import com.app.ads.AdList
import com.app.ads.AdManager
import com.app.ads.AdManagerFactory
import com.app.ads.BannerAdManager
import com.app.ads.ExpressAdManager
import com.app.ads.NativeAdHolder
import com.app.ads.NativeAdManager
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.basic.mvp.presenter
import com.app.base.net.NetworkUtils
import com.lanlatra.basic.fragment.BaseFragment
import com.app.ads.DialogAd
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ImageLoadUtils
import com.lanlatra.basic.ext.startLogin
import com.lanlatra.basic.ext.simpleLazy as unsafeLazy
import com.app.novel.modules.bookstore.adapter.CommentAdapter
import com.app.novel.modules.bookstore.adapter.RecommendAdapter
import app.bookstore.mvp.AuthorPresenter
import app.core.novel.module.bookstore.mvp.AuthorPresenterImpl
import app.bookstore.mvp.BookDetailView
import com.app.novel.modules.bookstore.mvp.CommentPresenter
import com.app.novel.modules.bookstore.mvp.CommentPresenterImpl
import com.app.novel.modules.bookstore.mvp.CommentView
import com.app.novel.modules.bookstore.ui.detail.author.AuthorAdapterFactory
import com.app.novel.modules.bookstore.ui.dialog.CommentReviewDialog
import com.app.novel.modules.bookstore.util.CommentUtils
import app.resources2.R.anim as AnimRes
import app.resources2.R.id as BookStoreIds
import app.resources2.R.layout as BookStoreLayouts
import com.alibaba.android.arouter.launcher.ARouter
import com.bindings.android.view.bindView as lazyFindView

@BindPresenter(AuthorPresenterImpl::class, CommentPresenterImpl::class)
class BookDetailFragment : BaseFragment(BookStoreLayouts.fragment_book_detail),
        CommentView,
        BookDetailView,
        View.OnClickListener {

    /**
     * Both stay null until their presenter callbacks run; updateAuthorSection does nothing until
     * both are non-null.
     */
    private var recommendNovels: List<SimpleNovelBean>? = null
    private var authorComments: List<Any>? = null
    private val recommendRv by lazyFindView<RecyclerView>(BookStoreIds.rv_recommend)
    private val refreshIcon by lazyFindView<ImageView>(BookStoreIds.iv_content_refresh)
    private val recommendAdapter = RecommendAdapter()
    private val commentRv by lazyFindView<RecyclerView>(BookStoreIds.rv_comment)
    private val allCommentView by lazyFindView<View>(BookStoreIds.ll_all_comment)
    private val commentEmptyView by lazyFindView<View>(BookStoreIds.tv_comment_empty)
    private val commentNumView by lazyFindView<SimpleTextView>(BookStoreIds.tv_comment_num)
    /**
     * Lazy, so bookId is read from the arguments only on first use. The like callback passes the
     * comment's id and the state CommentUtils.getLikeState derives from that comment.
     */
    private val commentAdapter by unsafeLazy {
        CommentAdapter(bookId, {
            commentPresenter.likeComment(it.id, CommentUtils.getLikeState(it))
        }, this)
    }
    private val adContainer by lazyFindView<NativeAdContainer>(BookStoreIds.advContainer)
    val advContainerLayout by lazyFindView<ViewGroup>(BookStoreIds.ll_adv_container)
    val adFrameLayout by lazyFindView<ViewGroup>(BookStoreIds.fl_adv_container)
    private val commentContainer by lazyFindView<ViewGroup>(BookStoreIds.cl_comment_container)
    private val advImage by lazyFindView<NiceScaleImageView>(BookStoreIds.iv_adv)
    private val infoText by lazyFindView<TextView>(BookStoreIds.tv_info)
    private val closeView by lazyFindView<View>(BookStoreIds.view_close)
    private val logoView by lazyFindView<AdvLogo>(BookStoreIds.iv_logo)
    private val advTypeView by lazyFindView<AdvTypeTextView>(BookStoreIds.tv_adv_type)
    private val refreshLayout by lazyFindView<LinearLayout>(BookStoreIds.ll_content_refresh)
    private val authorLayout by lazyFindView<LinearLayout>(BookStoreIds.layout_book_detail_author)
    private val authorAdapter by lazy {
        AuthorAdapterFactory.create(requireContext())
    }
    private val authorCommentRv by lazyFindView<RecyclerView>(BookStoreIds.rv_book_detail_author_comment)
    private val containerView by lazyFindView<View>(BookStoreIds.cl_container)
    private val detailPresenter by presenter<AuthorPresenter>()
    private val commentPresenter by presenter<CommentPresenter>(1)
    /**
     * arguments!! throws if the fragment was created without arguments; a Bundle without "book_id"
     * yields 0.
     */
    private val bookId by unsafeLazy { arguments!!.getLong("book_id") }
    private val rotateAnimation: Animation by unsafeLazy {
        AnimationUtils.loadAnimation(requireContext(), AnimRes.anim_rotate_clockwise)
    }
    /**
     * Read once when the fragment is constructed, so a later config change does not show or hide
     * comments here.
     */
    private val commentEnabled = AppConfig.getAppConfig().isCommentEnabled()
    /**
     * Chosen on first use from the configured platform; its concrete type decides both the branch
     * in loadAd and how onLoaded lays out the ad view.
     */
    private val adManager by unsafeLazy {
        val config = AppConfig.getAppConfig()
        AdManagerFactory.get(config.getAdPlatform()).getAdManager()
    }
    /**
     * Reports itself cancelled once the view no longer exists.
     */
    private val adLoadListener = object : AdManager.ListListener {

        override fun isCancelled(): Boolean {
            return !isViewCreated()
        }

        /**
         * 广告加载成功
         */
        override fun onLoaded(data: AdList<NativeAdHolder>) {
            // Only the first holder is bound, so the list must hold at least one entry.
            bindAdData(data[0])
            adLoading = false
        }

        /**
         * 广告加载失败
         */
        override fun onError(error: AdError) {
            adLoading = false
        }
    }

    private var novelDetail: NovelDetail? = null
    /**
     * Lets only the first bindDetail start the author and recommendation loads; later binds skip
     * them.
     */
    private var pendingFirstLoad = true
    private var adLoading = false
    private var refreshing = false
    /**
     * -1 means no count has been received yet; bindDetail then shows the detail's own count until
     * the real count arrives.
     */
    private var commentCount = -1
    /**
     * Holds the comment whose deletion is in flight until onCommentSubmitted sees the result.
     */
    private var pendingComment: BookComment? = null
    private var nativeAdHolder: NativeAdHolder? = null
    /**
     * Kept so the current ad objects can be destroyed when replaced or when the view goes away.
     */
    var dialogAd: DialogAd? = null
    var expressAd: TTNativeExpressAd? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        authorCommentRv.adapter = authorAdapter
        // The cast expects the layout to give this list a GridLayoutManager, otherwise it throws.
        val layoutManager = authorCommentRv.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = authorAdapter.getItemViewType(position)
                // Items of view type 1 take 2 spans and all others take 1, so on a two-span grid a
                // type-1 row fills the width.
                return if (itemViewType == 1) {
                    2
                } else {
                    1
                }
            }
        }
    }

    override fun onInitView() {
        // The detail comes from the host activity; initView binds one that was set before the view
        // existed.
        initView()
    }

    /**
     * Adapters are attached before any stored detail is bound, so the comments that bindDetail
     * loads land in an attached adapter.
     */
    override fun initView() {
        recommendRv.adapter = recommendAdapter
        commentAdapter.setOnDeleteListener {
            pendingComment = it
            commentPresenter.deleteComment(bookId, it.id)
        }
        commentAdapter.setOnReplyListener { commentId, position, content ->
            commentPresenter.replyComment(commentId, position, content)
        }
        commentRv.adapter = commentAdapter
        novelDetail?.let { detail ->
            bindDetail(detail)
        }
        refreshLayout.setOnClickListener(this)
        val config = AppConfig.getAppConfig()
        // The ad block is shown and loaded only when the config enables it; otherwise it keeps the
        // visibility the layout gives it.
        if (config.isBookDetailAdEnabled()) {
            advContainerLayout.isVisible = true
            loadAd()
        }
        commentContainer.isVisible = commentEnabled
        allCommentView.setOnClickListener(this)
        setOnClickListener(BookStoreIds.tv_go_comment, this)
    }

    private fun loadAd() {
        // Guards against overlapping requests; the flag is cleared when the request's listener
        // gets its ad or an error.
        if (adLoading || !NetworkUtils.isConnected()) {
            return
        }
        adLoading = true
        // The native container is hidden because ads loaded here are placed in adFrameLayout
        // instead.
        adContainer.isVisible = false
        // Receives what loadNativeAd returns for native and banner managers. onLoaded reads it
        // when it runs, destroys the previous field value and stores this one. The express branch
        // leaves it null.
        var dialogAd: DialogAd? = null
        val adListener = object : AdManager.ExpressAdListener {

            override fun onLoaded(view: View?, expressAd: TTNativeExpressAd?, requestWidth: Float?, requestHeight: Float?) {
                this@BookDetailFragment.dialogAd?.destroy()
                this@BookDetailFragment.dialogAd = dialogAd
                this@BookDetailFragment.expressAd = expressAd
                adLoading = false
                // Clears the previous ad view so only one ad shows in the frame.
                adFrameLayout.removeAllViews()
                if (adManager is ExpressAdManager) {
                    // 模板广告
                    val layoutParams = createAdLayoutParams()
                    adFrameLayout.addView(view, layoutParams)
                } else {
                    // 自渲染广告
                    adFrameLayout.addView(view)
                }
            }

            /**
             * 关闭广告
             */
            override fun onClose() {
                // Hides the whole ad block, not only the frame.
                advContainerLayout.visibility = View.GONE
            }

            override fun onError(error: String?, code: Int) {
                adLoading = false
            }
        }
        // A manager matching none of these types loads nothing, and adLoading then stays true.
        val ad = adManager
        // 根据广告平台创建不同的广告视图
        when (ad) {
            is ExpressAdManager -> ad.loadExpressAd(
                "book_detail",
                1,
                activity,
                adListener
            )
            is NativeAdManager -> dialogAd = ad.loadNativeAd(
                "book_detail",
                1,
                activity,
                adListener
            )
            is BannerAdManager -> dialogAd = ad.loadNativeAd(
                "book_detail",
                1,
                activity,
                adListener
            )
        }
    }

    /**
     * Requests page 1 with 3 comments in "hot" order.
     */
    private fun loadHotComments() {
        val sortMode = "hot"
        commentPresenter.loadComments(
                bookId, 1, 3, sortMode, true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroys each ad object that was loaded, after the base class has torn down the view.
        nativeAdHolder?.destroy()
        expressAd?.destroy()
        dialogAd?.destroy()
    }

    override fun hideLoading() {
        // Stops the spinner and clears refreshing, which is what allows the next refreshDetail
        // call through.
        rotateAnimation.cancel()
        refreshing = false
    }

    override fun onClick(v: View) {
        when (v.id) {
            BookStoreIds.ll_content_refresh -> {
                // Clicks before a detail has been set are ignored.
                val detail = novelDetail ?: return
                refreshDetail(detail.idStr, detail.categoryId)
            }
            BookStoreIds.ll_all_comment -> {
                // 全部评论
                val detail = novelDetail ?: return
                val route = ARouter.getInstance().build("/comment/list")
                route.withSerializable("book_detail", detail)
                // Request code 102 is the one onActivityResult checks before reloading.
                route.navigation(this, 102)
            }
            BookStoreIds.iv_head_image -> {
                // Logged-in users open the review page for their own user id; others are sent to
                // login.
                if (User.isLogin()) {
                    val route = ARouter.getInstance().build("/comment/book_review")
                    route.withLong("user_id", User.getInstance().id)
                    route.navigation(requireContext())
                } else {
                    requireContext().startLogin()
                }
            }
            BookStoreIds.tv_go_comment -> {
                if (User.isLogin()) {
                    val detail = novelDetail ?: return
                    val newDialog = CommentReviewDialog
                            .create(requireContext(), detail, detail.comment_rank)
                    // create may return null, in which case nothing is shown.
                    if (newDialog != null) {
                        newDialog.setOnDismissListener {
                            // Only a committed dialog writes its rating, current time, flag value
                            // 1 and text into the detail before asking the activity to reload.
                            if (newDialog.isCommitted()) {
                                detail.comment_rank = newDialog.getRatingView().getMark()
                                detail.comment_addtime = TimeUtils.currentTime()
                                detail.comment_user_has = 1
                                detail.comment_content = newDialog.getContent()
                                (requireActivity() as BookDetailActivity).reloadBookDetail()
                            }
                        }
                        newDialog.show()
                    }
                } else {
                    requireContext().startLogin()
                }
            }
        }
    }

    /**
     * Width is the display width and height is width / 6.4, rounded. For example, 1080 px gives
     * 168.75, rounded to 169. If the activity is gone, the point stays 0,0 and the ad gets zero
     * size.
     */
    private fun createAdLayoutParams(): FrameLayout.LayoutParams {
        val point = Point()
        activity?.windowManager?.defaultDisplay?.getSize(point)
        val width = point.x
        val height = Math.round(width / 6.4F)
        return FrameLayout.LayoutParams(width, height)
    }

    private fun updateAuthorSection() {
        // Waits until both callbacks have delivered, in whatever order they arrive.
        if (authorComments == null || recommendNovels == null) {
            return
        }
        authorAdapter.setData(authorComments as MutableList<Any>)
        recommendNovels?.let { recommendAdapter.setData(it) }
    }

    @SuppressLint("SetTextI18n")
    private fun bindDetail(detail: NovelDetail) {
        // A reload that calls setNovelDetail again skips this block and refreshes only the comment
        // count and hot comments.
        if (pendingFirstLoad) {
            detailPresenter.loadAuthorNovels(detail.author)
            refreshDetail(detail.idStr, detail.categoryId)
            pendingFirstLoad = false
        }
        if (commentEnabled) {
            // While commentCount is still -1 the detail's own count is shown. For example,
            // detail.comment = 12 shows 12 until showCommentCount supplies the real value.
            showCommentCount(if (commentCount < 0) detail.comment else commentCount)
            loadHotComments()
        }
    }

    override fun showAuthorComments(list: List<Any>) {
        // Drops this book from the author's works; entries that are not SimpleNovelBean are kept.
        val comments = list
                .filter { it !is SimpleNovelBean || it.id != bookId }
        // The author section is hidden when nothing remains after filtering.
        authorLayout.isVisible = comments.isNotEmpty()
        this.authorComments = comments
        updateAuthorSection()
    }

    override fun onCommentSubmitted(succeed: Boolean) {
        // Acts only when a deletion was pending; on success the item is removed locally and the
        // detail is reloaded. The pending comment is cleared in every case.
        pendingComment?.let {
            if (succeed) {
                commentAdapter.removeItem(it)
                (requireActivity() as BookDetailActivity).reloadBookDetail()
            }
        }
        pendingComment = null
    }

    override fun showComments(comments: List<BookComment>, hasMore: Boolean) {
        commentAdapter.setData(comments)
        // An empty list hides the list, the "all comments" link, the count and the spv_1 view, and
        // shows the empty placeholder instead.
        if (comments.isEmpty()) {
            commentRv.isVisible = false
            commentEmptyView.isVisible = true
            allCommentView.isVisible = false
            commentNumView.isVisible = false
            findViewById<View>(BookStoreIds.spv_1).isVisible = false
        } else {
            commentRv.isVisible = true
            commentEmptyView.isVisible = false
            allCommentView.isVisible = true
            commentNumView.isVisible = true
            findViewById<View>(BookStoreIds.spv_1).isVisible = true
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showCommentCount(count: Int) {
        // Also written into novelDetail, so the detail passed to the comment list and later binds
        // carries the latest count. A count of 5 shows "查看更多(5)".
        commentCount = count
        commentNumView.text = "查看更多(${count})"
        novelDetail?.let {
            it.comment = count
        }
    }

    private fun bindAdData(adData: NativeAdHolder) {
        // Destroys the holder this one replaces before storing it.
        nativeAdHolder?.destroy()
        nativeAdHolder = adData
        infoText.text = adData.getDescription()
        logoView.setType(adData.getAdType())
        advTypeView.setType(adData.getAdType())
        // Ad type 3 skips the image load; every other type loads the holder's image URL.
        if (adData.getAdType() != 3) {
            ImageLoadUtils.load(advImage, adData.getImageUrl())
        }
        // Binds the holder to adContainer, passing containerView in the list argument.
        adData.bindView(adContainer, null, listOf(containerView))
        closeView.setOnClickListener {
            advContainerLayout.visibility = View.GONE
        }
    }

    override fun showRecommendNovels(novels: List<SimpleNovelBean>) {
        this.recommendNovels = novels
        updateAuthorSection()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads on RESULT_OK or result code 11 from the comment list opened with request code
        // 102.
        if (requestCode == 102 && (resultCode == Activity.RESULT_OK || resultCode == 11)) {
            (requireActivity() as BookDetailActivity).reloadBookDetail()
        }
    }

    fun setNovelDetail(detail: NovelDetail) {
        this.novelDetail = detail
        // Before the view exists the detail is only stored; initView binds it later.
        if (isViewCreated()) {
            bindDetail(detail)
        }
    }

    private fun refreshDetail(idStr: String, categoryId: Long) {
        // Ignored while a refresh is running; hideLoading clears the flag.
        if (refreshing) {
            return
        }
        refreshing = true
        // Reset first so the rotation restarts from the beginning on each refresh.
        rotateAnimation.reset()
        refreshIcon.startAnimation(rotateAnimation)
        detailPresenter.loadRecommendNovels(idStr, categoryId)
    }
}
