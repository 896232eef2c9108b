package com.lanlatra.basic.ext

import android.content.Context
import android.util.TypedValue

/**
 * Adding 0.5 before truncating rounds to nearest: 2.5 px becomes 3 and 2.4 becomes 2.
 */
fun Context.dp2px(dp: Float): Int = (ResUtils.dp2pxF(this, dp) + 0.5F).toInt()

fun Context.sp2px(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
