/*
 * Loads referral data through PopularizeFragment's user list, forwards PopularizeView callbacks
 * back to the fragment and limits repeat loads by time.
 */
package app.bookstore

import app.popularize.PopularizeView
import com.lanlatra.novel.modules.index.bean.PopularizeAward
import com.lanlatra.novel.modules.index.bean.PopularizeBean
import com.lanlatra.basic.presentation.BasePresenter

/**
 * 推广
 */
class PopularizePresenter(fragment: PopularizeFragment) : BasePresenter<PopularizeFragment>(fragment),
    PopularizeView {

    /**
     * Set when a load is started, so a load still in progress counts toward the window.
     */
    private var lastRefreshTime: Long = 0

    fun refreshIfStale(onlyIfStale: Boolean) {
        if (onlyIfStale) {
            val now = System.currentTimeMillis()
            // The window is 10 minutes. Before the first load the timestamp is 0, so the first
            // stale check always loads.
            if (now - lastRefreshTime > 10 * 60 * 1000) {
                loadPopularizeData()
            }
        } else {
            loadPopularizeData()
        }
    }

    fun loadPopularizeData() {
        showLoading()
        view.userListView.refresh()
        lastRefreshTime = System.currentTimeMillis()
    }

    fun showUserList() {
        view.userListView.open()
    }

    override fun showLoading() {
        view.userListView.refresh(true)
    }

    override fun onPopularize(data: PopularizeBean) {
        // Hands the result to the fragment, which rebuilds the QR code and labels.
        view.bindPopularize(data)
    }

    override fun onInviteAward(data: PopularizeAward) {
        view.updateInviteAward()
    }

    override fun onError() {

    }
}
