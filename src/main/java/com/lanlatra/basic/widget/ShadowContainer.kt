package com.lanlatra.basic.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanlatra.basic.ext.ResUtils

/**
 * A frame that draws a soft shadow of its colour behind each child it shows: a few rounded
 * rectangles round the child, each larger and fainter than the one inside it, so the shadow fades
 * out over SPREAD_DP. Give the frame that much padding for the whole shadow to show.
 */
class ShadowContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val spread = ResUtils.dp2pxF(context, SPREAD_DP)
    private val cornerRadius = ResUtils.dp2pxF(context, CORNER_DP)
    private var shadowColor = Color.BLACK

    fun setShadowColor(color: Int) {
        shadowColor = color
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        paint.color = shadowColor
        paint.alpha = (Color.alpha(shadowColor) * LAYER_ALPHA).toInt()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != VISIBLE) continue
            for (layer in LAYERS downTo 1) {
                val outset = spread * layer / LAYERS
                rect.set(child.left - outset, child.top - outset, child.right + outset, child.bottom + outset)
                canvas.drawRoundRect(rect, cornerRadius + outset, cornerRadius + outset, paint)
            }
        }
        super.dispatchDraw(canvas)
    }

    private companion object {
        const val LAYERS = 6
        const val LAYER_ALPHA = 0.07F
        const val SPREAD_DP = 6F
        const val CORNER_DP = 6F
    }
}
