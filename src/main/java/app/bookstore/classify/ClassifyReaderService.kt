/*
 * Passes a reader page selection to the classify page's presenter, after casting the page to
 * ClassifyFragment.
 */
package app.bookstore.classify

import androidx.fragment.app.Fragment
import com.novel.reader.api.ReaderService

class ClassifyReaderService : ReaderService {

    override fun onPageSelected(page: Fragment, key: String) = (page as ClassifyFragment).presenter.selectMenu(key)
}
