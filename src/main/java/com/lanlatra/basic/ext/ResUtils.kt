package com.lanlatra.basic.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View

object ResUtils {

    fun getColor(context: Context, id: Int): Int = context.getColor(id)

    /**
     * Mutated, so tint or alpha changes do not reach other users of the same resource.
     */
    fun getDrawable(context: Context, id: Int): Drawable = context.getDrawable(id)!!.mutate()

    fun dp2pxF(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    fun dp2pxF(view: View, dp: Float): Float = dp2pxF(view.context, dp)

    fun dp2px(view: View, dp: Float): Int = view.context.dp2px(dp)
}
