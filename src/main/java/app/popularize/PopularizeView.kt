package app.popularize

import android.content.Context
import com.lanlatra.novel.modules.index.bean.PopularizeAward
import com.lanlatra.novel.modules.index.bean.PopularizeBean

/** What the invite screen is told as its data loads. */
interface PopularizeView {

    /** The screen's context, for what the loads show over it. */
    fun getContext(): Context

    /**
     * Shows that the screen's data is loading.
     */
    fun showLoading()

    /** The signed-in user's invite code and invited count. */
    fun onPopularize(data: PopularizeBean)

    /** The user's award, once its time is stored. */
    fun onInviteAward(data: PopularizeAward)

    /**
     * Called for each failed request, so one refresh can call it up to three times.
     */
    fun onError()
}
