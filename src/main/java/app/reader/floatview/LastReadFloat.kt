/*
 * Shows a floating card for the user's last-read book inside a given parent, then fades it out
 * later. attachFloatView runs at most once while LastReadFloatStore.enabled stays false; it loads
 * the book through the store and hands it to showFloatView. showFloatView binds the book, fades
 * the card in, and schedules an immediate tryDetach after 5250 ms. tryDetach and fadeOutFloatView
 * share the store's weakly held view and pending fade task, and clear both when the fade ends.
 */
package app.reader.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanlatra.basic.util.ImageLoadUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.basic.util.ViewUtils
import app.resources3.R
import com.lanlatra.novel.sharebean.LastReadBook
import java.lang.ref.WeakReference

class LastReadFloat {

  companion object {


    /**
     * If the pending fade runnable can still be reached, it is removed from the stored view's
     * queue and forgotten.
     */
    fun cancelDetach() {
      Log.i(LastReadFloatStore.logTag, "cancelDetach")
      LastReadFloatStore.detachTask?.get()?.let {
        LastReadFloatStore.floatView?.get()?.removeCallbacks(it)
        LastReadFloatStore.detachTask = null
      }
    }

    /**
     * Does nothing when no card is held; otherwise any pending fade is replaced, either by one
     * posted 1500 ms later or, with delay false, by an immediate fade.
     */
    fun tryDetach(delay: Boolean = true) {
      Log.i(LastReadFloatStore.logTag, "tryDetach")
      LastReadFloatStore.floatView?.get()?.let { view ->
        cancelDetach()
        if (delay) {
          val task = Runnable { fadeOutFloatView(view) }
          // Only a weak reference is kept here; the view's message queue holds the runnable until
          // it runs.
          LastReadFloatStore.detachTask = WeakReference(task)
          view.postDelayed(task, 1500)
        } else {
          fadeOutFloatView(view)
        }
      }
    }

    fun attachFloatView(parent: ViewGroup) {
      if (!LastReadFloatStore.enabled) {
        return
      }
      // The flag is cleared before the asynchronous load, so repeated calls return at once unless
      // it is set back to true.
      LastReadFloatStore.enabled = false
      LastReadFloatStore.loadLastReadBook(parent.context) {
        // A parent that detached while the book was loading gets no card, and any failure while
        // building it is ignored.
        if (it != null && parent.isAttachedToWindow) {
          try {
            showFloatView(parent, it)
          } catch (_: Throwable) {
          }
        }
      }
    }

    private fun showFloatView(root: ViewGroup, book: LastReadBook) {
      val context = root.context
      // Reuses the card if its weak reference is still live, else inflates a new one and stores
      // it.
      val floatView = LastReadFloatStore.floatView?.get() ?: LayoutInflater.from(context)
        .inflate(R.layout.layout_last_read_book_float_view, root, false)
        .also {
          LastReadFloatStore.floatView = WeakReference(it)
        }

      if (floatView.parent != root) {
        ViewUtils.removeFromParent(floatView)
        root.addView(floatView)
      }

      val ivCover = floatView.findViewById<ImageView>(R.id.iv_cover)
      ImageLoadUtils.load(ivCover, book.bookBean.cover) {
        ImageLoadUtils.cover(this, context)
      }
      floatView.findViewById<TextView>(R.id.tv_name).text = book.bookBean.title
      // Shown chapters are 1-based, and -1 counts as the first chapter: pos -1 becomes 0, shown as
      // 1; pos 4 is shown as 5.
      val chapterNumber = (if (book.chapterPos == -1) 0 else book.chapterPos) + 1
      floatView.findViewById<TextView>(R.id.tv_last_read_chapter)
        .text = context.getString(R.string.read_last_book_chapter, chapterNumber)
      floatView.findViewById<View>(R.id.spv_close)
        .setOnClickListener {
          tryDetach(false)
        }

      fun goToDetail() {
        ARouter.getInstance().build("/reader/detail")
          .apply {
            withString("book_id", book.bookBean.bookId)
            withParcelable("coll_book", book.bookBean)
            // Chapter extras are sent unless both values are -1; if only one is -1, both are still
            // sent.
            if (!(book.chapterPos == -1 && book.chapterId == -1)) {
              withLong("book_chapter_id", book.chapterId.toLong())
              withInt("book_chapter_pos", book.chapterPos)
            }
          }
          .navigation(context)
      }

      floatView.findViewById<View>(R.id.tv_continue_read)
        .setOnClickListener { goToDetail() }

      floatView.setOnClickListener {
        goToDetail()
      }

      floatView.alpha = 0F
      floatView.animate()
        .alpha(1F)
        .setDuration(250)
        .start()
      // Hide again once the fade-in and the display time have passed.
      floatView.postDelayed({
        // This runnable is not stored as detachTask, so cancelDetach cannot remove it.
        tryDetach(false)
      }, 5250)
    }

    private fun fadeOutFloatView(floatView: View) {
      // Starts from full opacity: a fade-out during the fade-in first jumps to fully shown.
      floatView.alpha = 1F
      floatView.animate()
        .alpha(0F)
        .setDuration(250)
        .setListener(object : AnimatorListenerAdapter() {
          override fun onAnimationEnd(animation: Animator) {
            // The references are cleared before removal, so the next showFloatView inflates a
            // fresh card.
            LastReadFloatStore.floatView = null
            LastReadFloatStore.detachTask = null
            ViewUtils.removeFromParent(floatView)
          }
        })
        .start()
    }
  }
}
