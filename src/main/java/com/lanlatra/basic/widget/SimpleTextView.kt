package com.lanlatra.basic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** The app's plain text view. */
class SimpleTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs)
