/*
 * Lists the reading history from BookRecordManager and lets the user select and delete entries in
 * edit mode. loadRecords reads the records on a background task and applies the result on the UI
 * thread, both to the adapter and to a StatusLayout wrapping the list. The StatusLayout's status
 * listener shows or hides the divider and the bottom controls. Records reload on every resume,
 * after every pause through a posted task, and on request code 100 while resumed. The adapter's
 * callback and updateSelectionUi keep the delete label, its enabled state and the select-all
 * toggle matched to the selection.
 */
package app.bookstore

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.util.ToastUtils
import com.lanlatra.basic.fragment.BaseFragment
import com.lanlatra.basic.presenter.BindPresenter
import com.lanlatra.basic.util.runAsync
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.StatusLayout
import com.lanlatra.bookrecord.BookRecordManager
import com.lanlatra.novel.modules.index.adapter.HistoryAdapter
import com.lanlatra.novel.modules.index.mvp.BookshelfPresenter
import com.lanlatra.novel.res.R
import com.bindings.android.view.bindView
import org.jetbrains.anko.uiThread
import java.util.concurrent.Future

@BindPresenter(BookshelfPresenter::class)
class HistoryShelfFragment : BaseFragment(R.layout.fragment_index_book_shelf_history),
    View.OnClickListener {

    private val historyList by bindView<RecyclerView>(R.id.rv_history)
    private val dividerView by bindView<View>(R.id.view_line)
    private val bottomBar by bindView<LinearLayout>(R.id.ll_ctrl)
    private val deleteButton by bindView<SimpleTextView>(R.id.tv_delete)
    private val selectAllButton by bindView<SimpleTextView>(R.id.tv_selected_all)

    /**
     * Refreshes the delete and select-all buttons from the current selected and total counts
     * whenever the adapter invokes it.
     */
    private val adapter = HistoryAdapter {
        updateSelectionUi(getSelectedCount(), itemCount)
    }

    /**
     * Holds the running load so onDestroyView can cancel it. The UI-thread callback clears it once
     * the results are applied.
     */
    private var loadFuture: Future<Unit>? = null
    private lateinit var mStatusLayout: StatusLayout

    private var reloading = false
    /**
     * Posted from onPause onto the list's message queue, so the records reload on the main thread
     * after the pause has finished.
     */
    private val refreshTask = Runnable {
        loadRecords()
        reloading = false
    }

    override fun onInitView() {
        super.onInitView()
        // The status layout wraps historyList. The cast requires its parent to be a LinearLayout,
        // and weight 1 gives it the space left over there.
        mStatusLayout = StatusLayout.createDefaultStatusLayout(historyList).apply {
            (layoutParams as LinearLayout.LayoutParams).weight = 1f
            // The empty status hides the bottom controls whatever the edit mode. The content
            // status shows them again only while in edit mode, and any other status leaves them
            // as they are.
            setOnStatusChangedListener {
                if (it == StatusLayout.STATUS_EMPTY) {
                    dividerView.visibility = View.GONE
                    bottomBar.visibility = View.GONE
                } else if (it == StatusLayout.STATUS_CONTENT && adapter.isEditMode()) {
                    dividerView.visibility = View.VISIBLE
                    bottomBar.visibility = View.VISIBLE
                }
            }
        }
        historyList.adapter = adapter
        updateSelectionUi(adapter.getSelectedCount(), adapter.itemCount)
        deleteButton.setOnClickListener(this)
        selectAllButton.setOnClickListener(this)
    }

    fun loadRecords() {
        // The UI callback receives null for the fragment once it is gone. In that case nothing is
        // applied and loadFuture is not cleared.
        loadFuture = runAsync(this) {
            val books = BookRecordManager.getRecords()
            uiThread { fragment ->
                if (fragment != null) {
                    // An empty result shows the empty status, which also hides the bottom controls
                    // through the status listener. A non-empty result replaces the adapter's
                    // records and refreshes the buttons before showing content.
                    if (books.isEmpty()) {
                        fragment.mStatusLayout.showEmpty()
                    } else {
                        fragment.adapter.setRecords(books)
                        updateSelectionUi(adapter.getSelectedCount(), adapter.itemCount)
                        fragment.mStatusLayout.showContent()
                    }
                    loadFuture = null
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a load still in progress once the view is gone.
        loadFuture?.cancel(true)
    }

    private var resumed: Boolean = false

    override fun onPause() {
        super.onPause()
        resumed = false
        historyList.post(refreshTask)
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        loadRecords()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads on request code 100 only while resumed; otherwise the load in onResume picks up
        // the change.
        if (requestCode == 100 && resumed) {
            loadRecords()
        }
    }

    fun setEditMode(editMode: Boolean) {
        if (editMode) {
            adapter.setEditMode(true)
            dividerView.visibility = View.VISIBLE
            bottomBar.visibility = View.VISIBLE
        } else {
            adapter.setEditMode(false)
            dividerView.visibility = View.GONE
            bottomBar.visibility = View.GONE
        }
        // Rebinds every row so all rows are redrawn for the new mode.
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_delete -> {
                // The selection is read first because deselecting empties it. Select-all is then
                // cleared before the records are deleted.
                val records = adapter.getSelectedRecords()
                for (record in records) {
                    adapter.deselect(record)
                }
                adapter.setAllSelected(false)

                val localIds = records.map { it.bookId }.toTypedArray()
                // Local ids cover every selected record, but remote ids only those that have a
                // remoteId. For example, three selected records with one remoteId missing give
                // three local ids and two remote ones.
                val remoteIds = records.mapNotNull { it.remoteId }.toTypedArray()
                BookRecordManager.deleteRecords(localIds, remoteIds)
                ToastUtils.show(requireContext(), R.string.delete_success)

                // Nothing stays selected after a delete, so the delete button goes back to its
                // plain, disabled state.
                updateSelectionUi(0, adapter.itemCount)
                if (adapter.isEmpty()) {
                    mStatusLayout.showEmpty()
                } else {
                    mStatusLayout.showContent()
                }
            }
            R.id.tv_selected_all -> {
                // updateSelectionUi sets the selected flag when every item is selected, so the
                // next tap after a selection change may take the other branch.
                if (v.isSelected) {
                    // called with the adapter's default argument
                    adapter.setEditMode()
                } else {
                    adapter.selectAll()
                }
            }
        }
    }

    /**
     * With zero items both counts are 0, so the button reads "unselect all".
     */
    private fun updateSelectionUi(selectedCount: Int, totalCount: Int) {
        if (selectedCount == 0) {
            deleteButton.text = "删除"
        } else {
            deleteButton.text = getString(R.string.multi_delete_with_num, selectedCount)
        }
        deleteButton.isEnabled = selectedCount > 0
        // With 2 of 5 selected, the button shows the select-all label and is not selected. With 5
        // of 5, it shows the unselect-all label and is marked selected.
        val selectAll = selectedCount == totalCount
        selectAllButton.setText(if (selectAll) R.string.un_selected_all else R.string.selected_all)
        selectAllButton.isSelected = selectAll
    }
}
