/*
 * Shows one gender's bookstore page as a pull-to-refresh list. The fragment creates a
 * BookstoreChildPresenter and asks it to load data when the view is set up. When the fragment
 * becomes visible, the presenter wires the refresh layout and the adapter. The adapter's callbacks
 * send category taps to MainActivity and column refreshes to the shared bookstore presenter.
 */
package app.bookstore

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlatra.basic.ext.simpleLazy
import com.lanlatra.basic.fragment.BasePresenterFragment
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.novel.modules.index.adpater.BookstoreAdapter
import com.lanlatra.novel.modules.index.mvp.BookshelfPresenter
import com.lanlatra.novel.modules.index.mvp.BookstorePresenter
import com.lanlatra.novel.modules.index.ui.MainActivity
import com.lanlatra.novel.res.R
import com.bindings.android.view.bindView

@BindPresenter(BookshelfPresenter::class)
class BookstoreChildFragment : BasePresenterFragment(R.layout.fragment_index_bookstore_child) {

    /**
     * newInstance stores the index plus one, so 0 becomes 1 and 1 becomes 2. The fallback of 1
     * applies only when there are no arguments at all; a bundle without the key gives 0 from
     * getInt.
     */
    val gender: Int by simpleLazy {
        arguments?.getInt("gender") ?: 1
    }

    /**
     * Taken from PresenterProviders at index 0 and cast. Both the child presenter and the
     * adapter's column callback call into it.
     */
    val bookstorePresenter by lazy(LazyThreadSafetyMode.NONE) {
        PresenterProviders.of(this).get(0) as BookstorePresenter
    }

    val contentList by bindView<RecyclerView>(R.id.rv_content)
    /**
     * The classify-jump callback requires that the host is MainActivity; otherwise the cast fails.
     * The column callback passes the column to refresh to the presenter for this gender.
     */
    val adapter: BookstoreAdapter by simpleLazy {
        BookstoreAdapter(
            requireContext(), gender,
            {
                (requireActivity() as MainActivity).openCategory(gender, it)
            },
            { column ->
                bookstorePresenter.setColumns(gender, column)
            }
        )
    }
    val refreshLayout by bindView<SwipeRefreshLayout>(R.id.srl_bookstore)

    /**
     * Shares this fragment's gender, so loads and refreshes request the same page the adapter was
     * built for.
     */
    val presenter by lazy(LazyThreadSafetyMode.NONE) {
        BookstoreChildPresenter(this, gender)
    }

    /**
     * Data is requested when the view is set up, but the adapter is attached only later, in
     * bindView, when the fragment becomes visible.
     */
    override fun onInitView() = presenter.loadData()

    override fun onFragmentVisible() = presenter.bindView()

    override fun providePresenter() = presenter

    companion object {
        fun newInstance(gender: Int): Fragment {
            val fragment = BookstoreChildFragment()
            fragment.arguments = Bundle().apply {
                // stored one-based
                putInt("gender", gender + 1)
            }
            return fragment
        }
    }
}
