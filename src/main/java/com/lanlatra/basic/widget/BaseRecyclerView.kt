package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.novel.R

/** A vertical list with a fast scroller: dragging along its right edge jumps through the list. */
class BaseRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    val fastScroller = FastScroller()

    init {
        layoutManager = LinearLayoutManager(context)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
        fastScroller.isOnThumbTrack(e) || super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean = fastScroller.onTouch(e) || super.onTouchEvent(e)

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        fastScroller.draw(canvas)
    }

    inner class FastScroller {

        private val trackWidth = resources.getDimensionPixelSize(R.dimen.fast_scroller_width)
        private val paint = Paint().apply { color = context.getColor(R.color.colorMainForeground) }
        private var listener: ((Boolean) -> Unit)? = null
        private var dragging = false

        fun setOnFastScrollListener(listener: (Boolean) -> Unit) {
            this.listener = listener
        }

        fun isOnThumbTrack(e: MotionEvent) = e.action == MotionEvent.ACTION_DOWN && e.x >= getWidth() - trackWidth

        fun onTouch(e: MotionEvent): Boolean {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> if (isOnThumbTrack(e)) {
                    dragging = true
                    listener?.invoke(true)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    listener?.invoke(false)
                    return true
                }
            }
            if (!dragging) return false
            val count = adapter?.itemCount ?: 0
            if (count > 0) {
                val position = (e.y / getHeight() * count).toInt().coerceIn(0, count - 1)
                (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
            }
            invalidate()
            return true
        }

        fun draw(canvas: Canvas) {
            val range = computeVerticalScrollRange() - computeVerticalScrollExtent()
            if (range <= 0) return
            val thumb = getHeight() / 8F
            val top = computeVerticalScrollOffset().toFloat() / range * (getHeight() - thumb)
            canvas.drawRect(getWidth() - trackWidth / 2F, top, getWidth().toFloat(), top + thumb, paint)
        }
    }
}
