/*
 * Hosts the main bookstore screen: a view pager, a search bar and an icon indicator. The presenter
 * is created lazily on the first onViewCreated and started there. Visibility events refresh the
 * current page through it, and onDestroyView stops it. Both of those paths check presenterCreated
 * first, so they never create a presenter just to call it.
 */
package app.bookstore

import android.os.Build
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bindings.android.view.bindView
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.ext.getStatusBarHeight
import androidx.core.view.updatePadding
import com.lanlatra.basic.ext.simpleLazy as unsafeLazy
import com.novel.index.R
import com.novel.index.module.bookstore.adapter.BookstorePagerAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import skin.android.core.SkinManager

/**
 * 书城
 */
class BookstoreFragment : BaseFragment(R.layout.fragment_index_bookstore) {

    /**
     * presenter 是否已创建
     */
    private var presenterCreated = false

    val viewPager: ViewPager by bindView(R.id.viewpager)

    val pagerAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BookstorePagerAdapter(this)
    }

    val  searchView: View by bindView(R.id.tv_search)

    val indicator: MagicIndicator by bindView(R.id.indicator)

    /**
     * Reading this delegate creates the presenter and marks presenterCreated, so other code checks
     * presenterCreated first to avoid creating one just to stop or refresh it.
     */
    private val presenter by unsafeLazy {
        presenterCreated = true
        BookstorePresenter(this)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // On KitKat and newer, the search bar sits below the status bar because its top padding
        // grows by getStatusBarHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            searchView.apply {
                updatePadding(top = paddingTop + getStatusBarHeight(requireContext()))
            }
        }
        presenter.start()
    }


    override fun isDarkSkin(): Boolean {
        return SkinManager.getInstance().currentSkin.isDark
    }

    /**
     * Before the first onViewCreated this does nothing, since no presenter exists yet.
     */
    fun onUserVisible() {
        if (presenterCreated) {
            presenter.refreshCurrent()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This guard avoids building a presenter only to unregister a listener that was never
        // registered.
        if (presenterCreated) {
            presenter.stop()
        }
    }
}
