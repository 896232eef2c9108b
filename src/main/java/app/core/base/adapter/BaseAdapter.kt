package app.core.base.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.basic.adapter.ItemViewHolder
import com.lanlatra.novel.R

/**
 * A list of items, each bound into the layout getItemLayoutId names. With a next-page listener
 * the list ends with a load-more footer: reaching it asks for the next page while the footer is
 * idle, and it then shows loading, no more, or a failure that a tap retries. A pull-to-refresh
 * view attached to the footer is disabled while a next page loads.
 */
abstract class BaseAdapter<T> : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * The items only; the footer is not among them, but it is counted in getItemCount.
     */
    private val data = ArrayList<T>()

    private var onLoadNextPage: (() -> Unit)? = null

    private val footer = LoadMoreFooter()

    val items: List<T> get() = data

    fun isEmpty(): Boolean = data.isEmpty()

    abstract fun getItemLayoutId(viewType: Int): Int

    abstract fun convert(holder: ItemViewHolder, position: Int, item: T)

    /**
     * Null empties the list, as clear() does.
     */
    fun setData(items: List<T>?) {
        data.clear()
        items?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun addData(items: List<T>) {
        data.addAll(items)
        notifyDataSetChanged()
    }

    fun clear() = setData(null)

    fun notifyDataChanged() = notifyDataSetChanged()

    fun setOnLoadNextPageListener(listener: () -> Unit) {
        onLoadNextPage = listener
        // Rebinds because the footer can appear now.
        notifyDataSetChanged()
    }

    fun loadMoreFooter(): LoadMoreFooter = footer

    /**
     * An empty list has no footer, so no next page is asked for before the first one arrives.
     */
    private fun hasFooter() = onLoadNextPage != null && data.isNotEmpty()

    override fun getItemCount(): Int = data.size + if (hasFooter()) 1 else 0

    /**
     * The footer sits at data.size, just after the last item. Every item uses the layout for type
     * 0.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == data.size) R.layout.item_load_more_footer else getItemLayoutId(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        if (position == data.size) footer.bind(holder) else convert(holder, position, data[position])
    }

    inner class LoadMoreFooter {

        private var state = State.IDLE
        private var view: TextView? = null
        private var refreshView: View? = null

        /** The pull-to-refresh view of the list: it is disabled while the next page loads. */
        fun attachTo(refreshView: View) {
            this.refreshView = refreshView
        }

        fun showIdle() = show(State.IDLE)

        fun showNoMore() = show(State.NO_MORE)

        fun showError() = show(State.ERROR)

        fun reset() = show(State.IDLE)

        internal fun bind(holder: ItemViewHolder) {
            view = holder.findViewById(R.id.tv_load_more)
            // A tap retries only after a failure; in other states it does nothing.
            holder.itemView.setOnClickListener { if (state == State.ERROR) loadNextPage() }
            // Binding an idle footer starts the next load at once. Once a page arrives, showIdle
            // lets the footer's next bind ask for another; showNoMore stops that.
            if (state == State.IDLE) loadNextPage() else show(state)
        }

        private fun loadNextPage() {
            // LOADING is set before the call, so a rebind while loading does not ask again.
            show(State.LOADING)
            onLoadNextPage?.invoke()
        }

        private fun show(state: State) {
            this.state = state
            // The text view of the footer bound last; setting a state before any bind only stores
            // it.
            view?.setText(state.text)
            // Pull-to-refresh stays enabled in every state but LOADING.
            refreshView?.isEnabled = state != State.LOADING
        }
    }

    private enum class State(val text: Int) {
        /**
         * IDLE shows the loading text too, since binding in IDLE starts a load immediately.
         */
        IDLE(R.string.load_more_loading),
        LOADING(R.string.load_more_loading),
        NO_MORE(R.string.load_more_no_more),
        ERROR(R.string.load_more_error),
    }
}
