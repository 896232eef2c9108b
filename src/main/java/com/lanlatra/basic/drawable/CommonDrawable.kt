package com.lanlatra.basic.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A solid rectangle of one colour, with rounded corners of the given radius. */
class CommonDrawable : Drawable() {

    private val paint = Paint()
    private val rect = RectF()
    private var radius = 0F
    /**
     * Kept with its own alpha, so a later setAlpha can work from it.
     */
    private var color = 0
    private var drawableAlpha = 255

    fun setColor(color: Int) {
        this.color = color
        paint.color = color
        // The alphas multiply: colour alpha 128 with setAlpha(128) paints at 128 * 128 / 255 = 64.
        paint.alpha = Color.alpha(color) * drawableAlpha / 255
        invalidateSelf()
    }

    fun setRadius(radius: Float) {
        this.radius = radius
        invalidateSelf()
    }

    fun setAntiAlias(antiAlias: Boolean) {
        paint.isAntiAlias = antiAlias
    }

    override fun draw(canvas: Canvas) {
        // Taken from bounds on every draw, so a resize needs no other step.
        rect.set(bounds)
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        drawableAlpha = alpha
        setColor(color)
    }

    override fun getAlpha(): Int = drawableAlpha

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * Always translucent, whatever the colour or radius.
     */
    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
