/*
 * Shows the user's bookshelf as a list or grid, with a card for the first book, a book count, an
 * ad slot and a multi-select edit mode. BookshelfManager pushes each new book list into invoke
 * once onInitView has registered the fragment as a listener; onDestroyView removes that listener.
 * invoke then updates the count, the first-book card, the adapter and the empty state. The view
 * mode is kept in SharedPreferences and toggled from the top bar. Ads go through loadAd and
 * loadBookshelfAd, which guard against duplicate requests, while clearAd tears ad state down.
 * onResume and onPause decide when the ad is refreshed, using a 120 second window.
 */
package app.bookstore

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Point
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.app.ads.TTNativeExpressAd
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.global.addGlobalListener as observeEvent
import com.lanlatra.basic.global.GlobalConfig
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.widget.ShadowContainer
import com.lanlatra.basic.widget.Star
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.novel.modules.index.bean.BookstoreBean
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.sharebean.ReaderInfo
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.lanlatra.repository.bean.AppConfig
import com.tencent.mmkv.MMKV

import skin.android.core.Skin
import skin.android.core.SkinListener
import skin.android.core.SkinView
import skin.android.core.bindSkin

import com.app.ads.AdManager
import com.app.ads.AdSourceChecker
import com.app.ads.BannerAdManager
import com.app.ads.ExpressAdManager
import com.app.ads.NativeAdManager
import com.app.ads.AdSdk
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.util.BackPressHandler
import com.app.ads.DialogAd
import com.lanlatra.basic.util.TimeUtils
import com.lanlatra.basic.util.ViewFinder
import com.lanlatra.basic.ext.dp2px
import com.lanlatra.basic.ext.sp2px
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.ext.simpleLazy as unsafeLazy
import com.lanlatra.basic.util.ImageLoadUtils
import app.bookshelf.BookshelfManager
import app.bookstore.adapter.BookshelfAdapter
import androidx.core.view.updatePadding
import app.reader.floatview.LastReadFloat
import com.lanlatra.novel.modules.index.mvp.BookstorePresenter
import com.lanlatra.novel.modules.index.mvp.BookshelfPresenter
import com.lanlatra.novel.modules.index.mvp.BookstoreView

import app.resources3.R

import kotlin.math.roundToInt

/**
 * 首页书架页面
 */
@BindPresenter(BookshelfPresenter::class)
class BookshelfFragment : BaseFragment(R.layout.fragment_index_bookshelf_booklist), View.OnClickListener,
    (List<CollBookBean>) -> Unit, BackPressHandler, AppConfig.AppConfigGetter,
    BookstoreView {

    /**
     * Created on first use. The panel's init block resolves views through MainActivity's content
     * frame, so this must first be read while the fragment is attached to that activity.
     */
    private val editPanel by unsafeLazy { BookshelfEditPanel(this) }

    /**
     * The view lookups below use requireView, which throws if no view exists. Each is resolved
     * once, on first access, and then kept.
     */
    private val bookRecycler: RecyclerView by lazy { requireView().findViewById(R.id.rv_bookshelf) }

    private val taoDouContainer: ViewGroup by lazy { requireView().findViewById(R.id.fl_tao_dou) }
    /**
     * 书架书籍数量
     */
    private val firstThreeNumView: TextView by lazy { requireView().findViewById(R.id.tv_first3_bookshelf_num) }

    /**
     * 空状态
     */
    private val statusLayout: StatusLayout by lazy { requireView().findViewById(R.id.sl) }


    private val shadowContainer: ShadowContainer by lazy { requireView().findViewById(R.id.sc_num_text) }

    /**
     * Wraps the first-book card. bindFirstBookCard fills it from the first entry of each list
     * update.
     */
    private val firstCardHolder by unsafeLazy { ItemViewHolder(requireView().findViewById(R.id.cl_first3_bookshelf)) }

    /**
     * Holds at most three leading books. invoke clears and refills it on each update.
     */
    private val firstBooks = ArrayList<CollBookBean>()

    /**
     * Stores bookshelf_view_mode, where 2 means grid and any other value means list. Readers fall
     * back to 1 (list) when nothing is saved yet.
     */
    private val prefs by unsafeLazy { requireContext().getSharedPreferences("index_config", Context.MODE_PRIVATE); }

    /**
     * Registered in onInitView. onDestroyView unregisters it and sets it back to null.
     */
    private var timeTickReceiver: BroadcastReceiver? = null

    /**
     * True while a load started by loadAd is in flight. The listener's onLoaded and onError clear
     * it, and onResume also clears it when ads switch back on.
     */
    private var adRequested = false

    /**
     * Set in onPause. onResume compares it against the current time to decide whether to refresh
     * the ad now or post a delayed refresh.
     */
    private var lastActiveTime = 0L
    /**
     * The first callback clears all ad state. The second runs whenever the selection changes and
     * relabels the edit panel. For example, with 5 books and 5 selected, select-all reads
     * "unselect all" and delete shows the count 5. With 2 selected it reads "select all" and
     * delete shows 2. With none selected, delete is disabled and reset to its plain label.
     */
    val bookAdapter: BookshelfAdapter = BookshelfAdapter({
        clearAd()
    }) { adapter, select ->
        editPanel.deleteView.apply {
            val size = select.size
            if (size > 0) {
                if (size == adapter.totalCount()) {
                    editPanel.selectAllView.setText(R.string.un_selected_all)
                } else {
                    editPanel.selectAllView.setText(R.string.selected_all)
                }
                isEnabled = true
                text = getString(R.string.multi_delete_with_num, size)
            } else {
                isEnabled = false
                setText(R.string.delete)
                editPanel.selectAllView.setText(R.string.selected_all)
            }
        }
    }

    private val refreshLayout: SwipeRefreshLayout by lazy { requireView().findViewById(R.id.srl) }

    private val containerLayout: ViewGroup by lazy { requireView().findViewById(R.id.cl_container) }

    private val bookstorePresenter by lazy(LazyThreadSafetyMode.NONE) {
        PresenterProviders.of(this).get(0) as BookstorePresenter
    }

    private val bookTopLayout: ViewGroup by lazy { requireView().findViewById(R.id.ll_index_bookshelf_book_top) }

    /**
     * The handle returned by the last native or express load. It is destroyed when a newer load
     * replaces it and in clearAd.
     */
    private var adHandle: DialogAd? = null

    /**
     * True while refreshRunnable is posted or a refresh is expected. onPause and clearAd remove
     * the callback and reset the flag.
     */
    private var adRefreshPending = false

    /**
     * Mirrors the negation of isAdOpen as read at the start of onResume.
     */
    private var adClosed = false

    private val refreshRunnable = Runnable { refreshAd() }

    /**
     * Start of the day on which read time was last shown. onResume redraws the read time when the
     * current day start differs.
     */
    private var lastDayTime: Long = TimeUtils.getTodayStart()

    /**
     * Gate checked by loadAd and refreshAd. clearAd sets it to false, so neither call loads
     * anything until onResume sets it back to true.
     */
    private var adEnabled = true

    /**
     * Registered in onInitView through observeEvent. Each new ReaderInfo redraws today's read
     * time.
     */
    private val readerInfoListener = object : GlobalConfig.Listener<ReaderInfo> {
        override fun onChanged(readerInfo: ReaderInfo?) {
            updateTodayReadTime(readerInfo)
        }
    }

    /**
     * Enlarges the spanned characters to 22sp. updateTodayReadTime places it over the number part
     * of the read time.
     */
    private val todayTimeStyle = object : CharacterStyle() {
        override fun updateDrawState(tp: TextPaint) {
            tp.textSize = requireContext().sp2px(22f)
        }
    }

    /**
     * The book list is attached to the recycler before the fragment registers as a bookshelf
     * listener, so each list pushed into invoke reaches an adapter already in place.
     */
    override fun onInitView() {
        super.onInitView()

        // applyNow makes ShadowStyler colour the shadow from the current skin at once, not only on
        // the next skin change.
        shadowContainer.bindSkin(viewSkinListener = listOf<SkinListener<ShadowContainer>>(ShadowStyler()), applyNow = true)
        initBookList()
        BookshelfManager.addBookshelfListener(this, true)
        setOnClickListener(R.id.tv_go_bookstore, this)
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_TIME_TICK)
        }
        // The system sends ACTION_TIME_TICK once a minute. Each tick makes the adapter rebind
        // every row.
        timeTickReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (Intent.ACTION_TIME_TICK == intent.action) {
                    bookAdapter.notifyDataSetChanged()
                }
            }
        }
        requireContext().registerReceiver(timeTickReceiver, intentFilter)

        // Seeds the gate from the cached config, then asks for a fresh one. The answer arrives in
        // onAppConfig.
        adEnabled = AppConfig.getAppConfig().isAdOpen
        AppConfig.requestAppConfig(this)

        refreshLayout.run {
            setColorSchemeResources(R.color.colorMainForeground, R.color.colorMainForegroundDark)
            // A pull forces a sync. The spinner is stopped in the callback only if the fragment is
            // still added, because refreshLayout needs a live view.
            setOnRefreshListener {
                BookshelfManager.sync(true) {
                    if (isAdded) {
                        refreshLayout.isRefreshing = false
                    }
                }
            }
        }
        // Toggles the view mode: any mode other than 2 becomes 2, and 2 becomes 1. setViewMode
        // saves the new value.
        bookTopLayout.setOnClickListener {
            val currentMode = prefs.getInt("bookshelf_view_mode", 1)
            val newMode = if (currentMode != 2) 2 else 1
            setViewMode(newMode)
        }

        loadAd()
        initEvents()
        observeEvent(ReaderInfo::class.java, readerInfoListener)
        checkAgreementAndShowAd()
    }

    override fun isLazyLoadEnabled(): Boolean {
        return true
    }

    private fun initEvents() {

    }

    /**
     * Marks one child of the top bar as selected: mode 2 selects child 0, any other mode selects
     * child 1. Children are also tagged 1, 2 and so on. For example, in mode 1 with two children,
     * the second child is selected and tagged 2.
     */
    fun updateViewModeSelection() {
        val currentMode = prefs.getInt("bookshelf_view_mode", 1)
        val selectedIndex = if (currentMode != 2) 1 else 0
        val childCount = bookTopLayout.childCount
        for (i in 0 until childCount) {
            bookTopLayout.getChildAt(i).apply {
                tag = i + 1
                isSelected = i == selectedIndex
            }
        }
    }

    /**
     * Destroys the list ad and the dialog ad handle, empties and hides the banner container and
     * disables ads. It also cancels any posted refresh so no reload fires afterwards.
     */
    private fun clearAd() {
        adHandle?.destroy()
        this.taoDouContainer.removeAllViews()
        this.taoDouContainer.visibility = View.GONE
        bookAdapter.ad()?.destroy()
        bookAdapter.setAd(null)
        bookAdapter.setAdView(null)
        adEnabled = false
        adRefreshPending = false
        removeCallbacks(refreshRunnable)
    }

    fun loadAd() {
        // Guard against duplicate requests: a load proceeds only when ads are enabled, the SDK is
        // initialized and no earlier request from this fragment is outstanding. adRequested is
        // cleared when the request's listener gets its ad or an error.
        if (!adEnabled || !AdSdk.isInitialized() || adRequested) {
            return
        }
        adRequested = true
        loadBookshelfAd(AdManager.get(AppConfig.getAppConfig().adPlatform))
    }

    /**
     * The receiver is unregistered first, while requireContext is still valid. Ads are then torn
     * down, and the bookshelf listener is removed so no more lists are pushed into this fragment.
     */
    override fun onDestroyView() {
        timeTickReceiver?.let {
            requireContext().unregisterReceiver(it)
            timeTickReceiver = null
        }
        super.onDestroyView()
        clearAd()
        BookshelfManager.removeBookshelfListener(this)
    }


    /**
     * Width is the display width and height is width / 6.4, rounded. For example, 1080 px gives
     * 168.75, which rounds to 169. With no activity the point stays at 0, giving a 0 by 0 size.
     */
    private fun createAdLayoutParams(): ViewGroup.LayoutParams {
        val width = Point().apply {
            activity?.windowManager?.defaultDisplay?.getSize(this)
        }.x

        return ViewGroup.LayoutParams(width, (width / 6.4f).roundToInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initBookList() {
        // init = true reapplies the saved mode without writing it back.
        setViewMode(prefs.getInt("bookshelf_view_mode", 1), true)

        bookRecycler.adapter = bookAdapter
    }

    /**
     * Leaving the screen exits edit mode and records the time for onResume's 120 s check. It also
     * drops any posted refresh and asks the last-read float to detach.
     */
    override fun onPause() {
        super.onPause()
        setEditMode(false)
        lastActiveTime = System.currentTimeMillis()
        if (adRefreshPending) {
            adRefreshPending = false
            removeCallbacks(refreshRunnable)
        }
        LastReadFloat.tryDetach()
    }

    /**
     * Clears the pending flag and delegates to loadAd, which still returns early if a request is
     * outstanding.
     */
    fun refreshAd() {
        if (!adEnabled) {
            return
        }
        adRefreshPending = false
        loadAd()
    }

    /**
     * Receives every bookshelf update. The count shows the full list size, while firstBooks keeps
     * only the first three entries. For an empty list, bindFirstBookCard gets null and leaves the
     * card as it was, the empty state shows, and edit mode is left before returning. For a
     * non-empty list, edit mode is also left if anything is still selected.
     */
    override fun invoke(collBookEntityList: List<CollBookBean>) {
        firstThreeNumView.text = collBookEntityList.size.toString()

        firstBooks.clear()
        firstBooks += collBookEntityList.take(3)

        bindFirstBookCard(collBookEntityList.getOrNull(0))

        bookAdapter.run {
            setBooks(collBookEntityList)
            if (collBookEntityList.isEmpty()) {
                statusLayout.showEmpty()
                if (isEditMode) {
                    this@BookshelfFragment.setEditMode(false)
                    return
                }
            } else {
                statusLayout.showContent()
            }
            if (isEditMode && !selected().isNullOrEmpty()) {
                this@BookshelfFragment.setEditMode(false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads isAdOpen again. If ads are off everything is cleared. If they are on and the gate
        // changed, the request flag is reset and a load starts, or ads are cleared.
        adClosed = !AppConfig.getAppConfig().isAdOpen
        if (adClosed) {
            clearAd()
        } else {
            val previous = adEnabled
            adEnabled = AppConfig.getAppConfig().isAdOpen
            if (previous != adEnabled) {
                if (adEnabled) {
                    adRequested = false
                    loadAd()
                } else {
                    clearAd()
                }
            }
        }
        // A second pass over the same flag. Logged-in users only react to a change. Other users
        // get a load whenever ads are on and no refresh is pending, and the pending flag is set.
        val previous = adEnabled
        adEnabled = AppConfig.getAppConfig().isAdOpen
        if (User.isLogin()) {
            if (previous != adEnabled) {
                if (adEnabled) {
                    loadAd()
                } else {
                    clearAd()
                }
            }
        } else if (adEnabled && !adRefreshPending) {
            adRefreshPending = true
            loadAd()
        }
        // Non-forced sync. Any resulting list arrives through invoke.
        BookshelfManager.sync(false)
        // If more than 120 s passed since onPause, the ad refreshes now. Otherwise a refresh is
        // posted 120 s ahead. For example, resuming 30 s after pause schedules the refresh 150 s
        // after the pause.
        if (System.currentTimeMillis() > lastActiveTime + 120_000) {
            refreshAd()
            lastActiveTime = System.currentTimeMillis()
        } else {
            adRefreshPending = true
            postDelayed(refreshRunnable, 120_000)
        }

        // Redraws read time when the day changed while the screen was away, since the stored value
        // then belongs to another day.
        val newDayTime: Long = TimeUtils.getTodayStart()
        if (lastDayTime != newDayTime) {
            lastDayTime = newDayTime
            val read = GlobalConfig.getInstance().get(ReaderInfo::class.java)
            updateTodayReadTime(read)
        }

        // Cancels the detach that onPause requested, so the last-read float stays attached.
        LastReadFloat.cancelDetach()
    }

    /**
     * 检查是否已同意用户协议
     */
    private fun checkAgreementAndShowAd() {
        // The last-read float is attached only if the stored agreement count is at least 1.
        val agreementCount = MMKV.defaultMMKV().decodeInt("user_agreement", 0)
        if (agreementCount < 1) {
            return
        }
        LastReadFloat.attachFloatView(containerLayout)
    }

    /**
     * In edit mode the edit panel takes the bottom tab bar's place and pull-to-refresh is off;
     * leaving edit mode restores both. The adapter is told last.
     */
    fun setEditMode(editMode: Boolean) {
        if (editMode) {
            editPanel.open()
            refreshLayout.isEnabled = false
        } else {
            editPanel.close()
            refreshLayout.isEnabled = true
        }
        bookAdapter.setEditMode(editMode)
    }

    /**
     * Back is consumed only in edit mode, where it just leaves edit mode.
     */
    override fun onBackPressed(): Boolean {
        return if (bookAdapter.isEditMode) {
            setEditMode(false)
            true
        } else {
            false
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_invite -> (requireActivity() as MainActivity).toInvite()
            // Leaving edit mode first removes the panel from the activity's frame before switching
            // tabs.
            R.id.tv_go_bookstore -> {
                setEditMode(false)
                (requireActivity() as MainActivity).toBookstore()
            }
        }
    }

    /**
     * Adds its panel to MainActivity's content frame rather than to the fragment's view, swapping
     * it with the view bvb. open and close must therefore be paired, and both touch activity-level
     * views.
     */
    class BookshelfEditPanel(private val fragment: BookshelfFragment) : ViewFinder {

        private val frameLayout by unsafeLazy { (fragment.requireActivity() as MainActivity).contentFrame() }

        private val panelView by unsafeLazy {
            LayoutInflater.from(fragment.requireContext()).inflate(
                R.layout.layout_index_bookshelf_bottom_edit_panel, frameLayout, false
            )
        }

        val selectAllView by lazy { findViewById<TextView>(R.id.tv_select_all) }

        val deleteView by lazy { findViewById<TextView>(R.id.tv_delete) }

        private val checkView by unsafeLazy { frameLayout.findViewById<View>(R.id.bvb) }

        /**
         * Routes ViewFinder lookups to the inflated panel, so selectAllView and deleteView resolve
         * inside it.
         */
        override fun <T : View> findViewById(id: Int): T {
            return panelView.findViewById(id)
        }

        fun close() {
            checkView.visibility = View.VISIBLE
            frameLayout.removeView(panelView)
        }

        fun open() {
            // A fresh panel starts with delete disabled, matching an empty selection until the
            // adapter's selection callback relabels it.
            deleteView.isEnabled = false
            deleteView.setText(R.string.delete)
            checkView.visibility = View.GONE
            frameLayout.addView(panelView)
        }

        init {
            // If every book is selected this deselects all, otherwise it selects all. The
            // adapter's selection callback then updates both labels.
            selectAllView.setOnClickListener {
                val bookAdapter = fragment.bookAdapter
                if (bookAdapter.selected().size == bookAdapter.totalCount()) {
                    bookAdapter.deselectAll()
                } else {
                    bookAdapter.selectAll()
                }
            }

            deleteView.setOnClickListener {
                // Ids and non-null urls are copied out before the selection is cleared, so the
                // delete request keeps them. BookshelfManager then performs the deletion, and the
                // selection is emptied.
                val books = fragment.bookAdapter.selected()
                val bookIds = books.map { it.bookId }.toTypedArray()
                val urls = books.map { it.url }.filterNotNull().toTypedArray()
                BookshelfManager.deleteBooks(bookIds, urls)
                books.clear()
                fragment.bookAdapter.deselectAll()
                ToastUtils.show(fragment.requireContext(), R.string.delete_success)
            }
        }
    }


    override fun onBookstoreSelected(bookstoreBean: BookstoreBean, index: Int?) {

    }

    /**
     * Uses read.readTime only when read.day equals today's start. A null reader, or data from
     * another day, shows as zero. formatReadTime's first part gets todayTimeStyle, spanning from
     * the end of the label text to the end of that part. For example, a 5-character label with the
     * part "12" spans characters 5 to 7.
     */
    private fun updateTodayReadTime(read: ReaderInfo?) {
        val dayTime: Long = TimeUtils.getTodayStart()
        val timeData = TimeUtils.formatReadTime(
            if (read != null && dayTime == read.day) read.readTime else 0
        )

        val text = getString(R.string.today_read_time_n) + " "
        val spannableString = SpannableString("${text}${timeData[0]} ${timeData[1]}")
        spannableString.setSpan(
            todayTimeStyle, text.length, text.length + timeData[0].length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        (requireActivity() as MainActivity).refreshReadTime()
    }

    /**
     * A null config, or ads switched off, clears ad state. Otherwise refreshAd runs, which does
     * nothing while adEnabled is false.
     */
    override fun onAppConfig(appConfig: AppConfig?) {
        if (appConfig != null && appConfig.isAdOpen) {
            refreshAd()
        } else {
            clearAd()
        }
    }

    /**
     * Falls back to the configured platform's manager, and returns if AdSourceChecker reports it
     * unavailable. The local adHandle is filled from the native or express load's return value and
     * stays null for banners. onLoaded swaps it into the field after destroying the previous
     * handle. A banner goes into the top container sized by createAdLayoutParams, and other types
     * go into the adapter with the container hidden. onError clears adRequested so a later call
     * can retry.
     */
    private fun loadBookshelfAd(ad: AdManager?) {
        /**
         * 加载书架广告
         */
        var adHandle: DialogAd? = null
        val source = ad ?: AdManager.get(AppConfig.getAppConfig().adPlatform)
        if (!AdSourceChecker.isAvailable(source)) {
            return
        }
        val adListener = object : AdManager.ExpressAdListener {
            override fun onLoaded(view: View?, data: TTNativeExpressAd?, width: Float?, height: Float?) {
                this@BookshelfFragment.adHandle?.destroy()
                this@BookshelfFragment.adHandle = adHandle
                adRequested = false
                if (source is BannerAdManager) {
                    taoDouContainer.visibility = View.VISIBLE
                    taoDouContainer.removeAllViews()
                    taoDouContainer.addView(view, createAdLayoutParams())
                } else {
                    taoDouContainer.visibility = View.GONE
                    bookAdapter.setAdView(view)
                }
            }

            override fun onClose() {
                bookAdapter.setAdView(null)
                taoDouContainer.visibility = View.GONE
            }

            override fun onError(message: String?, code: Int) {
                adRequested = false
            }
        }
        when (source) {
            is BannerAdManager -> source.loadNativeAd(
                "index_bookshelf", 1, activity, adListener
            )
            is NativeAdManager -> adHandle = source.loadNativeAd(
                "index_bookshelf", 1, activity, adListener
            )
            is ExpressAdManager -> adHandle = source.loadExpressAd(
                "index_bookshelf", 1, activity, adListener
            )
        }
    }

    /**
     * Does nothing for null, leaving the card as it was. Progress is 1-based, so chapterIndex 0
     * shows chapter 1. The cover and the card background both open /reader/detail with the book
     * id, the bean and its chapter count. The preference entry opens /user/reading_pref with
     * request code 100, and read_history opens the history page.
     */
    fun bindFirstBookCard(b: CollBookBean?) {

        val holder = firstCardHolder
        if (b != null) {
            holder.setImage(R.id.iv_cover, b.cover) { ImageLoadUtils.cover(this, requireContext()) }
            holder.setText(R.id.tv_title, b.title)
            holder.setText(R.id.tv_author, b.author)

            if (b.chapterIndex != null) {
                val chapterIndex = b.chapterIndex
                val chapterText = requireContext().getString(
                    R.string.index_chapter_progress2, chapterIndex!! + 1
                )
                holder.setText(R.id.tv_progress, chapterText)
            } else {
                holder.setTextRes(R.id.tv_progress, R.string.unread)
            }
            holder.findViewById<Star>(R.id.starView).setMark(b.score)
            holder.findViewById<TextView>(R.id.tv_star).text = b.score.toString()
            holder.setOnClickListener(
                R.id.iv_cover
            ) {
                val postcard = ARouter.getInstance().build("/reader/detail")
                postcard.withString("book_id", b.bookId)
                postcard.withParcelable("coll_book", b)
                postcard.withInt("book_chapter_count", b.chapterCount)
                postcard.navigation(requireContext())
            }

            holder.setOnClickListener(
                R.id.id_gender_pref
            ) {
                ARouter.getInstance().build("/user/reading_pref").navigation(this@BookshelfFragment, 100)
            }

            holder.setOnClickListener(
                R.id.cv_first_bookshelf_bg
            ) {
                val postcard = ARouter.getInstance().build("/reader/detail")
                postcard.withString("book_id", b.bookId)
                postcard.withParcelable("coll_book", b)
                postcard.withInt("book_chapter_count", b.chapterCount)
                postcard.navigation(requireContext())
            }

            holder.setOnClickListener(
                R.id.read_history
            ) {
                ARouter.getInstance().build("/bookshelf/book_read_history").navigation(requireContext())
            }


        }
    }

    /**
     * Saves the mode unless init is true. Mode 2 uses a 4-column grid in which position 0 spans
     * all 4 columns when the adapter has a header, with 4dp side padding. Any other mode uses a
     * vertical list with no padding. For example, with a header, item 0 fills a row and later
     * books sit four to a row. The adapter and the top-bar selection follow last.
     */
    fun setViewMode(mode: Int, init: Boolean = false) {

        if (!init) {
            prefs.edit().putInt("bookshelf_view_mode", mode).apply()
        }
        if (mode == 2) {
            bookRecycler.run {
                layoutManager = GridLayoutManager(
                    requireContext(), 4
                ).apply {
                    // 网格模式下，存在头部时首项占满一行
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (bookAdapter.firstHeader() != null && position == 0) 4 else 1
                        }
                    }
                }

                val horizontalPadding = requireContext().dp2px(4f)
                updatePadding(left = horizontalPadding)
                updatePadding(right = horizontalPadding)
                updatePadding(top = 0)
            }
        } else {
            bookRecycler.run {
                layoutManager = LinearLayoutManager(
                    requireContext()
                )
                updatePadding(left = 0)
                updatePadding(right = 0)
                updatePadding(top = 0)
            }
        }
        bookAdapter.setViewMode(mode)
        updateViewModeSelection()
    }

    /**
     * 阴影
     */
    class ShadowStyler : SkinListener<ShadowContainer> {
        /**
         * Only applies a shadow color when a skin is supplied; a null skin leaves the container
         * unchanged.
         */
        override fun onSkinChanged(skinView: SkinView?, container: ShadowContainer, skin: Skin?) {
            skin?.let {
                container.setShadowColor(it.getColor(3))
            }
        }
    }

}
