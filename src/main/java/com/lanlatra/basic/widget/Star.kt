package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.lanlatra.novel.R

/**
 * Five stars filled up to the mark (0 to 5, halves and fractions drawn as such). When it is
 * editable, a tap sets the mark to the whole star tapped.
 */
class Star(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mark = 0F

    var isEditable = false

    fun setMark(mark: Float) {
        this.mark = mark.coerceIn(0F, 5F)
        invalidate()
    }

    fun getMark(): Float = mark

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = resources.getDimensionPixelSize(R.dimen.star_size)
        setMeasuredDimension(resolveSize(size * 5, widthMeasureSpec), resolveSize(size, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val size = width / 5F
        val radius = size * 0.4F
        for (i in 0 until 5) {
            val cx = size * i + size / 2
            paint.color = context.getColor(R.color.colorDivider)
            canvas.drawCircle(cx, height / 2F, radius, paint)
            val fill = (mark - i).coerceIn(0F, 1F)
            if (fill > 0) {
                paint.color = context.getColor(R.color.colorStar)
                canvas.save()
                canvas.clipRect(cx - radius, 0F, cx - radius + 2 * radius * fill, height.toFloat())
                canvas.drawCircle(cx, height / 2F, radius, paint)
                canvas.restore()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEditable) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            setMark((event.x / (width / 5F)).toInt() + 1F)
            performClick()
        }
        return true
    }
}
