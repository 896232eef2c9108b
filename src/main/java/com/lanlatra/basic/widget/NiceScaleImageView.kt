package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** An image view that keeps its image's aspect ratio at its width. */
class NiceScaleImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {

    init {
        adjustViewBounds = true
        scaleType = ScaleType.FIT_CENTER
    }
}
